/*
 * Shows the account details kept in the "LANG" preferences file, lets the user edit them in a
 * dialog, submits the stored score to a ScoreController, and opens the favorites screen. onCreate
 * must load settings before initialize and default_lang run, since every method here reads from
 * it. Edits flow from the dialog's edit fields into preferences on save, and the dialog's show and
 * dismiss listeners copy preferences back into the fields and the on-screen labels. A score
 * submission opens a progress dialog that ScoreSubmitObserver closes when the request ends.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;

import java.util.Locale;

import org.json.JSONArray;

public class MyAccount extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener,
		DialogInterface.OnShowListener
{
	TextView tv1, tv2, tv3, tv4, tvname, tvid, tvfb, tvtw, tvscore;
	ListView lv;
	Button bedit, breg, bfav;
	Spinner languageList;
	EditText etname, etid, etfb, ettw;
	LinearLayout layout, listlayout;
	/**
	 * Static and set in onCreate; the account values, score and language are all stored in this
	 * one file under the keys "Acc_name", "Acc_id", "Acc_fb", "Acc_tw", "Acc_score" and "Lang".
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "LANG";
	/**
	 * Both are read again from string resources each time initialize runs.
	 */
	public static String GAME_ID;
	public static String GAME_SECRET;
	// JSON Node names
	private static final String TAG_CONTACTS = "contacts";
	private static final String TAG_ARTICLE_ID = "article_id";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";
	String detail, title;
	Dialog dialog;
	String rowid[], id[], alerts[], audios[];
	// contacts JSONArray
	JSONArray contacts = null;
	// URL to get contacts JSON
	private static String url = "http://api.androidhive.info/contacts/";
	/**
	 * Held as a field so the observer callbacks, which run later, can dismiss it.
	 */
	private ProgressDialog scoreSubmissionDialog;
	String L_Check[] =
	{ "ar", "en", "fr", "de", "es", "it", "pt", "in", "hi", "nl", "ru", "zh", "jp" };

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_account);
		// Has to come before initialize and default_lang, which both read settings.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		initialize();
		default_lang();
	}

	/**
	 * Runs after initialize, so the labels built there use the configuration in place before this
	 * call; the chosen locale only affects resources read later, such as in onResume and the edit
	 * dialog.
	 */
	private void default_lang()
	{
		// The else branch falls back to "ar" as well, so both paths amount to using the stored
		// "Lang" value, or Arabic when none is stored.
		if (!settings.contains("Lang"))
		{
			Locale locale = new Locale("ar");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}
		else
		{
			Locale locale = new Locale(settings.getString("Lang", "ar"));
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}
	}

	/**
	 * Looks up views, wires the three buttons to onClick and fills the labels from preferences;
	 * empty strings appear for unset fields and "0" for an unset score.
	 */
	private void initialize()
	{
		GAME_ID = getResources().getString(R.string.scoreloop_gameid);
		GAME_SECRET = getResources().getString(R.string.scoreloop_secret);
		bedit = (Button) findViewById(R.id.bED);
		bfav = (Button) findViewById(R.id.bVF);
		tvname = (TextView) findViewById(R.id.tvName);
		tvid = (TextView) findViewById(R.id.tvEmailId);
		tvfb = (TextView) findViewById(R.id.tvFbacc);
		tvtw = (TextView) findViewById(R.id.tvTwacc);
		tvscore = (TextView) findViewById(R.id.tvScore);
		bedit.setOnClickListener(this);
		bfav.setOnClickListener(this);
		findViewById(R.id.bSS).setOnClickListener(this);
		String name = settings.getString("Acc_name", "");
		String email = settings.getString("Acc_id", "");
		String fb = settings.getString("Acc_fb", "");
		String tw = settings.getString("Acc_tw", "");
		String score = settings.getString("Acc_score", "0");

		// The R.string.locale resource chooses the labels: "ar" takes them from string resources,
		// and any other value uses English literals. Each stored value sits inside font tags below
		// its label and is passed through Html.fromHtml, so it shows in white on its own line.
		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar"))
		{
			tvname.setText(Html.fromHtml(getResources().getString(R.string.tvname) + "\t:  " + "<br>" + "<font color='#ffffff'>" + name + "</font>"));
			tvid.setText(Html.fromHtml(getResources().getString(R.string.tvemail) + "\t:  " + "<br>" + "<font color='#ffffff'>" + email + "</font>"));
			tvfb.setText(Html.fromHtml(getResources().getString(R.string.tvfb) + " :  " + "<br>" + "<font color='#ffffff'>" + fb + "</font>"));
			tvtw.setText(Html.fromHtml(getResources().getString(R.string.tvtw) + "  :  " + "<br>" + "<font color='#ffffff'>" + tw + "</font>"));
			// Only the Arabic score label ends with an extra line break.
			tvscore.setText(Html.fromHtml("Score\t:\t<br><font color='#ffffff'>" + score + "</font><br>"));
		}
		else
		{
			tvname.setText(Html.fromHtml("Name\t:  <br><font color='#ffffff'>" + name + "</font>"));
			tvid.setText(Html.fromHtml("Email\t:  <br><font color='#ffffff'>" + email + "</font>"));
			tvfb.setText(Html.fromHtml("Facebook Account :  <br><font color='#ffffff'>" + fb + "</font>"));
			tvtw.setText(Html.fromHtml("Twitter Account  :  <br><font color='#ffffff'>" + tw + "</font>"));
			tvscore.setText(Html.fromHtml("Score\t:\t<br><font color='#ffffff'>" + score + "</font>"));
		}
	}

	/**
	 * Applies the language to the base context's resources and saves it under "Lang" with a
	 * synchronous commit. It then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
	 * MainActivity in the task has the activities above it finished and its screens are rebuilt in
	 * the new locale.
	 */
	private void Language_check(Context context, String language)
	{
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		editor = settings.edit();
		editor.putString("Lang", language);
		editor.commit();
		Intent i = new Intent(this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
		case R.id.bED:
			getDialog();
			break;
		case R.id.bSS:
			// Double.valueOf needs a numeric string. The "0" default covers a missing score, and a
			// stored "120" is submitted as 120.0. The name defaults to "-" here, unlike the empty
			// default used for display.
			String score = settings.getString("Acc_score", "0");
			String name = settings.getString("Acc_name", "-");
			// Indeterminate and cancelable, so the user can close it before the request finishes.
			scoreSubmissionDialog = ProgressDialog.show(this, null, getResources().getString(R.string.submit_score_text), true);
			scoreSubmissionDialog.setCancelable(true);
			// The result arrives later through ScoreSubmitObserver's callbacks.
			new ScoreController(new ScoreSubmitObserver()).submitScore(name, Double.valueOf(score));
			break;
		case R.id.bVF:
			intent = new Intent(getBaseContext(), ViewFavorites.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Each call builds a new Dialog and replaces dialog and the four edit fields. The listeners on
	 * the edit buttons and the save and reset callbacks therefore always work with the most
	 * recently opened dialog.
	 */
	private void getDialog()
	{
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_alert);
		dialog.setOnDismissListener(this);
		dialog.setOnShowListener(this);

		etname = (EditText) dialog.findViewById(R.id.etname);
		etid = (EditText) dialog.findViewById(R.id.etid);
		etfb = (EditText) dialog.findViewById(R.id.etfb);
		ettw = (EditText) dialog.findViewById(R.id.ettw);
		tv1 = (TextView) dialog.findViewById(R.id.tvf1);
		tv2 = (TextView) dialog.findViewById(R.id.tvf2);
		tv3 = (TextView) dialog.findViewById(R.id.tvf3);
		tv4 = (TextView) dialog.findViewById(R.id.tvf4);
		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar"))
		{
			tv1.setText(getResources().getString(R.string.tvname));
			tv2.setText(getResources().getString(R.string.tvemail));
			tv3.setText(getResources().getString(R.string.tvfb));
			tv4.setText(getResources().getString(R.string.tvtw));
		}
		else
		{
			tv1.setText("Name:");
			tv2.setText("Email:");
			tv3.setText("Facebook Account:");
			tv4.setText("Twitter Account :");
		}

		Button savesettings = (Button) dialog.findViewById(R.id.bsavsettings);
		Button reset = (Button) dialog.findViewById(R.id.breset);
		// Showing the dialog fires onShow, registered above, which fills the edit fields from the
		// saved values. The button listeners are attached afterwards, which still works because
		// clicks are only handled once this method has returned.
		dialog.show();
		reset.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clears the fields only; preferences stay unchanged unless Save is pressed.
				etname.setText("");
				etid.setText("");
				etfb.setText("");
				ettw.setText("");
			}
		});
		savesettings.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The values are committed before cancel, because cancel leads to onDismiss, which
				// reads preferences back to refresh the labels. Reversing the order would show the
				// old values.
				editor = settings.edit();
				editor.putString("Acc_name", etname.getText().toString());
				editor.putString("Acc_id", etid.getText().toString());
				editor.putString("Acc_fb", etfb.getText().toString());
				editor.putString("Acc_tw", ettw.getText().toString());
				editor.commit();
				dialog.cancel();
			}
		});
	}

	/**
	 * Fills the edit fields from the stored values each time the dialog appears, replacing any
	 * text left from an earlier dialog.
	 */
	@Override
	public void onShow(DialogInterface dialogInterface)
	{
		// Get Account settings from shared preference
		String name = settings.getString("Acc_name", "");
		String email = settings.getString("Acc_id", "");
		String fb = settings.getString("Acc_fb", "");
		String tw = settings.getString("Acc_tw", "");
		etname.setText(name);
		etid.setText(email);
		etfb.setText(fb);
		ettw.setText(tw);
	}

	/**
	 * Runs on every dismissal, whether from Save, Back or a tap outside. Without a save, it
	 * redraws the unchanged stored values. The score label is not touched here.
	 */
	@Override
	public void onDismiss(DialogInterface dialogInterface)
	{
		String name = settings.getString("Acc_name", "");
		String email = settings.getString("Acc_id", "");
		String fb = settings.getString("Acc_fb", "");
		String tw = settings.getString("Acc_tw", "");
		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar"))
		{
			tvname.setText(Html.fromHtml(getResources().getString(R.string.tvname) + "\t:  " + "<br>" + "<font color='#ffffff'>" + name + "</font>"));
			tvid.setText(Html.fromHtml(getResources().getString(R.string.tvemail) + "\t:  " + "<br>" + "<font color='#ffffff'>" + email + "</font>"));
			tvfb.setText(Html.fromHtml(getResources().getString(R.string.tvfb) + " :  " + "<br>" + "<font color='#ffffff'>" + fb + "</font>"));
			tvtw.setText(Html.fromHtml(getResources().getString(R.string.tvtw) + "  :  " + "<br>" + "<font color='#ffffff'>" + tw + "</font>"));
		}
		else
		{
			tvname.setText(Html.fromHtml("Name\t:  <br><font color='#ffffff'>" + name + "</font>"));
			tvid.setText(Html.fromHtml("Email\t:  <br><font color='#ffffff'>" + email + "</font>"));
			tvfb.setText(Html.fromHtml("Facebook Account :  <br><font color='#ffffff'>" + fb + "</font>"));
			tvtw.setText(Html.fromHtml("Twitter Account  :  <br><font color='#ffffff'>" + tw + "</font>"));
		}
	}

	/**
	 * Runs after onCreate and on every return to this screen, such as from ViewFavorites, so edits
	 * made elsewhere appear. These labels end with a trailing line break, and the score label
	 * keeps the text set in initialize.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Get Account settings from shared preference
		String name = settings.getString("Acc_name", "");
		String email = settings.getString("Acc_id", "");
		String fb = settings.getString("Acc_fb", "");
		String tw = settings.getString("Acc_tw", "");
		if (getResources().getString(R.string.locale).equalsIgnoreCase("ar"))
		{
			tvname.setText(Html.fromHtml(getResources().getString(R.string.tvname) + "\t:  " + "<br>" + "<font color='#ffffff'>" + name + "</font>"
					+ "<br>"));
			tvid.setText(Html.fromHtml(getResources().getString(R.string.tvemail) + "\t:  " + "<br>" + "<font color='#ffffff'>" + email + "</font>"
					+ "<br>"));
			tvfb.setText(Html.fromHtml(getResources().getString(R.string.tvfb) + " :  " + "<br>" + "<font color='#ffffff'>" + fb + "</font>" + "<br>"));
			tvtw.setText(Html.fromHtml(getResources().getString(R.string.tvtw) + "  :  " + "<br>" + "<font color='#ffffff'>" + tw + "</font>" + "<br>"));
		}
		else
		{
			tvname.setText(Html.fromHtml("Name\t:  <br><font color='#ffffff'>" + name + "</font><br>"));
			tvid.setText(Html.fromHtml("Email\t:  <br><font color='#ffffff'>" + email + "</font><br>"));
			tvfb.setText(Html.fromHtml("Facebook Account :  <br><font color='#ffffff'>" + fb + "</font><br>"));
			tvtw.setText(Html.fromHtml("Twitter Account  :  <br><font color='#ffffff'>" + tw + "</font><br>"));
		}
	}

	/**
	 * Both outcomes close the progress dialog and show a toast with the success or failure string.
	 */
	private class ScoreSubmitObserver implements RequestControllerObserver
	{
		@Override
		public void requestControllerDidFail(RequestController rq, Exception exc)
		{
			scoreSubmissionDialog.dismiss();
			Toast.makeText(MyAccount.this, getResources().getString(R.string.score_submit_failed), Toast.LENGTH_SHORT).show();
			@SuppressWarnings("unused")
			Intent intent = new Intent(MyAccount.this, MajorList.class);
		}

		@Override
		public void requestControllerDidReceiveResponse(RequestController rq)
		{
			scoreSubmissionDialog.dismiss();
			Toast.makeText(MyAccount.this, getResources().getString(R.string.submit_score_success), Toast.LENGTH_SHORT).show();
			@SuppressWarnings("unused")
			Intent intent = new Intent(MyAccount.this, MajorList.class);
		}
	}
}
