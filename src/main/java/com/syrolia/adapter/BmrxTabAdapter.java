/*
 * Binds each BmrxBean to a bmrx_list_item row, putting the unit name in bmrx_item_title and the
 * hotline number in bmrx_item_phone.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.BmrxBean;

import java.util.List;

/**
 * Recycler adapter for hotline rows: unit name and hotline number.
 */
public class BmrxTabAdapter extends CommonAdapter<BmrxBean> {

    public BmrxTabAdapter(Context context, List<BmrxBean> datas) {
        super(context, R.layout.bmrx_list_item, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BmrxBean item, int position) {
        // Rows are recycled, so both texts are set on every bind to overwrite the previous item's
        // values.
        viewHolder.setText(R.id.bmrx_item_title, item.getTitle());
        viewHolder.setText(R.id.bmrx_item_phone, item.getTelphone());
    }
}
