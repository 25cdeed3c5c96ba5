/*
 * Builds the rows of a list that shows a tree as a flat sequence of TreeElement items, in the
 * order the supplied list holds them. Each row is inflated once, its child views are cached in a
 * ViewHolder stored as the row's tag, and later calls reuse that holder. A parent row shows an
 * arrow that reflects its fold flag and hides the check box. A leaf row hides the arrow and shows
 * a check image that follows isCheck. The element's level sets both the indent and the title size.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.yunfan.R;
import com.syrolia.bean.TreeElement;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends BaseAdapter {

    Context context = null;
    List<TreeElement> elements = new ArrayList<TreeElement>();

    public TreeViewAdapter(Context context, List<TreeElement> elements) {
        this.context = context;
        // The adapter keeps the caller's list reference, not a copy, so later changes to that list
        // show up once the list view asks for rows again.
        this.elements = elements;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public TreeElement getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // children are looked up once; a recycled row gets its cached holder back from the tag
        // instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tree_view_item_layout, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.tree_view_item_icon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tree_view_item_title);
            viewHolder.check = (ImageView) convertView.findViewById(R.id.tree_view_item_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (elements.get(position).isHasChild()) {
            // When fold is true the arrow points down, otherwise it points right; the else-if
            // tests the opposite of the same flag, so exactly one branch runs.
            if (elements.get(position).isFold()) {
                viewHolder.icon.setImageResource(R.drawable.arrow_down);
            } else if (!elements.get(position).isFold()) {
                viewHolder.icon.setImageResource(R.drawable.arrow_right);
            }
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.check.setVisibility(View.INVISIBLE);
        } else {
            // The arrow image is still set and then made INVISIBLE rather than GONE, so it keeps
            // its layout space and leaf titles line up with parent titles at the same level.
            viewHolder.icon.setImageResource(R.drawable.arrow_right);
            viewHolder.icon.setVisibility(View.INVISIBLE);
            viewHolder.check.setVisibility(View.VISIBLE);
            if (elements.get(position).isCheck()) {
                viewHolder.check.setImageResource(R.drawable.login_check_selected);
            } else {
                viewHolder.check.setImageResource(R.drawable.login_check_normal);
            }
        }
        // The indent grows by 25 pixels per level, for example level 0 gives no padding and level
        // 2 gives 50.
        viewHolder.icon.setPadding(elements.get(position).getLevel() * 25, 0, 0, 0);
        viewHolder.title.setText(elements.get(position).getTitle());
        // The text shrinks by 5 per level from 25, so level 0 gives 25 and level 2 gives 15.
        viewHolder.title.setTextSize(25 - elements.get(position).getLevel() * 5);
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        ImageView check;
        TextView title;
    }
}
