/*
 * Feeds a ListView with content-category rows, each showing the bean's mc text and a check image
 * set from its selected flag. getView inflates a row and its ViewHolder only when no convertView
 * is offered, keeping the holder as the view's tag. Otherwise it reuses both.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.yunfan.R;
import com.syrolia.bean.NrflBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容分类Adapter
 */
public class NrflAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list without copying it. The
     * adapter therefore reads whatever that list holds when getCount and getView run.
     */
    private List<NrflBean> mList = new ArrayList<>();

    public NrflAdapter(Context context, List<NrflBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public NrflBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.nrfl_item_layout, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.nrfl_item_title);
            // Captured right after inflation, before any gray is applied, so it holds the layout's
            // own text colours for restoring later.
            holder.defaultColors = holder.titleTv.getTextColors();
            holder.check = (ImageView) convertView.findViewById(R.id.nrfl_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NrflBean bean = getItem(position);
        holder.titleTv.setText(bean.getMc());
        // Both branches set the image because a recycled row still shows the previous item's check
        // state.
        if (bean.isSelected()) {
            holder.check.setImageResource(R.drawable.login_check_selected);
        } else {
            holder.check.setImageResource(R.drawable.login_check_normal);
        }
        //判断是否最底层内容
        if (null != bean.getIs_max() && "1".equals(bean.getIs_max())) {
            // The colour is set to gray when is_max is "1" and restored otherwise, because a
            // recycled row keeps its previous colour.
            holder.titleTv.setTextColor(mContext.getResources().getColor(R.color.gray_level1));
        } else {
            holder.titleTv.setTextColor(holder.defaultColors);
        }
        return convertView;
    }

    /**
     * Caches the row's views and default title colours, so findViewById runs once per inflated
     * row.
     */
    class ViewHolder {
        TextView titleTv;
        ColorStateList defaultColors;
        ImageView check;
    }
}
