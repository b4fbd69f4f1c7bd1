package com.weltavex.app2;

import android.os.AsyncTask;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Gathers a list screen's favourites off the UI thread, since they are fetched from the network,
 * then shows them in the screen's list.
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
}
