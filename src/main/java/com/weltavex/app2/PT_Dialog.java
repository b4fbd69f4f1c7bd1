package com.weltavex.app2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class PT_Dialog extends Activity implements DialogInterface.OnDismissListener
{
	Dialog dialog;
	Button dview, dok;
	TextView tvm;
	String link;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle extras = getIntent().getExtras();
		String message = extras.getString("MSG");
		// A missing "MSG" extra arrives as null and becomes the string "null" in getLink, so no
		// dialog is shown for it and the screen closes.
		message = getLink(message);
		if(!message.equalsIgnoreCase("null"))
			getDialog(message);
		else
			finish();
	}

	// Extracts the "KEY-URL:...>>" part into link and returns the message without it; a marker
	// with no ">>" after it is no link
	private String getLink(String msg)
	{
		String founded="";
		String str="";
		String istr="";
		str=""+msg;
		if(str.contains("KEY-URL:") && str.indexOf(">>", str.indexOf("KEY-URL:")) >= 0)
		{
			founded=str.substring(str.indexOf("KEY-URL:"));
			founded=founded.substring(founded.indexOf("KEY-URL:")+8);
			int urllen=founded.indexOf(">>");
			// The part is 8 for "KEY-URL:" plus the URL plus 2 for ">>", from where the marker
			// stands. In the example this is 8 + 3 + 2 = 13 characters.
			istr=str.substring(str.indexOf("KEY-URL:"),str.indexOf("KEY-URL:")+urllen+10);
			founded=founded.substring(0,urllen);
			str=str.replace(istr, "");
			link=founded;
		}
		else
			link = "null";
		return str;
		
	}

	private void getDialog(String msg)
	{
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.dialog_alert_pt);
		tvm=(TextView)dialog.findViewById(R.id.tvMsg);
		tvm.setText(msg);
		dok=(Button)dialog.findViewById(R.id.bdok);
		dview=(Button)dialog.findViewById(R.id.bdview);
		if(getResources().getString(R.string.locale).equalsIgnoreCase("ar"))
		{
			dok.setText(getResources().getString(R.string.bclose));
			dview.setText(getResources().getString(R.string.bview));
		}
		// The view button only appears when getLink found a link, so the click handler below never
		// parses the "null" marker.
		if(link.equalsIgnoreCase("null"))
			dview.setVisibility(View.GONE);
		else
			dview.setVisibility(View.VISIBLE);
		dialog.setOnDismissListener(this);
		dialog.show();
		dok.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
		dview.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
            {
        		Intent l_Intent = new Intent(Intent.ACTION_VIEW,Uri.parse(link));
        		try {
        			startActivity(l_Intent);
        		} catch (ActivityNotFoundException e) {
        			Toast.makeText(PT_Dialog.this, "No app can open this link", Toast.LENGTH_SHORT).show();
        		}
            }
        });
	}

	@Override
	public void onDismiss(DialogInterface arg0)
	{
		finish();
	}
	
}
