/*
 * Fills one item_npcstarpoints_ranking_list row per NpcStarRankingBean. Each row shows the unit
 * name, a rank label, the total score and a star rating. The rank label's background colour
 * depends on the row's position in the list, not on the rank value.
 */
package com.common.main.peoplescongressstar.adapter;

import android.content.Context;
import android.widget.TextView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.peoplescongressstar.bean.NpcStarRankingBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;

import java.util.List;

public class NPCStarPoinsRankingAdapter extends CommonAdapter<NpcStarRankingBean> {

    private Context mContent;

    public NPCStarPoinsRankingAdapter(Context context, List<NpcStarRankingBean> datas) {
        super(context, R.layout.item_npcstarpoints_ranking_list, datas);
        this.mContent = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, NpcStarRankingBean bean, int position) {

        viewHolder.setText(R.id.npcstarpoints_ranking_dwmc,bean.getDwmc());
        TextView qspmTextView = viewHolder.getView(R.id.npcstarpoints_ranking_qspm);
        // 前三名使用不同的标签底色，其余为灰色
        if (0==position){
            qspmTextView.setBackgroundResource(R.drawable.bg_tag_gold_half);
        }else if (1==position){
            qspmTextView.setBackgroundResource(R.drawable.bg_tag_cyan_half);
        }else if (2==position){
            qspmTextView.setBackgroundResource(R.drawable.bg_tag_bule_half);
        }else {
            qspmTextView.setBackgroundResource(R.drawable.bg_tag_gray_half);
        }
        // For example, a qspm of 2 shows as "NO.2".
        qspmTextView.setText("NO."+bean.getQspm());
        // Appending "" turns the score into text before it is passed to setText.
        viewHolder.setText(R.id.npcstarpoints_ranking_zf, bean.getZf()+"");
        SimpleRatingBar simpleRatingBar = viewHolder.getView(R.id.npcstarpoints_ranking_starlevel);
        // Leaves the bar out of indicator mode, so it takes touch input itself.
        simpleRatingBar.setIndicator(false);
        simpleRatingBar.setRating(bean.getStarlevel());
    }


}
