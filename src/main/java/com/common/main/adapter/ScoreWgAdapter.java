/*
 * Binds each ScoreWgBean to a score row showing the pm value in a colour supplied by the caller,
 * opername, a joined sswg and wgyfl line, and this quarter's points and cumulative points.
 */
package com.common.main.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.ScoreWgBean;
import com.jz.yunfan.R;

import java.util.List;

public class ScoreWgAdapter extends CommonAdapter<ScoreWgBean> {
    /**
     * Colour given at construction and applied to the pm text of every row.
     */
    private int theme;

    public ScoreWgAdapter(Context context, List<ScoreWgBean> datas, int theme) {
        super(context, R.layout.item_score_wg, datas);
        this.theme = theme;
    }

    @Override
    protected void convert(ViewHolder holder, ScoreWgBean scoreWgBean, int position) {
        holder.setText(R.id.score_wg_num, scoreWgBean.getPm());
        holder.setTextColor(R.id.score_wg_num, theme);
        holder.setText(R.id.score_wg_name, scoreWgBean.getOpername());
        // The two values are joined with no separator, and Java string concatenation turns a null
        // part into the text "null".
        holder.setText(R.id.score_wg_address_tv, scoreWgBean.getSswg() + scoreWgBean.getWgyfl());
        holder.setText(R.id.score_wg_jidu_tv, "本季度积分:" + scoreWgBean.getQuarterjf());
        holder.setText(R.id.score_wg_total_tv, "累计积分:" + scoreWgBean.getScore());
    }
}
