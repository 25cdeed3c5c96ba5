/*
 * Binds ZccxBean items to the zccx_list_item row through the shared CommonAdapter, filling the
 * title, the getFbsj time and the getZcflmc type text for each row.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.ZccxBean;

import java.util.List;

public class ZccxTabAdapter extends CommonAdapter<ZccxBean> {

    public ZccxTabAdapter(Context context, List<ZccxBean> datas) {
        super(context, R.layout.zccx_list_item, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ZccxBean item, int position) {
        // Each value is written as given; the row has no formatting or fallback for empty fields.
        viewHolder.setText(R.id.zccx_item_title,item.getTitle());
        viewHolder.setText(R.id.zccx_item_time,item.getFbsj());
        viewHolder.setText(R.id.zccx_item_type,item.getZcflmc());
    }
}
