package com.weltavex.app2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

/**
 * Splash screen. It seeds the default language, registers for push messages when online, then
 * opens the main list after a fixed delay and finishes itself.
 */
public class Splash extends Activity {
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "LANG";
	private static final boolean DEBUG = false;
	private static int DURATION;
	private Handler splashHandler;
	private Runnable launcherRunnable;
	ConnectionDetector cd;
	static String name;
	static String email;
	AsyncTask<Void, Void, Void> mRegisterTask;
	boolean receiverRegistered;
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			WakeLocker.release();
		}
	};
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);        
        
        cd = new ConnectionDetector(getApplicationContext());
        // getting Language from Shared pref
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Only the first launch writes "en". Later launches keep whatever value is already stored.
        if (settings.contains("Lang_Indicator") == false) {
			// Write shared preference Lang_Indicator
			editor = settings.edit();
			editor.putString("Lang_Indicator", "en");
			editor.commit();          
		}   
        
      //check gmail accounts
		email = getEmail(Splash.this);
        if (cd.isConnectingToInternet()){
        	// name and email are static, so when no account is found, name keeps any value from an
        	// earlier run of this screen in the same process.
        	if (email != null) {
				String parts[] = email.split("@");
				name=parts[0];
				Toast.makeText(
						Splash.this,
						email+"::"+name,
						Toast.LENGTH_SHORT).show();
				Log.i("Check:",name+"+"+email);
			}
			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(getApplicationContext());
	
			// Make sure the manifest was properly set - comment out this line
			// while developing the app, then uncomment it when it's ready.
			GCMRegistrar.checkManifest(getApplicationContext());
			
			registerReceiver(mHandleMessageReceiver, new IntentFilter(
					CommonUtilities.DISPLAY_MESSAGE_ACTION));
			receiverRegistered = true;
			// Get GCM registration id
			final String regId = GCMRegistrar.getRegistrationId(getApplicationContext());
			
			// Check if regid already presents
			if (regId.equals("")) {
				// Register with GCM
				GCMRegistrar.register(Splash.this, CommonUtilities.SENDER_ID);
				
			} else {
				// Device is already registered on GCM
				if (GCMRegistrar.isRegisteredOnServer(Splash.this)) {
					// Skips registration.
				} else {
					// Try to register again, but not in the UI thread.
					mRegisterTask = new AsyncTask<Void, Void, Void>() {
	
						@Override
						protected Void doInBackground(Void... params) {
							// Register on our server
							ServerUtilities.register(Splash.this, name ,email, regId);
							return null;
						}
	
						@Override
						protected void onPostExecute(Void result) {
							// Clearing the field marks that no server registration task is
							// running.
							mRegisterTask = null;
						}
	
					};
					mRegisterTask.execute(null, null, null);
				}
			}
        }
    	// setting up duration
    	DURATION = 3000;
    	// creating handler and runnable instance for quitting the splash screen
    	splashHandler = new Handler();
    	// The delayed launch is posted whether or not the device is online, so the splash leaves
    	// after DURATION unless the user has left it before.
    	launcherRunnable = new Runnable() {
			public void run() {  
				    // Launching Main Menu Activity
	            	Intent Start = new Intent("com.weltavex.app2.MajorList");
	            	Start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(Start);
	                // Finishing removes the splash from the back stack, so Back from the main list
	                // does not return here.
	                finish();
	            	System.gc();
			    }
		};
					
		// posting this runnable to handler after DURATION milliseconds
		splashHandler.postDelayed(launcherRunnable, DURATION);								
	}

	/**
	 * Leaving the splash, with Back or when it opens the main list, drops the pending launch and
	 * the message receiver with it.
	 */
	@Override
	protected void onDestroy() {
		splashHandler.removeCallbacks(launcherRunnable);
		if (receiverRegistered)
			unregisterReceiver(mHandleMessageReceiver);
		super.onDestroy();
	}
	//To Check email account of the user
	static String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = getAccount(accountManager);

		if (account == null) {
			return null;
		} else {
			return account.name;
		}
	}

	/**
	 * Returns the first Google account, or null when the device has none. With several accounts,
	 * the AccountManager order decides which one is used.
	 */
	private static Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}
		
}
