/*
 * Shows the main menu: an eight-tile grid of localized labels and icons, a language spinner, and
 * buttons for language, contact, favorites and registration. On create it applies the stored
 * locale before reading any resources, with Arabic used when nothing is stored. It then builds the
 * spinner and buttons, seeds defaults on first run, selects the spinner entry that matches the
 * current resources, and fills the grid. Picking another language saves it under "Lang" in the
 * shared preferences and restarts the activity so every string reloads. Grid taps route by tile
 * position to other screens, to another app or to a video playlist.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

public class MajorList extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	GridView gridView;
	static final String[] MOBILE_OS = new String[] { "Accomodation", "Food",
			"Beaches", "Tourism", "Health", "Places", "Shopping",
			"Real Estate" };
	String[] details;
	String[] links;
	String[] tels;
	String type;
	String subtype;
	TextView tv;
	ImageView back;
	ImageButton backbtn;
	RelativeLayout view;
	Intent sublist;
	Bundle b;
	String[] names;
	Integer[] images;
	Bundle bundle;
	Home home;
	Bitmap bmp;
	Button blang, breg, bfav, contactus;
	/**
	 * Preferences file holding "Lang", "Favorites", "Acc_status" and "Acc_name"; the static
	 * settings field is assigned in onCreate and onConfigurationChanged before any read.
	 */
	public static final String PREFS_NAME = "LANG";
	public static SharedPreferences settings;
	/**
	 * Language codes index-aligned with the spinner's display names, so spinner position n selects
	 * L_Check[n]; for example position 2, "French", maps to "fr".
	 */
	String[] L_Check = { "ar", "en", "fr", "de", "es", "it", "pt", "in", "hi",
			"nl", "ru", "zh", "jp" };
	/**
	 * Shared editor, reassigned from settings before each write and committed straight away.
	 */
	public static SharedPreferences.Editor editor;
	Spinner languageList;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	/**
	 * Reapplies the stored language so the new configuration does not replace it, then rebuilds
	 * the grid so tile labels are read again in that locale.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		cbutton();
		getGridView();

	}

	/**
	 * Reads the "Lang" key and applies the stored language, "en" when none is stored.
	 */
	private void cbutton() {

		String lang = "en";
		if (settings.getString("Lang", "en").equalsIgnoreCase("en"))
			lang = "en";
		else
			lang = settings.getString("Lang", "en");

		// Sets both the JVM default and the base context's resource configuration, so later
		// getResources() lookups return strings for this language.
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.grid_main);

		// Must precede initialize and getGridView, which read settings and locale-dependent
		// strings; default_lang applies the locale before those strings are fetched.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		default_lang();

		// Order must match L_Check; reordering one list without the other makes a selection save
		// the wrong code.
		String[] languages = { "Arabic", "English", "French", "German",
				"Spanish", "Italian", "Portuguese", "Indonesian", "Indian",
				"Netherlands", "Russian",

				"Chinese", "Japanese" };
		languageList = (Spinner) findViewById(R.id.sLang);
		ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, languages);
		languageAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		languageList.setAdapter(languageAdapter);
		languageList.setOnItemSelectedListener(this);
		// Runs before first_lang_check because that method clicks blang, which is bound here.
		initialize();
		gridView = (GridView) findViewById(R.id.gridView1);

		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		first_lang_check();

		// The active resources' header string is looked up among the display names; if it equals
		// "French", position 2 is selected, which matches L_Check[2], so onItemSelected leaves the
		// locale alone.
		String locale = getResources().getString(R.string.header);
		
		  int spinnerPosition = languageAdapter.getPosition(locale);

		// set the selected text to the selected item
		languageList.setSelection(spinnerPosition);

		getGridView();

	}

	/**
	 * Applies the stored language, or Arabic when no "Lang" key exists yet; this fallback matches
	 * the value first_lang_check stores on first launch.
	 */
	private void default_lang() {
		if (!settings.contains("Lang")) {

			Locale locale = new Locale("ar");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		} else {
			Locale locale = new Locale(settings.getString("Lang", "ar"));
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}

	}

	/**
	 * Acts once per missing key: a first launch stores "ar" and opens the language picker through
	 * blang, and it seeds Favorites with a one-entry, comma-terminated list; later launches find
	 * both keys and change nothing.
	 */
	private void first_lang_check() {

		if (!settings.contains("Lang")) {
			editor = settings.edit();
			editor.putString("Lang", "ar");
			editor.commit();
			blang.performClick();
		}
		if (!settings.contains("Favorites")) {
			editor = settings.edit();
			editor.putString("Favorites", "3117,");
			editor.commit();
		}
	}

	/**
	 * Applies the chosen locale, persists it as "Lang" and restarts this activity with CLEAR_TOP,
	 * so the screen is built again with the new language's resources.
	 */
	private void language_check(Context context, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		editor = settings.edit();

		editor.putString("Lang", lang);
		editor.commit();

		Intent i = new Intent(this, MajorList.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}

	/**
	 * Rebuilds the eight labels from current-locale resources, paired by index with their icons;
	 * onItemClick dispatches on these same positions, so a new tile needs an entry in both arrays
	 * and a matching case.
	 */
	private void getGridView() {

		gridView.setOnItemClickListener(this);

		names = new String[] { getResources().getString(R.string.iNA),
				getResources().getString(R.string.iWM),
				getResources().getString(R.string.iHFP),
				getResources().getString(R.string.iAS),
				getResources().getString(R.string.iMA),
				getResources().getString(R.string.iV),
				getResources().getString(R.string.iA),
				getResources().getString(R.string.iB)

		};
		images = new Integer[] { R.drawable.new_article,
				R.drawable.who_is_mohammed, R.drawable.htfp,
				R.drawable.alfsonnah, R.drawable.my_account, R.drawable.video,
				R.drawable.audio, R.drawable.books

		};
		gridView.setAdapter(new ImageAdapter(this, names, images));

	}

	/**
	 * Binds the four buttons to onClick and sets the register button from the stored account
	 * state.
	 */
	private void initialize() {
		breg = (Button) findViewById(R.id.bPT);
		blang = (Button) findViewById(R.id.bLang);
		contactus = (Button) findViewById(R.id.bContactus);
		bfav = (Button) findViewById(R.id.bFavorite);
		bfav.setOnClickListener(this);
		blang.setOnClickListener(this);
		contactus.setOnClickListener(this);
		breg.setOnClickListener(this);
		

		// An empty or missing Acc_status means no account, so the button stays clickable: it uses
		// a resource label under Arabic and an English literal otherwise. A non-empty status shows
		// Acc_name and disables clicks.
		if (settings.getString("Acc_status", "").equals("")) {
			breg.setClickable(true);
			if (getResources().getString(R.string.locale)
					.equalsIgnoreCase("ar"))
				breg.setText(getResources().getString(R.string.breg));
			else
				breg.setText("Join Us");
		} else {
			breg.setText(settings.getString("Acc_name", ""));
			breg.setClickable(false);
		}

	}

	/**
	 * Repeats the register-button update so its label and clickability reflect an account created
	 * while another screen was on top.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (settings.getString("Acc_status", "").equals("")) {
			breg.setClickable(true);
			if (getResources().getString(R.string.locale)
					.equalsIgnoreCase("ar"))
				breg.setText(getResources().getString(R.string.breg));
			else
				breg.setText("Join Us");
		} else {
			breg.setText(settings.getString("Acc_name", ""));
			breg.setClickable(false);
		}

	}

	/**
	 * Restarts only when the picked code differs from the active resources' locale string; once
	 * they match, the selection made in onCreate does not trigger another restart.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long id) {
		if (!getResources().getString(R.string.locale).equalsIgnoreCase(
				L_Check[position]))
			language_check(this, L_Check[position]);

		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar")) {
		} else {
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * The language button opens the spinner's picker, and the other buttons open their own
	 * screens.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bLang:
			languageList.performClick();
			break;
		case R.id.bContactus:
			Intent i = new Intent(getBaseContext(), ContactUs.class);
			startActivity(i);
			break;
		case R.id.bFavorite:
			i = new Intent(getBaseContext(), ViewFavorites.class);
			startActivity(i);
			break;
		case R.id.bPT:
			i = new Intent(getBaseContext(), RegisterActivity.class);
			startActivity(i);

			break;
		}

	}

	/**
	 * Positions follow the tile order built in getGridView; tiles 0 and 1 pass their label as the
	 * "type" extra.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (position) {
		case 0:

			sublist = new Intent(this, Feed.class);
			sublist.putExtra("type", names[position]);
			startActivity(sublist);
			break;

		case 1:
			sublist = new Intent(this, MainActivity.class);
			sublist.putExtra("type", names[position]);
			startActivity(sublist);
			break;
		case 2:
			sublist = new Intent(this, MidList.class);
			startActivity(sublist);
			break;

		// Launches a separate installed app by package name, falling back to its store listing.
		case 3:
            boolean x = true;
			try {
				// Returns null when the package is not installed, which makes addCategory throw
				// and sends control to the catch.
				Intent LaunchIntent = getPackageManager()
						.getLaunchIntentForPackage(
								"com.thousandsunnah.sam");
				LaunchIntent
						.addCategory(Intent.CATEGORY_LAUNCHER);
				startActivity(LaunchIntent);

			} catch (Exception e) {
				// app not installed: open its store page instead
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ "com.thousandsunnah.sam")));
				} catch (ActivityNotFoundException anfe) {
					// Used when no app handles the market scheme, opening the store's web page
					// instead.
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.thousandsunnah.sam")));

				}
			}

			if (x == false)
			{
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ "com.thousandsunnah.sam")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ "com.thousandsunnah.sam")));
				}
			}
			break;

		case 4:
			sublist = new Intent(this, MyAccount.class);
			startActivity(sublist);
			break;

		// Opens a video playlist chosen for the current language in whatever app handles the
		// address.
		case 5:
			String url = get_url_str();

			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(uri);
			startActivity(i);
			break;
		case 6:

			sublist = new Intent(this, Audio.class);
			startActivity(sublist);
			break;
		case 7:
			sublist = new Intent(this, Books.class);
			// CLEAR_TOP reuses a Books instance already in the task and finishes the activities
			// above it.
			sublist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(sublist);
			break;
		}

	}

	/**
	 * Chooses a playlist address from the active locale's json_file string: eight codes have their
	 * own entry, and any other value falls back to the same address as "en".
	 */
	private String get_url_str() {

		String url;
		if (getResources().getString(R.string.json_file)
				.equalsIgnoreCase("ar"))
			url = "http://www.youtube.com/playlist?list=PL0A06E432DF2FD4B4";
		else if (getResources().getString(R.string.json_file).equalsIgnoreCase(
				"en"))
			url = "http://www.youtube.com/playlist?list=PL713BA335DD61115A";
		else if (getResources().getString(R.string.json_file).equalsIgnoreCase(
				"ru"))
			url = "http://www.youtube.com/playlist?list=PL890AD6B41751B8E2&feature=plcp";
		else if (getResources().getString(R.string.json_file).equalsIgnoreCase(
				"de"))
			url = "http://www.youtube.com/playlist?list=PL3B62E794F3E1BE2D";
		else if (getResources().getString(R.string.json_file).equalsIgnoreCase(
				"es"))
			url = "http://www.youtube.com/playlist?action_edit=1&list=PL3C75316DAF8F46D7";
		else if (getResources().getString(R.string.json_file).equalsIgnoreCase(
				"fr"))
			url = "http://www.youtube.com/playlist?list=PLA132A1BCD6D36175";
		else if (getResources().getString(R.string.json_file).equalsIgnoreCase(
				"zh"))
			url = "http://www.youtube.com/watch?v=-Ta8LXYuMzY&list=PLF395D2519BE4AE9A&feature=plpp";
		else if (getResources().getString(R.string.json_file).equalsIgnoreCase(
				"it"))
			url = "http://www.youtube.com/watch?v=-Ta8LXYuMzY&list=PL0010695D8876BCCE&feature=plcp";
		else
			url = "http://www.youtube.com/playlist?list=PL713BA335DD61115A";

		return url;

	}

	/**
	 * Asks the VM for a garbage collection after the superclass pause; the VM may ignore the
	 * request.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		System.gc();

	}

}
