/*
 * Binds each ResultDetailBean to one zzgk_list_item row, showing the bean's title and creation
 * time.
 */
package com.common.work.jcdj.zzgk.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.jcdj.zzgk.domain.ResultDetailBean;
import com.jz.yunfan.R;

import java.util.List;

public class ZzgkListAdapter extends CommonAdapter<ResultDetailBean> {
    public ZzgkListAdapter(Context context,List<ResultDetailBean> mDatas) {
        super(context, R.layout.zzgk_list_item, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, ResultDetailBean rangeBean, int position) {
        // Rows come from the list passed to the constructor, and ZzgkListActivity passes its own
        // mDatas.
        holder.setText(R.id.item_title, rangeBean.getTitle());
        holder.setText(R.id.item_time, rangeBean.getCreate_time());
    }
}
