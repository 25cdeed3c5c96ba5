/*
 * Builds one process-record row: a detached inflated layout with a content line, an image grid
 * bound to a PhotoSelectUtils helper, and a bottom divider. The Activity and Context are stored
 * first because initViews needs both to create the helper. getView then fills in the text and
 * returns the inflated layout, not this LinearLayout itself.
 */
package com.syrolia.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;
import com.syrolia.bean.MqsdDetailClgc;

public class MqsdClgcView extends LinearLayout {

    private Context mCtx;
    private Activity act;
    private View view;

    private TextView contentTv;
    private MyGridView imgGridView;
    private View dotLine;
    private View bomLine;
    private PhotoSelectUtils photoSelectUtils;

    public MqsdClgcView(Activity act, Context context) {
        super(context);
        this.act = act;
        mCtx = context;
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent, so the layout is not attached to this view; callers must
        // add the View returned by getView.
        view = LayoutInflater.from(mCtx).inflate(R.layout.view_clgc_item,null);
        contentTv = (TextView) view.findViewById(R.id.mqsd_detail_clgc_content);
        imgGridView = (MyGridView) view.findViewById(R.id.mqsd_detail_clgc_image_gridview);
        dotLine = view.findViewById(R.id.mqsd_detail_clgc_dot_line);
        bomLine = view.findViewById(R.id.mqsd_detail_clgc_bom_line);

        photoSelectUtils = new PhotoSelectUtils(act,mCtx,null,imgGridView,true,null);
        photoSelectUtils.setFtppath("zxjfsh");
    }

    public View getView(MqsdDetailClgc bean,boolean bom){
        // A null value shows only the label prefix instead of the text "null".
        contentTv.setText("发生时间："+(bean.getBlgc()==null?"":bean.getBlgc()));
        if (bom){
            bomLine.setVisibility(GONE);
        }else bomLine.setVisibility(VISIBLE);
        return view;
    }
}
