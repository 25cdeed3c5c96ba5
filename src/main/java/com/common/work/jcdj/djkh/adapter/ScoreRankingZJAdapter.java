/*
 * Binds RankingBean rows into item_score_ranking_zj. It shows the rank in the theme color, the
 * getDwqc and getZf values in default colors, and a star image picked from getStarlevel.
 */
package com.common.work.jcdj.djkh.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.jcdj.djkh.entity.RankingBean;
import com.jz.yunfan.R;

import java.util.List;

/**
 * @ClassName: ScoreRankingZJAdapter
 * @Description: 积分排名
 */
public class ScoreRankingZJAdapter extends CommonAdapter<RankingBean> {
    private int theme;
    public ScoreRankingZJAdapter(Context context, List<RankingBean> datas,int theme) {
        super(context, R.layout.item_score_ranking_zj, datas);
        this.theme = theme;
    }

    @Override
    protected void convert(ViewHolder vh, RankingBean bean, int position) {
        vh.setText(R.id.ranking_num,bean.getQspm());
        vh.setTextColor(R.id.ranking_num,theme);
        vh.setText(R.id.ranking_zj_dwmc_tv,bean.getDwqc());
        vh.setText(R.id.ranking_zj_zsf_tv, bean.getZf());
        // Level 0 hides the image, and levels 1 to 7 show the matching star1 to star7 drawable, so
        // level 3 shows star3. Any other level keeps the image visible with whatever drawable the
        // reused view last held.
        if(bean.getStarlevel() == 0){
            vh.setVisible(R.id.ranking_star_level,false);
        }else{
            vh.setVisible(R.id.ranking_star_level, true);
            switch(bean.getStarlevel()){
                case 1:
                    vh.setImageResource(R.id.ranking_star_level, R.drawable.star1);
                    break;
                case 2:
                    vh.setImageResource(R.id.ranking_star_level, R.drawable.star2);
                    break;
                case 3:
                    vh.setImageResource(R.id.ranking_star_level, R.drawable.star3);
                    break;
                case 4:
                    vh.setImageResource(R.id.ranking_star_level, R.drawable.star4);
                    break;
                case 5:
                    vh.setImageResource(R.id.ranking_star_level, R.drawable.star5);
                    break;
                case 6:
                    vh.setImageResource(R.id.ranking_star_level, R.drawable.star6);
                    break;
                case 7:
                    vh.setImageResource(R.id.ranking_star_level, R.drawable.star7);
                    break;
            }
        }
    }
}
