/*
 * Shows a grid of entry buttons for the call-response area, limited to the ones the current user's
 * role may use. onCreateView builds a button description for every known id, then asks the server
 * for the role's menu buttons under a fixed menu id. The presenter hands the reply to showDetail,
 * which keeps only the known ids the reply contains and binds them to the grid in the fixed local
 * order. Tapping a cell opens CallResponseActivity with that button's id as the menuid extra.
 */
package com.common.work.call.fragment;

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
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.call.CallResponseActivity;
import com.jz.yunfan.R;
import com.syrolia.adapter.ViewBtnAdapter;
import com.syrolia.bean.ViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallResponsFragment extends MyFrament implements IOperateView {

    private GridView gridView;
    private ViewBtnAdapter viewBtnAdapter;

    private OperatePresenter mOperatePresenter;

    //按钮ID
    private String[] viewIds = new String[]{
            "mobileyhbyNew",
            "mobilegzqdNew"
    };
    //按钮名称
    private String[] viewTitles = new String[]{"响应平台", "清单管理"};
    //按钮图片
    private String[] viewResImgs = new String[]{"xhxy_xypt_selector", "xhxy_qdgl_selector"};

    /**
     * Lookup from button id to its prepared ViewBean, filled once in initViews before any server
     * reply can arrive.
     */
    private HashMap<String, ViewBean> viewMap = null;
    /**
     * Grid contents in display order, so a grid position indexes straight into it; it stays null
     * until showDetail runs.
     */
    private List<ViewBean> viewList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setMyContentView(R.layout.fragment_call_respons);

        gridView = (GridView) messageLayout.findViewById(R.id.xczx_gridview);
        gridView.setOnItemClickListener(itemClickListener);

        // The skin resources loaded here are handed to the grid adapter so the button images come
        // from the active skin.
        reflectResource = Utils.saveSkinData(getActivity(), getActivity());

        // Typed with MenuAll, so a successful query reaches showDetail as a MenuAll.
        mOperatePresenter = new OperatePresenter<MenuAll>(this, MenuAll.class);

        // Called last because searchData needs the presenter created above, and showDetail needs
        // viewMap filled by this call.
        initViews();

        return messageLayout;
    }

    private void initViews() {

        viewMap = new HashMap<String, ViewBean>();
        ViewBean viewBean;

        // The three arrays are parallel, so index i pairs an id with its title and image name, and
        // their lengths must stay equal.
        int ids = viewIds.length;
        for (int i = 0; i < ids; ++i) {
            viewBean = new ViewBean();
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
     * Sends the user id and the fixed menu id to the role-menu query; the reply comes back through
     * showDetail.
     */
    private void getMenu() {
        String userId = CommentUtils.getUserid(getContext());
        String menuId = MenuIds.msfw_xhxy;
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("userid", userId);
        infoMap.put("menuid", menuId);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", infoMap);
    }

    /**
     * Uses the tapped position as an index into viewList, so the grid must have been bound by
     * showDetail first.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            ViewBean viewBean = viewList.get(position);

            Intent intent = new Intent(getActivity(), CallResponseActivity.class);
            intent.putExtra("menuid", viewBean.getId());
            startActivity(intent);
        }
    };

    @Override
    public void saveSuccess(ResultCustom customObj) {

    }

    @Override
    public void showDetail(Object obj) {
        // A null reply leaves the grid as it was.
        if (obj == null) return;

        MenuAll menuInfo = (MenuAll) obj;
        List<MenuList> menuLists = menuInfo.getMenulist();

        viewList = new ArrayList<ViewBean>();
        ViewBean viewBean;
        int ids = viewIds.length;
        // Walking viewIds in the outer loop fixes the order. If the server lists mobilegzqdNew
        // before mobileyhbyNew, the grid still shows 响应平台 first. The break adds each id at most
        // once, even if the reply repeats it.
        for (int i = 0; i < ids; ++i) {
            String id = viewIds[i];
            for (MenuList menuList : menuLists) {
                String menuid = menuList.getMenuid();
                if (id.equals(menuid)) {
                    viewBean = viewMap.get(id);

                    viewList.add(viewBean);

                    break;
                }
            }
        }

        // A fresh adapter is built on every reply, replacing whatever the grid showed before.
        viewBtnAdapter = new ViewBtnAdapter(getContext(), viewList, reflectResource);
        gridView.setAdapter(viewBtnAdapter);

    }

    @Override
    public void deleteSuccess() {

    }
}
