/*
 * Lists chosen search entries by name, each with a delete control. Clicking it passes the entry's
 * orgId to the OnClickCustomListener given to the constructor.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.view.View;

import com.common.common.listener.OnClickCustomListener;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.SearchBean;

import java.util.List;

public class SearchSelectAdapter extends CommonAdapter<SearchBean> {
    private Context context;
    private List<SearchBean> mList;
    private OnClickCustomListener mOnClickCustomListener;

    public SearchSelectAdapter(Context context, List<SearchBean> datas, OnClickCustomListener onClickListener) {
        super(context, R.layout.activity_search_item, datas);
        this.context = context;
        mList = datas;
        mOnClickCustomListener = onClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, SearchBean bean, int position) {
        holder.setText(R.id.name, bean.getStrName());
        // The click listener captures this bind's bean, so a click reports the orgId of the entry
        // shown when the row was bound.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                delete(bean.getOrgId());
            }
        });
    }

    /**
     * Only the orgId is passed; the second and third arguments are null. The constructor's
     * listener must therefore be non-null by the time a delete is clicked.
     */
    private void delete(String orgId) {
        mOnClickCustomListener.onClickCustom(orgId, null, null);
    }
}
