/*
 * Shows a three-tile submenu grid. Labels come from localized resources when the locale string is
 * "ar" and from English literals otherwise, paired by index with three fixed icons. The third tile
 * opens RC and the other two open MainActivity, each passing its tile label as "type". On a
 * configuration change it reapplies a locale read from its own preferences file and rebuilds the
 * grid.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class MidList extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	GridView gridView;
	
	
	static final String[] MOBILE_OS = new String[] { "Accomodation", "Food", "Beaches", "Tourism", "Health",
        "Places", "Shopping", "Real Estate"};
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
    /**
     * A preferences file separate from MajorList's; cbutton reads the lowercase "lang" key from
     * it.
     */
    public static final String PREFS_NAME = "TG_LANG";
    public static SharedPreferences settings;
    public static android.content.SharedPreferences.Editor editor;

  
				@Override
				protected void onDestroy() {
					super.onDestroy();
					System.gc();
				}


			/**
			 * Reapplies the stored locale before getGridView reloads labels, so the grid is
			 * rebuilt in that locale rather than the one in the new configuration.
			 */
			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
			    settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				cbutton();
				getGridView();
				
			    }

		/**
		 * Has only two outcomes: a stored "lang" equal to "en" ignoring case, or a missing key,
		 * applies "en"; any other stored value applies "el".
		 */
		private void cbutton()
		{  
			String lang="en";
			if (settings.getString("lang", "en").equalsIgnoreCase("en"))
				lang="en";
				else lang="el";
						
	        Locale locale = new Locale(lang);
			Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
		
			
		}
	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	       super.onCreate(savedInstanceState);
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
	       setContentView(R.layout.grid_mid);
	       
	    
           gridView = (GridView) findViewById(R.id.gridView1);
	       
	       gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	       getGridView();

	       
	   }

	   
	   /**
	    * names must stay three long and in tile order, because onItemClick indexes it by position
	    * and treats position 2 as the RC tile.
	    */
	   private void getGridView() {
	       
	       
		    gridView.setOnItemClickListener(this);

            if (getResources().getString(R.string.locale)
					.equals("ar"))		        
		    names = new String[] {getResources().getString(R.string.icona),
		    		getResources().getString(R.string.iconb), getResources().getString(R.string.iconc)};
            else
            names = new String[] {"As a husband", "Our Morals", "Raising our children"};
		    images = new Integer[]{R.drawable.as_a_husband,
					R.drawable.our_morals, R.drawable.raising_our_children};
			gridView.setAdapter(new ImageAdapter(this, names, images));


	   }
	   @Override
		public void onClick(View v) {

			
	   }

		/**
		 * Position 2 opens RC and positions 0 and 1 open MainActivity; for example, tile 0 under a
		 * non-Arabic locale sends "As a husband" as the type.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		
			
			if(position==2)
			{
				sublist=new Intent(this,RC.class);
				sublist.putExtra("type",names[position]);
			    startActivity(sublist);
			    
			}
			else {
				
					sublist = new Intent(this, MainActivity.class);
					sublist.putExtra("type", names[position]);
					startActivity(sublist);
				}
				
					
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
