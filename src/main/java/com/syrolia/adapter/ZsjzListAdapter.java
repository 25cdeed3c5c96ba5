/*
 * Binds ZsjzBean items to the zsjz_list_item row through the shared CommonAdapter, putting the
 * bean's getBt, getCjsj and getFbbmmc values into the title, time and fbbm text views.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.ZsjzBean;

import java.util.List;

public class ZsjzListAdapter extends CommonAdapter<ZsjzBean> {

    public ZsjzListAdapter(Context context, List<ZsjzBean> datas) {
        super(context, R.layout.zsjz_list_item, datas);
    }

    /**
     * convert is public here, where the other CommonAdapter subclasses keep it protected; the base
     * class calls it once for every bound row.
     */
    @Override
    public void convert(ViewHolder viewHolder, ZsjzBean item, int position) {
        viewHolder.setText(R.id.item_title,item.getBt());
        viewHolder.setText(R.id.item_time,item.getCjsj());
        viewHolder.setText(R.id.item_fbbm,item.getFbbmmc());
    }


}
