/*
 * Binds each MenuList to a dedicated_service_left row. The row shows the menu name, and the item's
 * selected flag is copied onto the row's item view so the layout can style the chosen category.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import android.content.Context;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 大类adapter
 */
public class DedicatedServiceLeftListAdapter extends CommonAdapter<MenuList> {

	public DedicatedServiceLeftListAdapter(Context context, List<MenuList> datas) {
		super(context, R.layout.dedicated_service_left, datas);
	}

	@Override
	public void convert(ViewHolder viewHolder, MenuList item, int position) {

		viewHolder.setText(R.id.left_text, item.getMenuname());

		//背景设置
		if (item.isSelected()) {
			// Both branches set the flag because row views are reused for other items. Without the
			// else branch, a reused row would keep an earlier item's highlight.
			viewHolder.getView(R.id.item).setSelected(true);
		}else {
			viewHolder.getView(R.id.item).setSelected(false);
		}

	}


}
