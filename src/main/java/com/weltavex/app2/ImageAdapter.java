/*
 * Supplies a grid with one cell per name. getView reuses the recycled cell it is given, or
 * inflates a new one when there is none, and fills the label and image from the same position of
 * the two parallel arrays.
 */
package com.weltavex.app2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid cells from layout mobile: names[i] under images[i].
 */
public class ImageAdapter extends BaseAdapter {

	private Context context;
	private final String[] names;
	private final Integer[] images;

	public ImageAdapter(Context context, String[] names, Integer[] images) {
		this.context = context;
		this.names = names;
		this.images = images;
	}

	public int getCount() {
		// The count comes from names alone, so images needs at least as many entries, or getView
		// throws for the later positions.
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView = convertView;
		if (gridView == null)
			gridView = LayoutInflater.from(context).inflate(R.layout.mobile, null);

		TextView textView = (TextView) gridView.findViewById(R.id.grid_item_label);
		textView.setText(names[position]);
		ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);
		imageView.setImageResource(images[position]);
		return gridView;
	}
}
