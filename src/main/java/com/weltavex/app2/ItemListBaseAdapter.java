/*
 * Turns a list of ItemDetails into rows. getView inflates a row only when no recycled one is given
 * and caches the row's four text views in a ViewHolder stored as its tag. A reused row gets them
 * back from that tag, so no lookups by id are needed.
 */
package com.weltavex.app2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows ItemDetails rows with layout item_details_view. The id and the stored key go into hidden
 * views, where ViewFavorites reads them back.
 */
public class ItemListBaseAdapter extends BaseAdapter {

	private ArrayList<ItemDetails> itemDetailsArrayList;
	private LayoutInflater l_Inflater;

	public ItemListBaseAdapter(Context context, ArrayList<ItemDetails> results) {
		// The caller's list is held, not copied, so getCount and getView always read its current
		// contents.
		itemDetailsArrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsArrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsArrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder, so the lookups by id happen only when a row
		// is first inflated.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.item_details_view, null);
			holder = new ViewHolder();
			holder.txt_itemName = (TextView) convertView.findViewById(R.id.tvname);
			holder.txt_itemDescription = (TextView) convertView.findViewById(R.id.tvdetail);
			holder.txt_itemSubDetail = (TextView) convertView.findViewById(R.id.tvsubdetail);
			holder.txt_itemId = (TextView) convertView.findViewById(R.id.tvid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All four fields are rewritten on every call, so a reused row keeps no text from the item
		// it showed before.
		ItemDetails item = itemDetailsArrayList.get(position);
		holder.txt_itemName.setText(item.getName());
		holder.txt_itemDescription.setText(item.getDetail());
		holder.txt_itemSubDetail.setText(item.getsubDetail());
		holder.txt_itemId.setText(item.getId());
		return convertView;
	}

	static class ViewHolder {
		TextView txt_itemName;
		TextView txt_itemDescription;
		TextView txt_itemSubDetail;
		TextView txt_itemId;
	}
}
