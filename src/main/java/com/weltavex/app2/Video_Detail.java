/*
 * Plays a video and downloads a media file, and it also holds code for choosing the interface
 * language and listing favourite articles. onCreate opens an external video at once, applies the
 * locale stored under "Lang" in the "LANG" preference file, seeds defaults and connects the
 * download button. That button starts DownloadFile, which shows a 0 to 100 progress dialog, copies
 * the remote file to external storage in 1 KB chunks and dismisses the dialog when done. Picking a
 * language stores its code and restarts this activity, and favourites are matched against article
 * ids from fetched JSON. The static settings and editor fields are shared by every method here.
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
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import org.json.JSONException;
import org.json.JSONObject;

public class Video_Detail extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	ProgressDialog mProgressDialog;
	String[] alerts;
	LinearLayout layout;
	Spinner languageList;
	Button bLang, bsound,language,reminder,favorite,bsdownload;
	String title,detail;
	TextView tvtitle,tvdetail;
	/**
	 * Fetched through JSONParserLive by both getdata and get_favorite_data. The title and content
	 * keys are read from the top-level object, and the list of articles from the "contacts" array.
	 */
	private static String url = "http://content.example/index.php/en/sona/data/3094";
	String[] audios;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "LANG";
	Button contactus;
	LinearLayout listlayout;
	String[] id, rowid;
	TextView chk_id;
	TextView chk_title;
	ListView lv;
	private static final String TAG_ADDRESS = "address";
	private static final String TAG_EMAIL = "email";
	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "name";
	private static final String TAG_ARTICLE_LAN = "article_ln";
	/**
	 * Each article's id is read under this key, and the same key carries the id as an extra to
	 * SingleMenuItemActivity.
	 */
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_NUM = "article_n";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL ="content";
	// contacts JSONArray
    JSONArray contacts = null;
    private static final String TAG_CONTACTS = "contacts";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_detail);	
		// The ACTION_VIEW intent opens the video in whatever app handles the link, on top of this
		// screen. The steps after it still run, so this activity is set up underneath.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=cxLG2wtE7TM")));
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// default_lang reads settings, so it must run after the assignment above.
		default_lang();
		String[] Languages = new String[] { "Arabic", "English", "French", "German", "Spanish", "Italian", "Portuguese", "Indonesian",	
	    		"Indian", "Netherlands", "Russian", "Chinese", "Japanese"};
		initialize();
		// On first run default_lang has already applied "ar" because "Lang" is absent. Storing
		// "ar" here keeps the saved value in step with the locale in effect.
		first_lang_check(); 	
        String locale = getResources().getString(R.string.header);
        
        //Sound    
        editor = settings.edit();
		// Sound is reset to "On" on every creation, so an earlier toggle in onClick is not kept
		// across a new instance.
		editor.putString("Sound", "On");
		editor.commit();
		
        
	}
	/**
	 * A missing key and a stored code lead to the same steps, with "ar" as the default. For
	 * example, Lang="fr" gives a French locale. Updating the base context's configuration changes
	 * what later getResources().getString calls return.
	 */
	private void default_lang() {
		if (settings.contains("Lang") == false) {
			// If no language has been selected
			Locale locale = new Locale("ar");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;		
			getBaseContext().getResources().updateConfiguration(
			config,getBaseContext().getResources().getDisplayMetrics());
		} else {			
			Locale locale = new Locale(settings.getString("Lang", "ar"));
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;		
			getBaseContext().getResources().updateConfiguration(
			config,getBaseContext().getResources().getDisplayMetrics());
		}
	}
	/**
	 * The dialog is determinate with a maximum of 100, which matches the percentage that
	 * DownloadFile publishes.
	 */
	private void initialize() {
		mProgressDialog = new ProgressDialog(Video_Detail.this);
		mProgressDialog.setMessage("Downloading File...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setMax(100);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		Bundle extras = getIntent().getExtras();
		tvtitle = (TextView) findViewById(R.id.textView0);
		tvdetail = (TextView) findViewById(R.id.textView1);	
		ImageView img=(ImageView)findViewById(R.id.imageView1);
	 	bsdownload = (Button) findViewById(R.id.bDStart);
	 	bsdownload.setOnClickListener(this);
	}
	/**
	 * Each default is written once, when its key is missing. "3117," splits to ["3117"] because
	 * String.split drops trailing empty strings.
	 */
	private void first_lang_check() {
		if (settings.contains("Lang") == false) {
			// Write shared preference Lang
			editor = settings.edit();
			editor.putString("Lang", "ar");
			editor.commit();
			
		}
		if (settings.contains("Favorites") == false) {
			// Write shared preference Favorites
			editor = settings.edit();
			editor.putString("Favorites", "3117,");
			editor.commit();
			
		}
	}
	/**
	 * Applies the locale and saves the code, then restarts Video_Detail with CLEAR_TOP so the
	 * layout is inflated again in the new language. On the new instance's onCreate, default_lang
	 * reads back the code saved here.
	 */
	private void Language_check(Context c, String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;		
		getBaseContext().getResources().updateConfiguration(
		config,
		getBaseContext().getResources().getDisplayMetrics());
		// editor
		editor = settings.edit();
		editor.putString("Lang",lang);
		editor.commit();
		Intent i = new Intent(c,Video_Detail.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	private void getdata(){
		 Bundle extras = getIntent().getExtras();
		 
		
	        ArrayList<HashMap<String, String>> contactList;
			
			contactList = new ArrayList<HashMap<String, String>>();
			ArrayList<ItemDetails> image_details = new  ArrayList<ItemDetails>();
			// Creating JSON Parser instance
			JSONParserLive jParser = new JSONParserLive(Video_Detail.this);
			// getting JSON string from URL
			JSONObject json = jParser.getJSONFromUrl(url);
			try {
					title = json.getString(TAG_ARTICLE_TITLE);
					detail = json.getString(TAG_ARTICLE_DETAIL);
					tvtitle.setText(title);
					tvdetail.setText(Html.fromHtml(detail));
			
					// tmp hashmap for single contact
					HashMap<String, String> map = new HashMap<String, String>();
					
					// adding contact to contact list
					contactList.add(map);
				
				String strDetail=Html.fromHtml(detail).toString();
				String strTitle=Html.fromHtml(title).toString();
				
				ItemDetails infos = new ItemDetails(); 
				infos.setName(strTitle);
				infos.setDetail(strDetail); 
				image_details.add(infos); 
		     
			} catch(JSONException e){
				e.printStackTrace();
			}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// L_Check is indexed by the spinner position. Comparing against the current locale string
		// means picking the language already in effect causes no restart.
		if(!(getResources().getString(R.string.locale)).equalsIgnoreCase(L_Check[position])){
			Language_check(Video_Detail.this, L_Check[position]);
		}
		if ((getResources().getString(R.string.locale)).equalsIgnoreCase("ar")) {
			
		}
	}	
	/**
	 * Entry i is the locale code for Languages[i]. Adding a language means adding it to both
	 * arrays at the same index.
	 */
	String[] L_Check={"ar", "en", "fr", "de", "es", "it", "pt", "in", "hi", "nl", "ru", "zh", "jp"};
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bLang:
				languageList.performClick();
				break;
			case R.id.bContactus:
				Intent i = new Intent(getBaseContext(),
				ContactUs.class);
				startActivity(i);
				break;
			case R.id.bFavorite:
				get_favorite_data();
				break;
			case R.id.bDStart:
				// A new task is created on each click, since an AsyncTask instance can be executed
				// only once.
				new DownloadFile().execute();
				break;
			case R.id.bSound:
				// A missing key is read as "On", so the first press stores "Off" and shows the
				// sound-off image.
				editor = settings.edit();
				if((settings.getString("Sound","On")).equalsIgnoreCase("On")){
					editor.putString("Sound", "Off");
					editor.commit();
					bsound.setBackgroundResource(R.drawable.soundoff);
				}else{
					editor.putString("Sound", "On");
					editor.commit();
					bsound.setBackgroundResource(R.drawable.soundon);
				}
			
		}
	}
	private void get_favorite_data() {
		// A value such as "12,3117," becomes ["12","3117"], so fnum is 2. An empty value splits to
		// [""], which the check below keeps from reaching the loop.
		String[] favorites=settings.getString("Favorites", "").split(",");
		int fnum=favorites.length;
		 ArrayList<HashMap<String, String>> contactList;
			
			contactList = new ArrayList<HashMap<String, String>>();
			ArrayList<ItemDetails> image_details = new  ArrayList<ItemDetails>();
			// Creating JSON Parser instance
			JSONParserLive jParser = new JSONParserLive(Video_Detail.this);
			// getting JSON string from URL
			JSONObject json = jParser.getJSONFromUrl(url);
			int x=0;
			if(!(settings.getString("Favorites", "")).equalsIgnoreCase("")){
			
				try {
					// Getting Array of Contacts				
					contacts = json.getJSONArray(TAG_CONTACTS);
			    	// x counts the matches so far and is the next free slot in id. id is filled in
			    	// the same order as image_details, so a list position maps to its article id.
			    	rowid=new String[contacts.length()];
			    	id = new String[fnum];
			    	
					for (int i = 0; i < contacts.length(); i++) {
						JSONObject c = contacts.getJSONObject(i);
						rowid[i]=c.getString(TAG_ARTICLE_ID);					
						for(int k=0;k<fnum;k++){
							// Ids are compared without regard to case, and each favourite is
							// tested against every row.
							if(rowid[i].equalsIgnoreCase(favorites[k])){
								id[x] = c.getString(TAG_ARTICLE_ID);
								title = c.getString(TAG_ARTICLE_TITLE);
								detail = c.getString(TAG_ARTICLE_DETAIL);							
								
								String strDetail=Html.fromHtml(detail).toString();
								String strTitle=Html.fromHtml(title).toString();
								ItemDetails infos = new ItemDetails(); 
								infos.setName(strTitle);
								infos.setDetail(strDetail); 
								image_details.add(infos);
								x++; 
							}
						}
				     
					}
				} catch(JSONException e){
					e.printStackTrace();
				}
				
			}
		// The adapter is set even with no favourites or after a parse error, which gives an empty
		// list.
		lv.setAdapter(new ItemListBaseAdapter(Video_Detail.this, image_details));	
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The title and detail are read back from the tapped row's views. The id comes from
		// id[position], so it depends on the order built in get_favorite_data.
		TextView tvname = (TextView) view.findViewById(R.id.tvname);
		String name = tvname.getText().toString();
		TextView tvdetail = (TextView) view.findViewById(R.id.tvdetail);
		String detail = tvdetail.getText().toString();
		// Starting single contact activity
		Intent in = new Intent(getApplicationContext(),
				SingleMenuItemActivity.class);
		
		in.putExtra(TAG_ARTICLE_ID, this.id[position]);
		in.putExtra(TAG_ARTICLE_TITLE, name);
		in.putExtra(TAG_ARTICLE_DETAIL, detail);
		startActivity(in);
		
	}
	 /**
	  * onPreExecute, onProgressUpdate and onPostExecute run on the UI thread, and doInBackground
	  * runs off it. A null result means success, and any other result is the exception text.
	  */
	 private class DownloadFile extends AsyncTask<String, Integer, String> {
		 
		 @Override
		 protected void onPreExecute() {
			 super.onPreExecute();
			 // Shows Progress Bar Dialog and then call doInBackground method
			 mProgressDialog.show();
		 }
		 
		 @Override
		 protected void onProgressUpdate(Integer... progress) {
			 super.onProgressUpdate(progress);
			 // Progress Bar Updating Task
			 mProgressDialog.setProgress(progress[0]);
		 }
		 
		 @Override
		 protected String doInBackground(String... sUrl) {
			 try {
				 // execute() is called with no arguments, so the source address is fixed here
				 // rather than taken from sUrl.
				 URL url = new URL("http://media.content.example/anasheed/fe_kalby.rm");
				 URLConnection connection = url.openConnection();
				 connection.connect();
				 // getContentLength returns -1 when the server sends no length, and the progress
				 // step below is guarded for that case.
				 int fileLength = connection.getContentLength();
				 // openStream opens a second connection for the data. The earlier connection
				 // supplies only the length.
				 InputStream input = new BufferedInputStream(url.openStream());
				 OutputStream output = new FileOutputStream("/sdcard/file_name.rm");
				 
				 // read fills up to 1024 bytes each time and returns -1 at the end of the stream,
				 // which ends the loop.
				 byte data[] = new byte[1024];
				 long total = 0;
				 int count;
				 while ((count = input.read(data)) != -1) {
					 total += count;
					 // total is a long, so total * 100 cannot overflow an int. For example,
					 // 512,000 of 1,024,000 bytes gives 50. Without a length there is no progress.
					 if (fileLength > 0)
						 publishProgress((int) (total * 100 / fileLength));
					 // Only count bytes are written, because the last read usually fills just part
					 // of the buffer.
					 output.write(data, 0, count);
				 }
				 output.flush();
				 output.close();
				 input.close();
				 
			 } catch (Exception e) {
				 // No partial file is left behind; the error goes to onPostExecute.
				 new File("/sdcard/file_name.rm").delete();
				 return e.toString();
			 }
			 return null;
		 }    
		 
		 @Override
		 protected void onPostExecute(String result) {
			 super.onPostExecute(result);
			 // dismiss the dialog after the file was downloaded, or say that it was not
			 mProgressDialog.dismiss();
			 // A non-null result is the exception text returned by doInBackground's catch block.
			 if (result != null)
				 Toast.makeText(Video_Detail.this, "Download failed", Toast.LENGTH_SHORT).show();
		 }
	 }
}
