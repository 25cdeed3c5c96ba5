/*
 * Binds each ZthdList entry into a theme_list_item row with its title, its publish time behind the
 * 发布时间： label, and the line view filled with the color given at construction.
 */
package com.common.work.jcdj.xczx.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.jcdj.xczx.entity.ZthdList;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 主题活动列表适配器Adapter
 * 
 */
public class ThemeListAdapter extends CommonAdapter<ZthdList> {
	private int color;

	public ThemeListAdapter(Context context, List<ZthdList> datas, int color) {
		super(context, R.layout.theme_list_item, datas);
		this.color = color;
	}

	@Override
	public void convert(ViewHolder viewHolder, ZthdList item, int position) {
		viewHolder.setText(R.id.item_title, item.getTitle());
		viewHolder.setText(R.id.item_time, "发布时间：" + item.getFbsj());
		viewHolder.setBackgroundColor(R.id.line, color);
	}
}
