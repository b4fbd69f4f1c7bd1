/*
 * RC is a list screen that shows three fixed section names, lets the user switch the interface
 * language through a spinner, toggles a sound preference and opens the other screens. The
 * language, sound and favourites settings live in the shared preferences file "LANG". default_lang
 * applies the saved language before the names are chosen, so the list follows that language.
 * getdata builds the rows from names and is called again on every resume. The favourites button
 * hands off to FavoritesTask, which calls back get_favorite_data to keep only the downloaded
 * articles whose ids are saved under "Favorites".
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

public class RC extends ListActivity implements AdapterView.OnItemSelectedListener,
View.OnClickListener, AdapterView.OnItemClickListener, FavoritesTask.Source {
	
	/**
	 * These are static and shared by every instance, so onCreate rebinds settings, and editor is
	 * fetched again from settings.edit() before each write.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	
	public static final String PREFS_NAME = "LANG";
	LinearLayout layout,listlayout;

	/**
	 * Holds the rows the adapter shows; it must be cleared before getdata runs again, or the three
	 * names would show as six rows.
	 */
	ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
    String title,detail;
	ListView lv;
	String[] names,RCs,id,rowid,links,alerts;
	Button contactus,reminder,favorite,language,bLang,bsound;
	
	TextView chk_id, chk_title;
	
	Spinner languageList;
	
	// url to make request
	private static String url = "http://api.androidhive.info/contacts/";
	// JSON Node names
	private static final String TAG_CONTACTS = "contacts";
	/**
	 * Keys read from each article object in the downloaded "contacts" array.
	 */
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	
	
	JSONArray contacts = null;
	
	// Language codes, in the same order as the language spinner
	String[] L_Check = {"ar", "en", "fr", "de", "es", "it","pt", "in", "hi", "nl", "ru", "zh", "jp"};

	@Override 
	public void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature has to come before setContentView, because Android rejects window
	    // features once content has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.main);
	    
	    // settings must be bound here because default_lang reads "Lang" from it on the next line.
	    settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    
	    // This runs before names is built, so that R.string.locale already reflects the saved
	    // language.
	    default_lang(); //Set the default language of the application
	    
	    lv = getListView();
	        
	    /*
	     * MP3 links
	     */
	    links = new String[] {"http://media.site.example/sound/lecture01.mp3","http://media.site.example/sound/lecture02.mp3",
	    		"http://media.site.example/sound/lecture03.mp3","http://media.site.example/sound/lecture04.mp3",
	    		"http://media.site.example/sound/lecture05.mp3","http://media.site.example/sound/lecture06.mp3",
	    		"http://media.site.example/sound/lecture07.mp3","http://media.site.example/sound/lecture08.mp3",
	    		"http://media.site.example/sound/lecture09.mp3",
	    		"http://media.site.example/sound/lecture10.MP3"};
	    
	    
	    /*
	     * RC names
	     */
	    if (getResources().getString(R.string.locale).equalsIgnoreCase("ar")) {
			// Only the Arabic locale takes the names from resources; every other language gets the
			// fixed English titles. In both cases there are three names, at positions 0 to 2.
			names = new String[] {getResources().getString(R.string.rs1), getResources().getString(R.string.rs2),
				getResources().getString(R.string.rs3)};
		} else {
			names = new String[] {"How to raise our children", "Tell your Child Stories of the Prophet",
					"Cartoon Sirah"};
		}
	    // A transparent cache hint keeps the list from drawing a solid background while it
	    // scrolls.
	    lv.setCacheColorHint(Color.TRANSPARENT);
	    
		// getdata needs names and lv, which are both set above.
		getdata();
		
		// Fonts for Headings...
		
		TextView mh = (TextView) findViewById(R.id.tvMainHeading); 
		TextView sh = (TextView) findViewById(R.id.tvSubHeading);
		
		
		 String fontPath = "barshia.ttf";

		 // Loading Font Face
		 Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

		 // Applying font
		 mh.setTypeface(tf);
		 sh.setTypeface(tf);
		
		// These labels must stay index-aligned with L_Check (13 entries each), because
		// onItemSelected turns a position into L_Check[position].
		String[] Languages = {"Arabic", "English", "French", "German","Spanish", "Italian","Portuguese", "Indonesian",
				"Indian", "Netherlands", "Russian", "Chinese", "Japanese"};
		languageList = (Spinner) findViewById(R.id.sLang);

		// Application of the Array to the Spinner
		ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Languages);
		languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		languageList.setAdapter(languageAdapter); 

		// The listener is attached before setSelection, so the selection below already triggers
		// onItemSelected.
		languageList.setOnItemSelectedListener(this); 

		initialize(); // Initializing Buttons..

		// The header string of the current language is matched against the Languages labels;
		// getPosition gives -1 when no label is equal.
		String locale = getResources().getString(R.string.header);
		int spinnerPosition = languageAdapter.getPosition(locale);
		languageList.setSelection(spinnerPosition);
		
		// Sound is reset to "On" on every onCreate, so the Off state chosen in onClick lasts only
		// until the activity is recreated.
		editor = settings.edit();
        editor.putString("Sound", "On");
		editor.commit();
		
		View view = LayoutInflater.from(this)
				.inflate(R.layout.list_item, null);

		chk_id = (TextView) view.findViewById(R.id.name);
		chk_title = (TextView) view.findViewById(R.id.email);
		
		lv.setOnItemClickListener(this);
        
	}
	
	
	/**
	 * The list is emptied and the adapter detached here, and onResume rebuilds both from names.
	 */
	protected void onPause() {
        super.onPause();
        
        results.clear();
        lv.setAdapter(null);
        
    }
     
    protected void onResume() {
        super.onResume();
        
        results.clear();
        lv.setAdapter(null);
        
        getdata();
    }
	
	/**
	 * With "Lang" missing, Arabic is applied. Otherwise the saved code is applied, for example
	 * "fr" gives new Locale("fr"), and the resources are updated before any string lookup.
	 */
	private void default_lang() {
		if(settings.contains("Lang") == false){
			final Locale locale = new Locale("ar");
			Locale.setDefault(locale);
			final Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(
					config,
					getBaseContext().getResources().getDisplayMetrics());
	}
		else{
			final Locale locale = new Locale(settings.getString("Lang", "ar"));
			Locale.setDefault(locale);
			final Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(
					config,
					getBaseContext().getResources().getDisplayMetrics());
		}
		}

	/**
	 * This must run after setContentView; before it, findViewById returns null and
	 * setOnClickListener would throw.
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
	 * Seeds defaults only when a key is missing: "Lang" as "ar" (and the picker is then opened),
	 * and "Favorites" as a single-id list.
	 */
	private void first_lang_check() {
		if (settings.contains("Lang") == false) { // Automatic language set to Arabic...
			editor = settings.edit();
			editor.putString("Lang", "ar");
			editor.commit();

			// performClick goes through onClick's bLang case, so bLang must already be
			// initialized.
			bLang.performClick();
		}
		if (settings.contains("Favorites") == false) {
			editor = settings.edit();
			editor.putString("Favorites", "3117,");
			editor.commit();

		}

	}
	
	/**
	 * Applies the locale to the resources, saves it, and then relaunches RC so every string and
	 * view is loaded again in the new language.
	 */
	private void Language_check(Context context, String lang) {
		
		final Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		final Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						getBaseContext().getResources()
								.getDisplayMetrics());
		
		editor = settings.edit();
		editor.putString("Lang", lang);
		editor.commit();
		
		Intent i = new Intent(this, RC.class);
		// With CLEAR_TOP and the standard launch mode, the running RC is finished and recreated,
		// and onCreate then reapplies the saved "Lang" in default_lang.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	private void getdata() {
		
		// One ItemDetails per name, carrying only the name; a new adapter is set on every call.
		for (int i = 0; i < names.length; i++) {
            
			title = names[i];
            
			ItemDetails item_details = new ItemDetails();
            
            item_details.setName(title);
            
			results.add(item_details);
		}
		lv.setAdapter(new ItemListBaseAdapter(this, results));  
	}
		

	/**
	 * For example, with the locale "en", picking position 0 compares with "ar", finds a difference
	 * and restarts. After the restart, the initial selection matches the locale, so no second
	 * restart follows.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Switch the language when the selected one differs from the current locale
		if (getResources().getString(R.string.locale).equalsIgnoreCase(L_Check[position]) == false) 
		{		
			Language_check(this, L_Check[position]);
			

		}
		
		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar")) {
			
		}
		else{
			
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Another interface callback
	}


	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bContactus:
			Intent i = new Intent(getBaseContext(), ContactUs.class);
			startActivity(i);
			
			break;

		case R.id.bLang:

			// bLang only opens the language spinner's dropdown.
			languageList.performClick();
			
			break;
			
		case R.id.bFavorite:
			
			// The task gets this activity as its Source and lv to fill.
			new FavoritesTask(this, lv).execute();
			
			break;
			
		case R.id.bSound:
			
			editor = settings.edit();
			
			// A missing "Sound" reads as "On", so the first press writes "Off" and shows the
			// soundoff image.
			if(settings.getString("Sound", "On").equalsIgnoreCase("On")){
				
				editor.putString("Sound", "Off");
				editor.commit();
				bsound.setBackgroundResource(R.drawable.soundoff);
			}
			else{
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
	 * "Favorites" is a comma-joined id list. For example, "12,40," splits into ["12","40"],
	 * because split drops trailing empty strings. An empty string splits into one empty entry.
	 * FavoritesTask runs it off the UI thread, since it fetches the article list.
	 */
	public ArrayList<ItemDetails> get_favorite_data() {
		String[] favorites = settings.getString("Favorites", "").split(",");
		int length = favorites.length;
		// x counts the matches and is the next free slot in id.
		int x = 0;
        ArrayList<ItemDetails> results1=new ArrayList<ItemDetails>();
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser(this);

		// getting JSON string from URL
		JSONObject json = jParser.getJSONFromUrl(url);
		// An empty "Favorites" string skips parsing and returns the empty list.
		if(settings.getString("Favorites", "").equalsIgnoreCase("") == false){
		try {
			// Getting Array of Contacts
			contacts = json.getJSONArray(TAG_CONTACTS);
			// rowid gets one slot per downloaded article.
			rowid = new String[contacts.length()];
			
			/*
			 * Ids of the matched favorites
			 */
			id = new String[length];

			// looping through All Contacts
			for (int i = 0; i < contacts.length(); i++) {
				JSONObject c = contacts.getJSONObject(i);

				// Storing each json item in variable
				rowid[i] = c.getString(TAG_ARTICLE_ID);

				// Each article is compared with every saved id, so a repeated id such as "12,12,"
				// adds that article twice.
				for (int j = 0; j < length; j++) {
					if (rowid[i].equalsIgnoreCase(favorites[j])) { // Retrieve only those included in favorites
						id[x] = c.getString(TAG_ARTICLE_ID);

						title = c.getString(TAG_ARTICLE_TITLE);
						detail = c.getString(TAG_ARTICLE_DETAIL);

						// Html.fromHtml turns the HTML content and title into plain text for the
						// row.
						String text = Html.fromHtml(detail).toString();
						String text_title = Html.fromHtml(title).toString();

						ItemDetails item_details = new ItemDetails();

						item_details.setId(id[x]);
						item_details.setName(text_title);
		                item_details.setDetail(text);
						results1.add(item_details);
						x++;
					}
				}
			}
		} catch (JSONException e) {
			// A JSONException stops the loop, and the articles collected up to that point are
			// still returned.
			e.printStackTrace();
		}
	}

	return results1;
	}
	
	/**
	 * A favourite's row opens its article. Otherwise position indexes names: index 2 opens Flash
	 * and every other row opens MainActivity. Both pass the row's name as "type".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
		// The third entry opens the Flash screen, the others open the main list
		int i = position;
		String title = ((TextView) view.findViewById(R.id.tvname))
				.getText().toString();
        String detail = ((TextView) view.findViewById(R.id.tvdetail))
				.getText().toString();
		
	// A favourite's row opens its article instead.
	if(FavoritesTask.openArticle(this, view))
		return;
	// Position 2 is the third name; the other rows go to MainActivity. names[i] is used as "type",
	// so it depends on the language chosen at onCreate.
	if(position == 2){
			
	Intent sublist = new Intent(RC.this, Flash.class);
	sublist.putExtra("type", names[i]);
	sublist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(sublist);
	
	}
		else{
		
		Intent sublist = new Intent(RC.this, MainActivity.class);
		sublist.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		sublist.putExtra("type", names[i]);
		startActivity(sublist);
		}
		
	}
	
}
