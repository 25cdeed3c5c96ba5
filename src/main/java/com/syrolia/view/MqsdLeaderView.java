/*
 * Builds a department-leader comment row from a detached inflated layout that holds name, date and
 * opinion text and a bottom divider. getView writes the three strings into it and returns that
 * inflated layout, which is what callers put on screen; the LinearLayout itself stays empty.
 */
package com.syrolia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.yunfan.R;

/**
 * 部门领导
 */

public class MqsdLeaderView extends LinearLayout {

    private Context mCtx;
    private View view;

    private TextView leaderNameTv;
    private TextView pishiDateTv;
    private TextView pishiOpinionTv;
    private View bomLine;

    public MqsdLeaderView(Context context) {
        super(context);
        mCtx = context;
        initViews();
    }

    private void initViews() {
        view = LayoutInflater.from(mCtx).inflate(R.layout.view_leader_item,null);
        leaderNameTv = (TextView) view.findViewById(R.id.mqsd_detail_leader_name_title);
        pishiDateTv = (TextView) view.findViewById(R.id.mqsd_detail_leader_date);
        pishiOpinionTv = (TextView) view.findViewById(R.id.mqsd_detail_leader_opinion);
        bomLine = view.findViewById(R.id.mqsd_detail_leader_bom_line);
    }

    public View getView(String name,String time,String content,boolean bom){
        leaderNameTv.setText(name);
        pishiDateTv.setText(time);
        pishiOpinionTv.setText(content);
        // Passing true for the last row hides its bottom divider.
        if (bom){
            bomLine.setVisibility(GONE);
        }else bomLine.setVisibility(VISIBLE);
        return view;
    }
}
