/*
 * Shows a grid of three topics, each with the launcher icon. Tapping a cell opens MainActivity
 * with that topic's label as the "type" extra. On a configuration change, it reads "lang" from the
 * "TG_LANG" preference file, applies the English or "el" locale and rebuilds the grid.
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

public class Videos extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	String type,subtype;
	static final String[] MOBILE_OS = { "Accomodation", "Food", "Beaches",
			"Tourism", "Health", "Places", "Shopping", "Real Estate" };
	RelativeLayout view;
	GridView gridView;
	Bundle bundle;
	ImageButton backbtn;
	ImageView back;
	TextView tv;
	Home home;
	Bitmap bmp;
	String[] names,tels,links,details;
	Integer[] images;
	Bundle b;
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "TG_LANG";
	Intent sublist;
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    System.gc();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			// settings is assigned just above because cbutton reads it, and onCreate never assigns
			// it.
			cbutton();
			getGridView();
	}
	private void cbutton() {
		String lang;
		// A missing key means "en". Any other stored value maps to "el", so "de" also selects
		// "el".
		if(settings.getString("lang", "en").equalsIgnoreCase("en")){
			lang="en";
		}else{
			lang="el";
		}
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.grid_main);
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		getGridView();
	}
	private void getGridView() {
		
		gridView.setOnItemClickListener(this);
		// names and images are parallel arrays of the same length. The grid position indexes names
		// in onItemClick.
		names=new String[]{"As a husband","Our Morals","Raising our children"};
		
		images = new Integer[] { 
				R.drawable.ic_launcher, 
				R.drawable.ic_launcher, 
				R.drawable.ic_launcher
		};
		
	
		gridView.setAdapter(new ImageAdapter(this, names, images));		
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		sublist = new Intent(this,MainActivity.class);
		// The extra carries the English label shown in the grid, whatever locale is in effect.
		sublist.putExtra("type", this.names[position]);
		startActivity((sublist));
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    System.gc();
	}
	@Override
	public void onClick(View v) {
	}
}
