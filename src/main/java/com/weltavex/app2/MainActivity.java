package com.weltavex.app2;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ListActivity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	//variables for language 
	public static final String PREFS_NAME = "LANG";
	/**
	 * Static, so every MainActivity instance shares the same preferences and editor.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;

	// Button available on main page
	Button language, contactus, reminder, favorite, bLang, bsound;
	//Spinner for language
	Spinner languageList;
	// Every things declared in this layout
	LinearLayout layout, listlayout;
	// For complete the Data
	String title, detail, type, fav_type;
	//For the Json data
	JSONObject json;
	JSONArray contacts = null;
	String[] id, rowid;
	String[] alerts, audios;
	TextView chk_id, chk_title;


	// List view
	ListView lv;

	// URL of the current list
	private static String url = "http://api.androidhive.info/contacts/";

	// ALL JSON node names
	private static final String TAG_CONTACTS = "contacts";
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";

	// favorite constants
	private static final String F1 = "Favorites_1";
	private static final String F21 = "Favorites_21";
	private static final String F22 = "Favorites_22";
	private static final String RS1 = "Favorites_R1";
	private static final String RS2 = "Favorites_R2";
	// for checking the language
	String[] L_Check = { "ar", "en", "fr", "de", "es", "it", "pt", "in", "hi",
			"nl", "ru", "zh", "jp" };

	// list items
	ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
	ArrayList<ItemDetails> results_ts = new ArrayList<ItemDetails>();

	//On create 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// intialize our content
		setContentView(R.layout.main);

		// set for preference
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// apply the saved language, arabic by default
		default_lang();

		// Started after default_lang so that R.string.locale, read in download_data, already reflects
		// the saved language.
		new DoInBackground().execute();

		// For top two heading apply custom font family
		TextView mh = (TextView) findViewById(R.id.tvMainHeading);
		TextView sh = (TextView) findViewById(R.id.tvSubHeading);
		// set font
		String fontPath = "barshia.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		mh.setTypeface(tf);
		sh.setTypeface(tf);

		// setting list in spinner
		String[] Languages = { "Arabic", "English", "French", "German",
				"Spanish", "Italian", "Portuguese", "Indonesian", "Indian",
				"Netherlands", "Russian", "Chinese", "Japanese" };
		languageList = (Spinner) findViewById(R.id.sLang);
		ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, Languages);

		languageAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		languageList.setAdapter(languageAdapter);
		languageList.setOnItemSelectedListener(this);

		// intialize the buttons and their click listeners
		initialize();

		// for setting the corresponding value in spinner
		String locale = getResources().getString(R.string.header);
		// Looks up R.string.header among the English names above, so each translation of header
		// must equal one entry exactly. getPosition returns -1 when it matches none.
		int spinnerPosition = languageAdapter.getPosition(locale);
		languageList.setSelection(spinnerPosition);

		// for setting the sound On initially
		editor = settings.edit();
		// Every creation, including the restart after a language change, resets Sound to On.
		editor.putString("Sound", "On");
		editor.commit();
		View child;

		LayoutInflater inflater;

		inflater = LayoutInflater.from(this);
		// Inflated without a parent, so this view is never attached to the screen.
		child = inflater.inflate(R.layout.list_item, null);
		chk_id = (TextView) child.findViewById(R.id.name);
		chk_title = (TextView) child.findViewById(R.id.email);
	}

	// Set the default language 
	private void default_lang() {
		// With no saved language, Arabic is applied but not stored.
		if (!settings.contains("Lang")) {
			Locale locale = new Locale("ar");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
		} else {
			// The "ar" fallback is only reached if "Lang" is removed between contains and
			// getString.
			Locale locale = new Locale(settings.getString("Lang", "ar"));
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
		}
	}
	// Initialize the buttons and event handlers
	private void initialize() {

		// setting variables for button in grid
		contactus = (Button) findViewById(R.id.bContactus);
		reminder = (Button) findViewById(R.id.bReminder);
		favorite = (Button) findViewById(R.id.bFavorite);
		bLang = (Button) findViewById(R.id.bLang);
		bsound = (Button) findViewById(R.id.bSound);

		// setting onclick listener
		contactus.setOnClickListener(this);
		reminder.setOnClickListener(this);
		favorite.setOnClickListener(this);
		bLang.setOnClickListener(this);
		bsound.setOnClickListener(this);
	}

	// first time if not lang is given its will set value as arabic
	@SuppressWarnings("unused")
	private void first_lang_check() {

		if (!settings.contains("Lang")) {

			editor = settings.edit();
			editor.putString("Lang", "ar");
			editor.commit();
			// Relies on initialize having already set bLang. The click opens the language spinner.
			bLang.performClick();
		}
		if (!settings.contains("Favorites")) {
			editor = settings.edit();
			// Seeds the default favorite in the trailing-comma format that get_favorite_data
			// splits.
			editor.putString("Favorites", "3117,");
			editor.commit();
		}
	}

	// for language check in save prefrances
	private void Language_check(Context ctx, String lang) {

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());
		// The code is stored before restarting, so default_lang in the new onCreate applies it.
		// This list's topic label belongs to the old language, so CLEAR_TOP goes back to MajorList.
		editor = settings.edit();
		editor.putString("Lang", lang);
		editor.commit();

		Intent i = new Intent(this, MajorList.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	// For getting the data from internet
	private void getdata() {

		// The launching intent must carry extras with a "type" string.
		Bundle b = getIntent().getExtras();
		type = b.getString("type");
		// select url and favorite type according to the language and list type
		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar")) {
			if (type.equalsIgnoreCase(getResources().getString(R.string.iWM))) {
				url = getResources().getString(R.string.file1);
				fav_type = F1;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.icona))) {
				url = getResources().getString(R.string.file2);
				fav_type = F21;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.iconb))) {
				url = getResources().getString(R.string.file3);
				fav_type = F22;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.rs1))) {
				url = getResources().getString(R.string.rsf1);
				fav_type = RS1;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.rs2))) {
				url = getResources().getString(R.string.rsf2);
				fav_type = RS2;
			}
		}

		else {
			if (type.equalsIgnoreCase(getResources().getString(R.string.iWM))) {
				url = getResources().getString(R.string.file1);
				fav_type = F1;
			} else if (type.equalsIgnoreCase("As a husband")) {
				url = getResources().getString(R.string.file2);
				fav_type = F21;
			} else if (type.equalsIgnoreCase("Our Morals")) {
				url = getResources().getString(R.string.file3);
				fav_type = F22;
			} else if (type.equalsIgnoreCase("Raising our Children")) {
				// This type opens an external viewer instead of choosing a list, so url and
				// fav_type stay as they were.
				String link1 = "http://media.rasoulallah.net/flash/seera/01_nabi-life.swf";

				Intent il1 = new Intent(Intent.ACTION_VIEW, Uri.parse(link1));
				startActivity(il1);
			} else if (type.equalsIgnoreCase("How to raise our Children")) {
				url = getResources().getString(R.string.rsf1);
				fav_type = RS1;
			} else if (type.equalsIgnoreCase("Tell your Child Stories of the Prophet")) {
				url = getResources().getString(R.string.rsf2);
				fav_type = RS2;
			}
		}

		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser(this);

		// getting JSON string from URL and storing in array to display
		JSONObject json = jParser.getJSONFromUrl(url);

		try {
			// Getting Array of Contacts
			contacts = json.getJSONArray(TAG_CONTACTS);
			id = new String[contacts.length()];

			// looping through All Contacts
			for (int i = 0; i < contacts.length(); i++) {
				JSONObject c = contacts.getJSONObject(i);

				// Storing each json item in variable
				id[i] = c.getString(TAG_ARTICLE_ID);
				title = c.getString(TAG_ARTICLE_TITLE);
				detail = c.getString(TAG_ARTICLE_DETAIL);

				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();

				contactList.add(map);

				// Converts the HTML in the feed into plain text for the list rows.
				String text = Html.fromHtml(detail).toString();
				String text_title = Html.fromHtml(title).toString();

				ItemDetails item_details = new ItemDetails();
				item_details.setName(text_title);
				item_details.setDetail(text);
				results.add(item_details);

			}
		} catch (JSONException e) {
			e.printStackTrace();

		}

		// Getting adapter by passing xml data ArrayList
		lv.setAdapter(new ItemListBaseAdapter(MainActivity.this, results));

	}

	// resolves the list url and downloads its JSON
	private void download_data() {

		// getting url of the file according to the language
		Bundle b = getIntent().getExtras();
		type = b.getString("type");
		// select url and favorite type according to the language and list type
		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar")) {
			if (type.equalsIgnoreCase(getResources().getString(R.string.iWM))) {
				url = getResources().getString(R.string.file1);
				fav_type = F1;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.icona))) {
				url = getResources().getString(R.string.file2);
				fav_type = F21;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.iconb))) {
				url = getResources().getString(R.string.file3);
				fav_type = F22;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.rs1))) {
				url = getResources().getString(R.string.rsf1);
				fav_type = RS1;
			} else if (type.equalsIgnoreCase(getResources().getString(
					R.string.rs2))) {
				url = getResources().getString(R.string.rsf2);
				fav_type = RS2;
			}
		}

		else {
			if (type.equalsIgnoreCase(getResources().getString(R.string.iWM))) {
				url = getResources().getString(R.string.file1);
				fav_type = F1;
			} else if (type.equalsIgnoreCase("As a husband")) {
				url = getResources().getString(R.string.file2);
				fav_type = F21;
			} else if (type.equalsIgnoreCase("Our Morals")) {
				url = getResources().getString(R.string.file3);
				fav_type = F22;
			} else if (type.equalsIgnoreCase("Raising our Children")) {
				String link1 = "http://media.rasoulallah.net/flash/seera/01_nabi-life.swf";

				Intent il1 = new Intent(Intent.ACTION_VIEW, Uri.parse(link1));
				startActivity(il1);
			} else if (type.equalsIgnoreCase("How to raise our Children")) {
				url = getResources().getString(R.string.rsf1);
				fav_type = RS1;
			} else if (type.equalsIgnoreCase("Tell your Child Stories of the Prophet")) {
				url = getResources().getString(R.string.rsf2);
				fav_type = RS2;
			}
		}
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser(this);

		// getting JSON string from URL and storing in array to display
		json = jParser.getJSONFromUrl(url);

	}

	// parse the downloaded JSON into list items
	private ArrayList<ItemDetails> parse_data() {
		try {
			// Getting Array of Contacts
			contacts = json.getJSONArray(TAG_CONTACTS);
			id = new String[contacts.length()];
			// looping through All Contacts
			for (int i = 0; i < contacts.length(); i++) {
				JSONObject c = contacts.getJSONObject(i);

				// Storing each json item in variable
				id[i] = c.getString(TAG_ARTICLE_ID);
				title = c.getString(TAG_ARTICLE_TITLE);
				detail = c.getString(TAG_ARTICLE_DETAIL);

				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();

				String text = Html.fromHtml(detail).toString();
				String text_title = Html.fromHtml(title).toString();

				ItemDetails item_details = new ItemDetails();
				item_details.setName(text_title);
				item_details.setDetail(text);
				results.add(item_details);

			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return results;

	}

	// for checking the which language is select from spinner
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Only switch when the chosen code differs from the active one. The spinner reports its
		// selection after every onCreate, so without this guard each opening would trigger a
		// switch.
		if (!(getResources().getString(R.string.locale))
				.equalsIgnoreCase(L_Check[position]))

			Language_check(this, L_Check[position]);

		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar"))
			;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onClick(View temp) {

		switch (temp.getId()) {

		// language button opens the spinner
		case R.id.bLang:
			languageList.performClick();
			break;

		// for contact us page
		case R.id.bContactus:
			Intent i = new Intent(getBaseContext(), ContactUs.class);
			startActivity(i);
			break;

		// for fav page
		case R.id.bFavorite:
			get_favorite_data();
			break;
		case R.id.bReminder:

			break;

		// for sound
		case R.id.bSound:
			editor = settings.edit();
			// A missing Sound key counts as On, so the first press turns sound off.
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

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after the default back handling.
		finish();

	}

	// Get all favorite data after user press the favorite button on main page
	private void get_favorite_data() {
		String[] contact_id;
		// Favorites is a comma-separated id list. "3117," splits into ["3117"] because split drops
		// trailing empty strings. An empty string splits into [""] (length 1), which is why the
		// check below skips parsing when nothing is stored.
		contact_id = settings.getString("Favorites", "").split(",");
		int length = contact_id.length;

		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();

		// The favourites come from this list's JSON, which DoInBackground already fetched off the
		// UI thread, so nothing is downloaded here.
		if (!settings.getString("Favorites", "").equalsIgnoreCase(""))

			try {
				// Getting Array of Contacts
				contacts = json.getJSONArray(TAG_CONTACTS);
				rowid = new String[contacts.length()];
				// One slot per stored favorite. x advances once per matching row, so each stored
				// id must match at most one feed row and the list must hold no duplicate ids.
				id = new String[length];
				int x = 0;

				// looping through All Contacts
				for (int i = 0; i < contacts.length(); i++) {
					JSONObject c = contacts.getJSONObject(i);
					rowid[i] = c.getString(TAG_ARTICLE_ID);

					for (int j = 0; j < length; j++) {
						// Ids are compared case-insensitively.
						if (rowid[i].equalsIgnoreCase(contact_id[j])) {
							// Storing each json item in variable
							id[x] = c.getString(TAG_ARTICLE_ID);

							title = c.getString(TAG_ARTICLE_TITLE);
							detail = c.getString(TAG_ARTICLE_DETAIL);

							String text = Html.fromHtml(detail).toString();
							String text_title = Html.fromHtml(title).toString();

							ItemDetails item_details = new ItemDetails();
							item_details.setName(text_title);
							item_details.setDetail(text);
							results.add(item_details);

							x++;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();

			}

		// Getting adapter by passing xml data ArrayList
		setListAdapter(new ItemListBaseAdapter(MainActivity.this, results));

	}

	// on click function for list view
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		// getting values from selected ListItem
		String name = ((TextView) view.findViewById(R.id.tvname)).getText()
				.toString();
		String detail = ((TextView) view.findViewById(R.id.tvdetail))
				.getText().toString();

		// Starting single contact activity

		Intent in = new Intent(getApplicationContext(),
				SingleMenuItemActivity.class);
		// Rows are built in the same order that id is filled, so the list position indexes id
		// directly.
		in.putExtra(TAG_ARTICLE_ID, id[position]);
		in.putExtra(TAG_ARTICLE_TITLE, name);
		in.putExtra(TAG_ARTICLE_DETAIL, detail);
		in.putExtra("type", fav_type);
		startActivity(in);

	}

	// Async class
	private class DoInBackground extends
			AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(MainActivity.this, "",
					"Loading. Please wait...", true);

		}

		// The code to be executed in a background thread.
		@Override
		protected Void doInBackground(Void... params) {
			// Only the network download runs here. Parsing and the adapter are set in
			// onPostExecute because they touch views, which must be updated on the UI thread.
			download_data();

			return null;
		}

		// after all background thread operations all operation is to be performed will be done in this method
		@Override
		protected void onPostExecute(Void result) {
			// update the UI (this is executed on UI thread)
			results_ts = parse_data();
			setListAdapter(new ItemListBaseAdapter(MainActivity.this,
					results_ts));
			dialog.dismiss();
			populate_listview();
		}

		// populate the list view 
		private void populate_listview() {

			ListView lv1 = getListView();
			// A transparent cache colour hint keeps the list background from turning solid while
			// scrolling.
			lv1.setCacheColorHint(Color.TRANSPARENT);
			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long rowId) {

					// getting values from selected ListItem
					String name = ((TextView) view.findViewById(R.id.tvname))
							.getText().toString();

					String detail = ((TextView) view
							.findViewById(R.id.tvdetail)).getText().toString();

					// Starting single contact activity
					Intent in = new Intent(getApplicationContext(),
							SingleMenuItemActivity.class);
					in.putExtra(TAG_ARTICLE_ID, id[position]);
					in.putExtra(TAG_ARTICLE_TITLE, name);
					in.putExtra(TAG_ARTICLE_DETAIL, detail);
					in.putExtra("type", fav_type);
					startActivity(in);
				}
			});
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			// After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
			// list is not built.
			this.cancel(true);
			dialog.dismiss();

		}
	}

}
