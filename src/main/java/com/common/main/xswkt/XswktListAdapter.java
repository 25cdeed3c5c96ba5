/*
 * Binds each course item through CommonAdapter. Glide loads the cover with the same image for
 * loading and for failure, and a play mark appears only for video items.
 */
package com.common.main.xswkt;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 微课堂列表行：封面、标题、简介，视频类加播放标记
 */
public class XswktListAdapter extends CommonAdapter<WktBean> {

    public XswktListAdapter(Context context, List<WktBean> datas) {
        super(context, R.layout.item_xswkt, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WktBean item, int position) {
        ImageView cover = holder.getView(R.id.item_xswkt_img);
        Glide.with(mContext).load(item.getCoverimagetrl())
                .placeholder(R.drawable.phototemp).error(R.drawable.phototemp).into(cover);
        holder.setText(R.id.item_xswkt_title, item.getTitle());
        holder.setText(R.id.item_xswkt_des, item.getDescription());
        // Exact string match: only contenttype "2" shows the mark, and null or any other value
        // hides it.
        holder.setVisible(R.id.item_xswkt_play, "2".equals(item.getContenttype()));
    }
}
