/*
 * Binds training rows: a status label derived from the numeric agree status, the content, the
 * start-to-end time and the participant count. The row background cycles through three drawables
 * by adapter position.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.NightSchoolTrainBean;

import java.util.List;

public class NightSchoolTrainRecycleAdapter extends CommonAdapter<NightSchoolTrainBean> {
    private Context mContent;

    public NightSchoolTrainRecycleAdapter(Context mContext, List<NightSchoolTrainBean> mDatas) {
        super(mContext, R.layout.item_nightschool_train_list, mDatas);
        mContent = mContext;
    }

    private int getDpValue(Context context, int id) {
        return (int) (context.getResources().getDimension(id));
    }

    @Override
    protected void convert(ViewHolder holder, NightSchoolTrainBean nightSchoolTrain, int position) {
        // Integer.valueOf parses the status string; for example "-1" gives -1 and the refused
        // label. A null or non-numeric status throws NumberFormatException.
        holder.setText(R.id.ninghtschool_trainitem_agreeornot, getAgreeornot(Integer.valueOf(nightSchoolTrain.getAgreeornot())));
        holder.setText(R.id.ninghtschool_trainitem_content, nightSchoolTrain.getContent());
        holder.setText(R.id.ninghtschool_trainitem_content_time, "时间" + nightSchoolTrain.getStarttime() + " - " + nightSchoolTrain.getEndtime());
        holder.setText(R.id.ninghtschool_trainitem_content_number, "参与人数:" + nightSchoolTrain.getNumber());
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.ninghtschool_trainitem_layout);
        // Positions 0, 3, 6 get bg1, positions 1, 4, 7 get bg2, and positions 2, 5, 8 get bg3.
        // Adapter positions are not negative, so the remainder is always 0, 1 or 2.
        switch (position % 3) {
            case 0:
                relativeLayout.setBackgroundResource(R.drawable.nightschool_train_bg1);
                break;
            case 1:
                relativeLayout.setBackgroundResource(R.drawable.nightschool_train_bg2);
                break;
            case 2:
                relativeLayout.setBackgroundResource(R.drawable.nightschool_train_bg3);
                break;
        }
    }

    /**
     * Maps 0, 1, 2 and -1 to their labels. Any other value falls through to the same label as 0;
     * for example, 5 shows the label for 0.
     */
    private String getAgreeornot(Integer agreeornot) {
        switch (agreeornot) {
            case 0:
                return "已发起";
            case 1:
                return "已同意";
            case 2:
                return "已取消";
            case -1:
                return "已拒绝";

        }
        return "已发起";
    }
}
