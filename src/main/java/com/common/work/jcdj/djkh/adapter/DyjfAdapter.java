/*
 * List adapter that shows each Dyjf as a row with two text fields. It keeps a holder in each row
 * view's tag, so findViewById runs only when a row is first inflated and reused rows are just
 * refilled.
 */
package com.common.work.jcdj.djkh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.work.jcdj.djkh.entity.Dyjf;
import com.jz.yunfan.R;

import java.util.List;

public class DyjfAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<Dyjf> listItems;
	
	/**
	 * Holds the two TextViews of one inflated row; it is stored with setTag and read back when the
	 * row comes back as convertView.
	 */
	static class ListItemView {
		private TextView jfdy;
		private TextView jfx;
	};
	
	public DyjfAdapter(Activity context, List<Dyjf> data) {
		listContainer = LayoutInflater.from(context); 
		listItems = data;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so the same item gets a different id after earlier items
		// are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.dyjf_list_item, null);
			listItemView = new ListItemView();

			listItemView.jfx = (TextView) convertView.findViewById(R.id.jfx);
			listItemView.jfdy = (TextView) convertView.findViewById(R.id.jfdy);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Every call overwrites both texts, so a reused row never shows the previous item's
		// values.
		Dyjf info = listItems.get(position);
		listItemView.jfx.setText(info.getJfx());
		listItemView.jfdy.setText(info.getJfdy());
		return convertView;
	}

}
