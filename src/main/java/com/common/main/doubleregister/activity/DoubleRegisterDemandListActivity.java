/*
 * Hosts a tabbed pager of DoubleRegisterDemandFragment lists plus a drop-down filter popup that
 * narrows the list on the selected tab. onCreate builds the popup before the tabs, because the
 * screen button's click handler shows the popup through mPopupWindowManager. The popup holds five
 * ScreenConditionView filters. Town options come from a fixed local list, community options from
 * an HTTP search run as the user types, and the other three from dictionary queries. Confirming
 * commits every filter, builds a parameter map and hands it to the current tab's fragment, and
 * dismissing clears every filter. A separate button opens DoubleRegisterDemandSubmitActivity.
 */
package com.common.main.doubleregister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MyFramentActivity;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.bean.DictBean;
import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.common.main.doubleregister.fragment.DoubleRegisterDemandFragment;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;
import com.syrolia.bean.SearchBean;
import com.syrolia.bean.TownBean;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.popwindow.PopupWindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleRegisterDemandListActivity extends MyFramentActivity {
	@BindView(R.id.activity_doubleregister_back)
	ImageView activityDoubleregisterBack;
	@BindView(R.id.tab_party)
	TabLayout tabParty;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	public int themeColor;
	@BindView(R.id.toSubmitActivity)
	LinearLayout toSubmitActivity;
	@BindView(R.id.activity_doubleregister_tosubmit)
	RelativeLayout activityDoubleregisterTosubmit;
	private TabFragmentAdapter adapter;
	/**
	 * ltStr and list are parallel: the title at index i labels the fragment at index i, and
	 * tabParty's selected position indexes into list.
	 */
	private List<String> ltStr = new ArrayList<>();
	private List<Fragment> list = new ArrayList<>();
	private DoubleRegisterDemandFragment doubleRegisterDemandFragmentMyRelease;
	private DoubleRegisterDemandFragment doubleRegisterDemandFragmentMyRegister;
	private DoubleRegisterDemandFragment doubleRegisterDemandFragmentAllDemand;
	private DoubleRegisterDemandFragment doubleRegisterDemandFragmentAllDemandJZ;
	/**
	 * These five views live inside the popup layout, not the activity layout, so they are looked
	 * up from the inflated popup view in initScreenPop.
	 */
	private ScreenConditionView doubleregisterTown, doubleregisterCommunity, doubleregisterDemandtype, doubleregisterState, doubleregisterDemandstate;
	private List<TownBean> townBeans = new ArrayList<>();
	private List<SearchBean> communityBeans = new ArrayList<>();
	private RelativeLayout screenButton;
	private PopupWindowManager mPopupWindowManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_doubleregister);
		initScreenPop();
		initViews();
	}

	@Override
	public void setMyContentView(int layoutResID) {
		super.setMyContentView(layoutResID);
		// The base header is hidden, and back navigation goes through the bound back icon instead.
		findViewById(R.id.module_title).setVisibility(View.GONE);
	}

	public void initViews() {
		tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));

		tabParty.setTabTextColors(getResources().getColor(R.color.gray_text), getResources().getColor(R.color.blue2_font_color));
		// initTab must fill both lists before the adapter is built from them.
		initTab();
		adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
		viewPager.setAdapter(adapter);
		tabParty.setupWithViewPager(viewPager);
		screenButton = (RelativeLayout) findViewById(R.id.ninghtschool_teacherscreen_fieldbutton);
		screenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindowManager.showAsDropDown(v);
			}
		});

		// This entry is shown for every user, unlike activityDoubleregisterTosubmit, which initTab
		// shows only for user source "0".
		toSubmitActivity.setVisibility(View.VISIBLE);
	}

	private void toSubmitActivity() {
		Intent doubleregister = new Intent(this, DoubleRegisterDemandSubmitActivity.class);
		startActivityForResult(doubleregister, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	private void initScreenPop() {
		View pop = View.inflate(this, R.layout.view_doubleregister_screenpop, null);
		pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		mPopupWindowManager = PopupWindowManager.getInstance();
		// dismiss runs before init, so the manager instance is closed before it is given this
		// popup view.
		mPopupWindowManager.dismiss();
		mPopupWindowManager.init(pop);
		// This listener reads the filter fields assigned below. It is only called on a later
		// dismiss, after they are set, because the dismiss above runs before the listener is
		// attached.
		mPopupWindowManager.setPopDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				//全部清楚选择数据
				doubleregisterTown.cancelSelect();
				doubleregisterCommunity.cancelSelect();
				doubleregisterDemandtype.cancelSelect();
				doubleregisterState.cancelSelect();
				doubleregisterDemandstate.cancelSelect();
			}
		});

		doubleregisterTown = (ScreenConditionView) pop.findViewById(R.id.doubleregister_town);
		doubleregisterCommunity = (ScreenConditionView) pop.findViewById(R.id.doubleregister_community);
		doubleregisterDemandtype = (ScreenConditionView) pop.findViewById(R.id.doubleregister_demandtype);
		doubleregisterState = (ScreenConditionView) pop.findViewById(R.id.doubleregister_state);
		doubleregisterDemandstate = (ScreenConditionView) pop.findViewById(R.id.doubleregister_demandstate);
		TextView screenok = (TextView) pop.findViewById(R.id.doubleregister_screenok);
		screenok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selections are committed and read into the request before dismiss is called,
				// because dismissing fires the listener above, which calls cancelSelect on all
				// five filters.
				doubleregisterTown.determineSelect();
				doubleregisterCommunity.determineSelect();
				doubleregisterDemandtype.determineSelect();
				doubleregisterState.determineSelect();
				doubleregisterDemandstate.determineSelect();
				refreshList();
				mPopupWindowManager.dismiss();
			}
		});


		//初始化各种数据
		//城乡
		searchTownList();

		// Each search replaces the community options with the latest server results for the typed
		// text.
		doubleregisterCommunity.setOnSearchListener(new ScreenConditionView.OnSearchListener() {
			@Override
			public void onSearch(String par) {
				searchCommunityList(par);
			}
		});
		//需求类型demand_category
		qryDictList("demand_category", doubleregisterDemandtype);
		//招募状态：recruits_state
		qryDictList("recruits_state", doubleregisterState);
		//需求状态：demand_state
		qryDictList("demand_state", doubleregisterDemandstate);
	}

	//筛选后的列表刷新
	public void refreshList() {
		// Only filters with a selection add a key, and only the first selected field is used. For
		// example, picking just the town with id "43158" gives the map {zjdzzid=43158}, and
		// picking nothing gives an empty map.
		Map<String, String> par = new HashMap<>();
		initSearchParValue(par, "zjdzzid", doubleregisterTown);
		initSearchParValue(par, "sqdzzid", doubleregisterCommunity);
		initSearchParValue(par, "demandcategory", doubleregisterDemandtype);
		initSearchParValue(par, "recruitsstate", doubleregisterState);
		initSearchParValue(par, "demandstate", doubleregisterDemandstate);
		((DoubleRegisterDemandFragment) list.get(tabParty.getSelectedTabPosition())).onFromActivityRefresh(par);
	}

	private void initSearchParValue(Map<String, String> par, String key, ScreenConditionView view) {
		if (view.haveSelectField()) {
			par.put(key, view.getSelectField().get(0).getFieldValue());
		}
	}


	private void initTab() {
		// Clearing first keeps a repeated call from appending duplicate tabs. There are always
		// three tabs, and only the first depends on the user source.
		ltStr.clear();
		list.clear();
		// For source "0" the first tab is "MYRELEASE" and the submit layout is shown; otherwise it
		// is "MYREGISTER".
		if ("0".equals(CommentUtils.getUserSource(context))) {
			ltStr.add("我的发布");
			doubleRegisterDemandFragmentMyRelease = new DoubleRegisterDemandFragment();
			Bundle bundleMyRelease = new Bundle();
			bundleMyRelease.putString("tabType", "MYRELEASE");
			doubleRegisterDemandFragmentMyRelease.setArguments(bundleMyRelease);
			list.add(doubleRegisterDemandFragmentMyRelease);
			activityDoubleregisterTosubmit.setVisibility(View.VISIBLE);
		} else {

			ltStr.add("我的报到");
			doubleRegisterDemandFragmentMyRegister = new DoubleRegisterDemandFragment();
			Bundle bundleMyRegister = new Bundle();
			bundleMyRegister.putString("tabType", "MYREGISTER");
			doubleRegisterDemandFragmentMyRegister.setArguments(bundleMyRegister);
			list.add(doubleRegisterDemandFragmentMyRegister);
		}


		ltStr.add("社区需求");
		doubleRegisterDemandFragmentAllDemand = new DoubleRegisterDemandFragment();
		Bundle bundleAllDemand = new Bundle();
		bundleAllDemand.putString("tabType", "ALLDEMAND");
		doubleRegisterDemandFragmentAllDemand.setArguments(bundleAllDemand);
		list.add(doubleRegisterDemandFragmentAllDemand);

		ltStr.add("全市需求");
		doubleRegisterDemandFragmentAllDemandJZ = new DoubleRegisterDemandFragment();
		Bundle bundleAllDemandJZ = new Bundle();
		// Both remaining tabs use "ALLDEMAND", and the last is told apart only by qrytype "all".
		bundleAllDemandJZ.putString("tabType", "ALLDEMAND");
		bundleAllDemandJZ.putString("qrytype", "all");
		doubleRegisterDemandFragmentAllDemandJZ.setArguments(bundleAllDemandJZ);
		list.add(doubleRegisterDemandFragmentAllDemandJZ);
	}

	private void searchTownList() {
		// Town options need no request: they come from the fixed list in getTownTestData,
		// converted to id and name pairs.
		townBeans = getTownTestData();
		doubleregisterTown.setFieldBeans(getTownScreenConditionList());
	}

	private void searchCommunityList(String orgName) {
		// The typed text is sent as orgName with fuzzyQuery "1". On success, communityBeans and
		// the filter's options are replaced, and a failure leaves the previous options in place.
		HttpPresenter<SearchBean> townSearch = new HttpPresenter<SearchBean>().initQueryListPresenTer(
				"mobile/identification.do?method=selectIdentOrgInfo",
				SearchBean.class,
				new HttpPresenter.HttpQueryListCallBackListener<SearchBean>() {
					@Override
					public void onSuccess(List<SearchBean> dataList) {
						communityBeans = dataList;
						doubleregisterCommunity.setFieldBeans(getCommunityScreenConditionList());
					}

					@Override
					public void onFail(ResultCustom resultCustom) {

					}
				}
		);

		Map<String, String> parMap = new HashMap<>();
		parMap.put("userid", CommentUtils.getUserid(this));
		parMap.put("org_type", "jmqwg,czdzz");
		parMap.put("fuzzyQuery", "1");
		parMap.put("orgName", orgName);
		townSearch.execute(parMap);
	}

	/**
	 * Each call fetches one dictionary group and fills the given filter with it. dm is passed
	 * first and mc second, the same order as the id and name in the town and community lists. A
	 * failed request empties the filter's options, so no stale entries remain.
	 */
	private void qryDictList(String groupId, final ScreenConditionView view) {
		HttpPresenter<DictBean> townSearch = new HttpPresenter<DictBean>().initQueryListPresenTer(
				"mobileSys/default.do?method=qryDictList",
				DictBean.class,
				new HttpPresenter.HttpQueryListCallBackListener<DictBean>() {
					@Override
					public void onSuccess(List<DictBean> dataList) {
						List<ScreenConditionBean> fields = new ArrayList<>();
						for (DictBean item : dataList) {
							fields.add(new ScreenConditionBean(item.getDm(), item.getMc()));
						}
						view.setFieldBeans(fields);
					}

					@Override
					public void onFail(ResultCustom resultCustom) {
						view.setFieldBeans(new ArrayList<ScreenConditionBean>());
					}
				}
		);


		Map<String, String> parMap = new HashMap<>();
		parMap.put("groupid", groupId);

		townSearch.execute(parMap);
	}

	private List<ScreenConditionBean> getTownScreenConditionList() {
		List<ScreenConditionBean> resultList = new ArrayList<>();
		// A null townBeans yields an empty option list instead of an exception.
		if (townBeans != null) {
			for (TownBean item : townBeans) {
				resultList.add(new ScreenConditionBean(item.getOrgid(), item.getOrgname()));
			}
		}

		return resultList;
	}

	//test data
	public List<TownBean> getTownTestData() {
		List<TownBean> result = new ArrayList<>();
		result.add(new TownBean("43158", "阜安街道"));
		result.add(new TownBean("43233", "中云街道"));
		result.add(new TownBean("43275", "胶北街道"));
		result.add(new TownBean("43241", "三里河街道"));
		result.add(new TownBean("43234", "胶东街道"));
		result.add(new TownBean("43232", "九龙街道"));
		result.add(new TownBean("43164", "胶莱街道"));
		result.add(new TownBean("43251", "胶西街道"));
		result.add(new TownBean("43261", "李哥庄镇"));
		result.add(new TownBean("43249", "里岔镇"));
		result.add(new TownBean("43247", "铺集镇"));
		result.add(new TownBean("43242", "洋河镇"));

		return result;
	}

	private List<ScreenConditionBean> getCommunityScreenConditionList() {
		List<ScreenConditionBean> resultList = new ArrayList<>();
		if (townBeans != null) {
			for (SearchBean item : communityBeans) {
				resultList.add(new ScreenConditionBean(item.getOrgId(), item.getOrgName()));
			}
		}

		return resultList;
	}

	/**
	 * The submit screen is started with request code 1.
	 */
	@OnClick({R.id.activity_doubleregister_tosubmit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_doubleregister_tosubmit:
				this.toSubmitActivity();
				break;
		}
	}

	/**
	 * The back icon closes this activity.
	 */
	@OnClick(R.id.activity_doubleregister_back)
	public void onViewClicked() {
		finish();
	}

}
