/*
 * Builds single-line, ellipsized TextView rows for a list, one Newslist title per row. Views the
 * list hands back are reused, and only their height and text are reset on each bind.
 */
package com.common.common.wediget.marqueeview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.main.domian.Newslist;

import java.util.List;

/**
 * Rows of the notice marquee: one title (bt) per row, each row as tall as the list, so one
 * notice shows at a time.
 */
public class AutoScrollAdapter extends BaseAdapter {

    private List<Newslist> mList;
    private Activity mActivity;

    public AutoScrollAdapter(List<Newslist> list, Activity activity) {
        this.mList = list;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter returns only TextViews, so a recycled view casts back to one; styling is
        // applied only when a new view is made.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mActivity);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 5dp converted to pixels for this screen, e.g. 10px at density 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    mActivity.getResources().getDisplayMetrics());
            textView.setPadding(padding, 0, padding, 0);
        }
        // Recomputed on every bind, recycled rows included: before the first layout the parent
        // reports 0, which falls back to WRAP_CONTENT, and later binds take the real height, e.g.
        // 120px.
        int height = parent.getHeight() > 0 ? parent.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setText(mList.get(position).getBt());
        return textView;
    }
}
