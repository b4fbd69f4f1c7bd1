/*
 * Main list screen of 22 titled media links, where tapping a row opens the link at the same
 * position unless FavoritesTask.openArticle handles that row. Before the titles are read, the
 * locale stored under "Lang" in the "LANG" preferences is applied, defaulting to "ar". Picking a
 * different code from the 13-entry language spinner stores it and restarts RC with clear-top.
 * Other buttons open ContactUs, run FavoritesTask (which calls get_favorite_data to fetch a JSON
 * article list and keep stored favorite IDs), or toggle the "Sound" value. The static settings and
 * editor fields are shared state for all of these.
 */
package com.weltavex.app2;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Flash extends ListActivity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener, AdapterView.OnItemClickListener, FavoritesTask.Source {

	Spinner languageList;
	Button contactus, reminder, favorite, language, bsound, bLang;;
	LinearLayout layout, listlayout;
	/**
	 * names and links are parallel arrays: row i shows names[i] and opens links[i], so both must
	 * keep 22 entries in the same order.
	 */
	String[] names, alerts, RCs, links;
	/**
	 * Indexed by spinner position, so its order must match the Languages array in onCreate; for
	 * example position 2, "French", maps to "fr".
	 */
	String[] L_Check = { "ar", "en", "fr", "de", "es", "it", "pt", "in", "hi",
			"nl", "ru", "zh", "jp" };
	public static final String PREFS_NAME = "LANG";
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	String title, detail;
	TextView chk_id, chk_title;

	// Assaign JSON Nodes
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	/**
	 * Source of the JSON article list that get_favorite_data matches against stored favorites.
	 */
	private static String url = "http://api.androidhive.info/contacts/";
	private static final String TAG_CONTACTS = "contacts";
	JSONArray contacts = null;
	
	String[] rowid, id;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// default_lang and every preference read below depend on settings being assigned here.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Runs before the titles and the header string are read, so those resources follow the
		// stored language.
		default_lang();
		lv = (ListView) getListView();

		links = new String[] {
				"http://media.portal.example/flash/seera/06_zamzam.swf",
				"http://media.portal.example/flash/seera/01_nabi-life.swf",
				"http://media.portal.example/flash/seera/08_benaa_alk3bah.swf",
				"http://media.portal.example/flash/seera/07_b7era_alraheb.swf",
				"http://media.portal.example/flash/seera/02_nabi-life.swf",
				"http://media.portal.example/flash/seera/03_nabi-life.swf",
				"http://media.portal.example/flash/seera/04_nabi-life.swf",
				"http://media.portal.example/flash/seera/18_inshekak_alqmr.swf",
				"http://media.portal.example/flash/seera/05_nabi-life.swf",
				"http://media.portal.example/flash/seera/17_t7ol_al3sa.swf",
				"http://media.portal.example/flash/seera/09_ghazwet_ahzab.swf",
				"http://media.portal.example/flash/seera/11_rhmh_lelalameen.swf",
				"http://media.portal.example/flash/seera/10_3almet_aleslam.swf",
				"http://media.portal.example/flash/seera/12_shahedan_wa_mobsher.swf",
				"http://media.portal.example/flash/seera/13_oswa_hasnah.swf",
				"http://media.portal.example/flash/seera/14_estqem_kma_omert.swf",
				"http://media.portal.example/flash/seera/15_wa_thker.swf",
				"http://media.portal.example/flash/seera/16_al3ethq_yastgeeb.swf",
				"http://media.portal.example/flash/seera/20_al_gml.swf",
				"http://media.portal.example/flash/seera/19_haneen-jez3.swf",
				"http://media.portal.example/flash/seera/al_athan.swf",
				"http://media.portal.example/flash/seera/al_salh_3la_alnby.swf" };
		names = new String[] { getResources().getString(R.string.flash1),
				getResources().getString(R.string.flash2),
				getResources().getString(R.string.flash3),
				getResources().getString(R.string.flash4),
				getResources().getString(R.string.flash5),
				getResources().getString(R.string.flash6),
				getResources().getString(R.string.flash7),
				getResources().getString(R.string.flash8),
				getResources().getString(R.string.flash9),
				getResources().getString(R.string.flash10),
				getResources().getString(R.string.flash11),
				getResources().getString(R.string.flash12),
				getResources().getString(R.string.flash13),
				getResources().getString(R.string.flash14),
				getResources().getString(R.string.flash15),
				getResources().getString(R.string.flash16),
				getResources().getString(R.string.flash17),
				getResources().getString(R.string.flash18),
				getResources().getString(R.string.flash19),
				getResources().getString(R.string.flash20),
				getResources().getString(R.string.flash21),
				getResources().getString(R.string.flash22)

		};

		// A transparent cache colour hint stops the list from drawing a solid background
		// while it scrolls.
		lv.setCacheColorHint(Color.TRANSPARENT);
		// Needs names filled and lv bound, both done above.
		getdata();
		TextView mh = (TextView) findViewById(R.id.tvMainHeading);
		TextView sh = (TextView) findViewById(R.id.tvSubHeading);
		String fontPath = "barshia.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		mh.setTypeface(tf);
		sh.setTypeface(tf);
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

		initialize();
		// The header text for the current locale must equal one of the Languages entries;
		// getPosition returns -1 when none matches.
		String locale = getResources().getString(R.string.header);
		int spinnerPosition = languageAdapter.getPosition(locale);
		// When the header's position maps to the current locale code, onItemSelected finds no
		// difference and no restart happens.
		languageList.setSelection(spinnerPosition);

		editor = settings.edit();
		// Every create resets Sound to "On", so a previous toggle does not survive a new launch.
		editor.putString("Sound", "On");
		editor.commit();

		LayoutInflater li = LayoutInflater.from(this);
		View view = li.inflate(R.layout.list_item, null);
		chk_id = (TextView) view.findViewById(R.id.name);
		chk_title = (TextView) view.findViewById(R.id.email);

		lv.setOnItemClickListener(this);

	}

	/**
	 * With no "Lang" key Arabic is applied; otherwise the stored code is applied the same way.
	 */
	private void default_lang() {

		if (!settings.contains("Lang")) {
			Locale locale1 = new Locale("ar");
			Locale.setDefault(locale1);
			Configuration config1 = new Configuration();
			config1.locale = locale1;
			getBaseContext().getResources().updateConfiguration(config1,
					getBaseContext().getResources().getDisplayMetrics());
		}

		else {
			Locale locale1 = new Locale(settings.getString("Lang", "ar"));
			Locale.setDefault(locale1);
			Configuration config1 = new Configuration();
			config1.locale = locale1;
			getBaseContext().getResources().updateConfiguration(config1,
					getBaseContext().getResources().getDisplayMetrics());
		}

	}

	private void initialize() {
		contactus = (Button) findViewById(R.id.bContactus);
		reminder = (Button) findViewById(R.id.bReminder);
		favorite = (Button) findViewById(R.id.bFavorite);
		bLang = (Button) findViewById(R.id.bLang);
		bsound = (Button) findViewById(R.id.bSound);
		contactus.setOnClickListener(this);
		reminder.setOnClickListener(this);
		favorite.setOnClickListener(this);
		bLang.setOnClickListener(this);
		bsound.setOnClickListener(this);
	}

	/**
	 * Seeds "Lang" with "ar" and opens the language spinner through bLang, which must already be
	 * bound by initialize; it also seeds "Favorites" with one ID.
	 */
	private void first_lang_check() {
		if (!settings.contains("Lang")) {
			editor = settings.edit();
			editor.putString("Lang", "ar");
			editor.commit();
			bLang.performClick();
		}
		if (!settings.contains("Favorites")) {
			editor = settings.edit();
			// The trailing comma is harmless: split drops trailing empty strings, so "3117,"
			// yields just "3117".
			editor.putString("Favorites", "3117,");
			editor.commit();
		}
	}

	/**
	 * Saves the chosen code under "Lang" and starts RC with FLAG_ACTIVITY_CLEAR_TOP, which removes
	 * activities above an RC already in the task.
	 */
	private void Language_check(Context context, String Lang) {
		Locale locale = new Locale(Lang);

		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		editor = settings.edit();
		editor.putString("Lang", Lang);
		editor.commit();

		Intent i = new Intent(this, RC.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}

	// ListView that shows the items
	ListView lv;

	/**
	 * Builds one name-only ItemDetails row per entry of names, in array order.
	 */
	private void getdata() {
		ArrayList<ItemDetails> image_details = new ArrayList<ItemDetails>();

		for (int i = 0; i < names.length; i++) {

			// title is a field, and get_favorite_data also writes it.
			title = names[i];

			ItemDetails item_details = new ItemDetails();

			item_details.setName(title);
			image_details.add(item_details);

		}

		lv.setAdapter(new ItemListBaseAdapter(this, image_details));

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// For example, choosing "French" while the locale resource is "en" gives "fr", which
		// differs, so Language_check("fr") runs.
		if (!getResources().getString(R.string.locale)
				.equalsIgnoreCase(L_Check[position]))
			Language_check(this, L_Check[position]);

		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar"))

			;

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bLang:
			// bLang has no dropdown of its own; it opens the spinner's.
			languageList.performClick();
			break;
		case R.id.bContactus:
			Intent i = new Intent(getBaseContext(), ContactUs.class);
			startActivity(i);
			break;
		case R.id.bFavorite:
			new FavoritesTask(this, lv).execute();
			break;

		case R.id.bSound:
			editor = settings.edit();
			// A missing key counts as "On", so the first press turns sound off.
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

	// FavoritesTask runs it off the UI thread, since it fetches the article list, and shows the
	// rows it returns.
	public ArrayList<ItemDetails> get_favorite_data() {
		// "3117,12," splits to {"3117","12"}; an empty string splits to a single empty element, so
		// length is at least 1.
		String[] arr = settings.getString("Favorites", "").split(",");

		int length = arr.length;
		ArrayList<ItemDetails> image_details = new ArrayList<ItemDetails>();
		JSONParser jParser = new JSONParser(this);

		// getting JSON string from URL
		JSONObject json = jParser.getJSONFromUrl(url);
		int x = 0;

		// An empty Favorites string skips parsing and returns an empty list.
		if (!settings.getString("Favorites", "").equalsIgnoreCase("")) {

			try {

				contacts = json.getJSONArray(TAG_CONTACTS);
				rowid = new String[contacts.length()];
				// x counts matches and indexes id; a code listed twice in Favorites matches the
				// same article twice and adds two rows.
				id = new String[length];
				for (int i = 0; i < contacts.length(); i++) {

					JSONObject c = contacts.getJSONObject(i);

					rowid[i] = c.getString(TAG_ARTICLE_ID);

					// IDs are compared ignoring case.
					for (int j = 0; j < length; j++)
						if (rowid[i].equalsIgnoreCase(arr[j])) {

							id[x] = c.getString(TAG_ARTICLE_ID);

							title = c.getString(TAG_ARTICLE_TITLE);
							detail = c.getString(TAG_ARTICLE_DETAIL);

							// Both strings are reduced to plain text with the HTML markup removed.
							String text = Html.fromHtml(detail).toString();
							String text_title = Html.fromHtml(title).toString();

							ItemDetails item_details = new ItemDetails();
							item_details.setId(id[x]);
							item_details.setName(text_title);
							item_details.setDetail(text);
							image_details.add(item_details);
							x++;
						}
				}

			} catch (JSONException e) {
				// A JSON error stops parsing; the rows matched so far are still returned.
				e.printStackTrace();
			}
		}

		// Rows follow the order of the fetched array, not the order of the Favorites string.
		return image_details;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		
		TextView tv1 = ((TextView) view.findViewById(R.id.tvname));

		String text1 = tv1.getText().toString();
		TextView tv2 = ((TextView) view.findViewById(R.id.tvdetail));
		String text2 = tv2.getText().toString();
		// A favourite's row opens its article instead.
		if (FavoritesTask.openArticle(this, view))
			return;
		// position is the row index in the 22-row list, so it selects the link paired with the
		// title shown.
		String link1 = links[position];
		Intent il1 = new Intent(Intent.ACTION_VIEW, Uri.parse(link1));
	    startActivity(il1);
	}

}
