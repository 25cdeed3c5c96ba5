/*
 * Inflates the view_clgc_item layout once, then fills its content text and shows or hides its
 * bottom line for each MqsdDetailClgc entry.
 */
package com.common.work.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.yunfan.R;
import com.syrolia.bean.MqsdDetailClgc;

public class XyptBlgcView extends LinearLayout {

    private Context mCtx;
    private View view;
    private TextView contentTv;
    private View bomLine;

    public XyptBlgcView(Context context) {
        super(context);
        mCtx = context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the row is not attached to this LinearLayout and the
        // returned view has to be added to a parent separately.
        view = LayoutInflater.from(mCtx).inflate(R.layout.view_clgc_item, null);
        contentTv = (TextView) view.findViewById(R.id.mqsd_detail_clgc_content);
        bomLine = view.findViewById(R.id.mqsd_detail_clgc_bom_line);
    }
    /**
     * Each call updates and returns the same inflated view, so one instance can show only one
     * entry at a time. Null content shows as empty text, and the last item hides its bottom line.
     */
    public View getView(MqsdDetailClgc bean, boolean isLastItem) {
        contentTv.setText(bean.getContent() == null ? "" : bean.getContent());
        if (isLastItem) {
            bomLine.setVisibility(GONE);
        } else {
            bomLine.setVisibility(VISIBLE);
        }
        return view;
    }
}
