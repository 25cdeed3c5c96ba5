/*
 * Binds ranking rows: feedback name, organisation name, total count, solved count and the average
 * star score on a SimpleRatingBar.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;
import com.syrolia.bean.RedPropertyRankingBean;

import java.util.List;

public class RedPropertyRankingRecycleAdapter extends CommonAdapter<RedPropertyRankingBean> {
    private Context mContent;

    public RedPropertyRankingRecycleAdapter(Context mContext, List<RedPropertyRankingBean> mDatas) {
        super(mContext, R.layout.item_redproperty_ranking_list, mDatas);
        mContent = mContext;
    }

    private int getDpValue(Context context, int id) {
        return (int) (context.getResources().getDimension(id));
    }

    @Override
    protected void convert(ViewHolder holder, RedPropertyRankingBean itemData, int position) {
        holder.setText(R.id.redproperty_ranking_list_feedbackname, itemData.getFeedbackname());
        holder.setText(R.id.redproperty_ranking_list_dzzname, itemData.getDzzname());
        // The total and solved counts are turned into text with String.valueOf before setText; for
        // example, 12 becomes "12".
        holder.setText(R.id.redproperty_ranking_list_total, String.valueOf(itemData.getTotal()));
        holder.setText(R.id.redproperty_ranking_list_issolvenum, String.valueOf(itemData.getJjsl()));
        SimpleRatingBar start = holder.getView(R.id.redproperty_ranking_list_avgstar);
        start.setRating(itemData.getAvgstar());


    }
}
