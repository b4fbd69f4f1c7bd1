package com.weltavex.app2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.ClipboardManager;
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
import android.widget.SlidingDrawer;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/*
* Shows a single article passed in by the intent.
* Here font size, copy, share and favorites could be managed...
*/
public class SingleMenuItemActivity extends Activity implements View.OnClickListener,Animation.AnimationListener,AdapterView.OnItemSelectedListener{
	
	// JSON node keys
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	String type;
	
	private static final String F1 = "Favorites_1";
	private static final String F21 = "Favorites_21";
	private static final String F22 = "Favorites_22";
	
	TextView tv_id;
	TextView tv_title;
	TextView tv_detail;
	Button b1,b2,b3,b4,Newstar,Rstar,bFont,bMFav,bCopy,bShare,slideButton;
	String id,title,detail,fav_type;
	
	Spinner FSlist;
	
	Animation first,second;
	
    /**
     * This is the same "LANG" preferences file RC uses.
     */
    public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "LANG";
	
	SlidingDrawer slidingDrawer;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		setContentView(R.layout.single_list_item);
		
		slideButton = (Button) findViewById(R.id.bslider);
		slidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		
        bShare = (Button) findViewById(R.id.bShare);
        bCopy = (Button) findViewById (R.id.bCopy);
        bMFav = (Button) findViewById (R.id.bMakeFav);
        Rstar = (Button) findViewById (R.id.bRFav);
        bFont = (Button) findViewById (R.id.bFontsize);
        
        
        AlphaAnimation anim = new AlphaAnimation(0.0f, 0.0f);
        anim.setDuration(1000);
        anim.setRepeatCount(0);
        anim.setFillAfter(true);
        
        Newstar = (Button) findViewById (R.id.bAFav);
		
		// The stars stay hidden until an add or remove animation plays.
		Newstar.setVisibility(View.GONE);
		Rstar.setVisibility(View.GONE);
        
        bShare.setOnClickListener(this);
        bCopy.setOnClickListener(this);
        bMFav.setOnClickListener(this);
        bFont.setOnClickListener(this);
        
        Intent in = getIntent();
		// get json data from previous intent
        id = in.getStringExtra(TAG_ARTICLE_ID);
        title = in.getStringExtra(TAG_ARTICLE_TITLE);
        detail = in.getStringExtra(TAG_ARTICLE_DETAIL);
        fav_type = in.getStringExtra("type");
        
        // This runs after id, fav_type and bMFav are set, since it needs all three.
        fav_check();
       
		// TextViews
		tv_title = (TextView) findViewById(R.id.name_label);
		tv_detail = (TextView) findViewById(R.id.email_label);
		
		// spinner() creates FSlist and selects Medium. FontSize_check must run after it so the
		// stored size overrides that default.
		spinner();
		
		FontSize_check();
		
		
		tv_title.setText(title);
		tv_detail.setText(detail);
		
		tv_detail.setMovementMethod(new ScrollingMovementMethod()); //For Scroller Activation
		
		if (getResources().getString(R.string.locale).equals("ar")) {
			tv_detail.setGravity(Gravity.RIGHT);
		}  else {
			tv_detail.setGravity(Gravity.LEFT);
		}
		
		slidingdrawer_method();
		
       
    }
	

	/**
	 * An unknown stored value leaves Medium selected.
	 */
	private void FontSize_check() {
		String size = settings.getString("FontSize", "Medium");
		
		if(size.equalsIgnoreCase("Small")){
			FSlist.setSelection(0);
		}
		else if(size.equalsIgnoreCase("Medium")){
			FSlist.setSelection(1);
		}
		else if(size.equalsIgnoreCase("Large")){
			FSlist.setSelection(2);
		}
		
	}

	private void spinner() {
		String[] FontSizes = {"Small", "Medium", "Large"};
		FSlist = (Spinner) findViewById(R.id.spinner_font);
		
		// Application of the Array to the Spinner
		ArrayAdapter<String> fontAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, FontSizes);
		fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		FSlist.setAdapter(fontAdapter); 

		FSlist.setOnItemSelectedListener(this);
		
		int spinnerPosition = fontAdapter.getPosition("Medium");
		FSlist.setSelection(spinnerPosition);
		FSlist.setPrompt("Select Font Size");
		
	}


	/**
	 * Any pause finishes this screen, including opening the share chooser. Returning therefore
	 * lands on the previous screen.
	 */
	protected void onPause() {
        super.onPause();
        finish();
        System.gc();
    }
	
	/**
	 * Favorites for each type are stored under the fav_type key as "id," entries. Membership looks
	 * for ",id," in the string with a comma put before it, so 1 is not found inside 11.
	 */
	private void fav_check() {
		if(("," + settings.getString(fav_type, "")).contains("," + id + ",") == false){
			bMFav.setBackgroundResource(R.drawable.grs);
		}
		else{
			bMFav.setBackgroundResource(R.drawable.gs);
		}
			
	}

	private void slidingdrawer_method(){
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			public void onDrawerOpened() {
				slideButton.setBackgroundResource(R.drawable.settings);
			}
		});

		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				slideButton.setBackgroundResource(R.drawable.settings);
			}
		});
		
	}

	/**
	 * The text shared combines id, title, article body and a link built from R.string.json_file.
	 */
	private void share() {

		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		String lang = getResources().getString(R.string.json_file); //Retrieve Language for the LINK..
		String link = "http://site.example/index.php/"+lang+"/articles/article/"+id;
		i.putExtra(Intent.EXTRA_TEXT, "ID:" + id + "\nTitle: "+title+"\nArticle: "+detail+"\nLink: "+link);
		
		// Count shares in the preferences
		String score = settings.getString("Acc_score", "0");
		int score_int = Integer.valueOf(score);
		startActivity(Intent.createChooser(i, "Share via"));
		score_int = score_int+1;
		
		editor = settings.edit();
		editor.putString("Acc_score", ""+score_int);
		editor.commit();

	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bShare:
			share();
			break;

		case R.id.bCopy:
			copy();
			Toast.makeText(SingleMenuItemActivity.this, "Text Copied", Toast.LENGTH_SHORT).show();
			break;
			
		case R.id.bFontsize:
		FSlist.performClick();
			break;
			
		// Adding to an empty list and then adding again builds up the string, for example id 7
		// then 9 gives "7,9,". NOF is one counter shared by every fav_type, so it goes up by one
		// even when this key has never been written.
		case R.id.bMakeFav: {
			
			
			String Favorites = settings.getString(fav_type,"NoFavorites"); //Add to that Particular Favorite Only
			String newFavorites="";
           
			int NOF = 0; //number of Favorites
			
			if((("," + settings.getString(fav_type, "")).contains("," + id + ",")) == false){ //If Id not included in the favorites add it...
			
				if(Favorites.equalsIgnoreCase("NoFavorites")){
					
					newFavorites = id+","; //concatenate Id with , sign
					NOF = settings.getInt("NOF", 0) + 1; //the first of this type, counted with the others
				
				}
				else{
					newFavorites = settings.getString(fav_type, "NoFavorites")+id+","; //add the new id with favorites
					NOF = settings.getInt("NOF", 0); //get the nof from memory
					NOF = NOF + 1; //At that number add 1
				}
				
				
				editor = settings.edit();
				editor.putString(fav_type, newFavorites); //Save the favorites list.
				editor.putInt("NOF", NOF); //Save the number of Favorites.
				editor.commit(); //commit the changes.
				
				first = AnimationUtils.loadAnimation(this, R.anim.make_favorite);
				
				first.setAnimationListener(this);
				Newstar.setVisibility(View.VISIBLE);
				Newstar.startAnimation(first);
				
				

			}
			else {//If Id is already included in the favorites it needs to be removed...
			
				Favorites = settings.getString(fav_type, "");
				// replace removes the whole ",id," entry, leaving other ids that contain id, and NOF
				// drops by one.
				newFavorites = ("," + Favorites).replace(","+id+",", ",").substring(1);
				NOF = settings.getInt("NOF", 0);
				NOF = NOF - 1;
				
				editor = settings.edit();
				editor.putString(fav_type, newFavorites);
				editor.putInt("NOF", NOF);
				editor.commit();
				
			
				
				second = AnimationUtils.loadAnimation(this, R.anim.remove_favorite);
				second.setAnimationListener(this);
				
				Rstar.setVisibility(View.VISIBLE);
				Rstar.startAnimation(second);
			}
			
		}
			break;
		default:
			break;
		}

	}
	
   private void copy() {
	   
	   ClipboardManager ClipMan = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
	   String s=tv_title.getText().toString()+ "\n"+tv_detail.getText().toString();
	   ClipMan.setText(s);
		
	}


/**
 * first and second are reassigned on each click, so only the most recent animation of each kind is
 * matched. The icon turns to gs only after the add animation finishes.
 */
public void onAnimationEnd(Animation animation) {
	if (animation == first) { //If first animation then...
		
		Newstar.setVisibility(View.GONE);
		bMFav.setBackgroundResource(R.drawable.gs);
		
	} 
	else if(animation == second) { //If Second animation then...
		Rstar.setVisibility(View.GONE);
	}
	
}


public void onAnimationRepeat(Animation animation) {
	
}


/**
 * The icon turns to grs as soon as the remove animation starts.
 */
public void onAnimationStart(Animation animation) {
	if(animation==second){
		bMFav.setBackgroundResource(R.drawable.grs);
	}
}


/**
 * Positions 0, 1 and 2 map to Small, Medium and Large at 12, 18 and 24 sp, in the same order as
 * FontSizes and FontSize_check. Programmatic selections also land here and save the size.
 */
public void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
	switch (position) {
	case 0:
		tv_detail.setTextSize(12);
		editor = settings.edit();
		editor.putString("FontSize", "Small");
		editor.commit();
		break;
	case 1:
		tv_detail.setTextSize(18);
		editor = settings.edit();
		editor.putString("FontSize", "Medium");
		editor.commit();
		break;
	case 2:
		tv_detail.setTextSize(24);
		editor = settings.edit();
		editor.putString("FontSize", "Large");
		editor.commit();
		break;
	default:
		break;
	}
	
	
}


public void onNothingSelected(AdapterView<?> parent) {
	
}

}
