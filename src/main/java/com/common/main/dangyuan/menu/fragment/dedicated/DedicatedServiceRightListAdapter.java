/*
 * Binds each MenuList to a dedicated_service_right row. The row icon comes from
 * Utils.getResourceId applied to the menu id, and the label is the menu name.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import android.content.Context;

import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 小类adapter
 */
public class DedicatedServiceRightListAdapter extends CommonAdapter<MenuList> {

	private  Context mContext =null;

	public DedicatedServiceRightListAdapter(Context context, List<MenuList> datas) {
		super(context, R.layout.dedicated_service_right, datas);
		this.mContext = context;
	}

	/**
	 * Only the item's menu id and name are read here, so no other MenuList field changes how a row
	 * looks.
	 */
	@Override
	public void convert(ViewHolder viewHolder, MenuList item, int position) {

		//按钮设置
		viewHolder.setImageResource(R.id.rigth_btn,Utils.getResourceId(item.getMenuid()));
		viewHolder.setText(R.id.rigth_text,item.getMenuname());

	}



}
