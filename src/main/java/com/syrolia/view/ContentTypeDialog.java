/*
 * Shows a list of NrflBean items loaded from the server and lets the user pick one to hand back to
 * an OkClickListener. onCreate inflates the layout, wires up the list and buttons, and starts a
 * ListPresenter query with the user id. The presenter reports back through onSuccess, which stores
 * the items and fills the ListView through NrflAdapter. Item taps keep at most one bean flagged as
 * selected, and OK passes the first flagged bean to the listener. The remaining IListSearchView
 * callbacks are empty.
 */
package com.syrolia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.common.activity.presenter.ListPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.syrolia.adapter.NrflAdapter;
import com.syrolia.bean.NrflBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentTypeDialog extends Dialog implements View.OnClickListener, IListSearchView,
		AdapterView.OnItemClickListener {
	private Context mContext;
	private ListPresenter mOperatePresenter;
	private NrflAdapter nrflAdapter;
	private List<NrflBean> list;
	private ListView mListView;
	/**
	 * This is called without a null check whenever OK finds a selected item.
	 */
	private OkClickListener listener;

	public ContentTypeDialog(@NonNull Context context, OkClickListener listener) {
		super(context, R.style.dialog);
		mContext = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_content_type);
		mListView = (ListView) findViewById(R.id.content_type_dialog_list);
		mListView.setOnItemClickListener(this);
		findViewById(R.id.content_type_dialog_cancel).setOnClickListener(this);
		findViewById(R.id.content_type_dialog_ok).setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.content_type_dialog_title);
		// The title background takes the "head_bg" colour from the skin data, so it follows the
		// current skin.
		title.setBackgroundColor(Utils.saveSkinData(mContext).getResApkColor("head_bg"));

		mOperatePresenter = new ListPresenter<>(this, NrflBean.class);
		Map<String, String> params = new HashMap<>();
		params.put("userid", CommentUtils.getUserid(mContext));
		// The presenter is given this view and NrflBean.class; results come back asynchronously
		// through onSuccess or onFailure.
		mOperatePresenter.query("mobileZmhd/default.do?method=qryNrflList", params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_type_dialog_cancel:
			dismiss();
			break;
		case R.id.content_type_dialog_ok:
			// While nothing has loaded, OK does nothing and the dialog stays open. If items exist
			// but none is selected, the dialog closes without calling the listener.
			if (list != null && list.size() > 0) {
				for (NrflBean bean : list) {
					if (bean.isSelected()) {
						listener.onClick(bean);
						break;
					}
				}
				dismiss();
			}
			break;
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoding() {

	}

	@Override
	public void onSuccess(boolean isresearch, List items) {
		// A null result is ignored, so the previously shown list stays.
		if (items == null) {
			return;
		}
		list = items;
		// The first result creates the adapter; later results only notify the existing adapter.
		if (nrflAdapter == null) {
			nrflAdapter = new NrflAdapter(mContext, list);
			mListView.setAdapter(nrflAdapter);
		} else {
			nrflAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(ResultCustom resultCustom) {
    }

	@Override
	public void initStart() {

	}

	@Override
	public void initOver() {

	}

	@Override
	public void initError() {

	}

	@Override
	public void updateErrorView() {

	}

	@Override
	public void updateNoNetView() {

	}

	@Override
	public void updateSuccessView() {

	}

	@Override
	public void loadMoreFinish(boolean hasNextPage, boolean loadMore) {

	}

	@Override
	public void showRefresh() {

	}

	@Override
	public void onLoadFinish() {

	}

	@Override
	public void doSearch() {

	}

	@Override
	public void stopRefreshAndLoadMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An item whose getIs_max is "1" cannot be picked; a toast says the report limit is
		// reached, and the current selection is kept.
		if (list.get(position) != null && "1".equals(list.get(position).getIs_max())) {
			// 不能上报
			Utils.showToast(mContext, "已经达到最大上报次数，请下次上报");
			return;
		}
		// All flags are cleared first, so select always reads false and the tapped item ends up
		// selected. For example, tapping item 2 while item 0 is selected leaves only item 2
		// selected, and tapping item 2 again keeps it selected.
		for (NrflBean bean : list) {
			bean.setSelected(false);
		}
		NrflBean bean = list.get(position);
		boolean select = bean.isSelected();
		bean.setSelected(!select);
		nrflAdapter.notifyDataSetChanged();
	}

	/**
	 * Receives the single bean chosen when OK is pressed.
	 */
	public interface OkClickListener {
		void onClick(NrflBean data);
	}
}
