/*
 * Shows five tap targets for one section, each opening its own screen, and loads the user's menu
 * rights for that section. onCreateView sets the layout and then runs initView. initView wires the
 * clicks, creates the presenter, styles each TextView with an icon and a pressed text colour, and
 * calls searchData. searchData sends the menu query through the presenter. The reply comes back in
 * showDetail, which passes it to MenuIds.initMenu and collects a view id for each returned menu
 * entry.
 */
package com.common.work.ygms;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.ygms.fpda.FpdaActivity;
import com.common.work.ygms.fpsj.FpsjActivity;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JzfpFragment extends MyFrament implements View.OnClickListener, IOperateView {
    @BindView(R.id.mobilejzfpgzdt)

    TextView gzdtTv;
    @BindView(R.id.mobilejzfpdxjy)
    TextView dxjyTv;
    @BindView(R.id.mobilejzfpfpzc)
    TextView fpzcTv;
    @BindView(R.id.mobilejzfpfpda)
    TextView fpdaTv;
    @BindView(R.id.mobilejzfpfpsj)
    TextView fpsjTv;
    /**
     * Created in initView with MenuAll.class. getMenu sends through it, so it has to exist before
     * searchData first runs.
     */
    private OperatePresenter mOperatePresenter;
    /**
     * View ids resolved from the server's menu entries. It is created empty in initView and only
     * appended to, in showDetail.
     */
    private List<Integer> menuIdList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_jzfp);
        // initView calls methods on the bound TextViews, so it runs only after setMyContentView
        // has set the layout.
        initView(mainContent);
        return messageLayout;
    }


    /**
     * Loads the named drawable through reflectResource, sizes it to a dp_64 square and places it
     * above the text. setBounds is required because setCompoundDrawables draws with the drawable's
     * own bounds, unlike setCompoundDrawablesWithIntrinsicBounds.
     */
    private void getDrawable(String resName, TextView button) {
        //根据文件名称获取指定图片。
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(resName);
        float dimension = getResources().getDimension(R.dimen.dp_64);
        drawableWeiHui.setBounds(0, 0, (int) dimension, (int) dimension);

        button.setCompoundDrawables(null, drawableWeiHui, null, null);

        //button选中与未选中
        int[][] states = {{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}};//状态
        // colors[i] belongs to states[i]. Entry 0 (not pressed) uses black_text and entry 1
        // (pressed) uses head_bg. The first matching state wins, so every touch state is covered.
        int[] colors = {getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};//对于颜色
        ColorStateList csl = new ColorStateList(states, colors);//根据状态，给对于颜色
        button.setTextColor(csl);
    }

    private void initView(View view) {
        gzdtTv.setOnClickListener(this);
        dxjyTv.setOnClickListener(this);
        fpzcTv.setOnClickListener(this);
        fpdaTv.setOnClickListener(this);
        fpsjTv.setOnClickListener(this);
        mOperatePresenter = new OperatePresenter<MenuAll>(this, MenuAll.class);
        getDrawable("ygps_gzdt_selector",gzdtTv);
        getDrawable("ygps_dxjy_selector",dxjyTv);
        getDrawable("ygps_fpzc_selector",fpzcTv);
        getDrawable("ygps_fpda_selector",fpdaTv);
        getDrawable("ygps_fpsj_selector",fpsjTv);
        menuIdList = new ArrayList<>();
        // Called last, once the presenter and menuIdList exist, because the menu reply is handled
        // with both.
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        // Runs the base refresh first, then requests this section's menu.
        getMenu();
    }

    @Override
    public void onClick(View view) {
        // Each view id maps to one target screen. GzdtActivity serves two tiles that differ only
        // in their title extra. DxjyActivity also receives a type number; mobilejzfpdxjy, for
        // example, opens it with type 1.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mobilejzfpgzdt:
                intent.putExtra("title", "工作动态");
                intent.setClass(context, GzdtActivity.class);
                break;
            case R.id.mobilejzfpdxjy:
                intent.putExtra("title", "典型经验");
                intent.putExtra("type", 1);
                intent.setClass(context, DxjyActivity.class);
                break;
            case R.id.mobilejzfpfpzc:
                intent.putExtra("title", "扶贫政策");
                intent.setClass(context, GzdtActivity.class);
                break;
            case R.id.mobilejzfpfpda:
                // FpdaActivity and FpsjActivity are started with no extras.
                intent.setClass(context, FpdaActivity.class);
                break;
            case R.id.mobilejzfpfpsj:
                intent.setClass(context, FpsjActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * This screen only queries, so the save and delete callbacks of IOperateView do nothing.
     */
    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }

    private void getMenu() {
        // Sends the current user id and menu id ygms_jzfp to qryRoleMenuBtnList; the parsed reply
        // is delivered to showDetail.
        String userid = CommentUtils.getUserid(getContext());
        String menuid = MenuIds.ygms_jzfp;// 菜单id
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    @Override
    public void showDetail(Object o) {
        // A null reply leaves the screen and menuIdList unchanged.
        if (o == null) {
            return;
        }
        // The cast relies on the presenter having been built for MenuAll.
        MenuAll menuAll = (MenuAll) o;
        MenuIds.initMenu(getContext(), this.mainContent, menuAll);
        List<MenuList> menuLists = menuAll.getMenulist();
        if (menuLists != null && menuLists.size() > 0) {
            for (int i = 0; i < menuLists.size(); i++) {
                // Each entry's menuid string becomes a view id through Utils.getViewId, giving one
                // id per entry in reply order. A null or empty menulist adds nothing.
                int viewId = Utils.getViewId(getContext(), menuLists.get(i).getMenuid());
                menuIdList.add(viewId);
            }
        }

    }

}
