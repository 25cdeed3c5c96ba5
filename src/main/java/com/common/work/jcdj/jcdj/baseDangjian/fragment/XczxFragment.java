/*
 * Shows a grid of module buttons, keeping only those the server grants the current user.
 * onCreateView loads the skin resources and creates an OperatePresenter typed to MenuAll. Then
 * initView builds one ViewBean per entry of the three parallel arrays, and searchData requests the
 * role's menu list using the user id and MenuIds.jcdj_xczx. The presenter answers through
 * showDetail, which filters the beans against the returned menu ids and binds them to the grid. A
 * tap opens XczxActivity with the chosen id and the whole visible list.
 */
package com.common.work.jcdj.jcdj.baseDangjian.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.common.work.jcdj.xczx.XczxActivity;
import com.jz.yunfan.R;
import com.syrolia.adapter.ViewBtnAdapter;
import com.syrolia.bean.ViewBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XczxFragment extends MyFrament implements IOperateView {

    private GridView gridView;
    private OperatePresenter mOperatePresenter;
    private ViewBtnAdapter viewBtnAdapter;

    /**
     * 对应数据
     */
    //对应id
    private String viewIds[] = {"mobilexczxgzdt", "mobilexczxtbgz", "mobilekpjsNew", "mobilejfgz", "mobilejfptNew"};
    //对应title
    private String viewTitles[] = {"工作动态", "特别关注", "积分排名", "积分规则", "积分平台"};
    //对应图标
    private String viewResImgs[] = {"active_selector", "jcdj_tbgz_selector", "ranking_selector",
            "rule_selector", "plat_selector"};

    /**
     * Keyed by button id; filled once in initView and read in showDetail to turn matched ids into
     * beans.
     */
    private HashMap<String, ViewBean> viewMap = null;
    /**
     * Stays null until showDetail runs, but clicks can only arrive after showDetail has given the
     * grid an adapter, so the listener always finds it set.
     */
    private List<ViewBean> viewList = null;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ViewBean bean = viewList.get(i);

            Intent intent = new Intent(getActivity(), XczxActivity.class);
            intent.putExtra("menuid", bean.getId());
            // An ArrayList is Serializable, so the cast lets the whole filtered list travel as one
            // extra.
            intent.putExtra("viewList", (Serializable) viewList);
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_xczx);
        gridView = (GridView) messageLayout.findViewById(R.id.xczx_gridview);
        gridView.setOnItemClickListener(itemClickListener);
        reflectResource = Utils.saveSkinData(getActivity(), getActivity());
        // Must exist before initView, because initView ends in searchData, which sends the query
        // through this presenter.
        mOperatePresenter = new OperatePresenter<>(this, MenuAll.class);
        initView();
        return messageLayout;
    }
    private void getDrawable(String string, TextView button) {
        Drawable pDrawable = reflectResource
                .getResApkDrawable(string);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so it gets square
        // bounds of dp_64 on each side.
        float dimension = getResources().getDimension(R.dimen.dp_64);
        //  图片显示的大小
        pDrawable.setBounds(0, 0, (int) dimension, (int) dimension);
        // 四个参数按顺序分别是左上右下
        button.setCompoundDrawables(null, pDrawable, null, null);

        // A two-state colour list: a view that is not pressed matches states[0] and gets
        // black_text, and a pressed one gets the skin's head_bg colour.
        int[][] states = new int[2][];
        states[0] = new int[]{  -android.R.attr.state_pressed,};
        states[1] = new int[]{android.R.attr.state_pressed,};

        int[] colors = new int[]{  getResources().getColor(R.color.black_text),
                reflectResource.getResApkColor("head_bg")
        };

        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }
    private void initView() {
        viewMap = new HashMap<>();
        int size = viewIds.length;
        // The three arrays are indexed together, so they must keep the same length and order; the
        // loop bound comes from viewIds alone.
        for (int i = 0; i < size; i++) {
            ViewBean viewBean = new ViewBean();
            viewBean.setId(viewIds[i]);
            viewBean.setTitle(viewTitles[i]);
            viewBean.setResId(viewResImgs[i]);
            viewMap.put(viewIds[i], viewBean);
        }
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        getMenu();
    }

    /**
     * The presenter was built with MenuAll.class, and showDetail casts its result to MenuAll.
     */
    private void getMenu() {
        String userid = CommentUtils.getUserid(getContext());
        String menuid = MenuIds.jcdj_xczx;

        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList",
                params);
    }


    @Override
    public void saveSuccess(ResultCustom sucess) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void showDetail(Object o) {
        // A null result returns early and leaves the grid as it was.
        if (o == null) {
            return;
        }
        MenuAll menuAll = (MenuAll) o;

        List<MenuList> menuLists = menuAll.getMenulist();

        viewList = new ArrayList<>();

        int length = viewIds.length;
        // The outer loop walks viewIds, so buttons keep this local order rather than the server's.
        // Server ids that are not in viewIds are ignored, and break adds each key at most once.
        // For example, a reply of mobilejfgz then mobilexczxgzdt gives viewList the mobilexczxgzdt
        // bean first, then the mobilejfgz bean.
        for (int i = 0; i < length; i++) {
            String key = viewIds[i];
            for (MenuList menuList : menuLists) {
                String id = menuList.getMenuid();
                if (key.equals(id)) {
                    ViewBean viewBean = viewMap.get(key);
                    viewList.add(viewBean);
                    break;
                }
            }
        }
        // Each response builds a fresh adapter, which replaces whatever the grid showed before.
        viewBtnAdapter = new ViewBtnAdapter(getContext(), viewList, reflectResource);
        gridView.setAdapter(viewBtnAdapter);
    }
}
