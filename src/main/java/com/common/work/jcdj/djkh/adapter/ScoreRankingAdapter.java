/*
 * Binds a RankingBean row into item_score_ranking. The rank from getQspm and the score from getZf
 * are drawn in the theme color given to the constructor, while the getDwqc text keeps the layout's
 * default color.
 */
package com.common.work.jcdj.djkh.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.jcdj.djkh.entity.RankingBean;
import com.jz.yunfan.R;

import java.util.List;

/**
 * @ClassName: ScoreRankingAdapter
 */
public class ScoreRankingAdapter extends CommonAdapter<RankingBean> {
    private int theme;
    public ScoreRankingAdapter(Context context, List<RankingBean> datas,int theme) {
        super(context, R.layout.item_score_ranking, datas);
        this.theme = theme;
    }

    @Override
    protected void convert(ViewHolder vh, RankingBean bean, int position) {
        vh.setText(R.id.ranking_num,bean.getQspm());
        vh.setTextColor(R.id.ranking_num,theme);
        vh.setText(R.id.title,bean.getDwqc());
        vh.setText(R.id.jfz,bean.getZf());
        vh.setTextColor(R.id.jfz,theme);
    }
}
