/*
 * Binds each ScoreZSWgBean to a card of title, opername, jfxmc, fz and a formatted time, each
 * shown behind a Chinese label.
 */
package com.common.main.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.ScoreZSWgBean;
import com.jz.yunfan.R;
import com.syrolia.utils.MsfwUtil;

import java.util.List;

public class ScoreZSWgAdapter extends CommonAdapter<ScoreZSWgBean> {

    public ScoreZSWgAdapter(Context context, List<ScoreZSWgBean> datas) {
        super(context, R.layout.item_score_zs_wg, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ScoreZSWgBean scoreZSWgBean, int position) {
        holder.setText(R.id.score_zs_wg_title, scoreZSWgBean.getTitle());
        holder.setText(R.id.score_zs_wg_name, "姓名：" + scoreZSWgBean.getOpername());
        holder.setText(R.id.score_zs_wg_type, "积分项：" + scoreZSWgBean.getJfxmc());
        holder.setText(R.id.score_zs_wg_fz, "分值：" + scoreZSWgBean.getFz());
        // sj must be non-null, because getTime() is called on it directly. The value it returns is
        // then formatted by MsfwUtil.getDate.
        holder.setText(R.id.score_zs_wg_time, "时间：" + MsfwUtil.getDate(scoreZSWgBean.getSj().getTime()));
    }
}
