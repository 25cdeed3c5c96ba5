/*
 * Shows a titled dialog that lays out menu entries in a grid, built from a list of maps, and
 * reports each tap by its position. onCreate sets the themed title. initGridView then binds the
 * list through a SimpleAdapter and installs the click relay.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.common.common.utils.Utils;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 功能描述：以网格形式显示菜单项的对话框
 */
public class DialogMenuItem extends Dialog {

	private GridView gridView;
	private Context context;
	private String title;
	private OnItemClickListener mOnItemClickListener;

	/**
	 * These are the map keys each entry uses. The adapter binds only ITEMIMAGE and ITEMTEXT, to
	 * the image and text views of each grid cell.
	 */
	public static final String ITEMIMAGE = "ItemImage";
	public static final String ITEMTEXT = "ItemText";
	public static final String ITEMID = "ItemId";
	private ArrayList<HashMap<String, Object>> lstImageItem;
	public DialogMenuItem(Context context, String title,ArrayList<HashMap<String, Object>> lstImageItem, OnItemClickListener mOnItemClickListener) {
		super(context, R.style.dialog);
		this.context = context;
		this.title = title;
		this.lstImageItem=lstImageItem;
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_menuitem);

		gridView = (GridView) findViewById(R.id.grid_view);
		TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
		txtTitle.setText(title);
		txtTitle.setBackgroundColor(Utils.getThemeColor(context));
		initGridView();

	}

	private void initGridView() {
		SimpleAdapter saImageItems = new SimpleAdapter(context, lstImageItem,
				R.layout.dialog_menuitem_gridview, new String[] { ITEMIMAGE,ITEMTEXT },
				new int[] { R.id.ItemImage,R.id.ItemText });

		int maxColumn=3;
		// With fewer than three entries, the column count shrinks to the entry count; for example,
		// two entries give two columns. Otherwise the layout's own column setting is kept.
		if (lstImageItem != null && lstImageItem.size() < maxColumn) {
			gridView.setNumColumns(lstImageItem.size());
		}
		gridView.setAdapter(saImageItems);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Only the position is passed on, so the caller maps it back to its own list.
				// Nothing here closes the dialog after a tap.
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(position);
				}
			}
		});
	}

	public interface OnItemClickListener {
		public void onItemClick(int position);
	}
}
