/*
 * Shows each search result's name in a search_menu_item row, with the current filter text
 * highlighted in red through Utils.matcherSearchText. SearchMenuActivity sets the filter text
 * before refreshing, so every row bound afterwards uses the latest query.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 菜单搜索结果adapter
 */
public class SearchMenuListAdapter extends CommonAdapter<MenuList> {

	private  Context mContext =null;
	/**
	 * Stays null until setFilterText is called, and it is passed unchanged to matcherSearchText.
	 */
	private String filterText=null;

	public SearchMenuListAdapter(Context context, List<MenuList> datas) {
		super(context, R.layout.search_menu_item, datas);
		this.mContext = context;
	}

	/**
	 * Context.getColor exists only from API 23 (M), so the colour is read through Resources.
	 */
	@Override
	public void convert(ViewHolder viewHolder, MenuList item, int position) {

		viewHolder.setText(R.id.search_txt, Utils.matcherSearchText(mContext.getResources().getColor(R.color.red),item.getMenuname(), this.getFilterText()));
	}

	public String getFilterText() {
		return filterText;
	}

	/**
	 * Must be called before the data change is announced, or rows that are rebound will still
	 * highlight the previous text.
	 */
	public void setFilterText(String filterText) {
		this.filterText = filterText;
	}

}
