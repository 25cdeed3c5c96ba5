/*
 * Builds the 党建考核 page from three text buttons. Each button gets a skin-supplied top icon and a
 * text colour that depends on its checked state. A role-menu request is then sent for the current
 * user and the jcdj_djkh menu id. showDetail passes the MenuAll reply to MenuIds.initMenu for this
 * layout and turns each returned menu id into a view id stored in menuIdList. Tapping any button
 * opens DjkhActivity with the tapped view id, its resource entry name and that list.
 */
package com.common.work.jcdj.jcdj.baseDangjian.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.common.MenuIds;
import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.jcdj.djkh.DjkhActivity;
import com.jz.yunfan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 党建考核
 */
public class DjkhFragment extends MyFrament implements View.OnClickListener, IOperateView{
    private TextView jfptTv;
    private TextView jfpmTv;
    private TextView jfgzTv;
    private OperatePresenter mOperatePresenter;
    /**
     * Filled only in showDetail. A tap before the reply arrives passes an empty list.
     */
    private List<Integer> menuIdList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_djkh);
        jfptTv = (TextView) messageLayout.findViewById(R.id.mobilewskpNew);
        jfptTv.setOnClickListener(this);
        jfpmTv = (TextView) messageLayout.findViewById(R.id.mobilejfpmNew);
        jfpmTv.setOnClickListener(this);
        jfgzTv = (TextView) messageLayout.findViewById(R.id.mobiledjkhjfgz);
        jfgzTv.setOnClickListener(this);
        // Must be set before initView, because getDrawableIcon reads icons and the head_bg colour
        // from it.
        reflectResource = Utils.saveSkinData(getActivity(), getActivity());
        // Created before initView, because initView ends in searchData and then getMenu, which
        // uses this presenter.
        mOperatePresenter = new OperatePresenter(this, MenuAll.class);
        initView();
        return messageLayout;
    }

    /**
     * 设置图标
     *
     * @param resName
     * @param button
     */
    private void getDrawableIcon(String resName, TextView button) {
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(resName);
        // dp_64 comes back in pixels. setCompoundDrawables draws a drawable at its current bounds,
        // so the bounds must be set first or the icon has no size.
        float dimension = getResources().getDimension(R.dimen.dp_64);
        drawableWeiHui.setBounds(0, 0, (int) dimension, (int) dimension);
        button.setCompoundDrawables(null, drawableWeiHui, null, null);
        // The first state matching the view wins. Unchecked text uses black_text, and checked text
        // uses the skin's head_bg colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        int[] colors = new int[]{getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};
        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

    private void initView() {
        getDrawableIcon("plat_selector", jfptTv);
        getDrawableIcon("ranking_selector", jfpmTv);
        getDrawableIcon("rule_selector", jfgzTv);
        // Created before searchData, so showDetail always has a list to add to.
        menuIdList = new ArrayList<>();
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        getMenu();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("checkedId", v.getId());
        // The entry name is the id's name in resources, e.g. "mobilewskpNew" for
        // R.id.mobilewskpNew.
        intent.putExtra("menuid", getResources().getResourceEntryName(v.getId()));
        // The list as it stands at the moment of the tap goes into the intent as a Serializable
        // extra.
        intent.putExtra("menuIds", (Serializable) menuIdList);
        intent.setClass(getActivity(), DjkhActivity.class);
        startActivity(intent);
    }

    private void getMenu() {
        String userid = CommentUtils.getUserid(getContext());
        String menuid = MenuIds.jcdj_djkh;
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    @Override
    public void showDetail(Object data) {
        // An empty reply changes nothing.
        if (data == null) return;
        MenuAll menuAll = (MenuAll) data;
        MenuIds.initMenu(getContext(), messageLayout, menuAll);
        List<MenuList> menuLists = ((MenuAll) data).getMenulist();
        // The list is not cleared here, so a second reply appends its ids after those already
        // stored.
        if (menuLists != null && menuLists.size() > 0) {
            for (int i = 0; i < menuLists.size(); i++) {
                // The id comes from Utils.getViewId for each returned menu id, in the order the
                // server sent them.
                int id = Utils.getViewId(getContext(), menuLists.get(i).getMenuid());
                menuIdList.add(id);
            }
        }
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }
}
