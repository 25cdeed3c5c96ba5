/*
 * Binds each SbgdDwznBean to one jcdj_list_item row: the title, the creation time and the
 * publishing department.
 */
package com.common.work.jcdj.jcdj.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.jcdj.sbgdDwzn.domain.SbgdDwznBean;
import com.jz.yunfan.R;

import java.util.List;

public class JcdjListAdapter extends CommonAdapter<SbgdDwznBean> {

    public JcdjListAdapter(Context context, List<SbgdDwznBean> datas) {
        super(context, R.layout.jcdj_list_item, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, final SbgdDwznBean item, int position) {
        viewHolder.setText(R.id.item_title, item.getTitle());
        viewHolder.setText(R.id.item_time, item.getCreate_time());
        // A null department is shown as an empty string rather than the text "null".
        viewHolder.setText(R.id.item_fbbm, item.getDzz()==null?"":item.getDzz());
    }
}
