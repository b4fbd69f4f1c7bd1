/*
 * Shows one article fetched as JSON and offers actions on it: share, copy, font size and marking
 * it as a favorite. onCreate applies the saved locale and then calls initialize, which reads the
 * launching intent's extras to build the article url and wires the views. Only after that does it
 * start DoInBackground, because getdata reads that url. The worker thread fills the title and
 * detail fields, and onPostExecute renders them on the UI thread. All persisted state lives in the
 * "LANG" preferences: language, font size, the favorites list and its count, the sound flag and a
 * share counter.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLive extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener,
		AdapterView.OnItemClickListener, Animation.AnimationListener {
	Button Rstar, Newstar;
	Button blang, bsound, bShare, bCopy, bMFav, bFont;
	Button favorite, contactus, slideButton, b1, b3,
			b2, b4, reminder, language;
	SlidingDrawer slidingDrawer;

	Animation first, second;
	public static final String PREFS_NAME = "LANG";
	/**
	 * Both are static, so they are shared by every instance; each write takes a fresh editor from
	 * settings and commits it at once.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	String detail, title, aid;
	Spinner FSlist;
	/**
	 * Article ids of the favorites list rows, in the same order as the adapter's items, so
	 * onItemClick can map a position to an id.
	 */
	String[] id;
	TextView tvdetail;
	TextView tvtitle;
	ListView lv;
	/**
	 * The order of these codes matches the language names built in onCreate, from Arabic/ar
	 * through Japanese/jp, thirteen entries each.
	 */
	String[] L_Check = { "ar", "en", "fr", "de", "es", "it", "pt", "in", "hi",
			"nl", "ru", "zh", "jp" };
	private static final String FN = "Favorites_N";
	Spinner languageList;
	private static final String TAG_ARTICLE_DETAIL = "content";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_NUM = "article_n";
	private static final String TAG_ARTICLE_LAN = "article_ln";
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_CONTACTS = "contacts";
	// contacts JSONArray
	JSONArray contacts = null;

	TextView chk_title, chk_id;;
	/**
	 * Only a default; initialize rebuilds it from the intent extras before the fetch starts.
	 */
	private static String url = "http://content.example/index.php/en/sona/data/3094";
	/**
	 * The LINK_ID extra; this is the token stored in, and searched for in, the FN favorites list.
	 */
	String link;
	LinearLayout layout, listlayout;
	String[] audios;
	String[] alerts;
	String[] rowid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.single_list_item);
		// Must be assigned before default_lang, which reads from it.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		// The locale is applied before initialize, so the R.string.locale checks there and in
		// getdata resolve in the chosen language.
		default_lang();
		String[] fontsize = new String[] { "Arabic", "English", "French",
				"German", "Spanish", "Italian", "Portuguese", "Indonesian",
				"Indian", "Netherlands", "Russian", "Chinese", "Japanese" };
		initialize();
		// Started after initialize so that url already holds this article's address.
		new DoInBackground().execute();
		String header = getResources().getString(R.string.header);
		editor = settings.edit();

		// Sound is reset to "On" on every creation, whatever was stored before.
		editor.putString("Sound", "On");
		editor.commit();
	}

	/**
	 * Reads the "Lang" key; when it is absent, or when its value is used with the "ar" default,
	 * the resources are switched to Arabic.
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

	private void initialize() {
		// The launching intent must carry extras; getExtras returns null otherwise and the next
		// line would throw.
		Bundle objetoBundle = this.getIntent().getExtras();
		aid = objetoBundle.getString("article_n");
		String arln = objetoBundle.getString("article_ln");
		link = objetoBundle.getString("LINK_ID");
		// For example, arln "en" and aid "3094" give .../index.php/en/sona/data/3094.
		url = "http://content.example/index.php/" + arln + "/sona/data/" + aid;

		tvtitle = (TextView) findViewById(R.id.textView0);
		ImageView img = (ImageView) findViewById(R.id.imageView1);

		slideButton = (Button) findViewById(R.id.bslider);
		slidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		bShare = (Button) findViewById(R.id.bShare);
		bCopy = (Button) findViewById(R.id.bCopy);
		bMFav = (Button) findViewById(R.id.bMakeFav);
		Rstar = (Button) findViewById(R.id.bRFav);
		bFont = (Button) findViewById(R.id.bFontsize);
		AlphaAnimation animation = new AlphaAnimation(0.0f, 0.0f);
		animation.setDuration(1000);
		animation.setRepeatCount(0);
		animation.setFillAfter(true);
		Newstar = (Button) findViewById(R.id.bAFav);
		// Both stars stay hidden until an add or remove animation shows them.
		Newstar.setVisibility(View.GONE);
		Rstar.setVisibility(View.GONE);
		bShare.setOnClickListener(this);
		bCopy.setOnClickListener(this);
		bMFav.setOnClickListener(this);
		bFont.setOnClickListener(this);
		// Needs link and bMFav, both set above.
		fav_check();

		// tvtitle is reassigned here, and this later view is the one that copy and onPostExecute
		// use.
		tvtitle = (TextView) findViewById(R.id.name_label);
		tvdetail = (TextView) findViewById(R.id.email_label);
		tvtitle.setText("");
		tvdetail.setText("");

		// Must run before FontSize_check, because it creates FSlist.
		spinner();
		// Setting the selection leads the spinner to call onItemSelected, which applies the text
		// size and stores the size again.
		FontSize_check();
		tvdetail.setMovementMethod(new ScrollingMovementMethod());
		// Arabic text is right-aligned and every other locale is left-aligned.
		if (getResources().getString(R.string.locale).equals("ar"))
			tvdetail.setGravity(Gravity.RIGHT);
		else
			tvdetail.setGravity(Gravity.LEFT);
		slidingdrawer_method();

	}

	/**
	 * Writes the "lang" and "Favorites" defaults only when those keys are missing, so existing
	 * values are kept.
	 */
	private void first_lang_check() {
		if (!settings.contains("lang")) {
			editor = settings.edit();
			editor.putString("lang", "ar");
			editor.commit();
		}
		if (!settings.contains("Favorites")) {
			editor = settings.edit();
			editor.putString("Favorites", "3117,");
			editor.commit();
		}
	}

	/**
	 * Saves the language under "lang" and restarts this activity with CLEAR_TOP so the views are
	 * rebuilt in the new locale.
	 */
	private void language_check(Context c, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		editor = settings.edit();
		editor.putString("lang", lang);
		editor.commit();
		Intent i = new Intent(this, JsonLive.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Runs on the AsyncTask worker thread. It leaves the raw HTML title and detail in the fields,
	 * and onPostExecute reads them there. If a JSONException is thrown, the fields keep whatever
	 * they held before.
	 */
	private void getdata() {
		Bundle objetoBundle = this.getIntent().getExtras();

		ArrayList<String> items = new ArrayList<String>();

		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
		JSONObject json;
		// The Arabic and Spanish locales are fetched through JSONParserLive1, and all others
		// through JSONParserLive.
		if (getResources().getString(R.string.locale).equals("ar")
				|| getResources().getString(R.string.locale).equals("es")) {
			JSONParserLive1 jParser = new JSONParserLive1(this);
			json = jParser.getJSONFromUrl(url);
		} else {
			JSONParserLive jParser = new JSONParserLive(this);
			json = jParser.getJSONFromUrl(url);
		}

		// Getting JSON object from URL
		try {
			title = json.getString(TAG_ARTICLE_TITLE);
			detail = json.getString(TAG_ARTICLE_DETAIL);

			Map<String, String> map = new HashMap<String, String>();
			String spanned = Html.fromHtml(detail).toString();
			String spannedtitle = Html.fromHtml(title).toString();
			ItemDetails item_details = new ItemDetails();
			item_details.setName(spannedtitle);
			item_details.setDetail(spanned);
			results.add(item_details);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// In initialize this listener is set on four buttons: share, copy, favorite and font size.
		switch (id) {
		case R.id.bLang:
			languageList.performClick();

			break;

		case R.id.bContactus:
			Intent i = new Intent(getBaseContext(), ContactUs.class);
			startActivity(i);
			break;
		case R.id.bFavorite:
			get_favorite_data();
			break;
		case R.id.bShare:
			share();
			break;
		case R.id.bCopy:
			copy();
			Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();
			break;
		case R.id.bFontsize:
			FSlist.performClick();
			break;
		// FN holds a comma-terminated list of links, and "NOF" counts the entries of every list.
		// Removing 40 from "12,40," leaves "12," and drops NOF from 2 to 1; a link that is only a
		// part of another entry neither matches nor cuts it.
		case R.id.bMakeFav:
			int nof;
			String stored_favorites;
			stored_favorites = settings.getString(FN, "NoFavorites");
			String newFavorites = "";
			String fav;
			// The leading comma lets the first entry match too: "40," becomes ",40," and so
			// contains ",40,".
			if (("," + settings.getString(FN, "")).contains("," + link + ",")) {

				fav = settings.getString(FN, "");
				// The trailing substring(1) drops the comma that was added for matching: "40,12,"
				// becomes ",40,12,", then ",12,", then "12,".
				String newfav = ("," + fav).replace("," + link + ",", ",").substring(1);
				nof = settings.getInt("NOF", 0) - 1;
				editor = settings.edit();

				editor.putString(FN, newfav);
				editor.putInt("NOF", nof);

				editor.commit();
				second = AnimationUtils.loadAnimation(this,
						R.anim.remove_favorite);

				// With this listener registered, onAnimationStart and onAnimationEnd swap the
				// favorite icon for this animation.
				second.setAnimationListener(this);

				Rstar.setVisibility(View.VISIBLE);
				Rstar.startAnimation(second);
				Toast.makeText(this, "Favorites_N" + newfav + "+"
						+ nof, Toast.LENGTH_SHORT).show();

			} else {
				// The "NoFavorites" default means FN was never written, so the list starts fresh
				// and the count goes on from the other lists.
				if (stored_favorites.equalsIgnoreCase("NoFavorites")) {

					newFavorites = link + ",";
					nof = settings.getInt("NOF", 0) + 1;
				} else {

					// Appends to the existing list: "12," with link "40" becomes "12,40,".
					newFavorites = settings.getString(FN, "NoFavorites") + link + ",";
					nof = settings.getInt("NOF", 0) + 1;

				}

				editor = settings.edit();
				editor.putString(FN, newFavorites);
				editor.putInt("NOF", nof);

				editor.commit();

				first = AnimationUtils.loadAnimation(this,
						R.anim.make_favorite);

				first.setAnimationListener(this);

				Newstar.setVisibility(View.VISIBLE);
				Newstar.startAnimation(first);
				Toast.makeText(this, "Favorites_N" + newFavorites + "+" + nof,
						Toast.LENGTH_SHORT).show();

			}
			break;
		case R.id.bSound:
			editor = settings.edit();

			// A missing value counts as "On", so the first click turns the sound off.
			if (settings.getString("Sound", "On").equalsIgnoreCase("On")) {
				editor.putString("Sound", "Off");
				editor.commit();

				bsound.setBackgroundResource(R.drawable.soundoff);
			} else {
				editor.putString("Sound", "On");
				editor.commit();

				bsound.setBackgroundResource(R.drawable.soundon);
			}
			break;

		default:
			break;

		}

	}

	/**
	 * Works on the calling thread, here the UI thread from onClick. It reads the "Favorites" list,
	 * fetches url with JSONParserLive and walks the "contacts" array. Every contact whose
	 * article_id equals a favorite id, ignoring case, is added to the list view in the array's
	 * order.
	 */
	private void get_favorite_data() {
		String favo = settings.getString("Favorites", "");

		// split drops trailing empty strings, so "3117," yields the one element "3117".
		String[] fav = favo.split(",");
		int ll = fav.length;

		ArrayList<String> items = new ArrayList<String>();

		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
		JSONParserLive jParser = new JSONParserLive(this);

		// getting JSON string from URL
		JSONObject json = jParser.getJSONFromUrl(url);
		if (!settings.getString("Favorites", "").equalsIgnoreCase("")) {
			try {
				// Getting Array of Contacts
				contacts = json.getJSONArray(TAG_CONTACTS);
				rowid = new String[contacts.length()];
				int k = 0;
				// Sized by the number of favorites; k advances once per matching pair, keeping id
				// aligned with results.
				id = new String[ll];
				// looping through All Contacts
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);

					// Storing each json item in variable

					rowid[i] = c.getString(TAG_ARTICLE_ID);
					for (int j = 0; j < ll; j++) {
						if (rowid[i].equalsIgnoreCase(fav[j])) {

							id[k] = c.getString(TAG_ARTICLE_ID);
							title = c.getString(TAG_ARTICLE_TITLE);
							detail = c.getString(TAG_ARTICLE_DETAIL);

							Map<String, String> map = new HashMap<String, String>();
							String spanned = Html.fromHtml(detail).toString();
							String spannedtitle = Html.fromHtml(title)
									.toString();
							ItemDetails item_details = new ItemDetails();
							item_details.setName(spannedtitle);
							item_details.setDetail(spanned);

							results.add(item_details);
							k++;
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The adapter is set even when nothing matched or the list is empty, which leaves the list
		// blank.
		ItemListBaseAdapter ila = new ItemListBaseAdapter(this, results);
		lv.setAdapter(ila);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getting values from selected ListItem
		String name = ((TextView) view.findViewById(R.id.tvname)).getText()
				.toString();
		String detail = ((TextView) view.findViewById(R.id.tvdetail))
				.getText().toString();

		// Starting single contact activity
		Intent in = new Intent(getApplicationContext(),
				SingleMenuItemActivity.class);

		// Valid because id was filled in the same order as the adapter's rows.
		in.putExtra("article_id", this.id[position]);
		in.putExtra(TAG_ARTICLE_TITLE, name);
		in.putExtra(TAG_ARTICLE_DETAIL, detail);
		startActivity(in);
	}

	/**
	 * Unknown stored values leave the spinner at Medium, which spinner set just before.
	 */
	private void FontSize_check() {
		String fz = settings.getString("FontSize", "Medium");
		if (fz.equalsIgnoreCase("Small"))
			FSlist.setSelection(0);
		else if (fz.equalsIgnoreCase("Medium"))
			FSlist.setSelection(1);
		else if (fz.equalsIgnoreCase("Large"))
			FSlist.setSelection(2);
	}

	private void spinner() {
		String[] FontSizes = new String[] { "Small", "Medium", "Large" };
		FSlist = (Spinner) findViewById(R.id.spinner_font);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, FontSizes);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		FSlist.setAdapter(adapter);
		FSlist.setOnItemSelectedListener(this);

		// Medium is the starting choice; FontSize_check then replaces it with the stored size.
		FSlist.setSelection(adapter.getPosition("Medium"));

		FSlist.setPrompt("Select Font Size");

	}

	private void fav_check() {
		// Uses the same comma-wrapped match as the favorite button: grs marks an article that is
		// not a favorite, and gs one that is.
		if (!("," + settings.getString(FN, "")).contains("," + link + ",")) {
			bMFav.setBackgroundResource(R.drawable.grs);
		} else {
			bMFav.setBackgroundResource(R.drawable.gs);
		}

	}

	private void slidingdrawer_method() {
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				// Opening and closing set the same background.
				slideButton.setBackgroundResource(R.drawable.settings);
			}
		});

		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				slideButton.setBackgroundResource(R.drawable.settings);
			}
		});
	}

	private void share() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");

		// The json_file string supplies the language segment of the shared article link.
		String lang = getResources().getString(R.string.json_file);

		String article_link = "http://content.example/index.php/" + lang
				+ "/articles/article/" + aid;

		intent.putExtra(Intent.EXTRA_TEXT, "ID:" + aid + "\nTitle: " + title
				+ "\nArticle: " + detail + "\nLink: " + article_link);

		// Stored as a string and parsed here. It is increased once the chooser is launched, so it
		// counts opened share dialogs.
		int account_score = Integer.valueOf(settings.getString("Acc_score", "0"));
		startActivity(Intent.createChooser(intent, "Share via"));

		account_score++;
		editor = settings.edit();
		editor.putString("Acc_score", "" + account_score);
		editor.commit();
	}

	private void copy() {
		ClipboardManager ClipMan = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		String s1 = tvtitle.getText().toString();
		String s2 = tvdetail.getText().toString();
		// Title and body are joined with a newline into one clipboard text.
		s1 = s1 + "\n" + s2;
		ClipMan.setText(s1);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Positions 0, 1 and 2 map to 12, 18 and 24 and to "Small", "Medium" and "Large", the same
		// order that FontSize_check uses.
		switch (position) {
		case 0:
			tvdetail.setTextSize(12);
			editor = settings.edit();
			editor.putString("FontSize", "Small");
			editor.commit();
			break;
		case 1:
			tvdetail.setTextSize(18);
			editor = settings.edit();
			editor.putString("FontSize", "Medium");
			editor.commit();
			break;
		case 2:
			tvdetail.setTextSize(24);
			editor = settings.edit();
			editor.putString("FontSize", "Large");
			editor.commit();
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Identity checks tell which animation ended. After an add, the star is hidden and the
		// filled icon stays; after a remove, only the star is hidden.
		if (animation == first) {
			Newstar.setVisibility(View.GONE);

			bMFav.setBackgroundResource(R.drawable.gs);
		} else if (animation == second) {
			Rstar.setVisibility(View.GONE);

		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		// On removal the outline icon is shown at once, while the remove star is still fading.
		if (animation == second) {
			bMFav.setBackgroundResource(R.drawable.grs);
		}

	}

	/**
	 * The dialog is shown on the UI thread before the fetch and dismissed once the text is set, or
	 * once it is clear that there is none.
	 */
	private class DoInBackground extends AsyncTask<Void, Void, Void> implements
			 DialogInterface.OnCancelListener {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The four-argument show makes an indeterminate dialog.
			dialog = ProgressDialog.show(JsonLive.this, "", "Loading...", true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// The network fetch must stay off the UI thread, which is why getdata runs here.
			getdata();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// getdata leaves them null when the article could not be fetched or lacks a field.
			if (title == null || detail == null) {
				dialog.dismiss();
				Toast.makeText(JsonLive.this, "Could not load the article", Toast.LENGTH_SHORT).show();
				return;
			}

			// fromHtml is used again here so the text keeps its HTML formatting as styled spans,
			// unlike the plain strings that getdata builds.
			tvtitle.setText(Html.fromHtml(title));
			tvdetail.setText(Html.fromHtml(detail));
			dialog.dismiss();

		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// Stops the task as well as closing the dialog, so a cancelled load does not go on to
			// fill the views.
			this.cancel(true);
			dialog.dismiss();

		}
	}
}
