/*
 * Builds a tab screen whose tabs and pages depend on the user's role menu. initViews sizes and
 * styles eight radio buttons, creates the page fragments and requests the menu for menuid
 * "mobiletwo". onShowDetail passes the returned MenuAll to initMenu, which makes each listed
 * button visible, adds its fragment to the page list and records the button id against the page
 * index in menuIdIndexMap. Checking a button moves the locked ViewPager to that page through
 * onCheckedChanged. A guide overlay appears on early visits, tracked by a stored pajztimes count
 * that each dismissal raises by one.
 */
package com.common.work.pajz;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.common.wediget.SyncHorizontalScrollView;
import com.common.login.utils.CommentUtils;
import com.common.main.GridFragment;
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

/**
 * 平安胶州
 * */
public class PajzActivity extends WorkMainOperateActivty implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {

    private VPAdapter adapter;
    private List<Fragment> list;
    private SyncHorizontalScrollView scrollView1, scrollView2;
    private RadioGroup tabGroup;
    private ViewPagerLock vpLock;
    private TabListFragment tabListFragment1,tabListFragment5,
            tabListFragment6,tabListFragment7,tabListFragment8;
    private TitleListFragment titleListFragment2,titleListFragment3;
    private RadioButton jzgaBtn,sfwmBtn,jzfxjBtn,qxfwBtn,jzajBtn,jzxmBtn,syaqBtn,wgglBtn;
    /**
     * Maps a tab button's view id to the index of its page in list. initMenu fills it in menu
     * order; for example, if the server lists sfwm before jzga, it holds mobilesfwm to 0 and
     * mobilejzga to 1.
     */
    private Map<Integer,Integer> menuIdIndexMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_pajz);
        initViews();
    }

    private void initViews() {
        title.setText("平安胶州");
        vpLock = (ViewPagerLock)findViewById(R.id.vp_jichu);
        tabGroup = (RadioGroup)findViewById(R.id.tab_group);
        scrollView1 = (SyncHorizontalScrollView) findViewById(R.id.scrollView1);
        scrollView2 = (SyncHorizontalScrollView) findViewById(R.id.scrollView2);
        // Each scroll view is given the other one, in both directions.
        scrollView1.setScrollView(scrollView2);
        scrollView2.setScrollView(scrollView1);
        tabGroup.setOnCheckedChangeListener(this);

        jzgaBtn = (RadioButton)findViewById(R.id.mobilejzga);
        sfwmBtn = (RadioButton)findViewById(R.id.mobilesfwm);
        jzfxjBtn = (RadioButton)findViewById(R.id.mobilezzfxj);
        qxfwBtn = (RadioButton)findViewById(R.id.mobileqxfw);
        jzajBtn = (RadioButton)findViewById(R.id.mobilejzaj);
        jzxmBtn = (RadioButton)findViewById(R.id.mobilejzxm);
        syaqBtn = (RadioButton)findViewById(R.id.mobilesyaq);
        wgglBtn = (RadioButton)findViewById(R.id.mobilewggl);
        // initVp must run before the menu response is handled, because initMenu gives these
        // fragment instances their arguments and adds them to list.
        initVp();

        getDrawable("pajz_jzga_selector",(RadioButton)findViewById(R.id.mobilejzga));
        getDrawable("pajz_sfwm_selector",(RadioButton)findViewById(R.id.mobilesfwm));
        getDrawable("pajz_jzfxj_selector",(RadioButton)findViewById(R.id.mobilezzfxj));
        getDrawable("pajz_qxfw_selector",(RadioButton)findViewById(R.id.mobileqxfw));
        getDrawable("pajz_jzaj_selector",(RadioButton)findViewById(R.id.mobilejzaj));
        getDrawable("pajz_jzxm_selector",(RadioButton)findViewById(R.id.mobilejzxm));
        getDrawable("pajz_syaq_selector",(RadioButton)findViewById(R.id.mobilesyaq));
        getDrawable("pajz_wggl_selector",(RadioButton)findViewById(R.id.mobilewggl));

        // Created before searchData so the map already exists when the menu response arrives.
        menuIdIndexMap = new HashMap<>();
        initRadioBut();
        searchData();

        //首次进入--蒙层--晓得了
        if (Integer.parseInt(CommentUtils.getPajztimes(context))<=2){
            zhiyinUi.setVisibility(View.VISIBLE);
            zhiyinUi.setOnClickListener(this);
        }

    }

    private void initRadioBut(){
        int width = Utils.getScreenWidth(this);
        // Each tab is one third of the screen width, so three fit across; for example, a 1080 px
        // screen gives 360 px per button.
        int btnWidth = width/3;
        // One LayoutParams instance is taken from jzgaBtn and set on all eight buttons, so they
        // all share the same width and height object.
        RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) jzgaBtn.getLayoutParams();
        layoutParams.width = btnWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        jzgaBtn.setLayoutParams(layoutParams);
        sfwmBtn.setLayoutParams(layoutParams);
        jzfxjBtn.setLayoutParams(layoutParams);
        qxfwBtn.setLayoutParams(layoutParams);
        jzajBtn.setLayoutParams(layoutParams);
        jzxmBtn.setLayoutParams(layoutParams);
        syaqBtn.setLayoutParams(layoutParams);
        wgglBtn.setLayoutParams(layoutParams);
    }

    private void getDrawable(String resName, RadioButton button) {
        //改变Drawable大小
        Drawable drawable_locat = reflectResource.getResApkDrawable(resName);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set first
        // to a dp_80 square. The drawable is placed above the text.
        drawable_locat.setBounds(0, 0,
                (int) getResources().getDimension(R.dimen.dp_80),
                (int) getResources().getDimension(R.dimen.dp_80));
        button.setCompoundDrawables(null, drawable_locat, null, null);

        // ColorStateList uses the first state set that matches. Unchecked buttons get black_text
        // and checked ones get the head_bg colour from reflectResource.
        int[][] states = new int[][]{
            new int[]{-android.R.attr.state_checked},  //此时checkbox未选中
            new int[]{android.R.attr.state_checked},  //此时checkbox选中
        };

        int[] colors = new int[]{getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};
        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

    @Override
    public Class getOperateClass() {
        return MenuAll.class;
    }

    @Override
    public void onShowDetail(Object o) {
        // With a null response, initMenu never runs, so no pages are added and no adapter is set.
        if (o == null)
            return;
        MenuAll listBeen = (MenuAll) o;
        //根据userid请求到的数据-初始化菜单
        initMenu(listBeen);

        // Checks the first visible button in layout order. setChecked fires onCheckedChanged,
        // which needs the map entry and the adapter that initMenu has just created.
        int childCount = tabGroup.getChildCount();
        for (int i = 0;i<childCount;i++){
            RadioButton btn = (RadioButton)tabGroup.getChildAt(i);
            if (btn.getVisibility() == View.VISIBLE){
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
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // The lookup auto-unboxes, so every tab that can be checked needs an entry in
        // menuIdIndexMap.
        int index = menuIdIndexMap.get(checkId);
        vpLock.setCurrentItem(index);
    }

    private void initVp(){
        //创建ViewPager的页面列表和各页面Fragment
        list = new ArrayList<>();
        // Only instances are created here; their arguments and page order are set later by
        // initMenu.
        tabListFragment1 = new TabListFragment();
        tabListFragment5 = new TabListFragment();
        tabListFragment6 = new TabListFragment();
        tabListFragment7 = new TabListFragment();
        tabListFragment8 = new TabListFragment();
        titleListFragment2 = new TitleListFragment();
        titleListFragment3 = new TitleListFragment();
    }

    //平安胶州 menuid
    private void getMenu(){
        String userid = CommentUtils.getUserid(this);
        // A fixed menu id, sent with the userid to qryRoleMenuBtnList. onShowDetail receives the
        // reply as a MenuAll.
        String menuid = "mobiletwo";
        Map<String,String> params = new HashMap<>();
        params.put("userid",userid);
        params.put("menuid",menuid);
        query("mobileSys/default.do?method=qryRoleMenuBtnList",params);
    }

    @Override
    public void searchData() {
        super.searchData();
        getMenu();
    }


    private void initMenu(MenuAll listBeen){
        if (listBeen == null)
            return;

        List<MenuList> menulist = listBeen.getMenulist();
        // A null or empty menulist adds no pages, but the adapter below is still built over the
        // empty list.
        if (menulist !=null && menulist.size() > 0){
            for (int i= 0;i< menulist.size();i++){
                MenuList bean = menulist.get(i);
                String menuid = bean.getMenuid();
                //根据menuid显示菜单
                int mId = Utils.getViewId(this,menuid);
                // Each matched menuid maps to the page it adds; one with no case below adds none.
                // The menuid must name a view id in this layout, or findViewById returns null.
                View btn = findViewById(mId);
                // Only buttons named in the menu are made visible here, and onShowDetail later
                // relies on that visibility to choose the first tab.
                btn.setVisibility(View.VISIBLE);

                Bundle bundle = new Bundle();

                // Page order follows the server's list, not the button order. For example,
                // menulist [mobilesyaq, mobilejzga] gives syaq page 0 with type 8 and jzga page 1
                // with type 1. The type values used are 1, 2, 3, 5, 6, 7, 8 and 9.
                switch (mId){
                    case R.id.mobilejzga:
                        bundle.putInt("type",1);
                        tabListFragment1.setArguments(bundle);
                        list.add(tabListFragment1);
                        break;
                    case R.id.mobilesfwm:
                        bundle.putInt("type",2);
                        titleListFragment2.setArguments(bundle);
                        list.add(titleListFragment2);
                        break;
                    case R.id.mobilezzfxj:
                        bundle.putInt("type",3);
                        titleListFragment3.setArguments(bundle);
                        list.add(titleListFragment3);
                        break;
                    case R.id.mobileqxfw:
                        bundle.putInt("type",5);
                        tabListFragment5.setArguments(bundle);
                        list.add(tabListFragment5);
                        break;
                    case R.id.mobilejzaj:
                        bundle.putInt("type",6);
                        tabListFragment6.setArguments(bundle);
                        list.add(tabListFragment6);
                        break;
                    case R.id.mobilejzxm:
                        bundle.putInt("type",7);
                        tabListFragment7.setArguments(bundle);
                        list.add(tabListFragment7);
                        break;
                    case R.id.mobilesyaq:
                        bundle.putInt("type",8);
                        tabListFragment8.setArguments(bundle);
                        list.add(tabListFragment8);
                        break;
                    case R.id.mobilewggl:
                        bundle.putInt("type",9);
                        // The grid page is a new GridFragment, unlike the other pages, which were
                        // created in initVp.
                        GridFragment frGrid = new GridFragment();
                        frGrid.setArguments(bundle);
                        list.add(frGrid);
                        break;
                    default:
                        // continue skips the put below, so no id gets mapped to an index that
                        // belongs to another page.
                        continue;
                }
                // Runs after the add, so size - 1 is the index of the page just added.
                menuIdIndexMap.put(mId, list.size() - 1);
            }
        }

        // Built after the loop so the adapter receives the complete page list.
        adapter = new VPAdapter(getSupportFragmentManager(), list, this);
        //禁用滑动ViewPager
        vpLock.setLocked(true);
        // With swiping locked, pages change only through onCheckedChanged.
        vpLock.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Hides the guide overlay and raises the stored visit count by one; for example, "1"
        // becomes "2".
        zhiyinUi.setVisibility(View.GONE);
        String pajztimes = CommentUtils.getPajztimes(context);
        CommentUtils.setPajztimes(context,(Integer.parseInt(pajztimes)+1)+"");
    }
}
