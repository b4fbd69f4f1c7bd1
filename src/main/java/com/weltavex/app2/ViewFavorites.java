/*
 * Shows the user's saved favourites as one list, and also hosts the language picker, the sound
 * toggle and the contact button. Favourite ids are stored in SharedPreferences, with one key per
 * source. get_favorite_data fetches each source's JSON, keeps the matching entries and tags each
 * row with its source key; FavoritesTask calls it from onCreate and from the Favorite button.
 * onItemClick reads that tag back from the tapped row to open an article or an audio screen. The
 * chosen language is saved under Lang and applied to the resources in onCreate, and picking a
 * different one restarts the screen.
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
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for the spinner, the buttons and the list, and as the
 * FavoritesTask source whose get_favorite_data supplies the rows.
 */
public class ViewFavorites extends ListActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener, AdapterView.OnItemClickListener, FavoritesTask.Source{

	/**
	 * Static, so every instance shares it; each network section of get_favorite_data overwrites it
	 * with the address it is about to fetch.
	 */
	private static String url = "http://api.androidhive.info/contacts/";
    /**
     * Keys read from the fetched JSON: the array that holds the entries, then each entry's id,
     * title and HTML body. The last three also name the extras sent to SingleMenuItemActivity.
     */
    private static final String TAG_CONTACTS = "contacts";
	private static final String TAG_ARTICLE_ID  = "article_id";
	private static final String TAG_ARTICLE_TITLE= "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	LinearLayout listlayout,layout;
	Button contactus,reminder,favorite,bLang,bsound,language;
	
	public static final String PREFS_NAME="LANG";
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	/**
	 * Preference keys holding comma-separated favourites, one key per source. The same strings are
	 * stored as each row's type tag, and onItemClick compares against them.
	 */
	private static final String FN="Favorites_N";
	private static final String F1="Favorites_1";
	private static final String F21="Favorites_21";
	private static final String F22="Favorites_22";
	private static final String FA="Favorites_A";
	private static final String FV="Favorites_V";
	private static final String RS1="Favorites_R1";
	private static final String RS2="Favorites_R2";
	
	
	ListView lv;
	Spinner languageList;
	String title,detail;
	/**
	 * Scratch arrays that each section of get_favorite_data rewrites: id is sized to that
	 * section's favourite count, and rowid to the length of the fetched array.
	 */
	String [] names,id,rowid;
	String [] audios,alerts,links;
	JSONArray contacts = null;
	TextView chk_id,chk_title;
	int num;
	/**
	 * Language codes in the same order as the spinner's Languages list, so position 10 (Russian)
	 * maps to ru; both lists have thirteen entries.
	 */
	String[] L_Check ={"ar","en","fr","de","es","it","pt","in","hi","nl","ru","zh","jp"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features can only be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		// settings and editor are static, so every instance shares them.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Applies the saved language before any getResources().getString call below, so names and
		// the header text are loaded in that language.
		default_lang();
		
        // ListActivity's own list, so R.layout.main must contain a ListView with the android list
        // id.
        lv = getListView();
        String[] Languages = {"Arabic","English","French","German","Spanish","Italian","Portuguese","Indonesian","Indian","Netherlands","Russian","Chinese","Japanese"};
        
        // Parallel to names below: both hold ten entries, so an audio favourite stored as index n
        // plays links[n] under the title names[n].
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

        // Must be filled before the task starts, because get_favorite_data looks up audio titles
        // here by their stored index.
        names=new String[]{getResources().getString(R.string.a6),getResources().getString(R.string.a5),getResources().getString(R.string.a4),getResources().getString(R.string.a3),getResources().getString(R.string.a2),getResources().getString(R.string.a1),getResources().getString(R.string.a7),getResources().getString(R.string.a8),getResources().getString(R.string.a9),getResources().getString(R.string.a10)};     
        
    	// A transparent cache hint keeps the list from painting a solid background while it
    	// scrolls.
    	lv.setCacheColorHint(Color.TRANSPARENT);
    	// Also bound to the Favorite button, which rebuilds the whole list from preferences. The
    	// favourites are fetched from the network, so FavoritesTask gathers them off the UI thread.
    	new FavoritesTask(this, lv).execute();
        TextView mh,sh;
       	mh=(TextView)findViewById(R.id.tvMainHeading);
       	sh=(TextView)findViewById(R.id.tvSubHeading);
    	
		// Loaded from the app's assets folder; both headings share the one Typeface.
		String fontPath = "barshia.ttf";
		    		
		   Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		    		
		   mh.setTypeface(tf);    		
		   sh.setTypeface(tf);    		
		   
		   
        languageList = (Spinner)findViewById(R.id.sLang);
        
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this,
                                android.R.layout.simple_list_item_1, Languages);

                  languageAdapter
                  .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                  languageList.setAdapter(languageAdapter);
                  languageList.setOnItemSelectedListener(this);
        initialize();
        // Looks for the header text among the Languages names and preselects that entry;
        // ArrayAdapter.getPosition gives -1 when the text is not one of them. The spinner reports
        // this selection to onItemSelected, which restarts the screen only when the codes differ.
        String locale=getResources().getString(R.string.header);
        int spinnerPosition = languageAdapter.getPosition(locale);
        languageList.setSelection(spinnerPosition);
    	// Sound is reset to On every time the screen is created, whatever was stored before;
    	// onClick toggles it from there.
    	editor=settings.edit();
    	editor.putString("Sound", "On");
    	editor.commit();
    	
    	
        
   LayoutInflater mInflater = LayoutInflater.from(this);
   
		View vv = mInflater.inflate(R.layout.list_item, null);
		chk_id= (TextView) vv.findViewById(R.id.name);
       chk_title= (TextView) vv.findViewById(R.id.email);
       // Row taps go to onItemClick, which routes on the row's type tag.
       lv.setOnItemClickListener(this);
        
	}
	
	
	
	
	/**
	 * Sets the default locale and the base context's resource configuration to the saved Lang
	 * code, or to ar when none is saved. Both branches end in the same state, because the fallback
	 * passed to getString is also ar.
	 */
	private void default_lang() {
		if(!settings.contains("Lang")){
			
			Locale l = new Locale("ar");
			Locale.setDefault(l);
			Configuration c = new Configuration();
			c.locale =l;
			getBaseContext().getResources().updateConfiguration(c, getBaseContext().getResources().getDisplayMetrics());

		}else{
			
		Locale l = new Locale(settings.getString("Lang", "ar"));
		Locale.setDefault(l);
		Configuration c = new Configuration();
		c.locale =l;
		getBaseContext().getResources().updateConfiguration(c, getBaseContext().getResources().getDisplayMetrics());
		}
	}
	
	/**
	 * Finds the five buttons in the layout and routes all their clicks to onClick, which tells
	 * them apart by view id. It must run after setContentView, or findViewById finds nothing.
	 */
	private void initialize() {
		contactus=(Button)findViewById(R.id.bContactus);
		reminder=(Button)findViewById(R.id.bReminder);
		favorite=(Button)findViewById(R.id.bFavorite);
		bLang=(Button)findViewById(R.id.bLang);
		bsound=(Button)findViewById(R.id.bSound);
		contactus.setOnClickListener(this);
		reminder.setOnClickListener(this);
		favorite.setOnClickListener(this);
		bLang.setOnClickListener(this);
		bsound.setOnClickListener(this);
	}
	
	private void first_lang_check() {
		if(!settings.contains("Lang")){
			editor=settings.edit();
			editor.putString("Lang", "ar");
			editor.commit();
			bLang.performClick();
		}
		if(!settings.contains("Favorites")){
			editor=settings.edit();
			editor.putString("Favorites", "3117,");
			editor.commit();
		}
		
	}
	
	/**
	 * Saves the choice, then restarts this screen with CLEAR_TOP so activities above it close and
	 * screens reload their text in the new locale.
	 */
	private void Language_check(Context con,String language) {
		
		// Updates both the default locale and the resources, so text loaded from here on uses the
		// new language.
		Locale l = new Locale(language);
		Locale.setDefault(l);
		Configuration c = new Configuration();
		c.locale =l;
		getBaseContext().getResources().updateConfiguration(c, getBaseContext().getResources().getDisplayMetrics());
		
		// Saved so that default_lang applies this language in the restarted screen's onCreate.
		editor=settings.edit();
		editor.putString("Lang", language);
		editor.commit();
		Intent i = new Intent(ViewFavorites.this, ViewFavorites.class);  
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		
	}



	private void getdata() {
		
		Intent in = getIntent();
		String type=in.getExtras().getString("type");
		

		if(type.equalsIgnoreCase("Who is Mohammed"))
		{
		url=getResources().getString(R.string.file1);
		}
		else if(type.equalsIgnoreCase("As a husband"))
		{
		url=getResources().getString(R.string.file2);
		}
		else if(type.equalsIgnoreCase("Our Morals"))
		{
		url=getResources().getString(R.string.file3);
		}
		
		        // Hashmap for ListView
		        ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		        ArrayList<ItemDetails> results =new ArrayList<ItemDetails>();
		        // Creating JSON Parser instance
		        JSONParser jParser = new JSONParser(this);
		 
		        // getting JSON string from URL
		        JSONObject json = jParser.getJSONFromUrl(url);
		 
		        try {
		            // Getting Array of Contacts
		            contacts = json.getJSONArray(TAG_CONTACTS);
		            id = new String[contacts.length()];
		            // looping through All Contacts
			            for(int i = 0; i < contacts.length(); i++){
		                JSONObject c = contacts.getJSONObject(i);
		                
		                // Storing each json item in variable
		    			id[i]= c.getString(TAG_ARTICLE_ID);
		                title = c.getString(TAG_ARTICLE_TITLE);
		                detail = c.getString(TAG_ARTICLE_DETAIL);
		                // creating new HashMap
		                HashMap<String, String> map = new HashMap<String, String>();
		                contactList.add(map);
		                String text=Html.fromHtml(detail).toString();
		                String text_title=Html.fromHtml(title).toString();
		                ItemDetails item_details =new ItemDetails();
	                	item_details.setName(text_title);
	                	item_details.setDetail(text);
	                	results.add(item_details);
		            }
		        } catch (JSONException e) {
		            e.printStackTrace();
		        }
		        
		        // Updating parsed JSON data into ListView
		        ItemListBaseAdapter adapter1 = new ItemListBaseAdapter(this, results);
		        lv.setAdapter(adapter1);
		        
	}


	/**
	 * The spinner also fires on its first layout, so a restart happens only when the picked code
	 * differs from the current resource locale. Otherwise every launch would restart this screen.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		// L_Check turns the position into a code, for example 3 into de. The current code is the
		// locale string resource of the active configuration.
		if(!getResources().getString(R.string.locale).equalsIgnoreCase(L_Check[arg2])){
			Language_check(this,L_Check[arg2]);
		}
		 if(getResources().getString(R.string.locale).equalsIgnoreCase("ar")){
		 }else
		 {	
	    	}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

	@Override
	public void onClick(View v) {
		 // Buttons are told apart by view id, and ids not listed here do nothing.
		 switch(v.getId()){
		 case R.id.bLang:
			 // Opens the language spinner's dropdown; the choice then arrives through
			 // onItemSelected.
			 languageList.performClick();
			 break;
		 case R.id.bContactus:
				Intent i = new Intent(getBaseContext(), ContactUs.class);
			    startActivity(i);
			    break;
		 case R.id.bFavorite:
			 // Starts a new task on each press, which rebuilds the list from the preferences as
			 // they stand now.
			 new FavoritesTask(this, lv).execute();
			 break;
		 case R.id.bSound:
			 // A missing Sound value counts as On, so the first tap turns it Off; the button
			 // background is switched to match the stored value.
			 editor=settings.edit();
			 if(settings.getString("Sound", "On").equalsIgnoreCase("On")){
			 editor.putString("Sound", "Off");
		     editor.commit();
		     bsound.setBackgroundResource(R.drawable.soundoff);
			}else{
				editor.putString("Sound", "On");
			    editor.commit();
			    bsound.setBackgroundResource(R.drawable.soundon);
			}
			 break;
		 }
	}
	
	
	
	/**
	 * Rebuilds the list in a fixed order: Favorites_1, _21, _22, _R1, _R2, then _N, _A and _V. One
	 * section failing JSON parsing skips only the rest of that section. Rows it already added
	 * stay. FavoritesTask runs it off the UI thread and shows the rows it returns.
	 */
	public ArrayList<ItemDetails> get_favorite_data() {
		
		
		
		// Each key holds ids joined by commas. String.split drops trailing empty strings, so 3117,
		// becomes one entry, while an empty value yields a single empty entry; that is why each
		// section first checks that the stored value is not empty.
		String[] Favorites = settings.getString(FN, "").split(",");
		String[] Favorites_1 = settings.getString(F1, "").split(",");
		String[] Favorites_21 = settings.getString(F21, "").split(",");
		String[] Favorites_22 = settings.getString(F22, "").split(",");
		String[] Favorites_R1 = settings.getString(RS1, "").split(",");
		String[] Favorites_R2 = settings.getString(RS2, "").split(",");
		String[] Favorites_A = settings.getString(FA, "").split(",");
		String[] Favorites_V = settings.getString(FV, "").split(",");
 
        // Hashmap for ListView
        ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
        ArrayList<ItemDetails> results =new ArrayList<ItemDetails>();
        int x=0;
        // Example: Favorites_1 holds 12,40 and the feed lists ids 40, 7, 12. The outer loop walks
        // the feed and the inner loop walks the favourites, so the rows come out as 40 then 12, in
        // feed order rather than saved order. Matching ignores case, and an id saved twice yields
        // two rows.
        if(!settings.getString(F1, "").equalsIgnoreCase("")){
        	url=getResources().getString(R.string.file1);
        	int count=Favorites_1.length;
        	
            JSONParser jParser = new JSONParser(this);
    		 
            // getting JSON string from URL
            JSONObject json = jParser.getJSONFromUrl(url);
     
            try {
                // Getting Array of Contacts
                contacts = json.getJSONArray(TAG_CONTACTS);
                // rowid and id are fields, so each section replaces the arrays the previous
                // section left.
                rowid= new String[contacts.length()];
                id = new String[count];
                // looping through All Contacts
                for(int i = 0; i < contacts.length(); i++){
                    JSONObject c = contacts.getJSONObject(i);
                    rowid[i]=c.getString(TAG_ARTICLE_ID);
                    for(int j=0;j < count;j++){
                    	if(rowid[i].equalsIgnoreCase(Favorites_1[j])){
                    	id[x]= c.getString(TAG_ARTICLE_ID);
                    	title = c.getString(TAG_ARTICLE_TITLE);
                    	detail = c.getString(TAG_ARTICLE_DETAIL);
                    	String text=Html.fromHtml(detail).toString();
                    String text_title=Html.fromHtml(title).toString();
                    ItemDetails item_details =new ItemDetails();
                    item_details.setId(rowid[i]);
                	item_details.setName(text_title);
                	item_details.setDetail(text);
                	// onItemClick reads this tag back to open the row as an article.
                	item_details.setsubDetail("Favorites_1");
                	results.add(item_details);
                    x++;
                    } 
                }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        	
        }
        // Resets the match counter so the next section fills its own id array from index zero.
        x=0;
        // Same matching as the section above, against the file2 feed.
        if(!settings.getString(F21, "").equalsIgnoreCase("")){
        	url=getResources().getString(R.string.file2);
        	int count=Favorites_21.length;
        	
            JSONParser jParser = new JSONParser(this);
    		 
            // getting JSON string from URL
            JSONObject json = jParser.getJSONFromUrl(url);
     
            try {
                // Getting Array of Contacts
                contacts = json.getJSONArray(TAG_CONTACTS);
                rowid= new String[contacts.length()];
                id = new String[count];
                // looping through All Contacts
                for(int i = 0; i < contacts.length(); i++){
                    JSONObject c = contacts.getJSONObject(i);
                    rowid[i]=c.getString(TAG_ARTICLE_ID);
                    for(int j=0;j < count;j++){
                    	if(rowid[i].equalsIgnoreCase(Favorites_21[j])){
                    	id[x]= c.getString(TAG_ARTICLE_ID);
                    	title = c.getString(TAG_ARTICLE_TITLE);
                    	detail = c.getString(TAG_ARTICLE_DETAIL);
                    	String text=Html.fromHtml(detail).toString();
                    	String text_title=Html.fromHtml(title).toString();
                    	ItemDetails item_details =new ItemDetails();
                    	item_details.setName(text_title);
                    	item_details.setId(rowid[i]);
                    	item_details.setDetail(text);
                    	item_details.setsubDetail("Favorites_21");
                    	results.add(item_details);
                    	x++;
                    } 
                }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        	
        }
        x=0;
        // Same matching, against the file3 feed.
        if(!settings.getString(F22, "").equalsIgnoreCase("")){
        	url=getResources().getString(R.string.file3);
        	int count=Favorites_22.length;
        	
            JSONParser jParser = new JSONParser(this);
    		 
            // getting JSON string from URL
            JSONObject json = jParser.getJSONFromUrl(url);
     
            try {
                // Getting Array of Contacts
                contacts = json.getJSONArray(TAG_CONTACTS);
                rowid= new String[contacts.length()];
                id = new String[count];
                // looping through All Contacts
                for(int i = 0; i < contacts.length(); i++){
                    JSONObject c = contacts.getJSONObject(i);
                    rowid[i]=c.getString(TAG_ARTICLE_ID);
                    for(int j=0;j < count;j++){
                    	if(rowid[i].equalsIgnoreCase(Favorites_22[j])){
                    	id[x]= c.getString(TAG_ARTICLE_ID);
                    	title = c.getString(TAG_ARTICLE_TITLE);
                    	detail = c.getString(TAG_ARTICLE_DETAIL);
                    	String text=Html.fromHtml(detail).toString();
                    	String text_title=Html.fromHtml(title).toString();
                    	ItemDetails item_details =new ItemDetails();
                    	item_details.setName(text_title);
                    	item_details.setDetail(text);
                    	item_details.setId(rowid[i]);
                    	item_details.setsubDetail("Favorites_22");
                    	results.add(item_details);
                    	x++;
                    } 
                }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        	
        }
        x=0;
        // Same matching, against the rsf1 feed.
        if(!settings.getString(RS1, "").equalsIgnoreCase("")){
        	url=getResources().getString(R.string.rsf1);
        	int count=Favorites_R1.length;
        	
            JSONParser jParser = new JSONParser(this);
    		 
            // getting JSON string from URL
            JSONObject json = jParser.getJSONFromUrl(url);
     
            try {
                // Getting Array of Contacts
                contacts = json.getJSONArray(TAG_CONTACTS);
                rowid= new String[contacts.length()];
                id = new String[count];
                // looping through All Contacts
                for(int i = 0; i < contacts.length(); i++){
                    JSONObject c = contacts.getJSONObject(i);
                    rowid[i]=c.getString(TAG_ARTICLE_ID);
                    for(int j=0;j < count;j++){
                    	if(rowid[i].equalsIgnoreCase(Favorites_R1[j])){
                    	id[x]= c.getString(TAG_ARTICLE_ID);
                    	title = c.getString(TAG_ARTICLE_TITLE);
                    	detail = c.getString(TAG_ARTICLE_DETAIL);
                    	String text=Html.fromHtml(detail).toString();
                    	String text_title=Html.fromHtml(title).toString();
                    	ItemDetails item_details =new ItemDetails();
                    	item_details.setName(text_title);
                    	item_details.setId(rowid[i]);
                    	item_details.setDetail(text);
                    	item_details.setsubDetail("Favorites_R1");
                    	results.add(item_details);
                    	x++;
                    } 
                }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        	
        }
        x=0;
        // Same matching, against the rsf2 feed.
        if(!settings.getString(RS2, "").equalsIgnoreCase("")){
        	url=getResources().getString(R.string.rsf2);
        	int count=Favorites_R2.length;
        	
            JSONParser jParser = new JSONParser(this);
    		 
            // getting JSON string from URL
            JSONObject json = jParser.getJSONFromUrl(url);
     
            try {
                // Getting Array of Contacts
                contacts = json.getJSONArray(TAG_CONTACTS);
                rowid= new String[contacts.length()];
                id = new String[count];
                // looping through All Contacts
                for(int i = 0; i < contacts.length(); i++){
                    JSONObject c = contacts.getJSONObject(i);
                    rowid[i]=c.getString(TAG_ARTICLE_ID);
                    for(int j=0;j < count;j++){
                    	if(rowid[i].equalsIgnoreCase(Favorites_R2[j])){
                    	id[x]= c.getString(TAG_ARTICLE_ID);
                    	title = c.getString(TAG_ARTICLE_TITLE);
                    	detail = c.getString(TAG_ARTICLE_DETAIL);
                    	String text=Html.fromHtml(detail).toString();
                    	String text_title=Html.fromHtml(title).toString();
                    	ItemDetails item_details =new ItemDetails();
                    	item_details.setName(text_title);
                    	item_details.setId(rowid[i]);
                    	item_details.setDetail(text);
                    	item_details.setsubDetail("Favorites_R2");
                    	results.add(item_details);
                    	x++;
                    } 
                }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        	
        }
        // Here each saved entry is itself an address. Each one is fetched on its own with
        // JSONParserLive and must carry title and content at the top level, not inside a contacts
        // array. The address also serves as the row id, and the title is stored without HTML
        // decoding.
        if(!settings.getString(FN, "").equalsIgnoreCase("")){
        	String lang; 
			lang=getResources().getString(R.string.json_file);
			        
		        	int count=Favorites.length;
		        	for(int f=0;f<count;f++){
		        url = Favorites[f];
		        JSONParserLive jParser = new JSONParserLive(this);
        
                // getting JSON string from URL
                JSONObject json = jParser.getJSONFromUrl(url);
        
                // A parse failure skips only this entry, and the loop moves on to the next
                // address.
                try {
                    title = json.getString(TAG_ARTICLE_TITLE);
                    detail = json.getString(TAG_ARTICLE_DETAIL);
                    ItemDetails item_details =new ItemDetails();
                	item_details.setId(Favorites[f]);
                	item_details.setName(title);
                	item_details.setDetail(Html.fromHtml(detail).toString());
                	item_details.setsubDetail("Favorites_N");
			            results.add(item_details);
        
		        } catch (JSONException e) {
		            e.printStackTrace();
        }
				
			}
        	
        }
        
        // Audio entries need no network. Each is an integer index into names, so every entry must
        // parse as an int and fall within names' ten slots, or this throws. Example: 3 gives the
        // title names[3]. These rows carry no detail text.
        if(!settings.getString(FA, "").equalsIgnoreCase("")){
        	int count=Favorites_A.length;
        	for(int j=0; j<count; j++){
        		int id_audio=Integer.valueOf(Favorites_A[j]);
                    title = names[id_audio];
                    ItemDetails item_details =new ItemDetails();
                	item_details.setId(Integer.toString(id_audio));
                	item_details.setName(title);
                	item_details.setsubDetail("Favorites_A");
                	results.add(item_details);
        	}
        }
        // Fetched the same way as the Favorites_N entries, but each row gets only a decoded title
        // and detail, with no id or type tag, so none of onItemClick's branches match it.
        if(!settings.getString(FV, "").equalsIgnoreCase("")){
        	String lang; 
			lang=getResources().getString(R.string.json_file);
			        
		        	int count=Favorites_V.length;
		        	for(int f=0;f<count;f++){
		        url = Favorites_V[f];
		        JSONParserLive jParser = new JSONParserLive(this);
     
    // getting JSON string from URL
   JSONObject json = jParser.getJSONFromUrl(url);
     
    try {
        title = json.getString(TAG_ARTICLE_TITLE);
        detail = json.getString(TAG_ARTICLE_DETAIL);
        // creating new HashMap
        HashMap<String, String> map = new HashMap<String, String>();
        contactList.add(map);
        String text=Html.fromHtml(detail).toString();
        String text_title=Html.fromHtml(title).toString();
        ItemDetails item_details =new ItemDetails();
    	item_details.setName(text_title);
    	item_details.setDetail(text);
    	results.add(item_details);
    
        } catch (JSONException e) {
            e.printStackTrace();
        }
		}
        }
       // Rows appear in the section order listed above; the list is empty when no key holds
       // anything.
       return results;
	}




	@Override
	public void onItemClick(AdapterView<?> a, View v, int i, long id) {
		 Intent in;
             
             // Reads the values back from the tapped row's views rather than from the adapter, so
             // each one is whatever text the row shows in that field.
             String item_title = ((TextView) v.findViewById(R.id.tvname)).getText().toString(); 
             String item_detail = ((TextView) v.findViewById(R.id.tvdetail)).getText().toString(); 
             String item_sub_detail = ((TextView) v.findViewById(R.id.tvsubdetail)).getText().toString();
             String item_id = ((TextView) v.findViewById(R.id.tvid)).getText().toString();
             // Rows from the five feed sections open as articles; the type extra tells
             // SingleMenuItemActivity which section the id came from.
             if(item_sub_detail.equals("Favorites_1")||item_sub_detail.equals("Favorites_21")||item_sub_detail.equals("Favorites_22")||item_sub_detail.equals("Favorites_R1")||item_sub_detail.equals("Favorites_R2") )
             {
	            in = new Intent(getApplicationContext(), SingleMenuItemActivity.class);
	             	in.putExtra(TAG_ARTICLE_ID, item_id);
	            in.putExtra(TAG_ARTICLE_TITLE, item_title);
	            in.putExtra(TAG_ARTICLE_DETAIL, item_detail);
	            in.putExtra("type", item_sub_detail);
	            startActivity(in);
            }
             else if(item_sub_detail.equals("Favorites_A")){
           
            in= new Intent(getApplicationContext(), Audio_Detail.class);
        	// The row id is the audio index saved in Favorites_A. It picks the matching entries of
        	// links and names, and is also kept in num.
        	num= Integer.valueOf(item_id);
            in.putExtra("URL",links[num]);
            in.putExtra("NAME",names[num]);
            in.putExtra("NUM",Integer.toString(num));
            startActivity(in);
             }
	}
}
