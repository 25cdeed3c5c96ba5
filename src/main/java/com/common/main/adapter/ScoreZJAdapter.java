/*
 * Binds each ScoreZSBean to a score row: the pm value tinted with the skin's head_bg colour,
 * dzzname, a satisfaction percentage, in-progress and completed counts, and yearly and cumulative
 * points.
 */
package com.common.main.adapter;

import android.content.Context;

import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.ScoreZSBean;
import com.jz.yunfan.R;

import java.util.List;

public class ScoreZJAdapter extends CommonAdapter<ScoreZSBean> {
    /**
     * Kept so that each bind can look up the skin colour.
     */
    private Context context;

    public ScoreZJAdapter(Context context, List<ScoreZSBean> datas) {
        super(context, R.layout.score_zj_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ScoreZSBean scoreZSBean, int position) {
        // The head_bg colour is fetched through Utils.saveSkinData(context) on every bind rather
        // than stored in the adapter.
        holder.setTextColor(R.id.score_num, Utils.saveSkinData(context).getResApkColor("head_bg"));
        holder.setText(R.id.score_num, scoreZSBean.getPm());
        holder.setText(R.id.score_zj_sz_name, scoreZSBean.getDzzname());
        // Utils.getScoreMyd works out the figure from the my and bmy values, and this line only
        // appends the percent sign.
        holder.setText(R.id.score_zj_sz_myd_tv, "满意度:" + Utils.getScoreMyd(scoreZSBean.getMy(), scoreZSBean.getBmy()) + "%");
        holder.setText(R.id.score_zj_sz_zb_tv, "在办:" + scoreZSBean.getBlsl());
        holder.setText(R.id.score_zj_sz_bj_tv, "办结:" + scoreZSBean.getBjsl());
        holder.setText(R.id.score_zj_sz_year_tv, "年度积分:" + scoreZSBean.getYearjf());
        holder.setText(R.id.score_zj_sz_total_tv, "累计积分:" + scoreZSBean.getScore());
    }
}
