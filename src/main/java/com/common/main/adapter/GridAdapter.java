/*
 * Binds each GridBean to the single text view of the selector item layout, preferring allorgname
 * and falling back to opername.
 */
package com.common.main.adapter;

import android.content.Context;

import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.GridBean;
import com.jz.yunfan.R;

import java.util.List;

public class GridAdapter extends CommonAdapter<GridBean> {
    public GridAdapter(Context context, List<GridBean> datas) {
        super(context, R.layout.dialog_selector_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GridBean mIntegrationBean, final int position) {
        // The fallback rests on StringUtils.isEmpty: a bean whose allorgname is empty shows
        // opername, while a bean with both values set always shows allorgname.
        if (StringUtils.isEmpty(mIntegrationBean.getAllorgname())) {
            holder.setText(R.id.tv_content, mIntegrationBean.getOpername());
        } else {
            holder.setText(R.id.tv_content, mIntegrationBean.getAllorgname());
        }

    }
}
