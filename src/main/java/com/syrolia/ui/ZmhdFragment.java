/*
 * Shows a grid of status buttons for a service module, limited to those the current user's role
 * may see. onCreateView sets up the grid and an OperatePresenter, builds a lookup of all eight
 * possible buttons, then asks the server for the role's menu buttons. The presenter returns the
 * parsed MenuAll to showDetail, which keeps the permitted buttons and installs the grid adapter. A
 * grid click opens MqsdActivity for the chosen button and passes the whole visible list.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.common.common.MenuIds;
import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;
import com.syrolia.adapter.ViewBtnAdapter;
import com.syrolia.bean.ViewBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZmhdFragment extends MyFrament implements IOperateView {

    private OperatePresenter mOperatePresenter;
    private GridView gridView;
    private ViewBtnAdapter viewBtnAdapter;
    /**
     * viewIds, viewTitles and viewResImgs are parallel arrays: index i of each describes the same
     * button, so all three must keep the same length and order.
     */
    private String[] viewIds = new String[]{"mobilemsfwdps", "msfwwgydpj", "mobilemsfwyps",
            "mobilemsfwysb", "mobilemsfwdbl", "mobilemsfwdrl", "mobilemsfwclz", "mobilemsfwybj"};
    private String[] viewTitles = new String[]{"待批示", "待评价", "已批示",
            "已上报", "待办理", "待认领", "处理中", "已办结"};
    /**
     * Every known button, keyed by its menu id; built once in initViewList.
     */
    private HashMap<String, ViewBean> viewMap = null;
    /**
     * Buttons the role may use, in viewIds order; grid positions index this list.
     */
    private List<ViewBean> viewList = null;

    private String[] viewResImgs = new String[]{"zmhd_dps_selector", "zmhd_dpj_selector",
            "zmhd_yps_selector", "zmhd_ysb_selector", "zmhd_daiba_selector", "zmhd_drl_selector",
            "zmhd_clz_selector", "zmhd_ybj_selector"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_zmhd);
        gridView = (GridView) mainContent.findViewById(R.id.zmhd_gridview);
        gridView.setOnItemClickListener(itemClickListener);
        // The presenter parses response bodies as MenuAll and delivers them to showDetail.
        mOperatePresenter = new OperatePresenter(this, MenuAll.class);

        // The lookup must exist before the menu response reaches showDetail.
        initViewList();
        getMenu();
        return messageLayout;
    }

    private void initViewList () {
        viewMap = new HashMap<>();
        for (int i = 0, size = viewIds.length; i < size; i++) {
            ViewBean viewBean = new ViewBean();
            viewBean.setId(viewIds[i]);
            viewBean.setTitle(viewTitles[i]);
            viewBean.setResId(viewResImgs[i]);
            viewMap.put(viewIds[i], viewBean);
        }
    }

    private void getMenu() {
        String userid = CommentUtils.getUserid(getContext());
        String menuid = MenuIds.msfw_zmhd;
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", map);
    }

    @Override
    public void showDetail(Object object) {
        // A null result leaves the grid without an adapter, so no buttons show.
        if (object == null) {
            return;
        }
        MenuAll menuAll = (MenuAll) object;
        List<MenuList> menuLists = menuAll.getMenulist();
        viewList = new ArrayList<>();

        // Walks viewIds rather than the server list, so button order follows the fixed arrays and
        // each id is added at most once even if the server repeats it. For example, if the server
        // returns "mobilemsfwdbl" then "mobilemsfwdps", the grid shows 待批示 before 待办理.
        for (int i = 0, length = viewIds.length; i < length; i++) {
            String id = viewIds[i];
            for (MenuList menu : menuLists) {
                String menuId = menu.getMenuid();
                if (id.equals(menuId)) {
                    ViewBean viewBean = viewMap.get(id);
                    viewList.add(viewBean);
                    break;
                }
            }

        }
        //设置按钮列表
        viewBtnAdapter = new ViewBtnAdapter(getContext(), viewList, reflectResource);
        gridView.setAdapter(viewBtnAdapter);
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // position indexes the filtered viewList, not viewIds. Clicks can only happen after
            // showDetail has set the adapter, so viewList is set by then.
            ViewBean viewBean = viewList.get(position);
            Intent intent = new Intent(getActivity(), MqsdActivity.class);
            intent.putExtra("from", "fragment");
            intent.putExtra("menuid", viewBean.getId());
            // viewList is an ArrayList, which is Serializable, so the cast lets the whole visible
            // button list travel as an extra.
            intent.putExtra("viewList", (Serializable) viewList);
            startActivity(intent);
        }
    };
}
