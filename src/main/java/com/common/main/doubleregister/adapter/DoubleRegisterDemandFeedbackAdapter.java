/*
 * Binds each FkxxBean feedback record to a row showing its opername, time, description, images and
 * a star rating, and lets the user rate a record that has no rating yet. The canAssess flag fixed
 * at construction, together with whether the record's evaluation is blank, decides whether the row
 * opens in editable or read-only mode. A submitted rating is not stored here; it goes with the row
 * position to the OnStarSelectListener set on the adapter.
 */
package com.common.main.doubleregister.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.doubleregister.bean.DoubleRegisterDemandBean;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;
import com.syrolia.view.ListImageView;

import java.util.List;

public class DoubleRegisterDemandFeedbackAdapter extends CommonAdapter<DoubleRegisterDemandBean.FkxxBean> {
    private Context mContent;
    /**
     * Applies to every row: a row can be rated only when this is true and its evaluation is null
     * or blank.
     */
    private Boolean canAssess;
    public OnStarSelectListener onStarSelectListener;
    public DoubleRegisterDemandFeedbackAdapter(Context mcontent, List<DoubleRegisterDemandBean.FkxxBean> list,Boolean isCanAssess) {
        super(mcontent, R.layout.item_doubleregister_demand_feedback, list);
        canAssess = isCanAssess;
        this.mContent = mcontent;
    }

    @Override
    protected void convert(final ViewHolder holder, DoubleRegisterDemandBean.FkxxBean fkxxBean, final int position) {
        holder.setText(R.id.doubleregister_feedback_opername,fkxxBean.getOpername());
        holder.setText(R.id.doubleregister_feedback_feedbacktime,fkxxBean.getFeedbacktime());
        holder.setText(R.id.doubleregister_feedback_feedbackdesc,fkxxBean.getFeedbackdesc());

        final SimpleRatingBar starView = holder.getView(R.id.doubleregister_feedback_star);
        TextView starSubmit = holder.getView(R.id.doubleregister_feedback_starsubmit);
        LinearLayout doubleregisterFeedbackTostarsubmit = holder.getView(R.id.doubleregister_feedback_tostarsubmit);
        // Editable path: the bar is unlocked and reset to 0 so a reused holder does not show
        // another row's stars, and the rating panel stays hidden until the prompt is tapped.
        if (canAssess&&(fkxxBean.getEvaluation() == null || "".equals(fkxxBean.getEvaluation().trim()))){
            doubleregisterFeedbackTostarsubmit.setVisibility(View.VISIBLE);
            holder.getView(R.id.doubleregister_feedback_starsubmitlayout).setVisibility(View.GONE);
            starView.setIndicator(false);
            starView.setRating(0f);
            starSubmit.setVisibility(View.VISIBLE);
            doubleregisterFeedbackTostarsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reveals the rating panel and hides the tapped prompt, so the prompt works
                    // once per bind.
                    holder.getView(R.id.doubleregister_feedback_starsubmitlayout).setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                }
            });

            // The tag carries this row's rating bar into the click handler below.
            starSubmit.setTag(starView);
            starSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleRatingBar starViewTag = (SimpleRatingBar) v.getTag();
                    if (onStarSelectListener != null && starViewTag != null){
                        // The rating is cut to an int before it becomes a string, so 3.5 stars are
                        // sent as "3". The button then hides and the bar locks. Without a listener
                        // the tap changes nothing.
                        onStarSelectListener.onStarSelect(position, String.valueOf((int) starViewTag.getRating()));
                        v.setVisibility(View.GONE);
                        starViewTag.setIndicator(true);
                    }
                }
            });
        }else{
            // Read-only path: the bar is locked and the prompt hidden, whether assessment is off
            // or a rating already exists.
            starView.setIndicator(true);
            doubleregisterFeedbackTostarsubmit.setVisibility(View.GONE);
            if (fkxxBean.getEvaluation() != null && !"".equals(fkxxBean.getEvaluation().trim())) {
                holder.getView(R.id.doubleregister_feedback_starsubmitlayout).setVisibility(View.VISIBLE);
                starSubmit.setVisibility(View.GONE);
                // Float.valueOf throws NumberFormatException unless the stored evaluation is
                // numeric text.
                starView.setRating(Float.valueOf(fkxxBean.getEvaluation()));
            }
        }

        ListImageView iamgeLayout = holder.getView(R.id.doubleregister_feedback_imagelayout);
        iamgeLayout.setImageUrl(fkxxBean.getImageFiles());
    }

    private Integer getImageMargin() {
        return getDpValue(mContent, R.dimen.dp_3);
    }
    /**
     * 根据dimen中的dp值获取像素值
     *
     * @param mContext
     * @param id
     * @return
     */
    private int getDpValue(Context mContext, int id) {
        // getDimension returns pixels as a float for the current density, and the cast drops any
        // fraction.
        return (int) mContext.getResources().getDimension(id);
    }
    public void setOnStarSelectListener(OnStarSelectListener mOnStarSelectListener) {
        this.onStarSelectListener = mOnStarSelectListener;
    }

    public interface OnStarSelectListener {
        /**
         * position is the adapter index captured at bind time, and rating is a whole number passed
         * as a string.
         */
        void onStarSelect(Integer position, String rating);
    }
}
