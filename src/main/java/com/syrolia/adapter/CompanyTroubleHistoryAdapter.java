/*
 * Binds hazard-history rows into mqsd_list_item: the title, a date line with a fixed label before
 * the registration time, and a status icon chosen from the item's state fields.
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
 * 企业历史隐患披露适配器
 */
public class CompanyTroubleHistoryAdapter extends CommonAdapter<MqsdBean> {
    public CompanyTroubleHistoryAdapter(Context context, List<MqsdBean> datas) {
        super(context, R.layout.mqsd_list_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MqsdBean item, int i) {
        holder.setText(R.id.mqsd_item_title_tv, item.getTitle());
        holder.setText(R.id.mqsd_item_date_tv, "登记日期：" + item.getSbsj());
        ImageView mImageView = holder.getView(R.id.img_status);
        mImageView.setVisibility(View.VISIBLE);
        // Items in state "sj_ybj" show img_wpj if either assess_end or myd_end is "0", and img_ypj
        // otherwise. Every other state, null included, shows img_clz. For example, sj_ybj with
        // assess_end "1" and myd_end "0" gives img_wpj. The literal-first equals calls keep null
        // fields from throwing.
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
