/*
 * Binds MqsdBean rows into mqsd_list_item. The menu id given at construction decides whether a row
 * shows a status icon or the img_right image.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.common.MenuIds;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.MqsdBean;

import java.util.List;

public class MqsdListAdapter extends CommonAdapter<MqsdBean> {

    /**
     * Must be non-null, because convert calls equals on it for every row.
     */
    String menuid;
    public MqsdListAdapter(Context context, List<MqsdBean> datas,String menuid) {
        super(context, R.layout.mqsd_list_item, datas);
        this.menuid=menuid;
    }

    @Override
    protected void convert(ViewHolder holder, MqsdBean item, int i) {
        holder.setText(R.id.mqsd_item_title_tv, item.getTitle());
        holder.setText(R.id.mqsd_item_date_tv, "登记日期：" + item.getSbsj());
        ImageView mImageView = holder.getView(R.id.img_status);
        ImageView mImageView2 = holder.getView(R.id.img_right);
        // For MenuIds.msfw_ysb, the status icon follows the state rules: sj_ybj with assess_end or
        // myd_end "0" shows img_wpj, other sj_ybj rows show img_ypj, and all other states show
        // img_clz. For any other menu id, the icon is hidden and img_right is shown. Each branch
        // sets both visibilities, so a recycled row never keeps the other branch's state.
        if(menuid.equals(MenuIds.msfw_ysb)) {
            mImageView2.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            if ("sj_ybj".equals(item.getSjzt())) {
                if ("0".equals(item.getAssess_end()) || "0".equals(item.getMyd_end())) {
                    mImageView.setImageResource(R.drawable.img_wpj);
                } else {
                    mImageView.setImageResource(R.drawable.img_ypj);
                }
            } else {
                mImageView.setImageResource(R.drawable.img_clz);
            }
        }else{
            mImageView.setVisibility(View.GONE);
            mImageView2.setVisibility(View.VISIBLE);
        }
    }
}
