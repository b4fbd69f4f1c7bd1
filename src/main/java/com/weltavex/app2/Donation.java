/*
 * Shows a donation screen whose text joins seven string resources with newlines, under an image
 * with an animated dot background. Tapping the image opens a fixed donation page through an
 * ACTION_VIEW intent. The animation is started from onPostExecute of a task that does no
 * background work, so it begins on the UI thread after onCreate has returned.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class Donation extends Activity implements View.OnClickListener {
	AnimationDrawable startAnimation;
	ImageView iv;
	View test;
	/**
	 * Static, so it is shared by every Donation instance and stays true once any animation has
	 * started.
	 */
	static boolean playing = false;
	int x = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.donation);

		final TextView tv5 = (TextView) findViewById(R.id.textView7);

		// Seven lines, with no newline after the last one.
		tv5.setText(getResources().getString(R.string.don5a)
				+ "\n" + getResources().getString(R.string.don5b)
				+ "\n" + getResources().getString(R.string.don5c)
				+ "\n" + getResources().getString(R.string.don5d)
				+ "\n" + getResources().getString(R.string.don5e)
				+ "\n" + getResources().getString(R.string.don5f)
				+ "\n" + getResources().getString(R.string.don5g));

		test = new View(this);

		iv = (ImageView) findViewById(R.id.imageView1);
		// startanim casts this background to AnimationDrawable, so the resource must be an
		// animation drawable.
		iv.setBackgroundResource(R.drawable.dot_anim_black);
		iv.setClickable(true);
		iv.setOnClickListener(this);
		new DoInBackground().execute();
		
	}

	private void startanim() {
		startAnimation = (AnimationDrawable) iv.getBackground();
		startAnimation.start();
		playing = true;

	}

	@Override
	public void onClick(View v) {
		String donlink = "http://portal.example/index.php/ar/articles/article/10840";
		Intent donIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(donlink));
	    startActivity(donIntent);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private class DoInBackground extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			
			// No background work; the task only defers startanim to onPostExecute.
			return null;
		}

		// The animation touches the image view, so it starts on the UI thread.
		@Override
		protected void onPostExecute(Void result) {
			startanim();
		}


	}

}
