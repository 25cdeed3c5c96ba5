/*
 * Grid adapter for the right-hand service pane: each cell pairs an icon with the menu name. The
 * icon's resource id comes from Utils.getResourceId applied to the item's menuid. Cells are
 * recycled through a ViewHolder kept in the view tag. The list is stored by reference, not copied,
 * so changes to it show after notifyDataSetChanged.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.common.utils.Utils;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 小类宫格adapter：图标（按menuid取图片）加菜单名
 */
public class DedicatedServiceRightListGridViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<MenuList> datas;

	public DedicatedServiceRightListGridViewAdapter(Context context, List<MenuList> datas) {
		this.mContext = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh cell is inflated and looked up; a recycled cell reuses the holder from its
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dedicated_service_right_grid, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.grid_btn);
			holder.name = (TextView) convertView.findViewById(R.id.grid_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MenuList item = datas.get(position);
		holder.icon.setImageResource(Utils.getResourceId(item.getMenuid()));
		holder.name.setText(item.getMenuname());
		return convertView;
	}

	private static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
