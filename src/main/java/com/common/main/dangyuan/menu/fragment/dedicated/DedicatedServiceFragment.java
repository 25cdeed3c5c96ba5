/*
 * Builds a two-pane menu: the left column lists level-3 menu buttons granted to the user, and
 * choosing one loads that button's child entries on the right. Both loads use the same presenter
 * query, and the leftMenuOrRightMenu flag, set when each request is sent, tells showDetail which
 * pane the reply is for. One query should therefore finish before the next starts. The host
 * activity can preselect a left entry through its click id, which this fragment reads and then
 * resets to null. Right entries open the activity named by their url, except the map entry, which
 * switches the host to tab 1.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DedicatedServiceFragment extends Fragment implements IOperateView, View.OnClickListener{
	// 左侧菜单
	private SwipeMenuRecyclerView recLeft; 
	/**
	 * Built only when a non-empty left reply arrives; while it is null, onHiddenChanged skips the
	 * refresh.
	 */
	private DedicatedServiceLeftListAdapter leftMenuAdapter;
	private List<MenuList> leftMenuList;
	// 右侧菜单
	private SwipeMenuRecyclerView recRight; 
	private DedicatedServiceRightListAdapter rightMenuAdapter;
	private List<MenuList> rightMenuList;
	private MyGridView recRightGridView; 
	private DedicatedServiceRightListGridViewAdapter rightGridViewAdapter;
	private List<MenuList> rightMenuListGridView;
	
	private DJMenuActivity mActivity;
	// 左侧菜单等级为3
	private static final String LEFT_MENU_LEVEL = "3";
	private OperatePresenter mOperatePresenter;
	/**
	 * Set by queryLeftMenu and queryRightMenu just before each request, and read back in
	 * showDetail to route the reply.
	 */
	private int leftMenuOrRightMenu = 0;// 0代表左侧菜单 1代表右侧菜单
	public int themeColor;
	private LinearLayout defaultMenuLl;
	private LinearLayout filterMenuLl;
	private LinearLayout searchMenu;
	/**
	 * Menu id the host asked to select; it is matched case-insensitively against the left entries.
	 */
	private String mSelectedLeftBtnId = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = (DJMenuActivity) getActivity();
		View view = inflater.inflate(R.layout.dedicated_service, container, false);
		initAllView(view);
		initData();
		
		mSelectedLeftBtnId = mActivity.getClickBtnId();
		return view;
	}
	
	/**
	 * Re-applies the host's requested selection each time this fragment is shown again, then
	 * clears the request so it is used once.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden) {			
			mSelectedLeftBtnId = mActivity.getClickBtnId();
			if(!StringUtils.isEmpty(mSelectedLeftBtnId)) {
				for (MenuList list : leftMenuList) {
					list.setSelected(false);
				}
				
				MenuList mlItem = getMenuListByMenuId(leftMenuList, mSelectedLeftBtnId);
				if(mlItem != null) {		
					mlItem.setSelected(true);
					// When the left menu has not loaded yet, the request is dropped instead of
					// being kept for later.
					if(leftMenuAdapter == null) {
						mActivity.setClickBtnId(null);
						return;
					}
					leftMenuAdapter.notifyDataSetChanged();
					queryRightMenu(mlItem.getMenuid());
					mActivity.setClickBtnId(null);
				}
			}
		}
	}

	private void initAllView(final View contentview){
		defaultMenuLl  = (LinearLayout) contentview.findViewById(R.id.default_menu_ll);
		recLeft = (SwipeMenuRecyclerView) contentview.findViewById(R.id.rec_left);
		recRight = (SwipeMenuRecyclerView) contentview.findViewById(R.id.rec_right);
		recRightGridView = (MyGridView) contentview.findViewById(R.id.rec_right_gridview);
		filterMenuLl  = (LinearLayout) contentview.findViewById(R.id.filter_menu_ll);
		searchMenu = (LinearLayout) contentview.findViewById(R.id.search_menu);
		recLeft.setLayoutManager(new LinearLayoutManager(mActivity));
		recRight.setLayoutManager(new LinearLayoutManager(mActivity));
		searchMenu.setOnClickListener(this);
		
		mOperatePresenter = new OperatePresenter<MenuAll>(this,MenuAll.class);
	}
	
	/**
	 * The right adapters are attached up front over lists that are later cleared and refilled in
	 * place, so notifyDataSetChanged is enough and the adapters are never replaced.
	 */
	private void initData(){
		leftMenuList = new ArrayList<MenuList>();
		rightMenuList = new ArrayList<MenuList>();
		rightMenuListGridView = new ArrayList<MenuList>();
		rightMenuAdapter = new DedicatedServiceRightListAdapter(mActivity, rightMenuList);
		rightGridViewAdapter = new DedicatedServiceRightListGridViewAdapter(mActivity, rightMenuListGridView);
		recRight.setAdapter(rightMenuAdapter);
		recRightGridView.setAdapter(rightGridViewAdapter);
		rightMenuAdapter.setOnItemClickListener(new RecRightItemClick());
		recRightGridView.setOnItemClickListener(new RecRightGridViewItemClick());
		
		// Starts the chain: the left reply selects an entry, and that selection issues the right
		// query.
		queryLeftMenu();
	}

	/**
	 * 查询左边菜单按钮数据
	 */
	private void queryLeftMenu(){
		// Must be set before the query, because showDetail reads it when the reply arrives.
		leftMenuOrRightMenu = 0;
		String userid = CommentUtils.getUserid(getContext());
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList",params);
	}
	
	/**
	 * The request and result codes are not checked; only the returned menuid decides, so any
	 * result carrying the map id switches tabs.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The search hands back the map entry, which switches to the map tab as the grid does.
		if (data != null && "mobiledjdtNew".equals(data.getStringExtra("menuid"))) {
			mActivity.tabHost.setCurrentTab(1);
		}
	}

	/**
	 * A null reply is shown as a missing-permission message, whichever pane it was for.
	 */
	@Override
	public void showDetail(Object t) {
		if(t == null){
			Utils.showToast(mActivity, mActivity.getString(R.string.no_user_grant));
			return;
		}
		
		MenuAll menuAll = (MenuAll)t;
		if(leftMenuOrRightMenu == 0)
			showLeftMenu(menuAll);
		else
			showRigthMenu(menuAll);
	}

	@Override
	public void saveSuccess(ResultCustom resultCustom) {
	}

	@Override
	public void deleteSuccess() {
	}

	@Override
	public void doSearch() {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoding() {		
	}

	@Override
	public void updateErrorView() {
	}

	@Override
	public void updateSuccessView() {
	}

	@Override
	public void updateNoNetView() {		
	}

	/**
	 * 显示左边按钮方法
	 */
	private void showLeftMenu(MenuAll menuAll){
		// Entries are appended to leftMenuList without clearing it first.
		if(menuAll.getMenulist() != null && menuAll.getMenulist().size() > 0){
			for (MenuList menu : menuAll.getMenulist()) {
				if(LEFT_MENU_LEVEL.equals(menu.getMenulevel())){
					leftMenuList.add(menu);
				}
			}
			
			// When no level-3 entry is found, the message is shown and no adapter is built, so the
			// left pane stays empty.
			if(leftMenuList.size() <= 0){
				Utils.showToast(mActivity, mActivity.getString(R.string.no_user_grant));
				return;
			}
			
			leftMenuAdapter = new DedicatedServiceLeftListAdapter(mActivity, leftMenuList);
			leftMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
					for (MenuList list : leftMenuList) {
						list.setSelected(false);
					}
					
					MenuList mlItem = leftMenuList.get(position);
					if(mlItem != null) {					
						mlItem.setSelected(true);
					}

					leftMenuAdapter.notifyDataSetChanged();
					queryRightMenu(mlItem.getMenuid());
				}
				
				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
						int position) {
					return false;
				}
			});
			
			recLeft.setAdapter(leftMenuAdapter);
			
			// A requested id that matches selects that entry, and any other case falls back to the
			// first entry; in both branches the right pane is queried right away, and the
			// activity's request is cleared.
			if(!StringUtils.isEmpty(mSelectedLeftBtnId)) {			
				MenuList ml = getMenuListByMenuId(leftMenuList, mSelectedLeftBtnId);
				
				if(ml == null) {
					leftMenuList.get(0).setSelected(true);
					leftMenuAdapter.notifyDataSetChanged();
					queryRightMenu(leftMenuList.get(0).getMenuid());
				} else {
					ml.setSelected(true);
					leftMenuAdapter.notifyDataSetChanged();
					queryRightMenu(mSelectedLeftBtnId);
				}
				mActivity.setClickBtnId(null);
			} else {
				leftMenuList.get(0).setSelected(true);
				leftMenuAdapter.notifyDataSetChanged();
				queryRightMenu(leftMenuList.get(0).getMenuid());
			}
			
		}else{
			Utils.showToast(mActivity, mActivity.getString(R.string.no_user_grant));
		}
		
		
	}
	
	/**
	 * 显示右边按钮方法
	 */
	private void showRigthMenu(MenuAll menuAll){
		// The first entry's adaptertype decides the layout for the whole reply: "1" uses the
		// vertical list, and anything else uses the grid. Exactly one of the two views is left
		// visible.
		if(menuAll.getMenulist() != null && menuAll.getMenulist().size() > 0){
			
			if ("1".equals(menuAll.getMenulist().get(0).getAdaptertype())){
				this.rightMenuList.clear();
				
				for (MenuList menu : menuAll.getMenulist()) {
					this.rightMenuList.add(menu);
				}
				
				if(this.rightMenuList.size() <= 0){
					Utils.showToast(mActivity, mActivity.getString(R.string.no_user_grant));
					return;
				}
				this.rightMenuAdapter.notifyDataSetChanged();
				
				recRight.setVisibility(View.VISIBLE);
				recRightGridView.setVisibility(View.GONE);
			}else {
				this.rightMenuListGridView.clear();
				
				for (MenuList menu : menuAll.getMenulist()) {
					this.rightMenuListGridView.add(menu);
				}
				
				if(this.rightMenuListGridView.size() <= 0){
					Utils.showToast(mActivity, mActivity.getString(R.string.no_user_grant));
					return;
				}
				this.rightGridViewAdapter.notifyDataSetChanged();
				recRight.setVisibility(View.GONE);
				recRightGridView.setVisibility(View.VISIBLE);
			}
			
		}else{
			// An empty reply hides both right views, so no earlier entries stay on screen.
			Utils.showToast(mActivity, mActivity.getString(R.string.no_menu));
			recRight.setVisibility(View.GONE);
			recRightGridView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 查询右边菜单接口
	 * @param menuid
	 */
	private void queryRightMenu(String menuid){
		// Uses the same endpoint as the left query; the added menuid asks for that button's
		// children.
		leftMenuOrRightMenu = 1;
		String userid = CommentUtils.getUserid(getContext());
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("menuid", menuid);
		mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList",params);
	}

	/**
	 * 右侧菜单点击事件
	 */
	private class RecRightItemClick implements MultiItemTypeAdapter.OnItemClickListener {
        public RecRightItemClick() {
        }

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
           // The menu url is used as a fully qualified activity class name; if the class cannot be
           // loaded, the error is printed and the click does nothing.
           MenuList menuList = rightMenuList.get(position);
		   if(!StringUtils.isEmpty(menuList.getMenuurl())) {
				try {
					Intent intent = new Intent(getActivity(), Class.forName(menuList.getMenuurl()));
					intent.putExtra("menuid", menuList.getMenuid());
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
        	}
        }

        @Override
        public boolean onItemLongClick(View view,
                                       RecyclerView.ViewHolder viewHolder, int position) {
            return false;
        }
    }
	
	private class RecRightGridViewItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
			// The grid click handler works like the list one, but the map entry switches tabs
			// instead of starting an activity, and the intent also carries the "dj" flag.
			MenuList menuList = rightMenuListGridView.get(position);
	
			String mobiledjdtNew = "mobiledjdtNew";
			if (menuList.getMenuid() != null && mobiledjdtNew.equals(menuList.getMenuid())){
				((DJMenuActivity) getActivity()).tabHost.setCurrentTab(1);
			}else if(!StringUtils.isEmpty(menuList.getMenuurl())) {
				try {
					Intent intent = new Intent(getActivity(), Class.forName(menuList.getMenuurl()));
					intent.putExtra("menuid", menuList.getMenuid());
					// A login started from this shell returns to it.
					intent.putExtra("dj", true);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Started for a result so that onActivityResult can react when the map entry is chosen.
		if (v.getId() == R.id.search_menu){
			Intent  intent = new Intent(mActivity, SearchMenuActivity.class);
			startActivityForResult(intent, 0);
		}
	}
	
	/**
	 * 根据menuid查找List<MenuList>中对应的menulist
	 * @param list
	 * @param menuId
	 * @return
	 */
	private MenuList getMenuListByMenuId(List<MenuList> list, String menuId) {
		// Returns the first entry whose menuid matches, ignoring case, or null for a null or empty
		// list, an empty id or no match.
		if(list == null || list.size() == 0 || StringUtils.isEmpty(menuId))
			return null;
		
		for (MenuList mml : list) {
			if(menuId.equalsIgnoreCase(mml.getMenuid())) {
				return mml;
			}
		}
		return null;
	}
}
