/*
 * Shows the invitations sent to a teacher, one row each, with the content, inviter, head count,
 * time, place and a state image picked from the agree status. Rows with status "0" offer refuse
 * and accept buttons. Either button opens a dialog holding a new EditText. The dialog's OK handler
 * sends the stored position, the chosen answer and the typed opinion to the OnTrainHandleListener,
 * then hides that row's buttons. setOnTrainHandleListener needs to be called before any OK press,
 * because the handler calls the listener directly.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.NightSchoolTrainBean;
import com.syrolia.view.ActionViewDialog;

import java.util.List;

public class NightSchoolTeacherMessageRecycleAdapter extends CommonAdapter<NightSchoolTrainBean> {
    private Context mContent;
    private OnTrainHandleListener mOnTrainHandleListener;
    /**
     * Written by showHandleDialog and read by the dialog's OK handler. Opening another dialog
     * overwrites position, isAgree and dialogEditText together, so they describe the latest
     * dialog.
     */
    private Integer position;
    private Boolean isAgree;
    private EditText dialogEditText;

    public NightSchoolTeacherMessageRecycleAdapter(Context mContext, List<NightSchoolTrainBean> mDatas) {
        super(mContext, R.layout.item_nightschool_teaacher_message_list, mDatas);
        mContent = mContext;
    }

    /**
     * Returns the dimension resource's pixel size with the fraction dropped by the int cast, so
     * 4.5 px becomes 4.
     */
    private int getDpValue(Context context, int id) {
        return (int) (context.getResources().getDimension(id));
    }

    @Override
    protected void convert(final ViewHolder holder, NightSchoolTrainBean nightSchoolTrainBean, final int position) {
        holder.setText(R.id.nightschool_treacher_message_item_trainname, nightSchoolTrainBean.getContent());
        holder.setText(R.id.nightschool_treacher_message_item_initiatorname, "邀请人:" + nightSchoolTrainBean.getInitiatorname());
        holder.setText(R.id.nightschool_treacher_message_item_number, "人数:" + nightSchoolTrainBean.getNumber());
        holder.setText(R.id.nightschool_treacher_message_item_time, "时间:" + nightSchoolTrainBean.getStarttime());
        holder.setText(R.id.nightschool_treacher_message_item_address, "地点:" + nightSchoolTrainBean.getAddress());
        // Refuse opens the opinion dialog with isAgree false; the accept button below does the
        // same with true.
        final TextView mNo = holder.getView(R.id.nightschool_treacher_message_item_no);
        mNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showHandleDialog(position, false, holder);
            }
        });
        final TextView mOk = holder.getView(R.id.nightschool_treacher_message_item_ok);
        mOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showHandleDialog(position, true, holder);
            }
        });
        ImageView mState = holder.getView(R.id.nightschool_treacher_message_itemstate);
        String mAgreeornot = nightSchoolTrainBean.getAgreeornot();
        // Statuses are compared as strings. A null or unlisted value matches no branch, so no
        // state image is set and both buttons stay GONE.
        String agree = "1";
        String over = "3";
        String cantagree = "-1";
        String tobeapplied = "0";
        // Only status "0" turns the accept and refuse buttons visible; every other status leaves
        // them GONE, and the dialog's OK handler also sets them GONE.
        mNo.setVisibility(View.GONE);
        mOk.setVisibility(View.GONE);
        if (agree.equalsIgnoreCase(mAgreeornot)) {

            mState.setImageResource(R.drawable.nightschool_train_accepted);
        } else if (over.equalsIgnoreCase(mAgreeornot)) {
            mState.setImageResource(R.drawable.nightschool_train_over);
        } else if (cantagree.equalsIgnoreCase(mAgreeornot)) {
            mState.setImageResource(R.drawable.nightschool_train_tobereplied_refuse);
        } else if (tobeapplied.equalsIgnoreCase(mAgreeornot)) {
            mState.setImageResource(R.drawable.nightschool_train_tobereplied);
            mNo.setVisibility(View.VISIBLE);
            mOk.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the row position and answer for the OK handler, then builds an empty EditText 300 px
     * high. It shows that EditText in a dialog whose cancel button is hidden.
     */
    private void showHandleDialog(Integer position, Boolean isAgree, final ViewHolder holder) {
        this.position = position;
        this.isAgree = isAgree;
        dialogEditText = new EditText(mContext);
        dialogEditText.setText("");
        dialogEditText.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        dialogEditText.setTextSize(mContext.getResources().getDimension(R.dimen.dp_6));
        dialogEditText.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogEditText.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        dialogEditText.setHeight(300);
        new ActionViewDialog(mContext, dialogEditText).builder().setTitle("请输入意见")
                .setCancelable(false).hideCancelButton().setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the outer fields rather than this method's parameters. String.valueOf
                // turns the EditText's Editable into a plain String.
                mOnTrainHandleListener.onTrainHandle(NightSchoolTeacherMessageRecycleAdapter.this.position,
                        NightSchoolTeacherMessageRecycleAdapter.this.isAgree, String.valueOf(dialogEditText.getText()));
                // Hides the buttons on the holder captured when this dialog was opened.
                holder.getView(R.id.nightschool_treacher_message_item_no).setVisibility(View.GONE);
                holder.getView(R.id.nightschool_treacher_message_item_ok).setVisibility(View.GONE);
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    public void setOnTrainHandleListener(OnTrainHandleListener mOnTrainHandleListener) {
        this.mOnTrainHandleListener = mOnTrainHandleListener;
    }

    /**
     * Receives the adapter position of the answered row, true for accept or false for refuse, and
     * the opinion text.
     */
    public interface OnTrainHandleListener {
        void onTrainHandle(Integer position, Boolean isAgree, String content);
    }
}
