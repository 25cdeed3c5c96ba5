/*
 * Dialog for choosing the filters of the points ranking: a party organisation type preset by the
 * caller, a search condition picked from a list loaded over the network, and a year picked from
 * two fixed entries. On creation it starts two presenter queries. The first query's leading item
 * fills the condition type label and reveals its row, and the second query's boolean result shows
 * or hides the year row. Each choice keeps its code in the TextView tag and its label in the text.
 * OK reads both into a JfpmSearchData and passes it to the listener.
 */
package com.common.work.jcdj.djkh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.app.AppContext;
import com.common.common.dialog.DialogSingleSelect;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.djkh.apiclient.DjkhApiClient;
import com.common.work.jcdj.djkh.entity.GetDataDialogBean;
import com.common.work.jcdj.djkh.entity.JfpmSearchData;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分汇总的搜索dialog
 */
public class JfpmSearchDialog extends Dialog implements GetDataView, View.OnClickListener {
    private Activity mActivity;
    private Context mContext;
    private AppContext appContext;
    private String userID = null;
    private ReflectResource reflectResource;

    TextView detailDialogTitle; // 查询窗口标题

    TextView searchDzzlx; // 搜索条件 党组织类型
    TextView tvSearchType;
    TextView searchType; // 搜索条件 搜索条件
    LinearLayout layoutType;
    View line1;
    LinearLayout layoutYear; // 是否显示年度
    TextView year; // 搜索条件 年度
    View line2;

    TextView detailDialogCancel;
    TextView detailDialogOk;

    /**
     * Read from the skin resources in initViews and reused as the colour of the selection dialogs
     * opened by selectItem.
     */
    private int themeColor;
    OnSelectDataListener selectDataListener = null;

    private String url;
    private GetDataPresenter btnFuctpresenter;
    private String selectDm = "";
    private String selectMc = "";

    /**
     * Only stores arguments; the views are found in onCreate, so nothing here may touch them.
     */
    public JfpmSearchDialog(Activity mActivity, Context context, AppContext appContext, String selectDm, String selectMc,
            OnSelectDataListener selectDataListener) {
        super(context, R.style.dialog);
        this.mActivity = mActivity;
        this.mContext = context;
        this.appContext = appContext;
        this.selectDm = selectDm;
        this.selectMc = selectMc;
        this.selectDataListener = selectDataListener;
        reflectResource = Utils.saveSkinData(mContext);
        userID = CommentUtils.getUserid(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfpm_search_dialog);
        // Must run before getSearchData, which reads the organisation type tag set in initViews
        // and whose callbacks write to the views found there.
        initViews();
        getSearchData();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        detailDialogTitle = (TextView) findViewById(R.id.detail_dialog_title);
        searchDzzlx = (TextView) findViewById(R.id.search_dzzlx);
        // When selectDm is null the tag stays unset, so the organisation type code later reads as
        // an empty string.
        if (selectDm != null) {
            searchDzzlx.setText(selectMc);
            searchDzzlx.setTag(selectDm);
        }

        tvSearchType = (TextView) findViewById(R.id.tv_search_type);
        searchType = (TextView) findViewById(R.id.search_type);
        searchType.setOnClickListener(this);
        layoutType = (LinearLayout) findViewById(R.id.layout_type);
        line1 = findViewById(R.id.view_line1);

        layoutYear = (LinearLayout) findViewById(R.id.dialog_year_layout);
        year = (TextView) findViewById(R.id.year);
        year.setOnClickListener(this);
        line2 = findViewById(R.id.view_line2);

        detailDialogCancel = (TextView) findViewById(R.id.detail_dialog_cancel);
        detailDialogCancel.setOnClickListener(this);

        detailDialogOk = (TextView) findViewById(R.id.detail_dialog_ok);
        detailDialogOk.setOnClickListener(this);

        themeColor = reflectResource.getResApkColor("head_bg");
        detailDialogTitle.setBackgroundColor(themeColor);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.detail_dialog_cancel:
            dismiss();
            break;
        // Codes come from tags and labels from the shown text, and any field never chosen yields
        // an empty code. The listener is called without a null check, so one must be supplied.
        case R.id.detail_dialog_ok:

            JfpmSearchData searchData = new JfpmSearchData();
            searchData.setDzzlx(getTagValue(searchDzzlx));
            searchData.setDzzlxlabel(searchDzzlx.getText().toString());
            searchData.setLowlevel(getTagValue(searchType));
            searchData.setLowlevellabel(searchType.getText().toString());
            searchData.setYear(getTagValue(year));
            searchData.setYearlabel(year.getText().toString());
            selectDataListener.setOnSelectDataListener(searchData);
            dismiss();
            break;

        // 搜索条件
        case R.id.search_type:
            HashMap<String, String> mapType = new HashMap<String, String>();
            mapType.put("lb_dm", "queryJfpmTjtypeChildRange");
            // This tag is filled by showData1; if the condition type query has not answered yet,
            // an empty dzztype is sent.
            mapType.put("dzztype", getTagValue(tvSearchType));
            // The picker is titled with the organisation type label and uses the same path as
            // DjkhApiClient.QUERYJFPMTJTYPECHILDRANGE, written out literally.
            selectItem(searchType, searchDzzlx.getText().toString().trim(),
                    "mobileDjkh/default.do?method=queryJfpmTjtypeChildRange", mapType, null);
            break;

        // 年度
        case R.id.year:
            // Year choices are built locally, so no request is made.
            getLocalData(year);
            break;

        default:
            break;
        }

    }

    /**
     * 从接口加载选项并弹出单选框
     * 
     * @param textview
     *            显示选择结果的控件
     * @param itemName
     *            选择框标题
     * @param url
     *            请求地址
     * @param whereMap
     *            参数MAP
     * @param listener
     *            如果需要在选择时处理某些事件 传此参数
     */
    public void selectItem(TextView textview, String itemName, String url, HashMap<String, String> whereMap,
            OnClickCustomListener listener) {

        DialogSingleSelectByUrl dlg;
        // The two constructor calls differ only in passing the extra listener.
        if (listener == null) {
            dlg = new DialogSingleSelectByUrl(themeColor, mActivity, textview, itemName, url, appContext, userID,
                    whereMap);
        } else {
            dlg = new DialogSingleSelectByUrl(themeColor, mActivity, textview, itemName, url, appContext, userID,
                    whereMap, listener);
        }
        dlg.show();

    }

    /**
     * 获取控件的tag值
     */
    private String getTagValue(TextView textView) {
        String tagValue = "";
        if (textView.getTag() == null) {
            tagValue = "";
        } else {
            tagValue = textView.getTag().toString().trim();
        }
        if (StringUtils.isEmpty(tagValue)) {
            tagValue = "";
        }
        return tagValue;
    }

    /**
     * 请求筛选数据
     */
    private void getSearchData() {

        // Each query needs its own presenter. queryData1 leaves the presenter's pause flag set
        // until its callback runs, so calling queryData2 on the same instance would return at
        // once.
        btnFuctpresenter = new GetDataPresenter(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userID);
        // Reads the tag set from selectDm in initViews, or an empty string if none was given.
        param.put("dzztype", getTagValue(searchDzzlx));
        btnFuctpresenter.queryData1(DjkhApiClient.QUERYJFPMTJTYPECHILD, param, GetDataDialogBean.class);

        // 是否显示年度来源
        btnFuctpresenter = new GetDataPresenter(this);
        Map<String, String> param1 = new HashMap<String, String>();
        param1.put("userid", userID);
        param1.put("dzztype", getTagValue(searchDzzlx));
        btnFuctpresenter.queryData2(DjkhApiClient.CHECKISYEAR, param1, GetDataDialogBean.class);
    }

    private void getLocalData(TextView text){
        // Two fixed entries with codes thisYear and pirorYear and their labels; the chosen one is
        // shown in the given TextView.
        List<Gb> gbList = new ArrayList<>();
        Gb gb = new Gb();
        Gb gb1 = new Gb();
        gb.setDm("thisYear");
        gb1.setDm("pirorYear");
        gb.setMc("本年度");
        gb1.setMc("上年度");
        gbList.add(gb);
        gbList.add(gb1);
        DialogSingleSelect dossier = new DialogSingleSelect(mActivity, text, "年度", gbList);
        dossier.show();
    }

    /**
     * 搜索类型
     */
    @Override
    public void showData1(List list) {

        // Only the first item is used; on a null or empty list nothing changes, so the row and its
        // separator keep their layout state.
        if (list != null) {
            List<GetDataDialogBean> sexList = list;
            if (sexList != null && sexList.size() > 0) {

                GetDataDialogBean bean = sexList.get(0);
                tvSearchType.setText(bean.getMc());
                tvSearchType.setTag(bean.getDm());
                layoutType.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 是否显示年度来源
     */
    @Override
    public void showData2(Object t) {

        // A result of true shows the year row and its separator, and false hides both; null or any
        // other type leaves them untouched.
        if (t != null) {
            if (t instanceof GetDataDialogBean) {
                GetDataDialogBean gb = (GetDataDialogBean) t;
                if (gb.isResult()) {
                    layoutYear.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);

                } else {
                    layoutYear.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This dialog never calls queryData3, so nothing arrives here.
     */
    @Override
    public void showData3(List list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoding() {

    }

    /**
     * Failures are ignored, so after a failed query the rows keep their previous visibility.
     */
    @Override
    public void updateErrorView() {

    }

    @Override
    public void updateSuccessView() {

    }

    @Override
    public void updateNoNetView() {

    }

    @Override
    public void doSearch() {

    }

    /**
     * Callback for the OK button, receiving the codes and labels of all three filters.
     */
    public interface OnSelectDataListener {

        public void setOnSelectDataListener(JfpmSearchData data);
    }

}
