/*
 * Binds a flat list of tree elements to list rows that draw the tree. Each row is indented by the
 * node's level, shows an expand/collapse button and the node's text, and carries a checkbox in
 * multi-select mode. Expanding and collapsing happen through the node fields the adapter reads:
 * the open/close state picks the button image, and the visible flag hides the row's content. The
 * caller's click listener is shared by the button and the text, and each view carries the element
 * as its tag. Rows are recycled through a ListItemView holder stored in the view tag.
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
 *<p>Title: TreeListAdapter.java</p>
 *<p>Description: 业务树列表适配器</p>
 */
public class TreeListAdapter extends BaseAdapter{
	/** Inflater */
	private LayoutInflater listContainer = null;
	/**
	 * The caller's list is kept as the same object; after changing node states or visibility, the
	 * caller must call notifyDataSetChanged.
	 */
	private List<TreeElment> listItems;
	public TreeListAdapter(Activity context,AppContext appContext,View.OnClickListener onTreeListItemClick,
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
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ListItemView listItemView;
		if (convertView == null) {
			// Inflating with a null parent means the root layout parameters of the item layout are
			// not applied.
			convertView = listContainer.inflate(R.layout.tree_list_item, null);
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			listItemView.mainContent = (RelativeLayout) convertView.findViewById(R.id.main_content);
			listItemView.space = (TextView) convertView.findViewById(R.id.space);
			listItemView.cb = (CheckBox)convertView.findViewById(R.id.cb);
			listItemView.mc = (TextView) convertView.findViewById(R.id.mc);
			listItemView.btnPpenClose = (ImageView) convertView.findViewById(R.id.btn_open_close);
			listItemView.iconSkin = (ImageView) convertView.findViewById(R.id.iconSkin);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		TreeElment info = listItems.get(position);

		// Indentation grows with depth; see initSpace for how many spacer strings each level gets.
		listItemView.space.setText(initSpace(Integer.valueOf(info.getOrglevel())));
		listItemView.mc.setText(info.getData());
		
		listItemView.iconSkin.setBackgroundResource(Constant.ICONSKIN.get(info.getIconSkin()) == null? R.drawable.folder: Constant.ICONSKIN.get(info.getIconSkin()));
		
		// Every bind resets the image, so a recycled row never keeps the previous node's
		// open/close icon.
		initBtnOpenClose(listItemView.btnPpenClose, info.getState());
		listItemView.mc.setTag(info);
		listItemView.btnPpenClose.setTag(info);
		listItemView.cb.setTag(info);
		
		// The button and the text share one click listener. The listener gets the element from the
		// clicked view's tag and can compare the view itself to tell the two apart.
		listItemView.btnPpenClose.setOnClickListener(onTreeListItemClick);
		listItemView.mc.setOnClickListener(onTreeListItemClick);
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
			listItemView.cb.setVisibility(View.GONE);
		}
		
		// A hidden node still counts in getCount and still gets a row. Only the row's main content
		// is set to GONE, so collapsed children stay in the list.
		if(info.isVisable()){
			listItemView.mainContent.setVisibility(View.VISIBLE);
			
		}else{
			listItemView.mainContent.setVisibility(View.GONE);
		}
		//是否显示展开/收起图标
		if("false".equals(info.getIsParent())){
			listItemView.btnPpenClose.setVisibility(View.INVISIBLE);
		}else{
			listItemView.btnPpenClose.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	private void initBtnOpenClose(ImageView btnOpenClose, String state){
		// getState never returns null and defaults to OPEN. Any value other than OPEN, including
		// CLOSE, shows the closed icon.
		if(TreeElment.OPEN.equals(state)){
			btnOpenClose.setImageResource(R.drawable.icon_open);
		}
		else{
			btnOpenClose.setImageResource(R.drawable.icon_close);
		}
	}
	
	/**
	 * Appends the spacer string twice for each level from 0 up to orglevel inclusive. For example,
	 * orglevel 0 gives 2 copies and orglevel 2 gives 6. A negative level gives an empty string,
	 * and so does a missing appContext.
	 */
	private String initSpace(int orglevel){
		if(appContext!=null){
			StringBuffer sb = new StringBuffer();
			String space = appContext.getString(R.string.space);
			for(int i=0;i<=orglevel;i++){
				sb.append(space);
				sb.append(space);
			}
			return sb.toString();	
		}else{
			return "";
		}
	}
	
	static class ListItemView { // 自定义控件集合
		private RelativeLayout mainContent;
		private TextView space;
		private ImageView btnPpenClose;
		private ImageView iconSkin;
		private TextView mc;
		private CheckBox cb;
	}
}
