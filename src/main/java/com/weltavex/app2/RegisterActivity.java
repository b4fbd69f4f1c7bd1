/*
 * Collects a name and an email and, when both are non-blank after trimming, writes them to the
 * private preferences file with an account status, then closes the screen. onCreate must run
 * before onClick, because it sets the static settings that onClick edits.
 */
package com.weltavex.app2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * "Join Us": stores the account that MajorList and MyAccount show.
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	public static final String PREFS_NAME = "LANG";
	/**
	 * Static and set in onCreate, so it is null until a screen has been created.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	EditText txtName, txtEmail;
	Button btnRegister;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		txtName = (EditText) findViewById(R.id.txtName);
		txtEmail = (EditText) findViewById(R.id.txtEmail);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String name = txtName.getText().toString().trim();
		String email = txtEmail.getText().toString().trim();
		// Both fields are needed; nothing is stored until they are given.
		if (name.length() == 0 || email.length() == 0) {
			Toast.makeText(this, "Please enter your name and email", Toast.LENGTH_SHORT).show();
			return;
		}
		editor = settings.edit();
		editor.putString("Acc_name", name);
		// The email, not a separate number, is what gets stored under Acc_id.
		editor.putString("Acc_id", email);
		// A non-empty status marks that an account exists.
		editor.putString("Acc_status", "registered");
		// commit writes synchronously before finish, so the screen that resumes next reads the new
		// account.
		editor.commit();
		finish();
	}
}
