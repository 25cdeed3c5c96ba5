/*
 * Binds each ResultListBean to an item_round_touch row, showing its title, or mc when the title is
 * empty, and painting the line view with one colour fixed at construction.
 */
package com.common.work.pajz.adapter;

import android.content.Context;

import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.pajz.domain.ResultListBean;
import com.jz.yunfan.R;

import java.util.List;

public class TitleAdapter extends CommonAdapter<ResultListBean> {
    /**
     * Colour int passed to setBackgroundColor for every row's line view.
     */
    private int color;
    public TitleAdapter(Context context, List<ResultListBean> datas, int color) {
        super(context, R.layout.item_round_touch, datas);
        this.color = color;
    }

    @Override
    public void convert(ViewHolder viewHolder, ResultListBean item, int position) {
        if(StringUtils.isEmpty(item.getTitle())){
            viewHolder.setText(R.id.item_title,item.getMc());
        }else {
            viewHolder.setText(R.id.item_title, item.getTitle());
        }

        viewHolder.setBackgroundColor(R.id.line, color);
    }
}
