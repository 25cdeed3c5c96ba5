/*
 * Builds a one- or two-column filter menu from three chained server queries and turns row
 * selections into a JfpmSearchData passed to a listener. getSearchData starts the chain. Each
 * showData callback stores its results in the shared fields and issues the next query: query 1
 * gives the head entry, query 2 tells whether a year column exists, query 3 gives the type rows,
 * and then initMenu runs. The second constructor sets only the menu and context; the initMenu
 * overload that takes items, titles and a listener needs nothing more.
 */
package com.common.common.wediget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.common.common.app.AppContext;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.djkh.dialog.GetDataPresenter;
import com.common.work.jcdj.djkh.dialog.GetDataView;
import com.common.work.jcdj.djkh.entity.GetDataDialogBean;
import com.common.work.jcdj.djkh.entity.JfpmSearchData;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DropDownMenuManager implements GetDataView {
    private DropDownMenu mMenu;
    private Context mContext;
    /**
     * Recreated before queries 1 and 2; query 3 reuses the instance made in showData1.
     */
    private GetDataPresenter btnFuctpresenter;
    private OnDropDownMenuListener mOnDropDownMenuListener;
    private String dm;
    private String mc;
    private String[] headValue;
    private String[] headId;
    private String[] typeValue;
    private String[] typeId;
    private String[] yearValue;
    private String[] yearId;
    /**
     * Created on the first selection and then reused, so a type chosen earlier stays in it when a
     * year is chosen later, and the reverse.
     */
    private JfpmSearchData jsData;

    /**
     * Filled once. The first head entry comes from showData1 and an optional year entry from
     * showData2; initHeadValueAndId then copies them into headValue and headId.
     */
    private List<String> headValueList;
    private List<String> headIdList;
    private String userID;
    private AppContext appContext;


    public DropDownMenuManager(DropDownMenu mMenu, String dm, String mc, AppContext appContext, Context mContext, OnDropDownMenuListener listener) {
        this.mMenu = mMenu;
        this.dm = dm;
        this.mc = mc;
        this.appContext = appContext;
        this.mContext = mContext;
        mOnDropDownMenuListener = listener;
        userID = CommentUtils.getUserid(mContext);
    }

    public DropDownMenuManager(DropDownMenu mMenu, Context mContext) {
        this.mMenu = mMenu;
        this.mContext = mContext;
        userID = CommentUtils.getUserid(mContext);
    }

    /**
     * Sets the max ems of the title at index; does nothing when no menu was given.
     */
    public void setTitle(int index, int maxEms) {
        if (mMenu != null) {
            mMenu.setmMaxEms(index, maxEms);
        }
    }

    /**
     * Step 1 asks for the child types of dzztype dm using the stored user id; the answer arrives
     * in showData1.
     */
    public void getSearchData() {
        btnFuctpresenter = new GetDataPresenter(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userID);
        param.put("dzztype", dm);
        btnFuctpresenter.queryData1("mobileDjkh/default.do?method=queryJfpmTjtypeChild",
                param, GetDataDialogBean.class);
    }

    @Override
    public void showData1(List list) {
        GetDataDialogBean mBean = null;
        if (list != null) {
            List<GetDataDialogBean> data = (List<GetDataDialogBean>) list;
            // An empty result stops the chain here, so no menu is built.
            if (data != null && data.size() > 0) {
                mBean = data.get(0);

            } else {
                return;
            }

            // The null checks keep a repeated call from adding the head entry twice; only the
            // first bean's name and code are used.
            if (headValueList == null) {
                headValueList = new ArrayList<String>();
                headValueList.add(mBean.getMc());
            }

            if (headIdList == null) {
                headIdList = new ArrayList<String>();
                headIdList.add(mBean.getDm());
            }


            // Step 2 calls checkIsYear with the same user and dm; showData2 handles the answer.
            btnFuctpresenter = new GetDataPresenter(this);
            Map<String, String> param = new HashMap<String, String>();
            param.put("userid", userID);
            param.put("dzztype", dm);
            btnFuctpresenter.queryData2("mobileDjkh/default.do?method=checkIsYear",
                    param, GetDataDialogBean.class);
        }

    }

    @Override
    public void showData2(Object object) {
        if (object != null && object instanceof GetDataDialogBean) {
            GetDataDialogBean data = (GetDataDialogBean) object;
            // A true result adds a second head title and enables the year column with two fixed
            // ids, this year and prior year.
            if (data.isResult()) {
                headValueList.add("本年度");
                headIdList.add("thisYear");
                yearId = new String[]{"thisYear", "pirorYear"};
                yearValue = new String[]{"本年度", "上年度"};
            }

            // The head arrays are fixed here, before the menu is built; later list changes do not
            // reach them.
            initHeadValueAndId();

            Map<String, String> params = new HashMap<String, String>();
            params.put("lb_dm", "queryJfpmTjtypeChildRange");
            // Step 3 asks for the range rows of the first head id, which is the code taken from
            // showData1.
            params.put("dzztype", headIdList != null ? headIdList.get(0) : null);
            btnFuctpresenter.queryData3("mobileDjkh/default.do?method=queryJfpmTjtypeChildRange", params, GetDataDialogBean.class);
        }


    }

    @Override
    public void showData3(List list) {
        if (list != null) {
            List<GetDataDialogBean> data = (List<GetDataDialogBean>) list;
            if (data != null && data.size() > 0) {
                // One extra slot at index 0 holds the catch-all entry with an empty id. For
                // example, two server rows give arrays of length 3, and row index r in column 0
                // maps directly to typeId[r].
                typeValue = new String[data.size() + 1];
                typeId = new String[data.size() + 1];
                typeId[0] = "";
                typeValue[0] = "全部";
                for (int i = 0; i < data.size(); i++) {
                    typeId[i + 1] = data.get(i).getDm();
                    typeValue[i + 1] = data.get(i).getMc();
                }
            }
            // The menu is built whether or not rows arrived; with an empty list, typeValue keeps
            // its earlier value.
            initMenu();
        }
    }

    /**
     * The remaining view callbacks are left empty, so this class shows no loading or error states.
     */
    @Override
    public void doSearch() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void updateErrorView() {

    }

    @Override
    public void updateSuccessView() {

    }

    @Override
    public void updateNoNetView() {

    }

    /**
     * Converts the lists to arrays only while the arrays are still null, so a second pass leaves
     * the first titles in place.
     */
    private void initHeadValueAndId() {
        if (headValue == null) {
            headValue = new String[headValueList.size()];
            for (int k = 0; k < headValueList.size(); k++) {
                headValue[k] = headValueList.get(k);
            }
        }

        if (headId == null) {
            headId = new String[headIdList.size()];
            for (int j = 0; j < headIdList.size(); j++) {
                headId[j] = headIdList.get(j);
            }
        }
    }

    public void initMenu() {
        // One column for types, plus a second only when showData2 set yearId.
        mMenu.setmMenuCount(getMenuCount());
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(14);
        mMenu.setmMenuTitleTextColor(Color.parseColor("#777777"));
        mMenu.setmMenuListTextSize(14);
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.parseColor("#eeeeee"));
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmMenuPressedTitleTextColor(Color.BLACK);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(headValue);
        mMenu.setShowDivider(false);
        mMenu.setmMenuListBackColor(mContext.getResources().getColor(R.color.white));
        mMenu.setmMenuListSelectorRes(R.color.white);
        mMenu.setmArrowMarginTitle(20);
        mMenu.setMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int rowIndex, int columnIndex) {
                Log.i("MainActivity", "select " + columnIndex + " column and " + rowIndex
                        + " row");
                if (jsData == null) {
                    jsData = new JfpmSearchData();
                }
                // Column 0 picks from typeId and typeValue, and column 1 from yearId and
                // yearValue, both indexed by the tapped row. dm and mc are then written onto every
                // result.
                if (columnIndex == 0) {
                    jsData.setLowlevel(typeId[rowIndex]);
                    jsData.setLowlevellabel(typeValue[rowIndex]);
                } else if (columnIndex == 1) {
                    jsData.setYear(yearId[rowIndex]);
                    jsData.setYearlabel(yearValue[rowIndex]);
                }

                jsData.setDzzlx(dm);
                jsData.setDzzlxlabel(mc);
                mOnDropDownMenuListener.onItemSelected(jsData);
            }

            @Override
            public boolean onMenuClick(View view, int index) {
                // Returning true closes the menu on each title click, as the listener contract
                // describes.
                return true;
            }
        });


        // Item order must match the column indices handled in onSelected: types first, years
        // second.
        List<String[]> items = new ArrayList<String[]>();
        items.add(typeValue);
        if (yearId != null && yearId.length > 0) {
            items.add(yearValue);
        }

        mMenu.setmMenuItems(items);


        mMenu.setIsDebug(false);
    }

    /**
     * Same styling as initMenu(), but the caller supplies the column count, items, titles and
     * selection handling. The list text size comes from the dp_13 dimension instead of a fixed 14.
     */
    public void initMenu(int menuCount, OnMenuSelectedListener mOnMenuSelectedListener, List<String[]> items, String[] title) {
        mMenu.setmMenuCount(menuCount);
        mMenu.setmShowCount(6);
        mMenu.setShowCheck(true);
        mMenu.setmMenuTitleTextSize(14);
        mMenu.setmMenuTitleTextColor(Color.parseColor("#777777"));
        mMenu.setmMenuListTextSize((int) mContext.getResources().getDimension(R.dimen.dp_13));
        mMenu.setmMenuListTextColor(Color.BLACK);
        mMenu.setmMenuBackColor(Color.parseColor("#eeeeee"));
        mMenu.setmMenuPressedBackColor(Color.WHITE);
        mMenu.setmMenuPressedTitleTextColor(Color.BLACK);
        mMenu.setmCheckIcon(R.drawable.ico_make);
        mMenu.setmUpArrow(R.drawable.arrow_up);
        mMenu.setmDownArrow(R.drawable.arrow_down);
        mMenu.setDefaultMenuTitle(title);
        mMenu.setShowDivider(false);
        mMenu.setmMenuListBackColor(mContext.getResources().getColor(R.color.white));
        mMenu.setmMenuListSelectorRes(R.color.white);
        mMenu.setmArrowMarginTitle(20);
        mMenu.setMenuSelectedListener(mOnMenuSelectedListener);


        mMenu.setmMenuItems(items);


        mMenu.setIsDebug(false);
    }

    private int getMenuCount() {
        return yearId == null ? 1 : 2;
    }

    public interface OnDropDownMenuListener {
        void onItemSelected(JfpmSearchData jsData);
    }

}
