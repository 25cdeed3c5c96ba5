/*
 * Lists call-response records in a pull-to-refresh list and lets the user filter them through a
 * dialog. The list base class is given the request URL, the record class and the query parameters,
 * and those parameters are read from the dialog's fields. When the view is set up, it builds the
 * dialog, then asks the server for the role's buttons under a fixed menu id. showDetail turns the
 * responding-unit filter on only if the button mobiledzzlxcx is present. Tapping a record opens
 * one of two detail screens, picked by the "type" argument. Dragging the list upward broadcasts
 * com.view.change.
 */
package com.common.work.call.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.MenuIds;
import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.datapicker.SelectTimeActivity;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.domain.ResultCustom;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.work.call.CallResponseCgDetailActivity;
import com.common.work.call.CallResponseDetailActivity;
import com.common.work.call.adapter.CallResponseAdapter;
import com.common.work.call.apiclient.CallApiClient;
import com.common.work.call.entity.CallResponse;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallResponseItemFragment extends MainRecycleViewFragment<CallResponse> implements IOperateView, OnClickCustomListener {

	/**
	 * Set to true by showDetail once the role has the unit-filter button and never set back to
	 * false; it controls both the visible unit field and the respond_unitid parameter.
	 */
	private boolean type = false;

	private AlertDialog dialog;
	private TextView start;
	private TextView end;
	private TextView searchMc;
	private TextView searchSjStart;
	private TextView searchSjEnd;
	private TextView searchDzzlx;
	private TextView searchSxmc;
	private TextView searchSx;
	private ImageView imgSelect;
	private LinearLayout searchDzzlxLayout;

	/**
	 * The two request codes tell onActivityResult which date field the picked time belongs in.
	 */
	private final int requestCode_searchenddate_start = 101;
	private final int requestCode_searchenddate_end = 102;


	private List<ButtonList> buttonLists = null;
	private OperatePresenter mOperatePresenter;

	@Override
	protected SwipeRefreshLayout getRefreshLayout() {
		return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
	}

	@Override
	protected SwipeMenuRecyclerView getRecyclerView() {
		SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
		// scrollFlag is true only while the user's finger is dragging, so movement from a fling or
		// a settle never triggers the broadcast.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE:
						scrollFlag = false;
						break;
					case RecyclerView.SCROLL_STATE_DRAGGING:
						scrollFlag = true;
						break;
					case RecyclerView.SCROLL_STATE_SETTLING:
						scrollFlag = false;
						break;
					default:
						break;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Sent only for a drag with positive dy. For example, dy = 12 while dragging sends
				// viewType 0, while dy = -12 or any settling movement sends nothing.
				Intent intent = new Intent("com.view.change");
				if (scrollFlag && dy > 0) {
					intent.putExtra("viewType", 0);
					getActivity().sendBroadcast(intent);
				}
			}
		});
		return recyclerView;
	}


	@Override
	protected CommonAdapter getListViewAdapter() {
		// The adapter gets the same "type" argument that decides the detail screen on click.
		return new CallResponseAdapter(context, mDatas, getArguments().getString("type"));
	}

	@Override
	protected void initContentView(View mainContent) {
		imgSelect = (ImageView) mainContent.findViewById(R.id.img_select);
		imgSelect.setOnClickListener(onClickListener);

		mOperatePresenter = new OperatePresenter<>(this, MenuAll.class);

		// The dialog has to be built before searchData, because showDetail changes
		// searchDzzlxLayout and getParamsMap reads the dialog's text views.
		initDialog();

		searchData();

		isRefresh = false;
		setRefreshListBroadCast(CallApiClient.LIST_BR);
	}

	@Override protected void initContentData() {    }

	/**
	 * 获取筛选的按钮
	 */
	@Override
	public void searchData() {
		// Only fetches the role's buttons for the filter; the list itself is loaded with
		// getParamsMap and getHttpUrl.
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put("userid", userID);
		infoMap.put("menuid", MenuIds.msfw_xhxy_xypt);
		mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", infoMap);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_call_response_item;
	}

	/**
	 * 选择开始时间
	 */
	private void selectEnddateStart() {
		Intent intent = new Intent(context, SelectTimeActivity.class);
		startActivityForResult(intent, requestCode_searchenddate_start);
	}

	/**
	 * 选择结束时间
	 */
	private void selectEnddateEnd() {
		Intent intent = new Intent(context, SelectTimeActivity.class);
		startActivityForResult(intent, requestCode_searchenddate_end);
	}

	/**
	 * 选择事项类别
	 */
	private void searchSxlb() {
		// Only this picker passes this as the listener, so only a category choice reaches
		// onClickCustom.
		HashMap<String, String> whereMap = new HashMap<>();
		whereMap.put("lb_dm", "sxlx_xypt");
		new DialogSingleSelectByUrl(themeColor, context, searchSx, "事项类别", "mobileXypt/default.do?method=qryTypeList", appContext, userID, whereMap, this).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so a cancelled picker or one that returns no data changes
		// nothing.
		if (data == null || resultCode != -1) return;
		switch (requestCode) {
			case requestCode_searchenddate_start:
				if (data != null) {
					// The picked text is later sent as-is as begin_time, or as end_time in the
					// branch below.
					String date2 = data.getStringExtra("date2");
					searchSjStart.setText(date2);
				}
				break;
			case requestCode_searchenddate_end:
				if (data != null) {
					String date2 = data.getStringExtra("date2");
					searchSjEnd.setText(date2);
				}
				break;
		}
	}

	/**
	 * 初始化筛选条件
	 */
	private void initDialog() {


		// Inflated once and reused on every show, so filter values stay between openings until
		// reset.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_cx_hj, null);
		searchSjStart = (TextView) view.findViewById(R.id.search_sj_start);
		start = (TextView) view.findViewById(R.id.start);
		searchSjStart.setOnClickListener(onClickListener);
		searchSjEnd = (TextView) view.findViewById(R.id.search_sj_end);
		end = (TextView) view.findViewById(R.id.end);
		searchSjEnd.setOnClickListener(onClickListener);
		searchDzzlx = (TextView) view.findViewById(R.id.search_dzzlx);
		searchDzzlx.setOnClickListener(onClickListener);
		searchSx = (TextView) view.findViewById(R.id.search_sx);
		searchSx.setOnClickListener(onClickListener);
		searchDzzlxLayout = (LinearLayout) view.findViewById(R.id.search_dzzlx_layout);
		searchMc = (TextView) view.findViewById(R.id.search_mc);
		searchSxmc = (TextView) view.findViewById(R.id.search_sxmc);

		searchMc.setOnClickListener(onClickListener);

		TextView dialogCancle = (TextView) view.findViewById(R.id.dialog_score_filter_cancel);
		dialogCancle.setTextColor(themeColor);
		dialogCancle.setOnClickListener(onClickListener);

		TextView dialogOk = (TextView) view.findViewById(R.id.dialog_score_filter_ok);
		dialogOk.setTextColor(themeColor);
		dialogOk.setOnClickListener(onClickListener);

		TextView dialogReset = (TextView) view.findViewById(R.id.dialog_score_filter_reset);
		dialogReset.setTextColor(themeColor);
		dialogReset.setOnClickListener(onClickListener);

		TextView dialogTitle = (TextView) view.findViewById(R.id.detail_dialog_title);
		dialogTitle.setBackgroundColor(themeColor);

		String eventStatus = "event_status";
		String typeName = "type_name";
		String sjWhj = "sj_whj";
		String type = "type";

		// Both arguments must match. type_name "event_status" with type "sj_whj" gives the 创建时间
		// labels, and any other pair gives 呼叫时间.
		if (eventStatus.equals(getArguments().getString(typeName)) && sjWhj.equals(getArguments().getString(type))) {
			start.setText("创建时间起");
			end.setText("创建时间止");
		} else {
			start.setText("呼叫时间起");
			end.setText("呼叫时间止");
		}

		// Only created here; the filter image's click shows it.
		dialog = new AlertDialog.Builder(context)
				.setView(view)
				.create();
	}
	@Override
	protected Map<String, String> getParamsMap() {

		// Picker fields send the value from getTagValue, while dates and the free-text title send
		// their shown text. After a reset, each is sent as an empty string rather than left out.
		Map<String, String> params = new HashMap<String, String>();

		params.put("userid", CommentUtils.getUserid(appContext));
		// Added only when the role has the unit-filter button.
		if (type) {
			params.put("respond_unitid", getTagValue(searchDzzlx));
		}
		params.put("call_event_id", getTagValue(searchSx));
		params.put("call_event_name", getTagValue(searchMc));
		// The key comes from the arguments. For example, type_name "event_status" with type
		// "sj_whj" adds event_status=sj_whj.
		params.put(getArguments().getString("type_name"), getArguments().getString("type"));
		params.put("begin_time", searchSjStart.getText().toString());
		params.put("end_time", searchSjEnd.getText().toString());
		params.put("call_title", searchSxmc.getText().toString());
		return params;
	}

	@Override
	protected Class<CallResponse> getListBeanClass() {
		return CallResponse.class;
	}

	@Override
	protected String getHttpUrl() {
		return "mobileXypt/default.do?method=qryResponseList";
	}

	@Override
	public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
		Intent intent = null;
		// Records of type sj_whj open CallResponseCgDetailActivity and every other type opens
		// CallResponseDetailActivity. The record guid and the menuid argument go along with both.
		if ("sj_whj".equals(getArguments().getString("type"))) {
			intent = new Intent(context, CallResponseCgDetailActivity.class);
		} else {
			intent = new Intent(context, CallResponseDetailActivity.class);
		}

		intent.putExtra("guid", mDatas.get(position).getGuid());
		intent.putExtra("menuid", getArguments().getString("menuid"));
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
		// Returning false leaves long presses unhandled.
		return false;
	}

	@Override
	public void showDetail(Object obj) {
		if (obj == null) return;

		MenuAll menuInfo = (MenuAll) obj;
		buttonLists = menuInfo.getButtonlist();

		// Stops at the first matching button; a null button list leaves type as it was.
		if (buttonLists != null) {
			for (ButtonList buttonList : buttonLists) {
				String buttonid = buttonList.getButtonid();
				if ("mobiledzzlxcx".equals(buttonid)) {
					type = true;
					break;
				}
			}
		}

		if (type) {
			searchDzzlxLayout.setVisibility(View.VISIBLE);
		} else {
			searchDzzlxLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void saveSuccess(ResultCustom customObj) {

	}



	@Override
	public void deleteSuccess() {

	}

	/**
	 * Written only by the scroll listener in getRecyclerView and read in its onScrolled.
	 */
	private boolean scrollFlag;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.search_sx:
					//事项类别
					searchSxlb();
					break;
				case R.id.search_mc:
					//事项名称
					if (StringUtils.isEmpty(getTagValue(searchSx))) {
						Utils.showToast(context, "请先选择事项类别");
						break;
					}
					HashMap<String, String> whereMap1 = new HashMap<>();
					whereMap1.put("lb_dm", "sxmc_xypt");
					whereMap1.put("call_event_name", getTagValue(searchSx));
					new DialogSingleSelectByUrl(themeColor, context, searchMc, "事项名称", "mobileXypt/default.do?method=qrySxNameList", appContext, userID, whereMap1).show();
					break;
				case R.id.search_sj_start:
					//时间开始
					selectEnddateStart();
					break;
				case R.id.search_sj_end:
					//时间终止
					selectEnddateEnd();
					break;
				case R.id.search_dzzlx:
					//响应单位
					HashMap<String, String> whereMap = new HashMap<>();
					whereMap.put("lb_dm", "xydw_xypt");
					new DialogSingleSelectByUrl(themeColor, context, searchDzzlx, "响应单位", "mobileXypt/default.do?method=getSzdwList", appContext, userID, whereMap).show();
					break;
				case R.id.dialog_score_filter_cancel:
					if (dialog != null) dialog.dismiss();
					break;
				// Clears the text and the tags of the picker fields, since the tags are what
				// getParamsMap sends. It then searches again at once, so the list shows the
				// unfiltered results.
				case R.id.dialog_score_filter_reset:

					if (dialog != null) {
						dialog.dismiss();
					}
					searchSjStart.setText("");
					searchSjEnd.setText("");
					searchSx.setText("");
					searchMc.setText("");

					searchSx.setTag("");
					searchMc.setTag("");

					searchDzzlx.setText("");
					searchDzzlx.setTag("");

					searchSxmc.setText("");

					mListSearchPresenter.reSearch();
					break;
				// Searches with the values currently in the dialog, then closes it.
				case R.id.dialog_score_filter_ok:
					mListSearchPresenter.reSearch();
					if (dialog != null) dialog.dismiss();
					break;
				case R.id.img_select:
					if (dialog != null) dialog.show();
					break;
			}
		}
	};

	/**
	 * Called back after the category picker. Choosing a category clears the name text, since names
	 * depend on the category. The name's tag is cleared as well.
	 */
	@Override
	public void onClickCustom(Object obj0, Object obj1, String title) {

		String sxlb = "事项类别";

		// Matches on the picker's title string, so renaming the category title in searchSxlb would
		// stop the name from being cleared.
		if (sxlb.equals(title)) {
			searchMc.setText("");
			searchMc.setTag("");
		}

	}
}
