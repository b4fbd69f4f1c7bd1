/*
 * Runs a full-screen splash. The logo, the title and three images start hidden, and each one
 * becomes visible when the animation bound to it starts, through this activity's own listener
 * callbacks. The callbacks tell the four animations apart by reference. When the logo's animation
 * ends, the splash opens MajorList and closes itself, so that animation resource sets how long the
 * splash lasts. A click handler that leads to MainActivity is also defined.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AnimatedSplash extends Activity implements
		Animation.AnimationListener, View.OnClickListener {
	
	/**
	 * atop drives top, amid drives mid, abottom is shared by bottom and tvTitle, and atext drives
	 * the logo; the callbacks compare against these fields by identity.
	 */
	Animation atop, amid, abottom, abEnter, atext; // Animation objects for
																// attaching
																// to the views
	ImageView top, mid, bottom; // Variable for attaching ImageView
	RelativeLayout border;
	Button bEnter;
	String[] alerts;
	ImageView logo;
	TextView tvTitle;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.animated_splash);
		top = (ImageView) findViewById(R.id.ivtop);
		mid = (ImageView) findViewById(R.id.ivmid);
		bottom = (ImageView) findViewById(R.id.ivbottom);
		logo = (ImageView) findViewById(R.id.logo);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		
		// Twenty-one reminder strings in a fixed order, read from the current locale's resources.
		alerts = new String[] {
				getResources().getString(R.string.reminder_alert_ar1),
				getResources().getString(R.string.reminder_alert_ar2),
				getResources().getString(R.string.reminder_alert_ar3),
				getResources().getString(R.string.reminder_alert_ar4),
				getResources().getString(R.string.reminder_alert_ar5),
				getResources().getString(R.string.reminder_alert_ar6),
				getResources().getString(R.string.reminder_alert_ar7),
				getResources().getString(R.string.reminder_alert_ar8),
				getResources().getString(R.string.reminder_alert_ar9),
				getResources().getString(R.string.reminder_alert_ar10),
				getResources().getString(R.string.reminder_alert_ar11),
				getResources().getString(R.string.reminder_alert_ar12),
				getResources().getString(R.string.reminder_alert_ar13),
				getResources().getString(R.string.reminder_alert_ar14),
				getResources().getString(R.string.reminder_alert_ar15),
				getResources().getString(R.string.reminder_alert_1m),
				
				getResources().getString(R.string.reminder_alert_1e),
				getResources().getString(R.string.reminder_alert_2n),
				getResources().getString(R.string.reminder_alert_3m),
				getResources().getString(R.string.reminder_alert_3t),
				getResources().getString(R.string.reminder_alert_4f)};
		
		// Hiding every animated view here is what lets onAnimationStart reveal each one only as
		// its animation begins.
		logo.setVisibility(View.GONE);
		tvTitle.setVisibility(View.GONE);
		top.setVisibility(View.GONE);
		mid.setVisibility(View.GONE);
		bottom.setVisibility(View.GONE);
		
		// load the animation
		atop = AnimationUtils.loadAnimation(this, R.anim.splash_top);
	
		amid = AnimationUtils.loadAnimation(this, R.anim.splash_mid);
		abottom = AnimationUtils.loadAnimation(this,
				R.anim.splash_bottom); // Load
																			// Animation
																			// for
																			// bottom
		atext = AnimationUtils.loadAnimation(this, R.anim.text);

		// set animation listener
		atop.setAnimationListener(this);
		// All four animations report to this activity, so each callback must check which one
		// fired.
		amid.setAnimationListener(this);
		abottom.setAnimationListener(this);
		atext.setAnimationListener(this);

		top.setAnimation(atop);
		mid.setAnimation(amid);
		bottom.setAnimation(abottom); 
		// Because the title shares abottom, the title and the bottom image appear together in the
		// same onAnimationStart branch.
		tvTitle.setAnimation(abottom);
		logo.setAnimation(atext);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == amid) {
			// INVISIBLE hides the middle image after its animation but keeps its layout space, so
			// the other views do not shift.
			mid.setVisibility(View.INVISIBLE); 
		} else if (animation == abottom) {
			
		} else if (animation == atext) {
			// Only the end of atext leaves the splash; finish keeps the splash off the back stack,
			// so Back does not return to it.
			Intent Start= new Intent(AnimatedSplash.this, MajorList.class);
			startActivity(Start);
			finish();
			// Only a hint to the runtime to collect garbage; it does not force a collection.
			System.gc();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (animation == atop) {
			top.setVisibility(View.VISIBLE); 
		} else if (animation == amid) {
			mid.setVisibility(View.VISIBLE); 
		} else if (animation == abottom) {
			// Show the bottom image and the title when their animation starts
			bottom.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.VISIBLE);
			
		} else if (animation == atext) {
			logo.setVisibility(View.VISIBLE); 
		}
		
		
		
	}

	@Override
	public void onClick(View v) {

		// With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
		// above it are cleared.
		Intent i = new Intent(AnimatedSplash.this, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
		System.gc();
		
	}
	
	/**
	 * Same preferences file name, LANG, as Audio uses.
	 */
	public static final String PREFS_NAME = "LANG";
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	
	
	
	
}
