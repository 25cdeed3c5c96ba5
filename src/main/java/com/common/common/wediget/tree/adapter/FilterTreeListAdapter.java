/*
 * Binds a flat list of tree elements to list rows for a filtered result. Each row shows the
 * element's text, an icon picked by its icon key, and a checkbox that appears only when the
 * TreeListParam allows multiple selection. Each element is attached as the tag of its text and
 * checkbox, so the caller's click and checked-change listeners can tell which element was touched.
 * Rows are recycled through a ListItemView holder kept in the row's tag. Unlike the tree adapter,
 * rows have no indentation, no expand/collapse button and no visibility handling.
 */
package com.common.common.wediget.tree.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.common.Constant;
import com.common.common.app.AppContext;
import com.common.common.wediget.tree.entity.TreeElment;
import com.common.common.wediget.tree.entity.TreeListParam;
import com.jz.yunfan.R;

import java.util.List;

/**
 *<p>Title: FilterTreeListAdapter.java</p>
 *<p>Description: <过滤操作后的树列表适配器></p>
 */
public class FilterTreeListAdapter extends BaseAdapter{
	/** Inflater */
	private LayoutInflater listContainer = null;
	/**
	 * The caller's list is kept as the same object, so changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	private List<TreeElment> listItems;
	public FilterTreeListAdapter(Activity context,AppContext appContext,View.OnClickListener onTreeListItemClick,
			CompoundButton.OnCheckedChangeListener onCheckChangeListener,List<TreeElment> data,TreeListParam treeListParam){
		this.listContainer= LayoutInflater.from(context);
		this.listItems = data;
		this.appContext = appContext;
		this.onTreeListItemClick = onTreeListItemClick;
		this.onCheckChangeListener = onCheckChangeListener;
		this.mTreeListParam = treeListParam;
	}
	private View.OnClickListener onTreeListItemClick;
	private CompoundButton.OnCheckedChangeListener onCheckChangeListener;
	private AppContext appContext;
	private TreeListParam mTreeListParam;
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
		// The position is used as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ListItemView listItemView;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.filter_tree_list_item, null);
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			listItemView.mainContent = (RelativeLayout) convertView.findViewById(R.id.main_content);
			listItemView.cb = (CheckBox)convertView.findViewById(R.id.cb);
			listItemView.mc = (TextView) convertView.findViewById(R.id.mc);
			listItemView.iconSkin = (ImageView) convertView.findViewById(R.id.iconSkin);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			// A recycled row already holds its holder, so the child views are not looked up again.
			listItemView = (ListItemView) convertView.getTag();
		}

		TreeElment info = listItems.get(position);

		listItemView.mc.setText(info.getData());
		
		// Looks up the icon resource by the element's icon key, and falls back to the folder
		// drawable when the map has no entry for that key.
		listItemView.iconSkin.setBackgroundResource(Constant.ICONSKIN.get(info.getIconSkin()) == null? R.drawable.folder: Constant.ICONSKIN.get(info.getIconSkin()));
		listItemView.mc.setTag(info);
		// The listeners read these tags to find the element, so the tags must be reset on every
		// bind of a recycled row.
		listItemView.cb.setTag(info);
		
		listItemView.mc.setOnClickListener(onTreeListItemClick);
		// The listener is attached before setChecked below. A recycled row whose checked state
		// changes therefore calls the listener, with this row's element already in the tag.
		listItemView.cb.setOnCheckedChangeListener(onCheckChangeListener);
		//是否多选
		if(mTreeListParam.isMulSel()){
			listItemView.cb.setVisibility(View.VISIBLE);
			if(info.getChecked()){
				listItemView.cb.setChecked(true);
			}else{
				listItemView.cb.setChecked(false);
			}
		}else{
			// In single-select mode the checkbox is only hidden; its listener and checked state
			// stay on the view.
			listItemView.cb.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	static class ListItemView { // 自定义控件集合
		private RelativeLayout mainContent;
		private ImageView iconSkin;
		private TextView mc;
		private CheckBox cb;
	}
}
