/*
 * Fills the same row fields as the ZJ score adapter but inflates the score_zj_sz_item layout. It
 * also shows an extra 经办 count taken from jbnum, and the pm text takes the skin's head_bg colour.
 */
package com.common.main.adapter;

import android.content.Context;
import android.view.View;

import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.ScoreZSBean;
import com.jz.yunfan.R;

import java.util.List;

public class ScoreZSAdapter extends CommonAdapter<ScoreZSBean> {
    private Context context;

    public ScoreZSAdapter(Context context, List<ScoreZSBean> datas) {
        super(context, R.layout.score_zj_sz_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, ScoreZSBean scoreZSBean, int position) {
        // The skin colour is looked up again for every row, through Utils.saveSkinData(context).
        holder.setTextColor(R.id.score_num, Utils.saveSkinData(context).getResApkColor("head_bg"));
        holder.setText(R.id.score_num, scoreZSBean.getPm());
        holder.setText(R.id.score_zj_sz_name, scoreZSBean.getDzzname());
        // The satisfaction figure comes from Utils.getScoreMyd applied to my and bmy, followed by
        // a percent sign.
        holder.setText(R.id.score_zj_sz_myd_tv, "满意度:" + Utils.getScoreMyd(scoreZSBean.getMy(), scoreZSBean.getBmy()) + "%");
        holder.setText(R.id.score_zj_sz_zb_tv, "在办:" + scoreZSBean.getBlsl());
        holder.setText(R.id.score_zj_sz_bj_tv, "办结:" + scoreZSBean.getBjsl());
        // The jb view is made visible on every bind before its text is set, so a recycled holder
        // always shows the jbnum count.
        holder.getView(R.id.score_zj_sz_jb_tv).setVisibility(View.VISIBLE);
        holder.setText(R.id.score_zj_sz_jb_tv, "经办:" + scoreZSBean.getJbnum());
        holder.setText(R.id.score_zj_sz_year_tv, "年度积分:" + scoreZSBean.getYearjf());
        holder.setText(R.id.score_zj_sz_total_tv, "累计积分:" + scoreZSBean.getScore());
    }
}
