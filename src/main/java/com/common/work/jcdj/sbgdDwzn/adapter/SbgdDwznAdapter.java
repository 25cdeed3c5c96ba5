/*
 * Binds each SbgdDwznBean to the common_adapter_listitem row. It fills the title, the creation
 * time after the label "发布时间：" and the department after "发布部门：", then loads the bean's image with
 * Glide.
 */
package com.common.work.jcdj.sbgdDwzn.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.work.jcdj.sbgdDwzn.domain.SbgdDwznBean;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 列表项适配器
 */
public class SbgdDwznAdapter extends CommonAdapter<SbgdDwznBean> {
    private Context context;
    public SbgdDwznAdapter(Context context, List<SbgdDwznBean> datas) {
        super(context, R.layout.common_adapter_listitem, datas);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, SbgdDwznBean bean, int position) {
        holder.setText(R.id.tv_title,bean.getTitle());
        holder.setText(R.id.tv_cjsj,"发布时间："+bean.getCreate_time());
        // A null department shows an empty string after the label instead of the text "null".
        holder.setText(R.id.tv_sbgdlist_bm,"发布部门："+(bean.getDzz()==null?"":bean.getDzz()));
        // The image is resized to 80×80 and shows chat_uploading while it loads and
        // photo_pic_default if loading fails. DiskCacheStrategy.NONE means it is not cached on
        // disk, so it is fetched again each time.
        Glide.with(context).load(bean.getImgdz()).override(80,80).placeholder(R.drawable.chat_uploading).error(R.drawable.photo_pic_default).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.title_img));

    }

}
