/*
 * Binds each JzfpBean to an item_round_touch row in a recycler list. It shows one title picked
 * from the bean's name fields and paints the row's line view in a single color that is fixed when
 * the adapter is built.
 */
package com.common.work.ygms.fpda.adapter;

import android.content.Context;

import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.ygms.fpda.domain.JzfpBean;
import com.jz.yunfan.R;

import java.util.List;

public class JzfpTitleAdapter extends CommonAdapter<JzfpBean> {
    /**
     * This color is passed unchanged to setBackgroundColor for every row's line view, so all rows
     * share it.
     */
    private int color;
    public JzfpTitleAdapter(Context context, List<JzfpBean> datas,int color) {
        super(context, R.layout.item_round_touch, datas);
        this.color=color;
    }

    @Override
    public void convert(ViewHolder viewHolder, final JzfpBean item, int position) {
        // The title is tried in order from mc, then villagemc, then xm. If all three are empty,
        // the item_title view is not set at all for that row.
        if(!StringUtils.isEmpty(item.getMc())){
            viewHolder.setText(R.id.item_title, item.getMc());
        }else if(!StringUtils.isEmpty(item.getVillagemc())){
            viewHolder.setText(R.id.item_title, item.getVillagemc());
        }else if(!StringUtils.isEmpty(item.getXm())){
            viewHolder.setText(R.id.item_title, item.getXm());
        }
        viewHolder.setBackgroundColor(R.id.line,color);

    }
}
