package com.weltavex.app2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Gathers a list screen's favourites off the UI thread, since they are fetched from the network,
 * then shows them in the screen's list, where a tapped row opens its article.
 */
class FavoritesTask extends AsyncTask<Void, Void, ArrayList<ItemDetails>> {

	/** A screen whose favourites are gathered from the network. */
	interface Source {
		ArrayList<ItemDetails> get_favorite_data();
	}

	private final Source source;
	private final ListView list;

	FavoritesTask(Source source, ListView list) {
		this.source = source;
		this.list = list;
	}

	@Override
	protected ArrayList<ItemDetails> doInBackground(Void... params) {
		return source.get_favorite_data();
	}

	@Override
	protected void onPostExecute(ArrayList<ItemDetails> favorites) {
		list.setAdapter(new ItemListBaseAdapter(list.getContext(), favorites));
	}

	/**
	 * Opens the article of a favourite's row, the only kind of row that carries an article id,
	 * with the "Favorites" key they are read from; false for any other row.
	 */
	static boolean openArticle(Activity screen, View row) {
		String id = ((TextView) row.findViewById(R.id.tvid)).getText().toString();
		if (id.length() == 0)
			return false;
		Intent in = new Intent(screen.getApplicationContext(), SingleMenuItemActivity.class);
		in.putExtra("article_id", id);
		in.putExtra("title", ((TextView) row.findViewById(R.id.tvname)).getText().toString());
		in.putExtra("content", ((TextView) row.findViewById(R.id.tvdetail)).getText().toString());
		in.putExtra("type", "Favorites");
		screen.startActivity(in);
		return true;
	}
}
