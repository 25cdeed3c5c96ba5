/*
 * Fills StartLevelIntegralBean rows into the same item_npcstarpoints_list layout that the points
 * list uses, with an image grid and six text fields. Two flags fixed for the adapter's lifetime
 * hide views. Draft hides the status, type and jfdw views, and ranking hides the status view.
 * getPdlbAttrName maps category codes "1" to "5" to their labels, and convert does not call it.
 */
package com.common.main.peoplescongressstar.adapter;

import android.content.Context;
import android.view.View;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.peoplescongressstar.bean.StartLevelIntegralBean;
import com.jz.yunfan.R;
import com.syrolia.view.GridImageView;

import java.util.List;

public class StartLevelIntegralListAdapter extends CommonAdapter<StartLevelIntegralBean> {

    private Context mContent;
    /**
     * Both flags are unboxed in convert, so null for either throws a NullPointerException.
     */
    private Boolean isDraft;
    private Boolean isRanking;

    public StartLevelIntegralListAdapter(Context context, List<StartLevelIntegralBean> datas, Boolean isDraftPar,Boolean isRankingPar) {
        super(context, R.layout.item_npcstarpoints_list, datas);
        this.isRanking = isRankingPar;
        this.mContent = context;
        this.isDraft = isDraftPar;
    }

    @Override
    protected void convert(ViewHolder viewHolder, StartLevelIntegralBean bean, int position) {

        GridImageView listImageView = viewHolder.getView(R.id.item_npcstar_imagelist);
        listImageView.setImageUrl(bean.getFullpath());
        if (isDraft){
            viewHolder.getView(R.id.item_npcstar_spztmc).setVisibility(View.GONE);
            viewHolder.getView(R.id.item_npcstar_jflxmc).setVisibility(View.GONE);
            viewHolder.getView(R.id.item_npcstar_jfdw).setVisibility(View.GONE);
        }
        // If both flags are true, the status view is hidden once by each check, which gives the
        // same result.
        if (isRanking){
            viewHolder.getView(R.id.item_npcstar_spztmc).setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.item_npcstar_jfrxm,bean.getPdlb_name());
        viewHolder.setText(R.id.item_npcstar_jfxmc,bean.getPdx_name());
        viewHolder.setText(R.id.item_npcstar_jflxmc,"# "+bean.getPdlx());
        // In this adapter the view named jfdw holds getSbrxm, whereas the points list adapter puts
        // the unit name in that view.
        viewHolder.setText(R.id.item_npcstar_jfdw,bean.getSbrxm());
        viewHolder.setText(R.id.item_npcstar_spztmc,bean.getZt());
        viewHolder.setText(R.id.item_npcstar_jfsj,bean.getSbsj());
    }

    /**
     * A switch on a null String throws a NullPointerException. For example, "3" returns the label
     * written next to case "3".
     */
    public String getPdlbAttrName(String pa){
        switch (pa) {
            case "1" : //自行提报积分
                return "自行提报积分";
            case "2" : //督查积分
                return "督查积分";
            case "3" : //自行提报奖星
                return "自行提报奖星";
            case "4" : //督查奖星
                return "督查奖星";
            case "5" : //民生积分
                return"民生积分";
        }
        // Any code that matches no case, such as "6" or "", gives an empty string.
        return "";
    }

}
