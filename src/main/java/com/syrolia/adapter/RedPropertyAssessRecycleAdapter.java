/*
 * Binds the assessment rows of a property event: assessor name, time, text, a rating from the
 * assess level, the assessment's images and the assessor's photo. The photo is loaded through
 * Glide with a placeholder and an error drawable and no disk cache.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.view.ListImageView;
import com.syrolia.view.TagTextView;
import com.syrolia.view.WarpLinearLayout;

import java.util.List;

public class RedPropertyAssessRecycleAdapter extends CommonAdapter<RedPropertyEventBean.AssessBean> {
    private Context mContent;

    /**
     * Each row is inflated from item_redproperty_assess_list. mContent keeps the context passed to
     * the constructor.
     */
    public RedPropertyAssessRecycleAdapter(Context mContext, List<RedPropertyEventBean.AssessBean> mDatas) {
        super(mContext, R.layout.item_redproperty_assess_list, mDatas);
        mContent = mContext;
    }

    /**
     * Pixel size of a dimension resource, with the fraction dropped by the int cast; for example,
     * 3.5 px gives 3.
     */
    private int getDpValue(Context context, int id) {
        return (int) (context.getResources().getDimension(id));
    }

    @Override
    protected void convert(ViewHolder holder, RedPropertyEventBean.AssessBean itemData, int position) {
        holder.setText(R.id.redproperty_assessitem_assessname, itemData.getAssessName());
        holder.setText(R.id.redproperty_assessitem_assesstime, itemData.getAssessTime());
        holder.setText(R.id.redproperty_assessitem_assesscontent, itemData.getAssessContent());
        RatingBar start = holder.getView(R.id.redproperty_assessitem_start);
        start.setRating(itemData.getAssessLevel());
        ListImageView mImglayout = holder.getView(R.id.redproperty_assessitem_assessiamges);
        // The assessment's whole file list goes to the ListImageView in one call.
        mImglayout.setImageUrl(itemData.getAssessFiles());
        RoundCornerImageView mPhoto = holder.getView(R.id.redproperty_assessitem_photo);
        // The same drawable serves as placeholder and error image. DiskCacheStrategy.NONE means
        // the photo is neither written to nor read from Glide's disk cache.
        Glide.with(mContext).load(itemData.getAssessPic()).placeholder(R.drawable.male)
                .error(R.drawable.male).diskCacheStrategy(DiskCacheStrategy.NONE).into(mPhoto);
    }

    private Integer getImageMargin() {
        return getDpValue(mContent, R.dimen.dp_3);
    }

    private void addFieldTextView(WarpLinearLayout fieldLinear, List<String> mFields) {
        for (String str : mFields) {
            TagTextView textView = new TagTextView(mContext);
            textView.setText(str);
            textView.setType(TagTextView.TagType.FIELD.getType());
            fieldLinear.addView(textView);
        }
    }
}
