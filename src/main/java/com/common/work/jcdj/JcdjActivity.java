/*
 * Builds a tab bar of radio buttons over a pager whose pages depend on the user's role: searchData
 * asks for the role's menu entries under menu id "mobileone", and onShowDetail receives them as a
 * MenuAll. For each entry, initMenu shows the matching radio button, appends its fragment to the
 * page list and records the button id to page index in menuIdIndexMap. Checking a button then
 * looks up that index and moves the pager. A guide overlay appears while a stored counter is at
 * most 2, and each tap on it hides it and raises the counter by one.
 */
package com.common.work.jcdj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.common.wediget.SyncHorizontalScrollView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.jcdj.adapter.VPAdapter;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.DjkhFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.DyflFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.JiCengFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.OrganizationFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.PartySchoolFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.RoundTouchFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.XczxFragment;
import com.common.work.jcdj.jcdj.view.ViewPagerLock;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基层党建
 *
 */
public class JcdjActivity extends WorkMainOperateActivty implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private RadioGroup tabGroup;
    private SyncHorizontalScrollView scrollView1;
    private RadioButton zzgkBtn;
    private RadioButton jcczBtn;
    private RadioButton djkhBtn;//党建考核
    private RadioButton xczxBtn;//乡村振兴
    private RadioButton sbgdBtn;//身边感动
    private RadioButton dwznBtn;//网上党校
    private RadioButton dyflBtn;
    private SyncHorizontalScrollView scrollView2;
    private ViewPagerLock vpLock;
    private VPAdapter adapter;
    private LinearLayout containerLl;
    private LinearLayout xczxLayout;
    private LinearLayout djkhLayout;
    /**
     * This is the page list for VPAdapter, filled in menu order by initMenu; its indexes are the
     * values stored in menuIdIndexMap.
     */
    private List<Fragment>list;
    private OrganizationFragment organization;
    private JiCengFragment jiceng;
    private RoundTouchFragment roundTouch;
    private PartySchoolFragment partySchool;
    private XczxFragment xczxFragment;
    private DjkhFragment djkhFragment;
    private DyflFragment dyflFragment;
    /**
     * Maps a radio button view id to the index of its page in list; only ids that received a page
     * are present.
     */
    private Map<Integer,Integer>menuIdIndexMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_jcdj);
        initViews();
    }

    private void initViews() {
        title.setText("基层党建");
        vpLock = (ViewPagerLock) findViewById(R.id.vp_jichu);
        tabGroup= (RadioGroup) findViewById(R.id.tab_group);
        scrollView1= (SyncHorizontalScrollView) findViewById(R.id.scrollView1);
        tabGroup.setOnCheckedChangeListener(this);
        zzgkBtn= (RadioButton) findViewById(R.id.mobilezzgk);
        djkhBtn= (RadioButton) findViewById(R.id.mobiledjkh);
        xczxBtn= (RadioButton) findViewById(R.id.mobilexczx);
        jcczBtn= (RadioButton) findViewById(R.id.mobilejccz);
        sbgdBtn= (RadioButton) findViewById(R.id.mobilesbgd);
        dwznBtn= (RadioButton) findViewById(R.id.mobilewsdx);
        dyflBtn= (RadioButton) findViewById(R.id.mobiledyfl);
        // Only creates the fragments; pages are added to list later, once the menu response says
        // which tabs the user may see.
        initVp();
        // 设置RadioButton的drawable
        getDrawableTxt("jcdj_zzgk_selector", (RadioButton) findViewById(R.id.mobilezzgk));
        getDrawableTxt("jcdj_jccz_selector", (RadioButton) findViewById(R.id.mobilejccz));
        getDrawableTxt("jcdj_sbgd_selector", (RadioButton) findViewById(R.id.mobilesbgd));
        getDrawableTxt("jcdj_xczx_selector", (RadioButton) findViewById(R.id.mobilexczx));
        getDrawableTxt("jcdj_wsdx_selector", (RadioButton) findViewById(R.id.mobilewsdx));
        getDrawableTxt("jcdj_djkh_selector", (RadioButton) findViewById(R.id.mobiledjkh));
        getDrawableTxt("jcdj_dyfl_selector", (RadioButton) findViewById(R.id.mobiledyfl));
        // Created before searchData so the query's response can fill it; onCheckedChanged reads it
        // on every check.
        menuIdIndexMap=new HashMap<>();
        initRadioBut();
        searchData();
        // The counter is stored as a string and parsed here; a stored value of 2 still shows the
        // overlay, while 3 does not.
        if (Integer.parseInt(CommentUtils.getJcdjtimes(context)) <= 2) {
            zhiyinUi.setVisibility(View.VISIBLE);
            zhiyinUi.setOnClickListener(this);
        }
    }
    private void initRadioBut(){
        int width = Utils.getScreenWidth(this);
        // Each tab is a third of the screen wide, e.g. a 1080 px screen gives 360 px, and 1000 px
        // gives 333 after integer division.
        int btnWidth=width/3;
        // One LayoutParams object, taken from the first button, is applied to all seven buttons.
        RadioGroup.LayoutParams params= (RadioGroup.LayoutParams) zzgkBtn.getLayoutParams();
        params.width=btnWidth;
        params.height= RadioGroup.LayoutParams.WRAP_CONTENT;
        zzgkBtn.setLayoutParams(params);
        djkhBtn.setLayoutParams(params);
        xczxBtn.setLayoutParams(params);
        jcczBtn.setLayoutParams(params);
        sbgdBtn.setLayoutParams(params);
        dwznBtn.setLayoutParams(params);
        dyflBtn.setLayoutParams(params);
    }
    @Override
    public Class getOperateClass() {
        return MenuAll.class;
    }

    @Override
    public void onShowDetail(Object o) {
        // A null result builds no pages and checks no tab.
        if (o == null) return;
        MenuAll menuAll = (MenuAll) o;
        // initMenu has to run first, because it makes the allowed buttons visible and fills
        // menuIdIndexMap, which the check below depends on.
        initMenu(menuAll);
        int size = tabGroup.getChildCount();
        // Checks the first visible button in layout order so that onCheckedChanged moves the pager
        // to its page; e.g. if the first two children are hidden, the third is checked.
        for (int i=0;i<size;i++){
            RadioButton btn= (RadioButton) tabGroup.getChildAt(i);
            if (btn.getVisibility()==View.VISIBLE){
                btn.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Looks up the page index that initMenu recorded for the checked button; e.g. a menu
        // listing mobilezzgk then mobilewsdx maps those two buttons to pages 0 and 1.
        int index=menuIdIndexMap.get(checkedId);
        vpLock.setCurrentItem(index);
    }
    private void initVp() {
        list = new ArrayList<Fragment>();
        organization = new OrganizationFragment();
        jiceng = new JiCengFragment();
        roundTouch = new RoundTouchFragment();
        xczxFragment = new XczxFragment();
        partySchool = new PartySchoolFragment();
        djkhFragment = new DjkhFragment();
        dyflFragment = new DyflFragment();
    }
    private void getMenu(){
        String userid= CommentUtils.getUserid(this);
        // Fixed menu id whose role-specific entries decide which tabs appear.
        String menuid="mobileone";
        Map<String,String> map=new HashMap<>();
        map.put("userid",userid);
        map.put("menuid",menuid);
        // The response comes back through onShowDetail as a MenuAll, as set by getOperateClass.
        query("mobileSys/default.do?method=qryRoleMenuBtnList",map);
    }

    @Override
    public void searchData() {
        super.searchData();
        getMenu();
    }

    private void initMenu(MenuAll menuAll){
        if (menuAll!=null){
            List<MenuList>menuLists=menuAll.getMenulist();
            if (menuLists!=null && menuLists.size()>0){
                for (int i=0;i<menuLists.size();i++){
                    // Utils.getViewId maps the entry's menuid to a view id, and the switch below
                    // compares that id against the radio button ids.
                    int id=Utils.getViewId(this,menuLists.get(i).getMenuid());
                    // Each matched id maps to the page it adds; one with no case below adds none.
                    findViewById(id).setVisibility(View.VISIBLE);
                    Bundle bundle=new Bundle();
                    switch (id){
                        case R.id.mobilezzgk:
                            list.add(organization);
                            break;
                        case R.id.mobilejccz:
                            list.add(jiceng);
                            break;
                        case R.id.mobilesbgd:
                            // Only this page gets arguments, a type string that is set before the
                            // fragment enters the list.
                            bundle.putString("type","身边感动");
                            roundTouch.setArguments(bundle);
                            list.add(roundTouch);
                            break;
                        case R.id.mobilexczx:
                            list.add(xczxFragment);
                            break;
                        case R.id.mobiledjkh:
                            list.add(djkhFragment);
                            break;
                        case R.id.mobiledyfl:
                            list.add(dyflFragment);
                            break;
                        case R.id.mobilewsdx:
                            list.add(partySchool);
                            break;
                        default:
                            // Skips the index record below, so such an id gets no entry in
                            // menuIdIndexMap.
                            continue;
                    }
                    // The page just appended is the last one in list, so size minus one is its
                    // index; e.g. the third page added gets index 2.
                    menuIdIndexMap.put(id, list.size() - 1);
                }
            }
            // The adapter is built even when the menu list is null or empty, which gives a pager
            // with no pages.
            adapter = new VPAdapter(getSupportFragmentManager(), list,this);
            // Page changes in this activity are made by onCheckedChanged through setCurrentItem.
            vpLock.setLocked(true);
            vpLock.setAdapter(adapter);

        }
    }

    @Override
    public void onClick(View v) {
         // Each tap hides the overlay and raises the stored counter by one; once the counter
         // passes 2, initViews no longer shows the overlay.
         zhiyinUi.setVisibility(View.GONE);
        String str = CommentUtils.getJcdjtimes(context);
        CommentUtils.setJcdjtimes(context,(Integer.parseInt(str) + 1) + "");
    }
}
