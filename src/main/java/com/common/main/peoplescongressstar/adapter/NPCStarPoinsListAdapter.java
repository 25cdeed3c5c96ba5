/*
 * Fills one item_npcstarpoints_list row per NpcStarBean, with an image grid built from its full
 * path and six text fields. When the draft flag is set, the status, type and unit views are hidden
 * in every row.
 */
package com.common.main.peoplescongressstar.adapter;

import android.content.Context;
import android.view.View;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.peoplescongressstar.bean.NpcStarBean;
import com.jz.yunfan.R;
import com.syrolia.view.GridImageView;

import java.util.List;

public class NPCStarPoinsListAdapter extends CommonAdapter<NpcStarBean> {

    private Context mContent;
    /**
     * Unboxed in convert, so a null value throws a NullPointerException on the first row.
     */
    private Boolean isDraft;

    public NPCStarPoinsListAdapter(Context context, List<NpcStarBean> datas,Boolean isDraftPar) {
        super(context, R.layout.item_npcstarpoints_list, datas);
        this.mContent = context;
        this.isDraft = isDraftPar;
    }

    @Override
    protected void convert(ViewHolder viewHolder, NpcStarBean bean, int position) {

        GridImageView listImageView = viewHolder.getView(R.id.item_npcstar_imagelist);
        listImageView.setImageUrl(bean.getFullpath());
        // The flag is fixed for the whole adapter, so recycled rows never need their views set
        // back to VISIBLE.
        if (isDraft){
            viewHolder.getView(R.id.item_npcstar_spztmc).setVisibility(View.GONE);
            viewHolder.getView(R.id.item_npcstar_jflxmc).setVisibility(View.GONE);
            viewHolder.getView(R.id.item_npcstar_jfdw).setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.item_npcstar_jfrxm,bean.getJflbmc());
        viewHolder.setText(R.id.item_npcstar_jfxmc,bean.getJfxmc());
        // The type name gets a "# " prefix, and a null name shows as "# null".
        viewHolder.setText(R.id.item_npcstar_jflxmc,"# "+bean.getJflxmc());
        viewHolder.setText(R.id.item_npcstar_jfdw,bean.getJfdwmc());
        viewHolder.setText(R.id.item_npcstar_spztmc,bean.getJfztmc());
        viewHolder.setText(R.id.item_npcstar_jfsj,bean.getJfsj());
    }


}
