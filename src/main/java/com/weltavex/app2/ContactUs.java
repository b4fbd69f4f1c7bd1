/*
 * Contact screen whose buttons each hand off to another app or screen: two open the site's home
 * page in a browser, three compose mail to different addresses through a chooser, three open
 * social pages, and one starts the Donation activity. onCreate makes this activity the click
 * listener for all nine buttons, and onClick picks the target by view id.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ContactUs extends Activity implements OnClickListener {
	RelativeLayout layout;
	Button home,mail,fb,yt,donate,tw;
ImageButton linka,linkb,linkc;
TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactus);
		layout=(RelativeLayout)findViewById(R.id.IDcu);

			home = (Button)findViewById(R.id.bhome);
			mail = (Button)findViewById(R.id.bemail);
			fb=(Button)findViewById(R.id.bfb);	
			yt = (Button)findViewById(R.id.byt);
			donate=(Button)findViewById(R.id.bdon);	
			tw = (Button)findViewById(R.id.btwitter);

			linka=(ImageButton)findViewById(R.id.ibLink1);
			linkb=(ImageButton)findViewById(R.id.ibLink2);
			linkc=(ImageButton)findViewById(R.id.ibLink3);

			linka.setOnClickListener(this);	
			linkb.setOnClickListener(this);	
			linkc.setOnClickListener(this);	

			home.setOnClickListener(this);	
			mail.setOnClickListener(this);	
			fb.setOnClickListener(this);
			yt.setOnClickListener(this);
			donate.setOnClickListener(this);
			tw.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		 // Each case assigns only the locals it uses; the rest stay unassigned, which Java allows
		 // as long as they are never read.
		 String link1 ,email,emailTwo,link,emailr,fblink,twlink,ytlink;
		switch (view.getId()) {
		// ibLink1 and bhome open the same home page.
		case R.id.ibLink1:
			 link1="http://media-portal.example/index.php/ar/home";
			Intent il1 = new Intent(Intent.ACTION_VIEW, Uri.parse(link1));
			startActivity(il1);
			break;
		case R.id.ibLink2:
			email = "developer@mail.example";
			// The message/rfc822 type narrows the chooser to mail apps; subject and body are left
			// empty for the user to fill in.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
			i.putExtra(Intent.EXTRA_SUBJECT, "");
			i.putExtra(Intent.EXTRA_TEXT, "");
			 
			try {
				startActivity(Intent.createChooser(i, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ibLink3:
			// ibLink3 and bemail repeat the ibLink2 steps with other addresses, including the
			// toast when no mail client is found.
			emailTwo = "designer@mail.example";
			Intent iTwo = new Intent(Intent.ACTION_SEND);
			iTwo.setType("message/rfc822");
			iTwo.putExtra(Intent.EXTRA_EMAIL, new String[] { emailTwo });
			iTwo.putExtra(Intent.EXTRA_SUBJECT, "");
			iTwo.putExtra(Intent.EXTRA_TEXT, "");
			 
			try {
				startActivity(Intent.createChooser(iTwo, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There are no email clients installed.",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bhome:	
			 link="http://media-portal.example/index.php/ar/home";
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			startActivity(browserIntent);
			break;
		case R.id.bemail:

			emailr = "info@media-portal.example";
			Intent in = new Intent(Intent.ACTION_SEND);
			in.setType("message/rfc822");
			in.putExtra(Intent.EXTRA_EMAIL, new String[] { emailr });
			in.putExtra(Intent.EXTRA_SUBJECT, "");
			in.putExtra(Intent.EXTRA_TEXT, "");
			 
			try {
				startActivity(Intent.createChooser(in, "Send mail..."));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, "There are no email clients installed.",Toast.LENGTH_SHORT).show();
			}
			break;
		
		// The view intents from here on have no catch, so on a device with no app for the link
		// startActivity throws ActivityNotFoundException.
		case R.id.bfb:
			 fblink="https://www.facebook.com/example.page";
			Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fblink));
			startActivity(fbIntent);
			break;
		case R.id.btwitter:
			 twlink="https://twitter.com/ExamplePage";
			Intent twIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twlink));
			startActivity(twIntent);
			break;
		case R.id.byt:	
			ytlink="http://www.youtube.com/user/ExampleChannel/featured";
			Intent ytIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ytlink));
			startActivity(ytIntent);
			break;
		// Donation is opened inside this app by explicit class rather than through a link.
		case R.id.bdon:	
			Intent donIntent = new Intent(ContactUs.this,Donation.class);
			startActivity(donIntent);
			break;
		}
	}
}
