/*
 * Hosts the 阳光民生 module as a row of radio-button tabs over a ViewPagerLock, with the pages decided
 * by the signed-in user's menu rights. onCreate builds the views and the five fragments, then
 * searchData asks the server for the menu list. The result arrives in onShowDetail as a MenuAll,
 * and initMenu shows the granted buttons, fills the page list and the button-id-to-page map, and
 * sets the adapter. Checking the first visible button then drives onCheckedChanged, which moves
 * the pager. The two SjssxmFragment instances differ only in their type argument, and a guide
 * overlay keeps appearing until it has been dismissed enough times.
 */
package com.common.work.ygms;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.common.wediget.SyncHorizontalScrollView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.jcdj.adapter.VPAdapter;
import com.common.work.jcdj.jcdj.view.ViewPagerLock;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YgmsActivity extends WorkMainOperateActivty implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private ViewPagerLock vpLock;
	private RadioGroup tabGroup;
	private List<Fragment> list;
	private SyncHorizontalScrollView scrollView1;
	private SyncHorizontalScrollView scrollView2;
	private RadioButton sjssxmBtn, ygms999Btn, jyxxBtn, jzfpBtn,
	rtjzBtn;
	/**
	 * Maps a tab button's view id to its page index in list. Only initMenu fills it, for granted
	 * buttons, and it is never cleared, so a later menu result overwrites entries by id.
	 */
	private  Map<Integer, Integer> menuIdIndexMap;
	private VPAdapter adapter;
	private SjssxmFragment sjssxmFragment1;
	private SjssxmFragment sjssxmFragment2;
	private YgmsFragment ygmsFragment;
	private JzfpFragment jzfpFragment;
	private RtjzFragment rtjzFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_ygms);
		initViews();
	}
	private void initViews() {
		title.setText("阳光民生");
		vpLock =  findViewById(R.id.vp_jichu);
		tabGroup =  findViewById(R.id.tab_group);
		scrollView1 = findViewById(R.id.scrollView1);
		scrollView2 = findViewById(R.id.scrollView2);
		scrollView1.setScrollView(scrollView2);
		scrollView2.setScrollView(scrollView1);
		tabGroup.setOnCheckedChangeListener(this);
		sjssxmBtn = findViewById(R.id.mobilesjssxm);
		ygms999Btn = findViewById(R.id.mobileygmsjjj);
		jyxxBtn = findViewById(R.id.mobilejyxx);
		jzfpBtn = findViewById(R.id.mobilejzfp);
		rtjzBtn = findViewById(R.id.mobilertjz);
		initVp();
		getDrawableTxt("ygps_sjssxm_selector", sjssxmBtn);
		getDrawableTxt("ygps_ygps999_selector", ygms999Btn);
		getDrawableTxt("ygps_jyxx_selector", jyxxBtn);
		getDrawableTxt("ygps_jzfp_selector", jzfpBtn);
		getDrawableTxt("ygps_rtjz_selector", rtjzBtn);

		menuIdIndexMap = new HashMap<>();
		initRadioBut();
		searchData();
		// The stored count is parsed as an int and the overlay shows while it is 2 or less.
		// onClick adds one per dismissal, so a count starting at 0 brings the overlay back until
		// the third dismissal.
		if(Integer.parseInt(CommentUtils.getYgmstimes(context))<=2){
			zhiyinUi.setVisibility(View.VISIBLE);
			zhiyinUi.setOnClickListener(this);
		}
		
	}
	private void initRadioBut() {
		// Each tab gets a third of the screen width, e.g. 1080 px gives 360 px, so three of the
		// five tabs fill the row.
		int width = Utils.getScreenWidth(this);
		int wid = width/3;
		// One LayoutParams object is shared by all five buttons, so any later change to it affects
		// every tab.
		RadioGroup.LayoutParams param = (RadioGroup.LayoutParams) sjssxmBtn.getLayoutParams();
		param.width = wid;
		param.height = RadioGroup.LayoutParams.WRAP_CONTENT; 
		sjssxmBtn.setLayoutParams(param);
		ygms999Btn.setLayoutParams(param);
		jyxxBtn.setLayoutParams(param);
		jzfpBtn.setLayoutParams(param);
		rtjzBtn.setLayoutParams(param);
	}
	@Override
	public Class getOperateClass() {
		return MenuAll.class;
	}

	@Override
	public void onShowDetail(Object bean) {
			if(bean==null){
				return;
			}
			MenuAll menuAll = (MenuAll) bean;
			initMenu(menuAll);
			int size = tabGroup.getChildCount();
			// Checking the first visible button fires onCheckedChanged, which opens that button's
			// page; if no button is visible, nothing is checked.
			for (int i=0;i<size;i++) {
				RadioButton btn = (RadioButton) tabGroup.getChildAt(i);
				if(btn.getVisibility()==View.VISIBLE){
					btn.setChecked(true);
					break;
				}
			}
	}

	@Override
	public void onSaveSuccess(ResultCustom result) {
		

	}

	@Override
	public void onDeleteSuccess() {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// get returns an Integer that is unboxed here, so the checked button must have an entry,
		// and only initMenu adds entries.
		int index = menuIdIndexMap.get(checkedId);
		vpLock.setCurrentItem(index);
	}
	
	private void initVp() {
		// Fragments are only created here; initMenu later decides which of them become pages.
		list = new ArrayList<>();
		sjssxmFragment1 = new SjssxmFragment();
		sjssxmFragment2 = new SjssxmFragment();
		ygmsFragment = new YgmsFragment();
		jzfpFragment = new JzfpFragment();
		rtjzFragment = new RtjzFragment();
	}
	private void getMenu() {
		String userId = CommentUtils.getUserid(YgmsActivity.this);
		// mobilethree identifies this module, and the server answers with the buttons this user
		// may see.
		String menuId = "mobilethree";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userId); // 用户ID
		map.put("menuid", menuId); // 模块ID
		query("mobileSys/default.do?method=qryRoleMenuBtnList", map);
	}
	@Override
	public void searchData() {
		super.searchData();
		getMenu();
	}
	/**
	 * 初始化按钮
	 */
	private void initMenu(MenuAll menuAll) {
		if(menuAll!=null){
			List<MenuList> menuListList =  menuAll.getMenulist();
			// The page list is cleared so that a repeated menu result rebuilds the pages rather
			// than appending duplicates.
			list.clear();
			if(menuListList!=null&&menuListList.size()>0){
				for(int i=0;i<menuListList.size();i++){
					// Each menu id is resolved to a view id by name, and that view is made visible
					// before the switch, so a matched view with no case is shown without becoming
					// a page.
					int id = Utils.getViewId(this, menuListList.get(i).getMenuid());
					findViewById(id).setVisibility(View.VISIBLE);
					Bundle bundle = new Bundle();
					switch (id) {
					case R.id.mobilesjssxm:
						bundle.putString("type", "市级双十项目");
						sjssxmFragment1.setArguments(bundle);
						list.add(sjssxmFragment1);
						break;
					case R.id.mobileygmsjjj:
						
						list.add(ygmsFragment);
						break;
					case R.id.mobilejyxx:
						bundle.putString("type", "就业信息");
						sjssxmFragment2.setArguments(bundle);
						list.add(sjssxmFragment2);
						break;
					case R.id.mobilejzfp:
						
						list.add(jzfpFragment);
						break;
					case R.id.mobilertjz:
						
						list.add(rtjzFragment);
						break;
					default:
						// Unknown ids skip the map entry, which keeps the map's indices aligned
						// with list.
						continue;
					}
					// The index is the page just appended: menus for mobilesjssxm then mobilejyxx
					// give 0 and 1, whatever their order in the layout.
					menuIdIndexMap.put(id, list.size() - 1);
				}
			}
			// The adapter is replaced on every menu result, even when list is empty.
			adapter = new VPAdapter(getSupportFragmentManager(), list, this);
			vpLock.setLocked(true);
			vpLock.setAdapter(adapter);
		}
	}
	@Override
	public void onClick(View v) {
		// Only the overlay uses this listener. Each dismissal hides it and stores the count plus
		// one, e.g. "2" becomes "3", which keeps the overlay hidden on the next start.
		zhiyinUi.setVisibility(View.GONE);
		String mstimes = CommentUtils.getYgmstimes(context);
		CommentUtils.setYgmstimes(context, (Integer.parseInt(mstimes)+1)+"");
		
	}

	

}
