/*
 * Builds an evaluation row the same way: a detached inflated layout with name, date and opinion
 * text and a bottom divider. getView fills it in and returns it for the caller to add; the
 * inflated layout is never added to this LinearLayout.
 */
package com.syrolia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.yunfan.R;

/**
 * 评价
 */

public class MqsdPjView extends LinearLayout {

    private Context mCtx;
    private View view;

    private TextView pjNameTv;
    private TextView pjDateTv;
    private TextView pjOpinionTv;
    private View bomLine;

    public MqsdPjView(Context context) {
        super(context);
        mCtx = context;
        initViews();
    }

    private void initViews() {
        view = LayoutInflater.from(mCtx).inflate(R.layout.view_pj_item,null);
        pjNameTv = (TextView) view.findViewById(R.id.mqsd_detail_pj_name_title);
        pjDateTv = (TextView) view.findViewById(R.id.mqsd_detail_pj_date);
        pjOpinionTv = (TextView) view.findViewById(R.id.mqsd_detail_pj_opinion);
        bomLine = view.findViewById(R.id.mqsd_detail_pj_bom_line);
    }

    public View getView(String name,String date,String opinion,boolean bom){
        pjNameTv.setText(name);
        pjDateTv.setText(date);
        pjOpinionTv.setText(opinion);
        // Passing true marks the last row and hides the divider; false shows it again, so a reused
        // row switches back correctly.
        if (bom){
            bomLine.setVisibility(GONE);
        }else bomLine.setVisibility(VISIBLE);
        return view;
    }
}
