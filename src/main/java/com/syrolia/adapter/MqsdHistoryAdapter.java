/*
 * Binds hazard-disclosure history rows into mqsd_list_item. Each row gets a title, a registration
 * date behind a fixed label, and a status icon that is made visible for every row.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.MqsdBean;

import java.util.List;

/**
 * 名企隐患披露历史适配器
 */
public class MqsdHistoryAdapter extends CommonAdapter<MqsdBean> {
    public MqsdHistoryAdapter(Context context, List<MqsdBean> datas) {
        super(context, R.layout.mqsd_list_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MqsdBean item, int i) {
        holder.setText(R.id.mqsd_item_title_tv, item.getTitle());
        holder.setText(R.id.mqsd_item_date_tv, "登记日期：" + item.getSbsj());
        ImageView mImageView = holder.getView(R.id.img_status);
        mImageView.setVisibility(View.VISIBLE);
        // The "sj_ybj" state splits on the two end flags: if either assess_end or myd_end is "0",
        // the row gets img_wpj, otherwise img_ypj. Any other state, or null, shows img_clz. For
        // example, assess_end "1" with myd_end "1" gives img_ypj.
        if ("sj_ybj".equals(item.getSjzt())) {
            if ("0".equals(item.getAssess_end()) || "0".equals(item.getMyd_end())) {
                mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_wpj));
            } else {
                mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_ypj));
            }
        } else {
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.img_clz));
        }
    }
}
