/*
 * Binds each joint-defence statistics row through CommonAdapter, which supplies the layout and
 * calls convert once per row. The avatar is loaded with Glide, and the other fields go to text
 * views as the strings the server sent.
 */
package com.common.main.prevention.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.prevention.beans.PreventionStatisticsData;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 联防综评列表行：头像、姓名、单位、联防区域/线段、打卡天数和次数
 */
public class PreventionStatisticsAdapter extends CommonAdapter<PreventionStatisticsData> {

    public PreventionStatisticsAdapter(Context context, List<PreventionStatisticsData> datas) {
        super(context, R.layout.item_prevention_statistics, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PreventionStatisticsData item, int position) {
        ImageView photo = holder.getView(R.id.item_prevention_photo);
        // The uploading image shows while loading and the error image on failure. Disk caching is
        // off, so each avatar is fetched again instead of being read from the disk cache.
        Glide.with(mContext).load(item.getPhotourl())
                .placeholder(R.drawable.chat_uploading).error(R.drawable.photo_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(photo);
        holder.setText(R.id.item_prevention_name, item.getName());
        holder.setText(R.id.item_prevention_dw, item.getJgdwname());
        holder.setText(R.id.item_prevention_lfqy, item.getLffqname());
        holder.setText(R.id.item_prevention_lfxd, item.getLfxdname());
        holder.setText(R.id.item_prevention_daycount, item.getDate_num());
        holder.setText(R.id.item_prevention_clockcount, item.getClock_count());
    }
}
