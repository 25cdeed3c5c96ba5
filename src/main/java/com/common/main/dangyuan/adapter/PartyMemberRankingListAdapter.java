/*
 * Binds PartyMemberRankingList entries to ranking_list_item_partymember rows: the getXh, getName,
 * getDzzname and getLjnum values and a star text. The ranking number and the getLjnum value are
 * tinted with the colour given to the constructor, and one of two indicator views is shown
 * according to getIsfjzb.
 */
package com.common.main.dangyuan.adapter;

import android.content.Context;
import android.view.View;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.dangyuan.entity.PartyMemberRankingList;
import com.jz.yunfan.R;

import java.util.List;

public class PartyMemberRankingListAdapter extends CommonAdapter<PartyMemberRankingList> {

    private int color;
    private Context context;

    public PartyMemberRankingListAdapter(Context context, List<PartyMemberRankingList> datas, int color) {
        super(context, R.layout.ranking_list_item_partymember, datas);
        this.color = color;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, PartyMemberRankingList item, int position) {
        viewHolder.setText(R.id.ranking_num, item.getXh());
        viewHolder.setTextColor(R.id.ranking_num, color);
        // The title id comes from org.litepal.R rather than the app's R, so the layout must
        // contain a view with that id.
        viewHolder.setText(org.litepal.R.id.title, item.getName());
        viewHolder.setText(R.id.zwmc, item.getDzzname());
        viewHolder.setText(R.id.jfz, item.getLjnum());
        // dyxj is joined directly before the R.string.star text with no separator.
        viewHolder.setText(R.id.star_num, item.getDyxj() + context.getString(R.string.star));
        viewHolder.setTextColor(R.id.jfz, color);
        // Only the text true, in any letter case, shows fj_img; null, empty or any other value
        // shows no_fj. Both branches set both views because a recycled row keeps its previous
        // visibility.
        if ("true".equalsIgnoreCase(item.getIsfjzb())) {
            viewHolder.getView(R.id.no_fj).setVisibility(View.GONE);
            viewHolder.getView(R.id.fj_img).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.no_fj).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.fj_img).setVisibility(View.GONE);
        }
    }
}
