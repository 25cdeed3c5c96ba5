/*
 * Binds WktBean rows into homelist_item: a rounded cover image loaded with Glide, and the title.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.dangyuan.utils.CustomRoundAngleImageView;
import com.common.main.xswkt.WktBean;
import com.jz.yunfan.R;

import java.util.List;

public class HomeListRecycleAdapter extends CommonAdapter<WktBean> {

    private Context mContent;

    public HomeListRecycleAdapter(Context context, List<WktBean> subBeanList) {
        super(context, R.layout.homelist_item, subBeanList);
        mContent = context;
    }


    @Override
    protected void convert(ViewHolder holder, WktBean itemData, int position) {
        CustomRoundAngleImageView itemPic = holder.getView(R.id.item_pic);
        // Glide is called only for a non-null cover URL; when the URL is null, the image view is
        // left as it was.
        if(itemData.getCoverimagetrl()!=null){
            Glide.with(mContent).load(itemData.getCoverimagetrl()).into(itemPic);
        }
        holder.setText(R.id.item_title,itemData.getTitle());
        holder.setText(R.id.item_content,itemData.getDescription());
        // The description text is set and then hidden, so a row shows only its image and title.
        holder.setVisible(R.id.item_content,false);



    }
}
