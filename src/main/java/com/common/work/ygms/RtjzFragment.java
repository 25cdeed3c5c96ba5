/*
 * Shows five tap targets for the financial section, each opening its own list screen, and loads
 * the user's menu rights for that section. onCreateView sets the layout and runs initView.
 * initView wires the clicks, creates the presenter, gives every TextView an icon and a
 * pressed-state colour, and calls searchData. searchData queries the menu through the presenter,
 * and showDetail receives the reply. showDetail passes the reply to MenuIds.initMenu and records a
 * view id per menu entry.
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
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtjzFragment extends MyFrament implements View.OnClickListener, IOperateView {
    @BindView(R.id.mobilertjzrzxq)
   TextView rzxqTv;
    @BindView(R.id.mobilertjzgzdt)
    TextView gzdtTv;
    @BindView(R.id.mobilertjzjrzc)
    TextView jrzcTv;
    @BindView(R.id.mobilertjzhmcp)
    TextView hmcpTv;
    @BindView(R.id.mobilertjzfxfk)
    TextView fxfkTv;
    /**
     * Built in initView with MenuAll.class. getMenu uses it, so it must be set before searchData
     * runs.
     */
    private OperatePresenter mOperatePresenter;
    /**
     * Holds view ids derived from the returned menu entries. It is created once in initView and
     * only ever appended to.
     */
    private List<Integer> menuIdList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_rtjz);
        // Must follow setMyContentView, because initView calls methods on the bound TextViews.
        initView(mainContent);
        return messageLayout;
    }

    /**
     * Loads the named drawable by name through reflectResource and puts it above the text at a
     * dp_64 square size. Without setBounds, setCompoundDrawables would use the drawable's own
     * bounds rather than this size.
     */
    private void getDrawable(String resName,TextView button) {
        //根据文件名称获取指定图片。
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(resName);
        float dimension = getResources().getDimension(R.dimen.dp_64);
        drawableWeiHui.setBounds(0, 0, (int) dimension, (int) dimension);

        button.setCompoundDrawables(null, drawableWeiHui, null, null);

        //button选中与未选中
        int[][] states = {{-android.R.attr.state_pressed}, {android.R.attr.state_pressed}};//状态
        // Paired by index with states: black_text when not pressed, the head_bg colour while
        // pressed.
        int[] colors = {getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};//对于颜色
        ColorStateList csl = new ColorStateList(states, colors);//根据状态，给对于颜色
        button.setTextColor(csl);
    }
    private void initView(View view) {
        rzxqTv.setOnClickListener(this);
        gzdtTv.setOnClickListener(this);
        jrzcTv.setOnClickListener(this);
        hmcpTv.setOnClickListener(this);
        fxfkTv.setOnClickListener(this);
        mOperatePresenter = new OperatePresenter<MenuAll>(this, MenuAll.class);
        // Icons are assigned in a different order than the click listeners; each call names its
        // own TextView, so the order has no effect.
        getDrawable("ygps_gzdt_selector",gzdtTv);
        getDrawable("ygps_rzxq_selector",rzxqTv);
        getDrawable("ygps_jrzc_selector",jrzcTv);
        getDrawable("ygps_hmcp_selector",hmcpTv);
        getDrawable("ygps_fxfk_selector",fxfkTv);
        menuIdList = new ArrayList<>();
        // Last step, so the presenter and list exist before the first reply arrives.
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        // Base refresh first, then the menu request for ygms_rtjz.
        getMenu();
    }

    @Override
    public void onClick(View view) {
        // Each view id picks its target. mobilertjzrzxq and mobilertjzjrzc both open GzdtActivity,
        // distinguished only by the title extra. The other three open DxjyActivity with type 2, 3
        // or 4 respectively; for example, mobilertjzhmcp sends type 3.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mobilertjzrzxq:
                intent.putExtra("title", "融资需求");
                intent.setClass(context, GzdtActivity.class);
                break;
            case R.id.mobilertjzgzdt:
                intent.putExtra("title", "工作动态");
                intent.putExtra("type", 2);
                intent.setClass(context, DxjyActivity.class);
                break;
            case R.id.mobilertjzjrzc:
                intent.putExtra("title", "金融政策");
                intent.setClass(context, GzdtActivity.class);
                break;
            case R.id.mobilertjzhmcp:
                intent.putExtra("title", "惠民产品");
                intent.putExtra("type", 3);
                intent.setClass(context, DxjyActivity.class);
                break;
            case R.id.mobilertjzfxfk:
                intent.putExtra("title", "风险防控");
                intent.putExtra("type", 4);
                intent.setClass(context, DxjyActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * The save and delete callbacks are unused, since this screen only queries.
     */
    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }


    private void getMenu() {
        // Posts the user id and menu id ygms_rtjz to qryRoleMenuBtnList. The presenter hands the
        // parsed result to showDetail.
        String userid = CommentUtils.getUserid(getContext());
        String menuid = MenuIds.ygms_rtjz;// 菜单id
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    @Override
    public void showDetail(Object o) {
        // Returns without touching the menu or menuIdList when the reply is null.
        if (o == null) {
            return;
        }
        // Safe to cast only because the presenter was created for MenuAll.
        MenuAll menuAll = (MenuAll) o;
        MenuIds.initMenu(getContext(), this.mainContent, menuAll);
        List<MenuList> menuLists = menuAll.getMenulist();
        if (menuLists != null && menuLists.size() > 0) {
            for (int i = 0; i < menuLists.size(); i++) {
                // Converts each menuid string to a view id with Utils.getViewId and appends it,
                // one entry per item in reply order. A null or empty list adds nothing.
                int viewId = Utils.getViewId(getContext(), menuLists.get(i).getMenuid());
                menuIdList.add(viewId);
            }
        }
    }

}
