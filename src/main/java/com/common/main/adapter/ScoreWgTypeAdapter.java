/*
 * Lists WgPointDetailBean items as jfxmc and fz rows, with a divider under every row except the
 * last.
 */
package com.common.main.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.WgPointDetailBean;

import java.util.List;

public class ScoreWgTypeAdapter extends CommonAdapter<WgPointDetailBean> {
    /**
     * Item count read from datas once, when the adapter is built, and then used to find the last
     * row.
     */
    int size;
    public ScoreWgTypeAdapter(Context context, List<WgPointDetailBean> datas) {
        super(context, R.layout.activity_score_detail_item, datas);
        size = datas.size();
    }

    @Override
    protected void convert(ViewHolder holder, WgPointDetailBean scoreWgBean, int position) {
        holder.setText(R.id.score_detail_wg_item_name, scoreWgBean.getJfxmc());
        holder.setText(R.id.score_detail_wg_item_fz, scoreWgBean.getFz());
        // With 4 items, size is 4, so only position 3 hides the line. Every other row sets it
        // visible again because a recycled holder may still carry the hidden state.
        if(position == size -1){
            holder.setVisible(R.id.score_detail_wg_item_line,false);
        }else{
            holder.setVisible(R.id.score_detail_wg_item_line,true);
        }
    }
}
