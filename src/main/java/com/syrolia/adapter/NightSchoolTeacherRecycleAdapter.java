/*
 * Binds teacher rows: name, lecture count, a rating from the average score, one tag per field,
 * identity, introduction and a head photo loaded by Glide. The field container is cleared before
 * new tags are added, because the same container is reused when rows are recycled.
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
import com.syrolia.bean.NightSchoolTeacherBean;
import com.syrolia.view.TagTextView;
import com.syrolia.view.WarpLinearLayout;

import java.util.List;

public class NightSchoolTeacherRecycleAdapter extends CommonAdapter<NightSchoolTeacherBean> {
    private Context mContent;

    public NightSchoolTeacherRecycleAdapter(Context mContext, List<NightSchoolTeacherBean> mDatas) {
        super(mContext, R.layout.item_nightschool_teacher_list, mDatas);
        mContent = mContext;
    }

    /**
     * Pixel size of a dimension resource, with the fraction truncated by the int cast.
     */
    private int getDpValue(Context context, int id) {
        return (int) (context.getResources().getDimension(id));
    }

    @Override
    protected void convert(ViewHolder holder, NightSchoolTeacherBean nightSchoolTeacher, int position) {
        holder.setText(R.id.ninghtschool_teacheritem_name, nightSchoolTeacher.getOpername());
        holder.setText(R.id.ninghtschool_teacheritem_lecturenum, String.valueOf(nightSchoolTeacher.getNum()));
        RatingBar mStart = holder.getView(R.id.ninghtschool_teacheritem_start);
        // setRating takes a primitive float, so unboxing a null average would throw. When the
        // average is null the bar keeps its current rating.
        if (null != nightSchoolTeacher.getAvg()) {
            mStart.setRating(nightSchoolTeacher.getAvg());
        }
        WarpLinearLayout fieldLinear = holder.getView(R.id.ninghtschool_teacheritem_fieldcontent);
        // Removing the old tags first stops tags from a previously bound teacher piling up in the
        // reused layout.
        fieldLinear.removeAllViews();
        addFieldTextView(fieldLinear, nightSchoolTeacher.getFields());

        // String.valueOf shows a null value as the text "null".
        holder.setText(R.id.ninghtschool_teacheritem_identity, String.valueOf(nightSchoolTeacher.getUnits_and_duties()));
        holder.setText(R.id.ninghtschool_teacheritem_briefintroduction, String.valueOf(nightSchoolTeacher.getRemarks()));
        RoundCornerImageView mPhoto = holder.getView(R.id.ninghtschool_teacheritem_photo);
        // The placeholder and the error image use the same drawable. DiskCacheStrategy.NONE keeps
        // the photo out of Glide's disk cache.
        Glide.with(mContext).load(nightSchoolTeacher.getHeadshot()).placeholder(R.drawable.phototemp)
                .error(R.drawable.phototemp).diskCacheStrategy(DiskCacheStrategy.NONE).into(mPhoto);
    }


    /**
     * Adds one FIELD-styled TagTextView per string, in list order. An empty list adds nothing, and
     * a null list throws in the for-each.
     */
    private void addFieldTextView(WarpLinearLayout fieldLinear, List<String> mFields) {
        for (String str : mFields) {
            TagTextView textView = new TagTextView(mContext);
            textView.setText(str);
            textView.setType(TagTextView.TagType.FIELD.getType());
            fieldLinear.addView(textView);
        }
    }
}
