/*
 * Fills each row of item_doubleregister_ranking from one DoubleRegisterRankingBean. Its dzzname
 * and four further values are written into five text views.
 */
package com.common.main.doubleregister.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.doubleregister.bean.DoubleRegisterRankingBean;
import com.jz.yunfan.R;

import java.util.List;

public class DoubleRegisterRankingAdapter extends CommonAdapter<DoubleRegisterRankingBean> {
    private Context mContent;
    public DoubleRegisterRankingAdapter(Context mcontent, List<DoubleRegisterRankingBean> list) {
        super(mcontent, R.layout.item_doubleregister_ranking, list);
        this.mContent = mcontent;
    }

    @Override
    protected void convert(final ViewHolder holder, DoubleRegisterRankingBean doubleRegisterRankingBean, int position) {
        holder.setText(R.id.doubleregister_ranking_dzzname, doubleRegisterRankingBean.getDzzname());
        // The remaining values go through String.valueOf, so setText always receives a String
        // whatever the getter's type. If a getter returns a null object, it is shown as the text
        // null.
        holder.setText(R.id.doubleregister_ranking_dbrs, String.valueOf(doubleRegisterRankingBean.getDbrs()));
        holder.setText(R.id.doubleregister_ranking_fbs, String.valueOf(doubleRegisterRankingBean.getFbs()));
        holder.setText(R.id.doubleregister_ranking_jjs, String.valueOf(doubleRegisterRankingBean.getJjs()));
        holder.setText(R.id.doubleregister_ranking_dzznames, String.valueOf(doubleRegisterRankingBean.getDzznames()));
    }
}
