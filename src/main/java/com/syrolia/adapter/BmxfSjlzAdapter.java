/*
 * Binds each BmxfSjlzBean into an activity_bmxf_sjlz_item row: the head image from the photo URL,
 * then the name, organisation name and clock count in their text views.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.BmxfSjlzBean;

import java.util.List;

public class BmxfSjlzAdapter extends CommonAdapter<BmxfSjlzBean> {

    private Context context;

    public BmxfSjlzAdapter(Context context,List<BmxfSjlzBean> datas){
        super(context, R.layout.activity_bmxf_sjlz_item, datas);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, BmxfSjlzBean item, int position)
    {
        holder.setImageByUrlHasTag(R.id.headimage, item.getPhotourl());
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.job, item.getOrgname());
        holder.setText(R.id.clockcount, item.getClockcount());

    }

}
