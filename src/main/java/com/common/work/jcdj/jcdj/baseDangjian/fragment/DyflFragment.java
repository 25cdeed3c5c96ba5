/*
 * Shows the 党员分类 entries as a grid. Three candidate buttons are defined by parallel arrays, and
 * initView builds them into ViewBean objects keyed by id. A role-menu request is then sent for the
 * jcdj_dyfl menu. showDetail keeps only the candidates whose id appears in the returned menu list
 * and puts them into the GridView through ViewBtnAdapter. A tap on a cell opens the statistics
 * screen, or DyflActivity for ranking or rules, chosen by that cell's id.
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
import com.common.main.dangyuan.dyfl.DyflActivity;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.x.tj.MainTJActivity;
import com.jz.yunfan.R;
import com.syrolia.adapter.ViewBtnAdapter;
import com.syrolia.bean.ViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 党员分类
 */
public class DyflFragment extends MyFrament implements IOperateView {
    private GridView gridView;
    private OperatePresenter mOperatePresenter;
    private ViewBtnAdapter viewBtnAdapter;

    /**
     * The three arrays are read by the same index, so they must stay the same length and order.
     * For example, index 1 is mobiledyjfpm, titled 积分排名, with the icon jcdj_jfpm_selector.
     */
    private String[] viewIds = new String[]{"mobiletjfx", "mobiledyjfpm", "mobiledyjfgz"};
    private String[] viewTitles = new String[]{"统计分析", "积分排名", "积分规则"};
    private String[] viewResImgs = new String[]{"jcdj_tjfx_selector", "jcdj_jfpm_selector", "jcdj_jfgz_selector"};
    /**
     * viewMap is built once in initView. viewList is rebuilt on each reply and is the list that
     * grid positions index into.
     */
    private HashMap<String, ViewBean> viewMap = null;
    private List<ViewBean> viewList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_dyfl);
        gridView = (GridView) messageLayout.findViewById(R.id.xczx_gridview);
        gridView.setOnItemClickListener(itemClickListener);

        // Set before showDetail hands it to ViewBtnAdapter for icons.
        reflectResource = Utils.saveSkinData(getActivity(), getActivity());
        // Created before initView, because initView ends in searchData and then getMenu, which
        // uses this presenter.
        mOperatePresenter = new OperatePresenter(this, MenuAll.class);
        initView();
        return messageLayout;
    }

    private void getDrawable(String resName, TextView button) {
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(resName);
        float dimension = getResources().getDimension(R.dimen.dp_64);
        drawableWeiHui.setBounds(0, 0, (int) dimension, (int) dimension);
        button.setCompoundDrawables(null, drawableWeiHui, null, null);
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_pressed},
        };
        int[] colors = new int[]{getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};
        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

    private void initView() {
        viewMap = new HashMap<>();
        int size = viewIds.length;
        for (int i = 0; i < size; i++) {
            ViewBean bean = new ViewBean();
            bean.setId(viewIds[i]);
            bean.setTitle(viewTitles[i]);
            bean.setResId(viewResImgs[i]);
            viewMap.put(viewIds[i], bean);
        }
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        getMenu();
    }

    private void getMenu() {
        String userid = CommentUtils.getUserid(getContext());
        String menuid = MenuIds.jcdj_dyfl;
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    @Override
    public void showDetail(Object data) {
        // An empty reply leaves the grid with its previous adapter, or none.
        if (data == null) return;
        MenuAll menuAll = (MenuAll) data;
        List<MenuList> menuLists = menuAll.getMenulist();
        viewList = new ArrayList<>();
        ViewBean bean = null;
        int length = viewIds.length;
        // The outer loop runs over viewIds, so the grid order follows the arrays and not the
        // server's order. The break adds each button at most once even if its id is returned
        // twice. For example, a reply of [mobiledyjfgz, mobiletjfx] gives [统计分析, 积分规则].
        for (int i = 0; i < length; i++) {
            String id = viewIds[i];
            for (MenuList item : menuLists) {
                String menuId = item.getMenuid();
                if (id.equals(menuId)) {
                    bean = viewMap.get(id);
                    viewList.add(bean);
                    break;
                }
            }
        }
        // Each reply installs a new adapter over the freshly built viewList.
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
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // The position indexes the same viewList given to the adapter, so it maps to the cell
            // that was shown.
            ViewBean viewBean = viewList.get(i);
            String mobiletjfx = "mobiletjfx";
            String mobiledyjfpm = "mobiledyjfpm";

            // Any id other than the first two falls to the last branch. Of the defined buttons,
            // that is only mobiledyjfgz.
            if (mobiletjfx.equalsIgnoreCase(viewBean.getId())) {
                Intent intent = new Intent(getActivity(), MainTJActivity.class);
                startActivity(intent);
            } else if (mobiledyjfpm.equalsIgnoreCase(viewBean.getId())) {
                Intent intent = new Intent(getActivity(), DyflActivity.class);
                // Both DyflActivity branches pass the same menu_type and differ only in menuid,
                // ranking versus rules.
                intent.putExtra("menu_type", "dyfhome_dyfl");
                intent.putExtra("menuid", "mobile_dy_jfpm");
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), DyflActivity.class);
                intent.putExtra("menu_type", "dyfhome_dyfl");
                intent.putExtra("menuid", "mobile_dy_jfgz");
                getActivity().startActivity(intent);
            }
        }
    };
}
