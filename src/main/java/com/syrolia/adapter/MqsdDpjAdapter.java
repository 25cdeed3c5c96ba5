/*
 * Binds evaluation-list rows: the title, a labelled registration date, and an icon showing whether
 * the item has been evaluated.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.MqsdDpjBean;

import java.util.List;

/**
 * 名企评价列表适配器
 */
public class MqsdDpjAdapter extends CommonAdapter<MqsdDpjBean> {
    public MqsdDpjAdapter(Context context, List<MqsdDpjBean> datas) {
        super(context, R.layout.item_mqsd_dpj, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MqsdDpjBean item, int i) {
        holder.setText(R.id.mqsd_item_title_tv, item.getTitle());
        holder.setText(R.id.mqsd_item_date_tv, "登记日期：" + item.getSbsj());
        ImageView mImageView = holder.getView(R.id.img_status);
        ImageView mImageView1 = holder.getView(R.id.img_status);
        // Only assess_end exactly "1" shows img_ypj; "0", null or any other value shows img_wpj.
        // Putting the literal first keeps a null field from throwing.
        if ("1".equals(item.getAssess_end())) {
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_ypj));
        } else {
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wpj));
        }
    }
}
