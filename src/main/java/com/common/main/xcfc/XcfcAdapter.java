/*
 * Binds a Book to one grid cell of XcfcMainActivity: its image URL through Glide, its title and
 * its unit name.
 */
package com.common.main.xcfc;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.util.List;

public class XcfcAdapter extends CommonAdapter<Book> {
    /**
     * Context used for Glide loads.
     */
    Context mcontext;

    public XcfcAdapter(Context context, List<Book> list) {
        super(context, R.layout.item_recyclerview, list);
        this.mcontext = context;
    }

    @Override
    protected void convert(ViewHolder holder, Book data, int position) {
        ImageView imageView = holder.getView(R.id.img_xcfc);
        // With a null imgurl no load starts, so the ImageView keeps whatever it last showed.
        if (data.getImgurl() != null) {
            Glide.with(mcontext).load(data.getImgurl()).into(imageView);
        }
        holder.setText(R.id.tv_recyclerview_content, data.getTitle());
        holder.setText(R.id.tv_recyclerview, data.getDzzname());
    }
}
