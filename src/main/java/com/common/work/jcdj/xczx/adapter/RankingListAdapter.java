/*
 * Binds each RankingList entry into a ranking_list_item row, numbering rows from the list position
 * (position 0 shows 1) rather than from the entry's own pm field, and painting the rank and score
 * in the single color passed in.
 */
package com.common.work.jcdj.xczx.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.jcdj.xczx.entity.RankingList;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 排行列表适配器Adapter
 * 
 */
public class RankingListAdapter extends CommonAdapter<RankingList> {
	private int color;

	public RankingListAdapter(Context context, List<RankingList> datas,
			int color) {
		super(context, R.layout.ranking_list_item, datas);
		this.color = color;
	}

	@Override
	public void convert(ViewHolder viewHolder, RankingList item, int position) {
		viewHolder.setText(R.id.ranking_num, String.valueOf(position + 1));
		viewHolder.setTextColor(R.id.ranking_num, color);

		viewHolder.setText(R.id.title, item.getJfrxm());
		viewHolder.setText(R.id.address, item.getRzczmc());
		viewHolder.setText(R.id.zwmc, item.getSzdw());
		viewHolder.setText(R.id.jfz, item.getZf());
		viewHolder.setTextColor(R.id.jfz, color);
	}
}
