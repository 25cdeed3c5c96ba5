/*
 * Binds property event rows: creator, creation time, content, organisation name, feedback name, a
 * type tag and the event's images. The type tag gets the MAIN style and the raw sxtype text on
 * every row.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.view.ListImageView;
import com.syrolia.view.TagTextView;

import java.util.List;

public class RedPropertyEventRecycleAdapter extends CommonAdapter<RedPropertyEventBean> {
    private Context mContent;

    public RedPropertyEventRecycleAdapter(Context mContext, List<RedPropertyEventBean> mDatas) {
        super(mContext, R.layout.item_redproperty_event_list, mDatas);
        mContent = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, RedPropertyEventBean item, int position) {
        holder.setText(R.id.redproperty_listitem_creator, item.getCreator());
        holder.setText(R.id.redproperty_listitem_createtime, item.getCreate_time());
        holder.setText(R.id.redproperty_listitem_sxcontent, item.getSxcontent());
        holder.setText(R.id.redproperty_listitem_dzzname, item.getDzzname());
        holder.setText(R.id.redproperty_listitem_feedbackname, item.getFeedbackname());
        // The view at this id is cast to TagTextView, so the layout must hold that type there or
        // the cast throws. The style is set before the text.
        TagTextView type = (TagTextView) holder.getView(R.id.redproperty_listitem_sxtype);
        type.setType(TagTextView.TagType.MAIN.getType());
        type.setText(item.getSxtype());
        ListImageView mImglayout = holder.getView(R.id.redproperty_listitem_imagelayout);
        // Hands the event's whole file list to the ListImageView in one call.
        mImglayout.setImageUrl(item.getFiles());
    }

    private Integer getImageMargin() {
        return getDpValue(mContent, R.dimen.dp_3);
    }

    /**
     * Pixel size of a dimension resource, with the fraction dropped by the int cast.
     */
    private int getDpValue(Context context, int id) {
        return (int) (context.getResources().getDimension(id));
    }

    private String getTagType(String sxtype) {
        if (sxtype == null) {
            return "Info";
        }
        switch (sxtype) {
            case "卫生清理":
                return "Main";
            case "小区设施":
                return "Danger";
            case "绿化美化":
                return "Success";
            case "停车秩序":
                return "Warning";
            default:
                return "Info";
        }
    }
}
