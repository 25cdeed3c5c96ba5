/*
 * Shows each ZfjlListBean in a zzgk_list_item row, with nr as the title and tjsj as the time text;
 * no other bean field is displayed.
 */
package com.common.work.ygms.fpda.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.ygms.fpda.domain.ZfjlListBean;
import com.jz.yunfan.R;

import java.util.List;

public class ZfjlListAdapter extends CommonAdapter<ZfjlListBean> {
    public ZfjlListAdapter(Context context, List<ZfjlListBean> datas) {
        super(context, R.layout.zzgk_list_item, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ZfjlListBean item, int position) {
        // Both values are set exactly as the bean holds them, with no empty check.
        viewHolder.setText(R.id.item_title, item.getNr());
        viewHolder.setText(R.id.item_time,item.getTjsj());
    }
}
