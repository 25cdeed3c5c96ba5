/*
 * Fills a ListView from a list of Jfx items. It inflates jfx_list_item only when no row can be
 * recycled and keeps that row's two TextViews in a tag holder. The list is held, not copied, so
 * the caller's later edits reach the adapter directly.
 */
package com.common.work.jcdj.djkh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.work.jcdj.djkh.entity.Jfx;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 积分项列表适配器：每行显示积分项名称和分值。The item id is the position, which
 * JfxSelectActivity uses as the index into its list.
 */
public class JfxAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    private List<Jfx> listItems;

    /**
     * Stored as the row view's tag so a recycled row skips findViewById.
     */
    static class ListItemView {
        private TextView mc;
        private TextView jfz;
    }

    public JfxAdapter(Activity context, List<Jfx> data) {
        listContainer = LayoutInflater.from(context);
        listItems = data;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView;
        // A null convertView means there is no row to recycle; the new row gets its holder tag
        // here, and later reuse reads that tag back.
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.jfx_list_item, parent, false);
            listItemView = new ListItemView();
            listItemView.mc = (TextView) convertView.findViewById(R.id.jfx_mc);
            listItemView.jfz = (TextView) convertView.findViewById(R.id.jfx_jfz);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        Jfx info = listItems.get(position);
        listItemView.mc.setText(info.getMc());
        // A null score shows as empty text, while mc goes to setText unchanged.
        listItemView.jfz.setText(info.getJfz() == null ? "" : info.getJfz());
        return convertView;
    }
}
