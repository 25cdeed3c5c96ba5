/*
 * Binds CallResponse records to rows of the callresponse_item layout and fills the title,
 * category, status and calling-unit text. The type given to the constructor sets the row style for
 * the whole list. The "sj_whj" type hides the call time and the icon, and any other type shows the
 * time and highlights overdue rows. convert sets the text first and then hands colouring to
 * setColor. Every branch sets icon and time visibility explicitly, so a reused row never keeps the
 * previous item's state.
 */
package com.common.work.call.adapter;

import android.content.Context;

import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.work.call.entity.CallResponse;
import com.jz.yunfan.R;

import java.util.List;

public class CallResponseAdapter extends CommonAdapter<CallResponse> {
    private Context context;
    /**
     * Fixed for the adapter's lifetime and compared against "sj_whj" on every bind.
     */
    private String mType;
    public CallResponseAdapter(Context context, List<CallResponse> datas, String type) {
        super(context, R.layout.callresponse_item, datas);
        this.mType = type;
        this.context = context;
    }

    @Override
    public void convert(com.common.common.wediget.recyclerview.base.ViewHolder viewHolder, CallResponse item, int position) {
        viewHolder.setText(R.id.item_title, item.getName());
        // A null field appears as the label followed by the text null, because string
        // concatenation converts null that way.
        viewHolder.setText(R.id.item_type, "事项类别：" + item.getType_name());
        viewHolder.setText(R.id.item_zt, "事项状态：" + item.getZt());
        viewHolder.setText(R.id.item_dw, "呼叫单位：" + item.getCall_name());
        // Example: with mType "sj_whj", an item whose isover is "overtime" still gets normal
        // colours and no icon, because isover is only read in the other branch.
        if ("sj_whj".equals(mType)) {
            setColor(false, viewHolder);
            viewHolder.setVisible(R.id.icon, false);
            viewHolder.setVisible(R.id.item_time, false);
        } else {
            viewHolder.setVisible(R.id.item_time, true);
            viewHolder.setText(R.id.item_time, "呼叫时间：" + item.getCalltime());
            // Only the exact value "overtime" marks a row overdue; null, empty or any other value
            // gets the normal style.
            if(!StringUtils.isEmpty(item.getIsover())&&"overtime".equals(item.getIsover())){
                setColor(true, viewHolder);
                viewHolder.setVisible(R.id.icon, true);
            }else {
                setColor(false, viewHolder);
                viewHolder.setVisible(R.id.icon, false);
            }
        }
    }

    /**
     * Colours all five text views together, so a row never mixes styles, and the time view is
     * coloured even while hidden. The normal style uses title_color for the title and small_text
     * for the other four.
     */
    private void setColor(boolean isOverTime, com.common.common.wediget.recyclerview.base.ViewHolder viewHolder) {
        if (isOverTime) {
            viewHolder.setTextColor(R.id.item_title, context.getResources().getColor(R.color.head_bg));
            viewHolder.setTextColor(R.id.item_type, context.getResources().getColor(R.color.head_bg));
            viewHolder.setTextColor(R.id.item_zt, context.getResources().getColor(R.color.head_bg));
            viewHolder.setTextColor(R.id.item_time, context.getResources().getColor(R.color.head_bg));
            viewHolder.setTextColor(R.id.item_dw, context.getResources().getColor(R.color.head_bg));
        } else {
            viewHolder.setTextColor(R.id.item_title, context.getResources().getColor(R.color.title_color));
            viewHolder.setTextColor(R.id.item_type, context.getResources().getColor(R.color.small_text));
            viewHolder.setTextColor(R.id.item_zt, context.getResources().getColor(R.color.small_text));
            viewHolder.setTextColor(R.id.item_time, context.getResources().getColor(R.color.small_text));
            viewHolder.setTextColor(R.id.item_dw, context.getResources().getColor(R.color.small_text));
        }
    }
}
