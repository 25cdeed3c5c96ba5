/*
 * Binds each LivelihoodRankingBean to one item_livelihood_ranking row. It writes the name and four
 * numeric fields as text, and the last of them gets a percent sign.
 */
package com.common.main.livelihoodmatters.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.livelihoodmatters.bean.LivelihoodRankingBean;
import com.jz.yunfan.R;

import java.util.List;

public class LivelihoodRankingAdapter extends CommonAdapter<LivelihoodRankingBean> {
    private Context mContent;

    public LivelihoodRankingAdapter(Context context, List<LivelihoodRankingBean> datas) {
        super(context, R.layout.item_livelihood_ranking, datas);
        mContent=context;
    }

    @Override
    protected void convert(ViewHolder holder, final LivelihoodRankingBean itemData, final int position) {

        holder.setText(R.id.livelihood_ranking_dzzname,itemData.getDzzname());
        // Counts are turned into text one by one. They are primitive ints, so a missing value
        // shows as 0, never as empty.
        holder.setText(R.id.livelihood_ranking_zbsl,String.valueOf(itemData.getZbsl()));
        holder.setText(R.id.livelihood_ranking_blsl,String.valueOf(itemData.getBlsl()));
        holder.setText(R.id.livelihood_ranking_totalblsl,String.valueOf(itemData.getTotalblsl()));
        // hpl is a double, so the text keeps its decimal form with no rounding. For example, 85
        // shows as 85.0% and 0.5 shows as 0.5%.
        holder.setText(R.id.livelihood_ranking_hpl,String.valueOf(itemData.getHpl())+"%");

    }
}
