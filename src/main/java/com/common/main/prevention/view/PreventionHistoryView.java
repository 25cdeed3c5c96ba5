/*
 * Renders one clock-in record as a row view. Either constructor inflates the row layout into this
 * view and binds its child views. initData then fills in the clock time, a tag for the clock type
 * and the address, and returns the view so the caller can add it in one expression. hideLine
 * blanks the divider for a row that should not show one.
 */
package com.common.main.prevention.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.main.prevention.beans.PreventionClockData;
import com.jz.yunfan.R;
import com.syrolia.view.TagTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * prevention-主界面打卡记录item
 *
 *
 */

public class PreventionHistoryView extends LinearLayout {
    @BindView(R.id.prevention_history_title)
    TextView preventionHistoryTitle;
    @BindView(R.id.prevention_history_tag)
    TagTextView preventionHistoryTag;
    @BindView(R.id.prevention_history_address)
    TextView preventionHistoryAddress;
    @BindView(R.id.prevention_history_line)
    View preventionHistoryLine;


    private Context mContext;

    /**
     * Output format for the title, for example a clock_time of "yyyy-MM-dd 08:30:15" is shown as
     * "08:30".
     */
    private SimpleDateFormat timeDf = new SimpleDateFormat("HH:mm");
    /**
     * Format that clock_time must match. If the text does not match, parse throws and the title is
     * not set.
     */
    private SimpleDateFormat dateDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public PreventionHistoryView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PreventionHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Passing this as the root attaches the layout to this view and returns this view itself,
        // so the cast holds because the class extends LinearLayout.
        LinearLayout contentLayout = (LinearLayout) View.inflate(mContext, R.layout.view_prevention_clock_history, this);
        ButterKnife.bind(this, contentLayout);
    }

    public PreventionHistoryView initData(PreventionClockData.ClockRecordBean data) {
        try {
            Date clockDate = dateDf.parse(data.getClock_time());
            preventionHistoryTitle.setText(timeDf.format(clockDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The literal is on the left, so a null clock type does not throw and falls into the else
        // branch.
        if ("1".equalsIgnoreCase(data.getClock_type())) {
            preventionHistoryTag.setText("正常打卡");
            preventionHistoryTag.setType("Main");
        } else {
            preventionHistoryTag.setText("外勤打卡");
            preventionHistoryTag.setType("Success");
        }
        preventionHistoryAddress.setText(data.getAddress());
        return this;
    }

    public void hideLine() {
        // INVISIBLE hides the divider but keeps its space, so the row height does not change.
        preventionHistoryLine.setVisibility(INVISIBLE);
    }


}
