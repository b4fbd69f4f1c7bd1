/*
 * Lists lecture titles from string resources and, on a tap, opens Audio_Detail with the URL and
 * name at the tapped row's index, so the links and names arrays must stay in the same order. The
 * stored Lang preference sets the resource locale before the titles are read. Picking a language
 * in the spinner stores its code and relaunches the activity, so onCreate runs again in that
 * language. The favourites button hands get_favorite_data to FavoritesTask, which replaces the
 * list with the articles whose ids match the comma-separated Favorites preference. A sound button
 * flips the Sound preference between On and Off.
 */
package com.weltavex.app2;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class Audio extends ListActivity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener, AdapterView.OnItemClickListener, FavoritesTask.Source {

	TextView chk_id, chk_title;

	/**
	 * Lecture stream URLs; entry i belongs to names[i], and onItemClick indexes both with the row
	 * position.
	 */
	String[] links;
	Button contactus, reminder, favorite, language, bLang, bsound;

	public static final String PREFS_NAME = "LANG";
	String[] names; // list items
	String[] audios;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;

	String[] alerts;

	/**
	 * Filled only by get_favorite_data from the fetched JSON.
	 */
	JSONArray contacts = null;
	/**
	 * rowid holds every fetched article_id, and id holds the matched ones in the order they were
	 * matched.
	 */
	String[] id, rowid; // Stores all article ids (gets ids according to
						// favorites)
	String title, detail; // To get title and details from server
	private static final String TAG_CONTACTS = "contacts";
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	/**
	 * Source of the article JSON that get_favorite_data matches the favourites against.
	 */
	private static String url = "http://api.androidhive.info/contacts/";
	LinearLayout layout,listlayout;
	/**
	 * Language codes in the same order as the spinner's Languages labels; onItemSelected maps a
	 * spinner position to the code at that index.
	 */
	String[] L_Check = { "ar", "en", "fr", "de", "es", "it", "pt", "in", "hi",
			"nl", "ru", "zh", "jp" };

	Spinner languageList; ListView lv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.main);
		// settings must be loaded before default_lang reads Lang from it.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);	  
		default_lang();
		lv = getListView();
		links = new String[] {
				"http://media.example/sound/habeeb/1393.mp3",
				"http://media.example/sound/habeeb/a2ce0bdc28a4813de21e8e05ebfcfda3.mp3",
				"http://media.example/sound/habeeb/47165.mp3",
				"http://media.example/sound/habeeb/ar_Sa3eed_AlQahtani_09.mp3",
				"http://media.example/sound/habeeb/ar_Taofeeq_Hejrah.mp3",
				"http://media.example/sound/habeeb/ar_Atterefe_Salah_Woodooa.mp3",
				"http://media.example/sound/habeeb/Qadhi_Love_For_Prophet.mp3",
				"http://media.example/sound/habeeb/Jamal%20Zarabozo%20-%20The%20Rights%20of%20the%20Messenger%20and%20the%20Relevance%20of%20the%20Sunnah.mp3",
				"http://media.example/sound/habeeb/Das%20Verhalten%20des%20Propheten%20Muhammad%20und%20seine%20Wesensart.mp3",
				"http://media.example/sound/habeeb/fr-Islamhouse_Miseriricorde_Prophete_31_12_2011_Soufiane.MP3"
		};  	

		// Titles run from a6 down to a1, then a7 to a10, and position i pairs with links[i]. They
		// are read after default_lang, so they come out in the stored language.
		names = new String[] {
				getResources().getString(R.string.a6),
				getResources().getString(R.string.a5),				
				getResources().getString(R.string.a4),
				getResources().getString(R.string.a3),
				getResources().getString(R.string.a2),
				getResources().getString(R.string.a1),
				getResources().getString(R.string.a7),
				getResources().getString(R.string.a8),
				getResources().getString(R.string.a9),
				getResources().getString(R.string.a10) };

		lv.setCacheColorHint(Color.TRANSPARENT);
		// Fill the list with the audio names
		getdata();
		
		TextView mh,sh;
		mh = (TextView) findViewById(R.id.tvMainHeading);
		sh = (TextView) findViewById(R.id.tvSubHeading);
		
		// For Arabic font
		String fontPath = "barshia.ttf";
	    // Arabic font loaded from the app's assets and applied to both headings.
	    Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		mh.setTypeface(tf);
		sh.setTypeface(tf);
		
		String[] Languages = { "Arabic", "English", "French", "German",
				"Spanish", "Italian", "Portuguese", "Indonesian", "Indian",
				"Netherlands", "Russian", "Chinese", "Japanese", };
		languageList = (Spinner) findViewById(R.id.sLang);

		// Creating adapter for spinner
		ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, Languages);
		languageAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		languageList.setAdapter(languageAdapter);

		languageList.setOnItemSelectedListener(this);

		// Initializing
		initialize();

		// The current locale's header string is looked up among the English labels to preselect
		// the active language. When that selection fires onItemSelected, the locale already
		// matches, so the activity is not relaunched.
		String locale = getResources().getString(R.string.header);
		int spinnerPosition = languageAdapter.getPosition(locale);
		languageList.setSelection(spinnerPosition);

		editor = settings.edit();
		// Sound is reset to On every time the activity is created.
		editor.putString("Sound", "On");
		editor.commit();
		View view1 = LayoutInflater.from(Audio.this).inflate(
				R.layout.list_item, null);

		chk_id = (TextView) view1
				.findViewById(R.id.name);
		chk_title = (TextView) view1
				.findViewById(R.id.email);

		lv.setOnItemClickListener(this);	
	}

	/**
	 * Applies the stored Lang code, or Arabic when none is stored, to the base context's
	 * resources, so later getString calls return that language.
	 */
	private void default_lang() {
		/**************** DEFAULT LANGUAGE ********************/
		if (!settings.contains("Lang")) {
			Locale locale = new Locale("ar");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getBaseContext().getResources()
									.getDisplayMetrics());
		} else {
			Locale locale = new Locale(settings.getString("Lang", "ar"));
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getBaseContext().getResources()
									.getDisplayMetrics());

		}
		/**************** DEFAULT LANGUAGE ********************/		
	}

	/**
	 * Must run after setContentView, since it looks up the buttons in the inflated layout; all
	 * five buttons share onClick.
	 */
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
	 * On the first run, stores Arabic and opens the language picker through bLang. It also seeds
	 * Favorites with "3117,"; split drops the trailing empty piece, so get_favorite_data sees the
	 * single id 3117.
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
			editor.putString("Favorites", "3117,");
			editor.commit();
		}
	}
	
	/**
	 * Stores the chosen code and starts Audio with CLEAR_TOP. Since Audio is the running activity,
	 * this replaces the current instance, and the new onCreate applies the code through
	 * default_lang.
	 */
	private void Language_check(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext()
				.getResources()
				.updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());

		
		editor = settings.edit();
		editor.putString("Lang", language);
		editor.commit();

		Intent i = new Intent(Audio.this, Audio.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	/**
	 * Builds one ItemDetails per title, holding only the name, so the adapter rows keep the order
	 * of names and links.
	 */
	private void getdata() { 

		ArrayList<ItemDetails> image_details = new ArrayList<ItemDetails>();

		for (int i = 0; i < names.length; i++) { 


			title = names[i]; 
			
			ItemDetails item_details = new ItemDetails();

			item_details.setName(title);

			image_details.add(item_details);

		}
		
		ItemListBaseAdapter myadapter;
		myadapter = new ItemListBaseAdapter(this, image_details);

		lv.setAdapter(myadapter);  

	}

	 
	@Override 
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Relaunching only when the code differs from the current locale stops the relaunched
		// activity's own selection from relaunching it again.
		if (!getResources().getString(R.string.locale).equalsIgnoreCase(
				L_Check[position])) {
			Language_check(Audio.this, L_Check[position]);		
		}

		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar")) {
			
		} else {
			
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bLang:
			// The language button only opens the spinner's dropdown; the choice itself is handled
			// in onItemSelected.
			languageList.performClick();
			break;
		case R.id.bContactus:
			Intent i = new Intent(getBaseContext(), ContactUs.class);
			startActivity(i);
			break;		
		case R.id.bFavorite:
			// Passes this activity as the source, together with the list that the task fills with
			// favourite rows.
			new FavoritesTask(this, lv).execute();
			break;
		case R.id.bSound:
			editor = settings.edit();
			// An absent value counts as On, so the first tap turns sound off and shows the
			// soundoff image.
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

	/**
	 * Shows the stored favourites whose article_id appears in the fetched contacts. An empty
	 * preference leaves the list empty. A JSONException keeps the rows matched so far. FavoritesTask
	 * runs it off the UI thread, since it fetches the article list, and shows the rows it returns.
	 */
	public ArrayList<ItemDetails> get_favorite_data() {
		String Fav = settings.getString("Favorites", "");
		// For example, "3117,12," splits into 3117 and 12, giving length 2. An empty preference
		// splits into one empty string, which is why the parsing below is skipped for it.
		String[] Fav_array = Fav.split(",");
		int length = Fav_array.length;

		ArrayList<ItemDetails> image_details = new ArrayList<ItemDetails>();

		JSONParser jParser = new JSONParser(Audio.this);

		// Getting JSON from URL
		JSONObject json = jParser.getJSONFromUrl(url);
		// x counts the matches and is the next free slot in id.
		int x = 0;
		// looping through All Contacts
		if (!settings.getString("Favorites", "").equalsIgnoreCase("")) {
			try {
				contacts = json.getJSONArray(TAG_CONTACTS);
				rowid = new String[contacts.length()];
				id = new String[length];

				// Every contact is compared with every favourite, so rows come out in the order of
				// the fetched contacts, not of the preference. With favourites 12 and 3117 and
				// contacts 3117 then 12, the 3117 row comes first.
				for (int i = 0; i < contacts.length(); i++) {

					JSONObject c = contacts.getJSONObject(i);

					rowid[i] = c.getString(TAG_ARTICLE_ID);

					for (int j = 0; j < length; j++) {
						// Ids are compared as strings, ignoring case, so a favourite stored with
						// surrounding spaces would not match.
						if (rowid[i].equalsIgnoreCase(Fav_array[j])) {
							id[x] = c.getString(TAG_ARTICLE_ID);
							title = c.getString(TAG_ARTICLE_TITLE);
							detail = c.getString(TAG_ARTICLE_DETAIL);

							// Html.fromHtml turns the HTML title and content into plain text for
							// the row.
							String text = Html.fromHtml(detail).toString();
							String text_title = Html.fromHtml(title).toString();

							ItemDetails fav_list_items = new ItemDetails();
							fav_list_items.setId(id[x]);
							fav_list_items.setName(text_title);
							fav_list_items.setDetail(text);
							image_details.add(fav_list_items);
							x++;
						}
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return image_details;
	
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		String item, gen_detail; 

			item = ((TextView) view.findViewById(R.id.tvname)).getText()
					.toString();
			gen_detail = ((TextView) view.findViewById(R.id.tvdetail)).getText()
					.toString();
			// A favourite's row opens its article, not a lecture.
			if (FavoritesTask.openArticle(this, view))
				return;
 
			Intent in = new Intent(getApplicationContext(), Audio_Detail.class);
			in.putExtra("URL", links[position]);
			in.putExtra("NAME", names[position]);
			// The position travels as a String extra.
			in.putExtra("NUM", position+"");
			startActivity(in);
			
			
	}
}
