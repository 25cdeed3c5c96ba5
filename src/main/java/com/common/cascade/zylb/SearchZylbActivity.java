/*
 * Shows a tree of up to five levels of GuiShu items fetched through ZylbPresenter and lets the
 * user pick a leaf, returning its joined codes and names to the caller. onCreate queries the top
 * level with an empty parent id. showResult fills top rows when type is "main" and child rows
 * under the current row when type is "child". Expanding a row the first time switches type to
 * "child" and queries by that row's code. childPending blocks other expansions until a result or
 * failure arrives. Maps keyed by view hold each row's level, load state, child container and
 * parent row.
 */
package com.common.cascade.zylb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.cascade.guishu.entity.GuiShu;
import com.common.cascade.zylb.contract.IZylbView;
import com.common.cascade.zylb.contract.ZylbPresenter;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.common.domain.ResultCustom;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职业类别选择
 * 
 */
public class SearchZylbActivity extends Activity implements IZylbView {

	/**
	 * Level markers kept in valueLevelMap; top rows use ONE (0) and each deeper level is one
	 * higher, ending at FIVE (4).
	 */
	private static final int TWO = 1;
	private static final int THREE = 2;
	private static final int FOUR = 3;
	private static final int FIVE = 4;

	private View mainLayout;
	private LinearLayout view;
	private LinearLayout main;
	private LayoutInflater iInflater;
	private ProgressDialogUtils mProgressDialogUtils;
	private static final int ONE = 0;
	/**
	 * Row view to its level marker, read to choose the child layout and how far to climb when
	 * building paths.
	 */
	private Map<View, Integer> valueLevelMap = new HashMap<View, Integer>();
	/**
	 * Row view to whether its children are already loaded; false makes the next expand click query
	 * the server.
	 */
	private Map<View, Boolean> valuesMap = new HashMap<View, Boolean>();
	/**
	 * Holds two kinds of entries: an expand button mapped to its row, and a row mapped to its
	 * main_child container.
	 */
	private Map<View, View> valuesViewMap = new HashMap<View, View>();
	/**
	 * Child row to the row it was added under; top rows have no entry, which is why path building
	 * stops at level ONE.
	 */
	private Map<LinearLayout, LinearLayout> valuesParentNameMap = new HashMap<LinearLayout, LinearLayout>();

	/**
	 * Read by showResult to send a reply either to the top level ("main") or to the children of
	 * this.view ("child").
	 */
	private String type;

	/**
	 * True while a child query is in flight; cleared by showResult or showResultFail.
	 */
	private boolean childPending;

	private TextView titile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cascade_activity);
		iInflater = LayoutInflater.from(this);
		mGuiShuPresenter = new ZylbPresenter<GuiShu>(this, GuiShu.class);
		mProgressDialogUtils = new ProgressDialogUtils(this);
		mainLayout = findViewById(R.id.main_layout);
		// setAlpha takes 0 to 255, so 150 leaves the background partly transparent.
		mainLayout.getBackground().setAlpha(150);

		titile = (TextView) findViewById(R.id.titile);
		titile.setText("职业类别");

		main = (LinearLayout) findViewById(R.id.main);
		type = "main";
		// type is set to "main" first so the reply to this empty parent id goes to
		// initialActivity.
		search("", "");
	}

	/**
	 * The type argument is not sent; only value goes out, as "parentid".
	 */
	private void search(String type, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("parentid", value);
		mGuiShuPresenter.query(params);

	}

	/**
	 * Adds one row per item under the row held in this.view, one level deeper than that row. A ONE
	 * parent gets cascade_two_item rows at TWO, and so on down to cascade_five_item at FIVE.
	 */
	private void initChildView(List<GuiShu> list) {
		View view = null;
		valuesMap.put(view, false);
		if (list != null && list.size() > 0) {
			for (GuiShu contentValues : list) {
				if (valueLevelMap.get(this.view) == ONE) {
					view = iInflater.inflate(R.layout.cascade_two_item, null);
					valueLevelMap.put(view, TWO);
				} else if (valueLevelMap.get(this.view) == TWO) {
					view = iInflater.inflate(R.layout.cascade_three_item, null);
					valueLevelMap.put(view, THREE);
				} else if (valueLevelMap.get(this.view) == THREE) {
					view = iInflater.inflate(R.layout.cascade_four_item, null);
					valueLevelMap.put(view, FOUR);
				} else if (valueLevelMap.get(this.view) == FOUR) {
					view = iInflater.inflate(R.layout.cascade_five_item, null);
					valueLevelMap.put(view, FIVE);
				}
				TextView dm = (TextView) view.findViewById(R.id.dm);
				TextView mc = (TextView) view.findViewById(R.id.mc);
				dm.setText(contentValues.getDm());
				mc.setText(contentValues.getMc());
				view.setTag(contentValues);
				valuesMap.put(view, false);
				TextView btnOpenClose = (TextView) view.findViewById(R.id.btn_open_close);
				TextView btnLayout = (TextView) view.findViewById(R.id.btn_layout);
				btnOpenClose.setTag(contentValues);
				btnLayout.setTag(contentValues);
				String flag = contentValues.getType();
				// Items typed "end" are leaves: their expand controls are hidden and a click on
				// the whole row returns the selection. Other rows expand through btn_layout.
				if ("end".equals(flag)) {
					btnOpenClose.setVisibility(View.INVISIBLE);
					btnLayout.setVisibility(View.INVISIBLE);
					view.setOnClickListener(new MyOnClickTurnListener());
				} else {
					btnLayout.setOnClickListener(new MyOnClickListener());
					valuesViewMap.put(btnLayout, view);
				}
				LinearLayout mainChild = (LinearLayout) view.findViewById(R.id.main_child);
				valuesViewMap.put(view, mainChild);
				LinearLayout mainChild1 = (LinearLayout) this.view.findViewById(R.id.main_child);
				mainChild1.addView(view);
				// Recorded so getDm and getMc can climb from this row back to the top.
				valuesParentNameMap.put((LinearLayout) view, this.view);
			}
		}
		// Marks the parent loaded even when the list is empty, so later clicks only toggle
		// visibility instead of querying again.
		valuesMap.put(this.view, true);
	}

	/**
	 * Builds the top rows into main at level ONE, wired the same way as child rows but with no
	 * parent entry.
	 */
	public void initialActivity(List<GuiShu> list) {
		if (list != null && list.size() > 0) {
			for (GuiShu contentValues : list) {
				View view = iInflater.inflate(R.layout.cascade_one_item, null);
				TextView dm = (TextView) view.findViewById(R.id.dm);
				TextView mc = (TextView) view.findViewById(R.id.mc);
				dm.setText(contentValues.getDm());
				mc.setText(contentValues.getMc());
				view.setTag(contentValues);
				TextView btnOpenClose = (TextView) view.findViewById(R.id.btn_open_close);
				TextView btnLayout = (TextView) view.findViewById(R.id.btn_layout);
				btnOpenClose.setTag(contentValues);
				btnLayout.setTag(contentValues);
				String flag = contentValues.getType();
				if ("end".equals(flag)) {
					btnOpenClose.setVisibility(View.INVISIBLE);
					btnLayout.setVisibility(View.INVISIBLE);
					view.setOnClickListener(new MyOnClickTurnListener());
				} else {
					btnLayout.setOnClickListener(new MyOnClickListener());
					valuesViewMap.put(btnLayout, view);
				}
				valuesMap.put(view, false);
				valueLevelMap.put(view, ONE);
				LinearLayout mainChild = (LinearLayout) view.findViewById(R.id.main_child);
				valuesViewMap.put(view, mainChild);
				main.addView(view);
			}
		}
	}

	/**
	 * Handles a click on a leaf row by finishing with RESULT_OK and extras "dm" (codes) and "mc"
	 * (names), both ordered from the top row to the leaf.
	 */
	class MyOnClickTurnListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			view = (LinearLayout) v;
			GuiShu values = (GuiShu) v.getTag();
			if (values != null) {
				String dm = getDm(view);
				String name = getMc(view);
				Intent intent = new Intent();
				intent.putExtra("dm", dm);
				intent.putExtra("mc", name);
				SearchZylbActivity.this.setResult(RESULT_OK, intent);
				finish();
			}
		}

		/**
		 * Each level climbs one more parent, and initDm prepends, so the result reads from top to
		 * leaf. Example: a THREE row with codes A, B, C from the top gives "C", then "B,C", then
		 * "A,B,C".
		 */
		private String getDm(LinearLayout view) {
			String dm = "";
			if (valueLevelMap.get(view) == ONE) {
				dm = initDm(dm, view);
			} else if (valueLevelMap.get(view) == TWO) {
				dm = initDm(dm, view);
				LinearLayout views = valuesParentNameMap.get(view);
				dm = initDm(dm, views);
			} else if (valueLevelMap.get(view) == THREE) {
				dm = initDm(dm, view);
				LinearLayout views = valuesParentNameMap.get(view);
				dm = initDm(dm, views);
				views = valuesParentNameMap.get(views);
				dm = initDm(dm, views);
			} else if (valueLevelMap.get(view) == FOUR) {
				dm = initDm(dm, view);
				LinearLayout views = valuesParentNameMap.get(view);
				dm = initDm(dm, views);
				views = valuesParentNameMap.get(views);
				dm = initDm(dm, views);
				views = valuesParentNameMap.get(views);
				dm = initDm(dm, views);
			} else if (valueLevelMap.get(view) == FIVE) {
				dm = initDm(dm, view);
				LinearLayout views = valuesParentNameMap.get(view);
				dm = initDm(dm, views);
				views = valuesParentNameMap.get(views);
				dm = initDm(dm, views);
				views = valuesParentNameMap.get(views);
				dm = initDm(dm, views);
				views = valuesParentNameMap.get(views);
				dm = initDm(dm, views);
			}
			return dm;
		}

		/**
		 * Prepends this row's code, with a comma unless dm is still empty.
		 */
		private String initDm(String dm, LinearLayout view) {
			GuiShu values = (GuiShu) view.getTag();
			return "".equals(dm) ? values.getDm() : values.getDm() + "," + dm;
		}

		/**
		 * Same upward walk as getDm, but it joins names with "-->". For a top row X and its TWO
		 * child Y, it gives "Y" and then "X-->Y".
		 */
		private String getMc(LinearLayout view) {
			String address = "";
			if (valueLevelMap.get(view) == ONE) {
				address = initAddress(address, view);
			} else if (valueLevelMap.get(view) == TWO) {
				address = initAddress(address, view);
				LinearLayout views = valuesParentNameMap.get(view);
				address = initAddress(address, views);
			} else if (valueLevelMap.get(view) == THREE) {
				address = initAddress(address, view);
				LinearLayout views = valuesParentNameMap.get(view);
				address = initAddress(address, views);
				views = valuesParentNameMap.get(views);
				address = initAddress(address, views);
			} else if (valueLevelMap.get(view) == FOUR) {
				address = initAddress(address, view);
				LinearLayout views = valuesParentNameMap.get(view);
				address = initAddress(address, views);
				views = valuesParentNameMap.get(views);
				address = initAddress(address, views);
				views = valuesParentNameMap.get(views);
				address = initAddress(address, views);
			} else if (valueLevelMap.get(view) == FIVE) {
				address = initAddress(address, view);
				LinearLayout views = valuesParentNameMap.get(view);
				address = initAddress(address, views);
				views = valuesParentNameMap.get(views);
				address = initAddress(address, views);
				views = valuesParentNameMap.get(views);
				address = initAddress(address, views);
				views = valuesParentNameMap.get(views);
				address = initAddress(address, views);
			}
			return address;
		}

		private String initAddress(String address, LinearLayout view) {
			GuiShu values = (GuiShu) view.getTag();
			return "".equals(address) ? values.getMc() : values.getMc() + "-->" + address;
		}
	}

	/**
	 * Handles expand button clicks; the main_content case and the default case do nothing.
	 */
	class MyOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_content:
				break;
			case R.id.btn_layout:
				// Ignored while a child query is running, because the reply is attached to
				// whatever row this.view holds when it arrives.
				if (childPending) {
					break;
				}
				// Pointing this.view at the clicked row is what lets initChildView later add the
				// children under it.
				view = (LinearLayout) valuesViewMap.get(v);
				TextView openCloseView = (TextView) view.findViewById(R.id.btn_open_close);
				LinearLayout mainChild = (LinearLayout) valuesViewMap.get(view);
				GuiShu values = (GuiShu) v.getTag();
				if (values != null) {
					String dm = values.getDm();
					// On the first expansion it queries by the row's code, shows the container at
					// once and switches the icon to close. On later clicks it only toggles the
					// already-filled container and its icon.
					if (valuesMap.get(view) == false) {
						type = "child";
						childPending = true;
						search(values.getType(), dm);
						mainChild.setVisibility(View.VISIBLE);
						openCloseView.setBackgroundResource(R.drawable.icon_close);
					} else {
						int visible = mainChild.getVisibility();
						if (visible == View.VISIBLE) {
							mainChild.setVisibility(View.GONE);
							openCloseView.setBackgroundResource(R.drawable.icon_open);
						} else {
							mainChild.setVisibility(View.VISIBLE);
							openCloseView.setBackgroundResource(R.drawable.icon_close);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void showLoading() {
		mProgressDialogUtils.setProgress();
	}

	@Override
	public void hideLoding() {
		mProgressDialogUtils.closeProgress();
	}

	@Override
	public void showResult(Object o) {
		// The cast assumes the presenter delivers a List<GuiShu>; a reply arriving while type is
		// neither value is dropped.
		if ("main".equals(type)) {
			initialActivity((List<GuiShu>) o);
		} else if ("child".equals(type)) {
			childPending = false;
			initChildView((List<GuiShu>) o);
		}
	}

	@Override
	public void showResultFail(ResultCustom resultCustom) {
		// Only unblocks expansion; the row stays unloaded in valuesMap, so clicking it again
		// repeats the query.
		childPending = false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the activity's destruction on to the presenter built in onCreate.
		mGuiShuPresenter.onDestroy();
	}

	/**
	 * Built in onCreate with GuiShu as the item class and used for every top-level and child
	 * query.
	 */
	private ZylbPresenter<GuiShu> mGuiShuPresenter;

}
