package com.common.main.peoplescongressstar.adapter;

import android.content.Context;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.peoplescongressstar.bean.StarLevelRankingBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;

import java.util.List;

/**
 * Ranks StarLevelRankingBean items, showing a score star bar, an award count, a yearly level and a
 * photo.
 */
public class StarLevelRankingAdapter extends CommonAdapter<StarLevelRankingBean> {

    private Context mContent;

    public StarLevelRankingAdapter(Context context, List<StarLevelRankingBean> datas) {
        super(context, R.layout.item_starlevel_ranking_list, datas);
        this.mContent = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, StarLevelRankingBean bean, int position) {

        viewHolder.setText(R.id.starlevel_ranking_dwmc,bean.getOpername());
        TextView qspmTextView = viewHolder.getView(R.id.starlevel_ranking_qspm);
        qspmTextView.setBackgroundResource(R.drawable.bg_tag_bule_half);
        qspmTextView.setText("NO."+bean.getRypm());
        viewHolder.setText(R.id.starlevel_ranking_zf, bean.getZf()+"");

        // The bar's star count is updated only when jfstar is greater than 0. A row with 0 shows
        // no filled stars.
        if (bean.getJfstar()>0){
            SimpleRatingBar starlevel = viewHolder.getView(R.id.starlevel_ranking_starlevel);
            starlevel.setNumberOfStars(bean.getJfstar());
            starlevel.setRating(bean.getJfstar());
        }else{
            SimpleRatingBar starlevel = viewHolder.getView(R.id.starlevel_ranking_starlevel);
            starlevel.setRating(0);
        }
        //获奖数量
        SimpleRatingBar prizeStar = viewHolder.getView(R.id.starlevel_ranking_prizestar);
        setStar(bean,viewHolder,prizeStar,bean.getJxstar(),R.id.starlevel_ranking_prizestar_startnum);
        //年度量化
        SimpleRatingBar yearstar = viewHolder.getView(R.id.starlevel_ranking_yearstar);
        setStar(bean,viewHolder,yearstar,bean.getStarlevel(),R.id.starlevel_ranking_yearstar_startnum);
        //头像
        RoundCornerImageView rciv = viewHolder.getView(R.id.starlevel_ranking_photo);
        // DiskCacheStrategy.NONE refetches the photo on every bind, and phototemp is shown while
        // loading and on failure.
        Glide.with(mContext).load(bean.getFullpath()).placeholder(R.drawable.phototemp).error(R.drawable.phototemp)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(rciv);
    }

    /**
     * Draws a count as stars. A count of 1 to 5 shows that many filled stars. Above 5 it shows one
     * star plus the number as text, e.g. 8 gives one star and the text "8". A count of 0 or less
     * shows no filled stars and no text. A null count throws when unboxed.
     */
    public void setStar(StarLevelRankingBean bean, ViewHolder viewHolder, SimpleRatingBar starlevel, Integer jxstar, int textViewId) {
        viewHolder.setText(textViewId, "");
        if (jxstar>0){
            // 超过5颗时只显示一颗星，并用文字显示数量
            if (jxstar>5){
                viewHolder.setText(textViewId,String.valueOf(jxstar));
                starlevel.setNumberOfStars(1);
                starlevel.setRating((float) 1.0);
            }else{
                starlevel.setNumberOfStars(jxstar);
                starlevel.setRating(jxstar);
            }
        }else{
            starlevel.setRating(0);
        }
    }


}
