/*
 * Binds XcyzSxyjbBean items to a RecyclerView row layout through the shared CommonAdapter, which
 * inflates the row and calls convert once for each position. Each row shows a picture loaded from
 * the bean's URL, the title, a shortened content text and the date.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.utils.CommonUtil;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrolia.bean.XcyzSxyjbBean;

import java.util.List;

public class XcyzSxyjAdapter extends CommonAdapter<XcyzSxyjbBean> {
    private ImageLoader mImageLoader;
    private Context context;
    private DisplayImageOptions optionsBanner;

    public XcyzSxyjAdapter(Context context, List<XcyzSxyjbBean> datas) {
        // The row layout id is given to the base class, which inflates it for each new ViewHolder.
        super(context, R.layout.activity_xcyz_sxyj_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, XcyzSxyjbBean bean, int position) {
        holder.setImageByUrlHasTag(R.id.pic, bean.getPicurl());
        holder.setText(R.id.title, bean.getTitle());
        // The content is cut by CommonUtil.subStrByStrAndLen with a limit of 60, and "..." is
        // appended every time, even when the text was already short enough.
        holder.setText(R.id.content, CommonUtil.subStrByStrAndLen(bean.getContent(), 60) + "...");
        holder.setText(R.id.date, bean.getDate());

    }
}
