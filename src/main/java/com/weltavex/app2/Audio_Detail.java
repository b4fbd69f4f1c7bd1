/*
 * Shows one audio item named by the URL, NAME and NUM intent extras, downloads its file to
 * /sdcard/audio<NUM>.mp3 through DownloadFile while a horizontal progress dialog shows the
 * percentage, and then hands that file to an outside player. Whether the Download or the Play
 * button shows depends on whether that file already exists, and a successful download swaps them.
 * Settings live in the private LANG preferences, reached through static settings and editor fields
 * shared by every instance: locale, font size, sound flag, favourite lists and counters. onCreate
 * assigns settings before default_lang and initialize, which read it, and initialize wires views,
 * listeners, the favourite icon and the font spinner in that order.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

@SuppressWarnings("deprecation")
public class Audio_Detail extends Activity implements OnItemSelectedListener,OnClickListener,OnItemClickListener,AnimationListener 
{
  
	private static final String TAG_CONTACTS = "contacts";
	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "name";
	private static final String TAG_EMAIL = "email";
	private static final String TAG_ADDRESS = "address";
	private static final String TAG_ARTICLE_NUM = "article_n";
	/**
	 * These three keys name the extras that onItemClick passes to SingleMenuItemActivity.
	 */
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	private static final String TAG_ARTICLE_LAN = "article_ln";

	// contacts JSONArray
	JSONArray contacts = null;
	Animation first,second;
	String detail,title,fav_type;
	String [] alerts,rowid,audios;
	String id,num;
	Button  Rstar,Newstar,reminder ;
	Button bLang,bMFav,bCopy,bShare,bsound,slideButton,bplay,bFont;
	Button spareButtonOne,spareButtonTwo,spareButtonThree,spareButtonFour,favorite,contactus,language,bsdownload;
	/**
	 * Preference key of this screen's favourite list; initialize copies it into fav_type, so
	 * fav_check and the bMakeFav toggle read and write the same entry, which is separate from the
	 * Favorites key used by first_lang_check and get_favorite_data.
	 */
	private static final String FA = "Favorites_A";
	SlidingDrawer slidingDrawer;
	
    LinearLayout layout,listlayout;    
	TextView tvdetail,tvtitle,chk_id,chk_title,tv_id,tv_title,tv_detail;

	ListView lv;
	
	Spinner FSlist,languageList;

	/**
	 * Locale codes in the same order as the language names in Languages in onCreate, index for index.
	 */
	String [] L_Check = {"ar", "en", "fr", "de", "es", "it","pt","in","hi","nl","ru","zh","jp"};
	/**
	 * Name of the private preferences file. settings and editor are static, so every instance of
	 * this activity shares them, and editor is fetched again from settings before each write.
	 */
	public static final String PREFS_NAME = "LANG";
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	
	ProgressDialog mProgressDialog;
	
	/**
	 * Replaced in initialize by the URL extra and read by DownloadFile; as a static field it holds
	 * whatever the most recently initialized instance stored.
	 */
	private static String url_string="http://media-portal.example/index.php/en/sona/data/3094";
	String name;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.audio_detail);  
        
		// settings has to be assigned here, before default_lang and initialize, since both read
		// it.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		default_lang();
        String[] Languages = new String[] {"Arabic","English", "French","German", "Spanish", "Italian", "Portuguese", "Indonesian","Indian","Netherlands","Russian","Chinese","Japanese"};

		initialize();
		first_lang_check();
        getResources().getString(R.string.header);
	    
        // Sound is reset to On each time the activity is created, so a change made with the bSound
        // toggle lasts only until the next onCreate.
        editor= settings.edit();
		editor.putString("Sound", "On");
		editor.commit();
	}
	
	/**
	 * Applies the stored Lang code, or ar when none is stored, as the default locale and as the
	 * locale of the base context's resources. Nothing is written here; first_lang_check stores the
	 * ar default afterwards.
	 */
	private void default_lang() 
	{
		if (!settings.contains("Lang")) 
		{
			String language= "ar";
			Locale locale = new Locale(language);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}
		else
		{
			String language= settings.getString("Lang", "ar");
			Locale locale = new Locale(language);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}
	}

	private void initialize()
	{
		// The dialog runs from 0 to 100 because DownloadFile publishes whole percentages.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("Downloading File...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		fav_type=FA;
		// The activity needs an extras bundle; without one getExtras returns null and the next
		// line throws.
		Bundle b = getIntent().getExtras();
		url_string = b.getString("URL");
		name = b.getString("NAME");
		id = b.getString("NUM");
		// num names the local audio file, while id is matched against favourites and used in the
		// share text and link.
		num = id;
		
		tvtitle = (TextView)findViewById(R.id.textView0);
		tvdetail = (TextView)findViewById(R.id.textView1);
		ImageView imgs=(ImageView)findViewById(R.id.imageView1);

		bsdownload = (Button)findViewById(R.id.bDStart);
		bplay = (Button)findViewById(R.id.bPlay);
		bsdownload.setOnClickListener(this);
		bplay.setOnClickListener(this);
		// The same path is built in onClick for Play and in DownloadFile, so with NUM 7 all three
		// use /sdcard/audio7.mp3.
		File audio=new File("/sdcard/audio"+num+".mp3");
		if(audio.exists())
		{
			bplay.setVisibility(View.VISIBLE);
			bsdownload.setVisibility(View.GONE);
		}
		else
		{
			bplay.setVisibility(View.GONE);
			bsdownload.setVisibility(View.VISIBLE);			
		}
		// Concatenating with an empty string shows a missing NAME extra as the text null.
		tvtitle.setText(""+name);
		
		slideButton = (Button) findViewById(R.id.bslider);
	    slidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
	    bShare = (Button)findViewById(R.id.bShare);
	    bCopy = (Button)findViewById(R.id.bCopy);
	    bMFav = (Button)findViewById(R.id.bMakeFav);
	    Rstar = (Button)findViewById(R.id.bRFav);
		bFont = (Button)findViewById(R.id.bFontsize);

		AlphaAnimation animation2; 
		animation2= new AlphaAnimation(0.0f, 0.0f);
		animation2.setDuration(1000); 
		animation2.setRepeatCount(0);
		animation2.setFillAfter(true);
		
		// Both star overlays start hidden and are shown only while the add or remove animation
		// runs; onAnimationEnd hides them again.
		Newstar = (Button)findViewById(R.id.bAFav);
		Newstar.setVisibility(View.GONE);
		Rstar.setVisibility(View.GONE);

		bShare.setOnClickListener(this);
		bCopy.setOnClickListener(this);
		bMFav.setOnClickListener(this);
		bFont.setOnClickListener(this);

		getIntent();

		fav_check();
		
		// spinner() must run before FontSize_check, which uses the FSlist it assigns.
		spinner();

		FontSize_check();
		
		// The title is right-aligned when the active resources report the ar locale.
		if(getResources().getString(R.string.locale).equals("ar")){
			tvtitle.setGravity(Gravity.RIGHT);
		}
		slidingdrawer_method();
	}
	/**
	 * Seeds Lang and Favorites only when they are absent, so later launches keep whatever the user
	 * stored; the Favorites seed is read by get_favorite_data, not by fav_check.
	 */
	private void first_lang_check()
	{
		if(!settings.contains("Lang"))
		{
			editor= settings.edit();
			editor.putString("Lang", "ar");
			editor.commit();
		}
		if(!settings.contains("Favorites"))
		{
			editor= settings.edit();
			editor.putString("Favorites", "3117,");
			editor.commit();
		}
		
	}
	/**
	 * Applies and stores the chosen locale, then starts this activity again with CLEAR_TOP so its
	 * layouts are inflated with resources in the new language.
	 */
	private void Language_check(Context context,String Lan)
	{
		 Locale locale = new Locale(Lan);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        editor= settings.edit();
		editor.putString("Lang", Lan);
		editor.commit();
        Intent i = new Intent(Audio_Detail.this, Audio_Detail.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
	}
    private void getdata()
    {
    	Intent i = getIntent();
        Bundle bundle = i.getExtras();
        
        ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
        ArrayList<ItemDetails> itemList = new ArrayList<ItemDetails>();

    	JSONParserLive jParser = new JSONParserLive(this);
    }
	/**
	 * Maps the stored size name, compared case-insensitively, to spinner positions 0 to 2; any
	 * other value leaves the Medium position chosen in spinner().
	 */
	private void FontSize_check()
	{
		String font = settings.getString("FontSize", "Medium");
		if(font.equalsIgnoreCase("Small"))
			FSlist.setSelection(0);
		else if (font.equalsIgnoreCase("Medium"))
			FSlist.setSelection(1);
		else if (font.equalsIgnoreCase("Large"))
			FSlist.setSelection(2);
	}
	/**
	 * Array order fixes the positions 0 Small, 1 Medium and 2 Large that onItemSelected and
	 * FontSize_check rely on.
	 */
	private void spinner()
	{
		String[] Font_Sizes = new String[] {"Small", "Medium", "Large"};
		FSlist=(Spinner)findViewById(R.id.spinner_font);
		
		ArrayAdapter<String> Fontadapter =new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Font_Sizes);
    	Fontadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	FSlist.setAdapter(Fontadapter);
   		FSlist.setOnItemSelectedListener(this);
		int spinnerPosition = Fontadapter.getPosition("Medium");
		FSlist.setSelection(spinnerPosition);
		FSlist.setPrompt("Select Font Size");

	}
	/**
	 * Shows the gs icon when the id is an entry of this screen's favourite list, and grs otherwise.
	 */
	private void fav_check() 
	{
		String favorite=settings.getString(fav_type, "");
		// The leading comma makes the match cover whole entries: with stored 5,40, and id 40, the
		// string ,5,40, contains ,40, and the gs icon is shown.
		if((","+favorite).contains(","+id+","))
			 bMFav.setBackgroundResource(R.drawable.gs); 
		 else
			 bMFav.setBackgroundResource(R.drawable.grs); 	
	}
	/**
	 * Both listeners set the same settings background, so the handle looks the same whether the
	 * drawer is open or closed.
	 */
	private void slidingdrawer_method() 
	{
		slidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
			@Override
			public void onDrawerOpened() {
				slideButton.setBackgroundResource(R.drawable.settings);
					
			}
		});
	    slidingDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				slideButton.setBackgroundResource(R.drawable.settings);
				
			}
		});		
	}
	private void share()
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");

		// The language segment of the shared link comes from the json_file string resource, so it
		// follows the active locale.
		String LANG=getResources().getString(R.string.json_file);
		String link="http://media-portal.example/index.php/"+LANG+"/articles/article/"+id;
		String shareText="ID:"+id+"\nTitle: "+name +"\nArticle: "+tvdetail.getText()+"\nLink: "+link;
		sendIntent.putExtra(Intent.EXTRA_TEXT,shareText);
		
		// Acc_score is stored as a string and goes up once per chooser launch whether or not a
		// target is picked, for example 4 becomes 5; a non-numeric stored value makes
		// Integer.valueOf throw NumberFormatException.
		int score=Integer.valueOf(settings.getString("Acc_score","0")); 
		startActivity(Intent.createChooser(sendIntent, "Share via"));
		score=score+1;
		editor=settings.edit();
		editor.putString("Acc_score", ""+score);
		editor.commit();

	}
	
	@Override
	public void onClick(View v)
	{
		// Dispatches on the clicked view's id; initialize registers this listener on the download,
		// play, share, copy, favourite and font-size buttons.
		switch(v.getId())
		{
	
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
		case R.id.bDStart:
			// A new task is created per click because an AsyncTask instance can execute only once.
			new DownloadFile().execute();
			break;
		case R.id.bPlay:
			Intent viewMediaIntent = new Intent();
	        viewMediaIntent.setAction(android.content.Intent.ACTION_VIEW);
			File file =new File("/sdcard/audio"+num+".mp3");
	        viewMediaIntent.setDataAndType(Uri.fromFile(file),"audio/*"); //or any other extension
	        viewMediaIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
	        this.startActivity(viewMediaIntent);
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
		// Toggles the favourite. An absent id is appended as "id,", and a present one has its whole
		// entry removed, so 2 neither matches nor cuts 12. NOF counts the entries of every list and
		// goes up or down by one. Example: "12," plus id 40 gives "12,40," and NOF goes from 1 to 2.
		case R.id.bMakeFav:
			String stored_favorites = settings.getString(fav_type, "NoFavorites");
			String favorite_a=settings.getString(fav_type, "");
			if(!(","+favorite_a).contains(","+id+","))
			{
				String newFavorites;
				int nofav;
				// A missing key yields the NoFavorites sentinel and the list starts as the id plus
				// a comma; a stored empty string takes the else branch and gives the same result,
				// so id 7 becomes 7, either way.
				if(stored_favorites.equalsIgnoreCase("NoFavorites"))
				{
					newFavorites= id+",";
					nofav=settings.getInt("NOF", 0)+1;
				}
				else
				{
					newFavorites=settings.getString(fav_type, "NoFavorites")+id+",";
					nofav=settings.getInt("NOF", 0)+1;
				}
				editor = settings.edit();
                editor.putString(fav_type, newFavorites);
                editor.putInt("NOF", nofav);
                editor.commit();
	
				// Adding animates Newstar, and the icon switches to gs only when this animation
				// ends.
				first = AnimationUtils.loadAnimation(this, R.anim.make_favorite);
                first.setAnimationListener(this);
                Newstar.setVisibility(View.VISIBLE);
                Newstar.startAnimation(first);
			}
			else
			{
	                    String favorite_d=settings.getString(fav_type, "");
	                    // Prepending a comma lets the first entry match too, and substring(1)
	                    // drops it again: stored 5,40,9, with id 40 becomes ,5,40,9, then ,5,9,
	                    // and finally 5,9,.
	                    String newFavorites= (","+favorite_d).replace(","+id+",", ",").substring(1);
	                    int nofav=settings.getInt("NOF", 0)-1;
	                    editor = settings.edit();
	                    editor.putString(fav_type, newFavorites);
	                    editor.putInt("NOF", nofav);
	                    editor.commit();
                        // Removing animates Rstar; onAnimationStart switches the icon to grs as
                        // soon as this animation begins.
                        second = AnimationUtils.loadAnimation(this, R.anim.remove_favorite);
                        second.setAnimationListener(this);
						Rstar.setVisibility(View.VISIBLE);
						Rstar.startAnimation(second);
				}
            break;
		// Flips the stored Sound flag between On and Off, treating any value other than On as Off,
		// and shows the matching icon.
		case R.id.bSound:
			editor = settings.edit();
			if(settings.getString("Sound","On").equalsIgnoreCase("On"))
			{
				editor.putString("Sound", "Off");
				editor.commit();
				bsound.setBackgroundResource(R.drawable.soundoff);
			}
			else
			{
				editor.putString("Sound", "On");
				editor.commit();
				bsound.setBackgroundResource(R.drawable.soundon);
			}

		}
	
		
	}
	/**
	 * Puts the title and the detail text, joined by a newline, on the clipboard through the
	 * text-only ClipboardManager API.
	 */
	private void copy() {
		 ClipboardManager ClipMan =(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
         String ClipText =tvtitle.getText().toString();
         ClipText+="\n"+tvdetail.getText().toString();
         ClipMan.setText(ClipText);

		
	}

	/**
	 * Tells the two favourite animations apart by reference, so first and second must still point
	 * at the animations started in onClick.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		if (animation == first)
		{
                Newstar.setVisibility(View.GONE);
                bMFav.setBackgroundResource(R.drawable.gs); 
		}
		else if (animation == second)
		{
                Rstar.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == second)
		{
                bMFav.setBackgroundResource(R.drawable.grs); 
		}
		
	}

	/**
	 * Positions 0, 1 and 2 set the title to 12, 18 and 24 sp and store the matching size name. The
	 * long id parameter hides the id field inside this method.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) 
	{
		switch(pos)
		{
		case 0:
			tvtitle.setTextSize(12);
			editor = settings.edit();
			editor.putString("FontSize", "Small");
			editor.commit();
						
			break;
		case 1:
			tvtitle.setTextSize(18);
			editor = settings.edit();
			editor.putString("FontSize", "Medium");
			editor.commit();
			break;
		case 2:
			tvtitle.setTextSize(24);
			editor = settings.edit();
			editor.putString("FontSize", "Large");
			editor.commit();
			break;
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	
	/**
	 * Splits the Favorites key on commas; split drops trailing empty strings, so the seed 3117,
	 * gives one entry. The adapter set on lv is built from image_details, which this method leaves
	 * empty.
	 */
	private void get_favorite_data() 
	{	
		String favData=settings.getString("Favorites","");
		String[] ary_of_favorites = favData.split(",");
		int nof=ary_of_favorites.length;
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		ArrayList<ItemDetails> image_details = new ArrayList<ItemDetails>();
    	JSONParserLive jParser = new JSONParserLive(this);

		boolean noFavorites=settings.getString("Favorites","").equalsIgnoreCase("");
		
		lv.setAdapter(new ItemListBaseAdapter(this, image_details));
		
	}

	/**
	 * Reads the tapped row's name and detail text views and opens SingleMenuItemActivity with them
	 * and an empty article id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) 
	{
		String name= ((TextView)view.findViewById(R.id.tvname)).getText().toString();
		String detail= ((TextView)view.findViewById(R.id.tvdetail)).getText().toString();
		
		Intent in = new Intent(getApplicationContext(), SingleMenuItemActivity.class);
		in.putExtra(TAG_ARTICLE_ID, "");
		in.putExtra(TAG_ARTICLE_TITLE, name);
		in.putExtra(TAG_ARTICLE_DETAIL, detail);
		startActivity(in);
		
	}

	
	/**
	 * Background Async Task to download file
	 * */
	private class DownloadFile extends AsyncTask<String, Integer, String> 
	{

		/**
		 * Before starting background thread
		 * Show Progress Bar Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog.show();
		}

		/**
		 * Downloading file in background thread
		 * */
		@Override
		protected String doInBackground(String... sUrl)
		{
			// The first connection only reports the length; url.openStream opens a second one for
			// the body, which is written to the path that initialize checks.
			try {
				URL url = new URL(url_string);
				URLConnection conection = url.openConnection();
				conection.connect();
				// this will be useful so that you can show a tipical 0-100% progress bar
				int lenghtOfFile = conection.getContentLength();

				// download the file
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream("/sdcard/audio"+num+".mp3");

				byte data[] = new byte[1024];

				long total = 0;

				int count;
				// getContentLength returns -1 when the server sends no length, so progress is
				// published only for a positive length. total is a long, so 100 * total cannot
				// overflow: 512000 of 1024000 bytes gives 50.
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress, when the server gave the length
					if (lenghtOfFile > 0)
						publishProgress((int)(100 *total /lenghtOfFile));
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();
				
				// closing streams
				output.close();
				input.close();
				
			} catch (Exception e) {
				// No partial file is left to be taken for the lecture; the error goes to onPostExecute.
				new File("/sdcard/audio"+num+".mp3").delete();
				return e.toString();
			}
			// A null result tells onPostExecute that the download succeeded; the catch returns the
			// exception text instead.
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			// setting progress percentage
			mProgressDialog.setProgress(progress[0]);
		}

		/**
		 * After completing background task
		 * Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground returns, then swaps Download for Play
			// unless the download failed.
			super.onPostExecute(result);
			// dismiss the dialog after the file was downloaded
			mProgressDialog.dismiss();
			if (result != null) {
				Toast.makeText(Audio_Detail.this, "Download failed", Toast.LENGTH_SHORT).show();
				return;
			}
			// After success Play replaces Download, the same state initialize sets on a later
			// launch when the file exists.
			bsdownload.setVisibility(View.GONE); 
			bplay.setVisibility(View.VISIBLE); 

		}
	}
}
