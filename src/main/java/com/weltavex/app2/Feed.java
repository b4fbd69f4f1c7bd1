package com.weltavex.app2;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The newest articles of the current language. A row opens Detail with the article's title and
 * HTML content.
 */
public class Feed extends ListActivity implements AdapterView.OnItemClickListener {

	private static final String TAG_CONTACTS = "contacts";
	private static final String TAG_ARTICLE_TITLE = "title";
	private static final String TAG_ARTICLE_DETAIL = "content";

	String url;
	JSONObject json;
	// Raw content of each row, in row order, for Detail.
	String[] contents;
	ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_rss);

		// json_file follows the language the list screens applied.
		url = "http://content.example/json/new_"
				+ getResources().getString(R.string.json_file) + ".json";
		getListView().setOnItemClickListener(this);
		new DoInBackground().execute();
	}

	// parse the downloaded JSON into list items
	private void getdata() {
		try {
			JSONArray contacts = json.getJSONArray(TAG_CONTACTS);
			contents = new String[contacts.length()];
			for (int i = 0; i < contacts.length(); i++) {
				JSONObject c = contacts.getJSONObject(i);
				contents[i] = c.getString(TAG_ARTICLE_DETAIL);

				ItemDetails item_details = new ItemDetails();
				item_details.setName(Html.fromHtml(c.getString(TAG_ARTICLE_TITLE)).toString());
				item_details.setDetail(Html.fromHtml(contents[i]).toString());
				results.add(item_details);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setListAdapter(new ItemListBaseAdapter(this, results));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent in = new Intent(this, Detail.class);
		in.putExtra(TAG_ARTICLE_TITLE, results.get(position).getName());
		in.putExtra(TAG_ARTICLE_DETAIL, contents[position]);
		startActivity(in);
	}

	private class DoInBackground extends AsyncTask<Void, Void, Void> {
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(Feed.this, "", "Loading. Please wait...", true);
		}

		// Only the download runs here; the list is built on the UI thread.
		@Override
		protected Void doInBackground(Void... params) {
			json = new JSONParser(Feed.this).getJSONFromUrl(url);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			getdata();
			dialog.dismiss();
		}
	}
}
