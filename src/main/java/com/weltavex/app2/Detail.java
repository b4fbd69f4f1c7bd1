/*
 * Shows one article whose title and HTML content arrive as extras of the starting intent,
 * rendering the content as styled text. On a configuration change it reads the "lang" value from
 * the "TG_LANG" preferences, switches the default and resource locale to "en" or "el", then
 * inflates the layout again and refills it.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class Detail extends Activity implements  View.OnClickListener {

	public static final String PREFS_NAME = "TG_LANG";
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// cbutton reads settings, and onCreate never assigns it, so it must be set here first.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		cbutton();
	}

	@Override
	protected void onPause() {
		  super.onPause();
		  System.gc();
		  
		}
	private void cbutton() {
		String lang;
		// A missing key defaults to "en"; any other stored value, compared ignoring case, selects
		// "el".
		if (settings.getString("lang", "en").equalsIgnoreCase("en"))
			lang = "en";
		else
			lang = "el";
		Locale locale = new Locale(lang);

		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		// The locale must be updated before setContentView so the new layout loads strings for it.
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		// Inflating again replaces every view, so initialize must run again to fill the new ones.
		setContentView(R.layout.feed_detail);
		initialize();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_detail);
		initialize();

	}

	// Assaign Detailed Message Article
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	private static final String TAG_ARTICLE_IMAGE = "image_link";

	private void initialize() {

		// Receive the article from the starting intent
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras, since getString is called on them directly.
		String title = extras.getString(TAG_ARTICLE_TITLE);
		String detail = extras.getString(TAG_ARTICLE_DETAIL);
		Spanned htmlSpan = Html.fromHtml(detail);
		final TextView tvtitle =(TextView)findViewById(R.id.textView0);
		final TextView tvdetail = (TextView) findViewById(R.id.textView1);
		ImageView flag = (ImageView) findViewById(R.id.imageView1);

		// The concatenation shows a null title as the text "null".
		tvtitle.setText("" + title);
		tvdetail.setText(htmlSpan);
		
	}
	
	
	
	ImageButton back;

	
	@Override
	public void onClick(View v) {
		
		
		
		System.gc();  
		
	}

}
