/*
 * Binds search result rows with the item name and a background that marks selected items. The
 * delete control is hidden in this list.
 */
package com.syrolia.adapter;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;
import com.syrolia.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SearchBean> {
    private Context context;
    public SearchAdapter(Context context, List<SearchBean> datas) {
        super(context, R.layout.activity_search_item, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, SearchBean bean, int position) {
        holder.setVisible(R.id.delete, false);

            // Both branches set the background because a recycled row keeps the previous item's
            // background. For example, a selected row reused for an unselected item goes back to
            // normal1.
            if (bean.isSel()) {
                holder.setBackgroundRes(R.id.main, R.drawable.mm_listitem_massage_normal2);
            } else {
                holder.setBackgroundRes(R.id.main, R.drawable.mm_listitem_massage_normal1);
            }
            holder.setText(R.id.name, bean.getStrName());

    }
}
