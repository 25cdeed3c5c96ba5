/*
 * Shows a grid-management screen that pairs a searchable list of organizations with a detail panel
 * for one organization. The list comes from the base class's request to qryOrgInfoList, filtered
 * by whatever is typed in cxEt when the request is built. The detail side is driven by the shared
 * orgid field. Whatever sets orgid (the startup value, a list item click, a result from
 * SearchJdActivity or the tree dialog in selectJd) then calls searchData. That queries
 * getOrgDetail through OperatePresenter, whose answer returns through showDetail into
 * showDetailUi, which shows exactly one of six panels chosen by the organization's type.
 */
package com.common.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.cascade.wangge.SearchJdActivity;
import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.adapter.GridAdapter;
import com.common.main.dialog.DialogTreeListener;
import com.common.main.dialog.DialogTreeViewNet;
import com.common.main.dialog.Dm;
import com.common.main.domian.GridBean;
import com.common.main.domian.SsxzqhBean;
import com.common.main.domian.ZzgkDeatilBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 网格
 */
public class GridFragment extends MainRecycleViewFragment<GridBean> implements View.OnClickListener ,IOperateView{
    /**
     * These fields are filled by ButterKnife view binding against the inflated layout, so they are
     * null until binding has run and must not be touched earlier.
     */
    @BindView(R.id.wg_name_title)
    TextView wgNameTitle;
    @BindView(R.id.jd_select_btn)
    TextView jdSelectBtn;
    @BindView(R.id.id_top)
    View idTop;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.module_title_right_tv)
    TextView btnAdd;
    /**
     * WebView that renders the organization's HTML description, used only in the fallback branch
     * of showDetailUi.
     */
    @BindView(R.id.tv_wgjs)
    WebView tvWgjs;
    /**
     * First of six detail panels (jzswggkUi, gqwggkUi, czwggkUi, xqwggkUi, zjwggkUi, pcwggkUi);
     * every branch of showDetailUi sets all six so that only one is visible.
     */
    @BindView(R.id.jzswggk_ui)
    View jzswggkUi;

    /**
     * This id comes from LitePal's R class rather than the app's R, so the title view in the
     * layout must carry that id for binding to succeed.
     */
    @BindView(org.litepal.R.id.title)
    TextView title;
    @BindView(R.id.cancel_ll)
    LinearLayout cancelLl;
    /**
     * Query text; getParamsMap reads it afresh each time the list is requested, and the
     * title-right button clears it.
     */
    @BindView(R.id.cx_et)
    EditText cxEt;
    @BindView(R.id.cx_btn)
    Button cxBtn;
    /**
     * Made visible when a search is submitted, and hidden by the dialog close button, by opening a
     * new search, or by picking a list item.
     */
    @BindView(R.id.cx_ll)
    LinearLayout cxLl;

    /**
     * Search input overlay: shown by the title-right button, hidden on submit, cancel or street
     * selection, and hidden at startup.
     */
    @BindView(R.id.cxwggk_ui)
    View cxwggkUi;

    @BindView(R.id.gqwggk_ui)
    View gqwggkUi;

    @BindView(R.id.czwggk_ui)
    View czwggkUi;

    @BindView(R.id.xqwggk_ui)
    View xqwggkUi;

    @BindView(R.id.zjwggk_ui)
    View zjwggkUi;

    @BindView(R.id.pcwggk_ui)
    View pcwggkUi;
    @BindView(R.id.id_dialog_close)
    TextView idDialogClose;
    @BindView(R.id.id_dialog_title_rl)
    RelativeLayout idDialogTitleRl;

    /***组织id***/
    private String orgid;
    /**
     * Kept as a raw type; built in initContentView with ZzgkDeatilBean.class, and its query
     * results come back through showDetail.
     */
    OperatePresenter operatePresenter;
    /**网格查询的请求码**/
    private final int requestCode_searchwg = 1000;
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_grid;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Looks the refresh view up inside the base class's messageLayout; the cast fails if that
        // id is not a SwipeRefreshLayout.
        return (SwipeRefreshLayout)messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView)messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter wraps the base class's mDatas, the same list onItemClick indexes, so
        // positions in the two line up.
        return new GridAdapter(context, mDatas);
    }

    /**
     * Left empty; the first detail load starts from initContentView through searchData instead.
     */
    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        // Styles the header with the theme colour, turns the title-right button into the search
        // trigger, wires click handlers and then loads the first detail.
        idDialogTitleRl.setBackgroundColor(themeColor);
        btnBack.setVisibility(View.GONE);
        title.setText("网格管理");
        idTop.setBackgroundColor(themeColor);
        jdSelectBtn.setBackgroundColor(themeColor);
        jdSelectBtn.setOnClickListener(this);
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.setText("查询");

        cxwggkUi.setVisibility(View.GONE);

        btnAdd.setOnClickListener(this);

        cxBtn.setOnClickListener(this);
        // The button background is fetched by name from the reflectResource helper.
        cxBtn.setBackground(reflectResource.getResApkDrawable("commit_btn"));
        cancelLl.setOnClickListener(this);
        idDialogClose.setOnClickListener(this);
        // Must run before searchData at the end of this method, since searchData calls query on
        // this presenter.
        operatePresenter=new OperatePresenter<ZzgkDeatilBean>(this,ZzgkDeatilBean.class);
        // Default heading and starting orgid go together; both are replaced whenever another
        // organization is chosen.
        wgNameTitle.setText("胶州市组织网格概况");
        orgid="43154";
        // Removes the three JavaScript interfaces that older platform WebViews register on their
        // own, before any HTML is loaded into tvWgjs.
        tvWgjs.removeJavascriptInterface("searchBoxJavaBridge_");
        tvWgjs.removeJavascriptInterface("accessibility");
        tvWgjs.removeJavascriptInterface("accessibilityTraversal");
        searchData();
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // Called by the base list request; an empty cxEt sends orgname as an empty string rather
        // than leaving the key out.
        HashMap<String,String> whereMap=new HashMap<>();
        whereMap.put("orgname",cxEt.getText().toString());
        return whereMap;
    }

    @Override
    protected Class<GridBean> getListBeanClass() {
        return GridBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // Relative path for the list request; the base class supplies the host part.
        return "mobileSys/default.do?method=qryOrgInfoList";
    }

    /***控件点击事件***/
    @Override
    public void onClick(View view) {
        // Dispatches on view id; ids without a case are ignored.
        switch (view.getId()) {
            case R.id.cx_btn:
                // Hides the keyboard before the overlay goes away, then starts the list search.
                hideSoftInput(cxEt);
                cxwggkUi.setVisibility(View.GONE);
                getSearchData();
                break;
            case R.id.cancel_ll:
                cxwggkUi.setVisibility(View.GONE);
                break;
                /*选择街道*/
            case R.id.jd_select_btn:

                // The street button opens SearchJdActivity; its choice comes back in
                // onActivityResult under requestCode_searchwg.
                cxwggkUi.setVisibility(View.GONE);
                selectWg();
                break;
            case R.id.id_dialog_close:
                cxLl.setVisibility(View.GONE);
                break;
            // Title-right button: clears the last query, hides earlier results and opens the input
            // overlay.
            case R.id.module_title_right_tv:
                cxEt.setText("");
                cxLl.setVisibility(View.GONE);
                cxwggkUi.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Shows the results container first, then has the list presenter request again, which rebuilds
     * the parameters from getParamsMap.
     */
    private void getSearchData() {
        cxLl.setVisibility(View.VISIBLE);
        mListSearchPresenter.reSearch();
    }
    @Override
    public void searchData(){
        Map<String,String> params=new HashMap<>();
        params.put("orgid",orgid);
        operatePresenter.query("mobileSys/default.do?method=getOrgDetail",params);
    }
    /**
     * Picks a panel from orgtype and orgpropertyname: "town" gives zjwggkUi, "area" gives
     * gqwggkUi, "floor" or "village" with orgpropertyname "村庄" gives czwggkUi, any other "village"
     * (including a null property name) gives xqwggkUi, "region" gives pcwggkUi, and anything else,
     * null included, gives jzswggkUi with HTML. The third branch must stay ahead of the fourth,
     * whose condition is its complement for "village".
     */
    private void showDetailUi(ZzgkDeatilBean formData) {
        String orgtype = formData.getOrgtype();
        String orgpropertyname = formData.getOrgpropertyname();

        wgNameTitle.setText(formData.getOrgname() + "组织网格概况");
        if ("town".equals(orgtype)) {
            jzswggkUi.setVisibility(View.GONE);
            gqwggkUi.setVisibility(View.GONE);
            czwggkUi.setVisibility(View.GONE);
            xqwggkUi.setVisibility(View.GONE);
            zjwggkUi.setVisibility(View.VISIBLE);
            pcwggkUi.setVisibility(View.GONE);

            // Each label is looked up in the base class's view on every call; the ids carry a
            // per-panel suffix, here _zj.
            TextView wgcodeReadTv = (TextView) view.findViewById(R.id.tv_wgcode_zj);
            wgcodeReadTv.setText(formData.getGridid());

            TextView gqTv = (TextView) view.findViewById(R.id.tv_gqzs_zj);
            gqTv.setText(formData.getGqzs());
            TextView sqzsTv = (TextView) view.findViewById(R.id.tv_sqzs_zj);
            sqzsTv.setText(formData.getSqzs());
            TextView czzsTv = (TextView) view.findViewById(R.id.tv_czzs_zj);
            czzsTv.setText(formData.getJmxqwgzs());
            TextView jmxqzsTv = (TextView) view.findViewById(R.id.tv_jmxqzs_zj);
            jmxqzsTv.setText(formData.getXqldwgzs());
            TextView zhsTv = (TextView) view.findViewById(R.id.tv_zhs_zj);
            // Nullable fields are shown as an empty string; the fields without a guard go straight
            // to setText.
            zhsTv.setText(formData.getZhs() == null ? "" : formData.getZhs());
            TextView zrkCountTv = (TextView) view.findViewById(R.id.tv_zrk_zj);
            zrkCountTv.setText(formData.getZrs() == null ? "" : formData.getZrs());

            TextView dzzTv = (TextView) view.findViewById(R.id.tv_dzzs_zj);
            dzzTv.setText(formData.getDzzs() == null ? "" : formData.getDzzs());


            TextView dyzsTv = (TextView) view.findViewById(R.id.tv_dyzs_zj);
            dyzsTv.setText(formData.getDyzs() == null ? "" : formData.getDyzs());

            TextView wgName = (TextView) view.findViewById(R.id.tv_wgzxm_zj);
            wgName.setText(formData.getWgzxm() == null ? "" : formData.getWgzxm());

            TextView wgSex = (TextView) view.findViewById(R.id.tv_wgzxb_zj);
            // Sex codes go through getxb only when non-null, because getxb switches on the string
            // and would throw on null.
            wgSex.setText(formData.getWgzxb() == null ? "" : getxb(formData.getWgzxb()));

            TextView wgZZMM = (TextView) view.findViewById(R.id.tv_wgzzzmm_zj);
            wgZZMM.setText(formData.getWgzzzmmmc() == null ? "" : formData.getWgzzzmmmc() + "");

            TextView wgzw = (TextView) view.findViewById(R.id.tv_szzw_zj);
            wgzw.setText(formData.getWgzdwzw() == null ? "" : formData.getWgzdwzw());

            TextView tvWgzlxdh = (TextView) view.findViewById(R.id.tv_wgzlxdh_zj);
            tvWgzlxdh.setText(formData.getWgzlxdh() == null ? "" : formData.getWgzlxdh() + "");
        } else if ("area".equals(orgtype)) {
            jzswggkUi.setVisibility(View.GONE);
            gqwggkUi.setVisibility(View.VISIBLE);
            czwggkUi.setVisibility(View.GONE);
            xqwggkUi.setVisibility(View.GONE);
            zjwggkUi.setVisibility(View.GONE);
            pcwggkUi.setVisibility(View.GONE);

            // This panel shows building and street fields (getLdls, getTjxzs, getSszj) besides the
            // counts and person fields.
            TextView wgcodeTv = (TextView) view.findViewById(R.id.tv_wgcode_gk);
            wgcodeTv.setText(formData.getGridid());


            TextView czzsTv = (TextView) view.findViewById(R.id.tv_czzs_gk);
            czzsTv.setText(formData.getJmxqwgzs());
            TextView jmxqzsTv = (TextView) view.findViewById(R.id.tv_jmxqzs_gk);
            jmxqzsTv.setText(formData.getXqldwgzs());
            TextView ldlsTv = (TextView) view.findViewById(R.id.tv_ldls_gk);
            ldlsTv.setText(formData.getLdls());
            TextView tjxzs = (TextView) view.findViewById(R.id.tv_tjxzs_gk);
            tjxzs.setText(formData.getTjxzs());
            TextView ssjdtv = (TextView) view.findViewById(R.id.tv_ssjd_gk);
            ssjdtv.setText(formData.getSszj() == null ? "" : formData.getSszj());
            TextView zhsTv = (TextView) view.findViewById(R.id.tv_zhs_gk);
            zhsTv.setText(formData.getZhs() == null ? "" : formData.getZhs());

            TextView zrkCountTv = (TextView) view.findViewById(R.id.tv_zrk_gk);
            zrkCountTv.setText(formData.getZrs() == null ? "" : formData.getZrs());

            TextView dzzTv = (TextView) view.findViewById(R.id.tv_dzzs_gk);
            dzzTv.setText(formData.getDzzs() == null ? "" : formData.getDzzs());


            TextView dyzsTv = (TextView) view.findViewById(R.id.tv_dyzs_gk);
            dyzsTv.setText(formData.getDyzs() == null ? "" : formData.getDyzs());

            TextView wgName = (TextView) view.findViewById(R.id.tv_wgzxm_gk);
            wgName.setText(formData.getWgzxm() == null ? "" : formData.getWgzxm());

            TextView wgSex = (TextView) view.findViewById(R.id.tv_wgzxb_gk);
            wgSex.setText(formData.getWgzxb() == null ? "" : getxb(formData.getWgzxb()));

            TextView wgZZMM = (TextView) view.findViewById(R.id.tv_wgzzzmm_gk);
            wgZZMM.setText(formData.getWgzzzmmmc() == null ? "" : formData.getWgzzzmmmc());

            TextView wgzw = (TextView) view.findViewById(R.id.tv_szzw_gk);
            wgzw.setText(formData.getWgzdwzw() == null ? "" : formData.getWgzdwzw());

            TextView tvWgzlxdh = (TextView) view.findViewById(R.id.tv_wgzlxdh_gk);
            tvWgzlxdh.setText(formData.getWgzlxdh() == null ? "" : formData.getWgzlxdh());
        } else if (("village".equals(orgtype) && "村庄".equals(orgpropertyname)) || "floor".equals(orgtype)) {
            jzswggkUi.setVisibility(View.GONE);
            gqwggkUi.setVisibility(View.GONE);
            czwggkUi.setVisibility(View.VISIBLE);
            xqwggkUi.setVisibility(View.GONE);
            zjwggkUi.setVisibility(View.GONE);
            pcwggkUi.setVisibility(View.GONE);

            TextView wgcodeTv = (TextView) view.findViewById(R.id.tv_wgcode_cz);
            wgcodeTv.setText(formData.getGridid() );
            TextView ldlsTv = (TextView) view.findViewById(R.id.tv_ldls_cz);
            ldlsTv.setText(formData.getLdls() == null ? "" : formData.getLdls());
            TextView tjxzs = (TextView) view.findViewById(R.id.tv_tjxzs_cz);
            tjxzs.setText(formData.getTjxzs() == null ? "" : formData.getTjxzs());
            TextView ssjdtv = (TextView) view.findViewById(R.id.tv_ssjd_cz);
            ssjdtv.setText(formData.getSszj() == null ? "" : formData.getSszj());
            TextView zhsTv = (TextView) view.findViewById(R.id.tv_zhs_cz);
            zhsTv.setText(formData.getZhs() == null ? "" : formData.getZhs());
            TextView zrkCountTv = (TextView) view.findViewById(R.id.tv_zrk_cz);
            zrkCountTv.setText(formData.getZrs() == null ? "" : formData.getZrs());

            TextView dzzTv = (TextView) view.findViewById(R.id.tv_dzzs_cz);
            dzzTv.setText(formData.getDzzs() == null ? "" : formData.getDzzs());


            TextView dyzsTv = (TextView) view.findViewById(R.id.tv_dyzs_cz);
            dyzsTv.setText(formData.getDyzs() == null ? "" : formData.getDyzs());

            TextView wgName = (TextView) view.findViewById(R.id.tv_ssgq_cz);
            wgName.setText(formData.getSssq() == null ? "" : formData.getSssq());

            TextView wgZZMM = (TextView) view.findViewById(R.id.tv_sr_cz);
            wgZZMM.setText(formData.getCjtnzysr() == null ? "" : formData.getCjtnzysr());

            TextView wgzw = (TextView) view.findViewById(R.id.tv_csjxm_cz);
            wgzw.setText(formData.getCsjxm() == null ? "" : formData.getCsjxm());
            TextView xb = (TextView) view.findViewById(R.id.tv_xb_cz);
            // The person's sex comes from getCsjxb here, still mapped through getxb.
            xb.setText(formData.getCsjxb() == null ? "" : getxb(formData.getCsjxb()));
            TextView csny = (TextView) view.findViewById(R.id.tv_csny_cz);
            csny.setText(formData.getCsjcsny() == null ? "" : formData.getCsjcsny());
            TextView whcd = (TextView) view.findViewById(R.id.tv_whcd_cz);
            whcd.setText(formData.getCsjwhcd() == null ? "" : formData.getCsjwhcd());
            TextView rxzsj = (TextView) view.findViewById(R.id.tv_rxzsj_cz);
            rxzsj.setText(formData.getCsjxrzsj() == null ? "" : formData.getCsjxrzsj());

            TextView lxdh = (TextView) view.findViewById(R.id.tv_lxdh_cz);
            lxdh.setText(formData.getCsjlxdh() == null ? "" : formData.getCsjlxdh());
        } else if ("village".equals(orgtype) && !"村庄".equals(orgpropertyname)) {
            jzswggkUi.setVisibility(View.GONE);
            gqwggkUi.setVisibility(View.GONE);
            czwggkUi.setVisibility(View.GONE);
            xqwggkUi.setVisibility(View.VISIBLE);
            zjwggkUi.setVisibility(View.GONE);
            pcwggkUi.setVisibility(View.GONE);

            TextView wgcodeTv = (TextView) view.findViewById(R.id.tv_wgcode_jm);
            wgcodeTv.setText(formData.getGridid());


            // The variable names are reused from other branches; this label actually shows
            // getSssq.
            TextView ldlsTv = (TextView) view.findViewById(R.id.tv_sssq_jm);
            ldlsTv.setText(formData.getSssq() == null ? "" : formData.getSssq());
            TextView zhsTv = (TextView) view.findViewById(R.id.tv_zhs_jm);
            zhsTv.setText(formData.getZhs() == null ? "" : formData.getZhs());
            TextView zrkCountTv = (TextView) view.findViewById(R.id.tv_zrk_jm);
            zrkCountTv.setText(formData.getZrs() == null ? "" : formData.getZrs());

            TextView ssjd = (TextView) view.findViewById(R.id.tv_ssjd_jm);
            ssjd.setText(formData.getSszj() == null ? "" : formData.getSszj());

            TextView dyzsTv = (TextView) view.findViewById(R.id.tv_dyzs_jm);
            dyzsTv.setText(formData.getDyzs() == null ? "" : formData.getDyzs());

            TextView wgName = (TextView) view.findViewById(R.id.tv_fzrxm_jm);
            wgName.setText(formData.getWgzxm() == null ? "" : formData.getWgzxm());

            TextView wgSex = (TextView) view.findViewById(R.id.tv_xb_jm);
            wgSex.setText(formData.getWgzxb() == null ? "" : getxb(formData.getWgzxb()));

            TextView wgZZMM = (TextView) view.findViewById(R.id.tv_wgzzzmm_jm);
            wgZZMM.setText(formData.getWgzzzmmmc() == null ? "" : formData.getWgzzzmmmc());

            TextView wgzw = (TextView) view.findViewById(R.id.tv_szzw_jm);
            wgzw.setText(formData.getWgzdwzw() == null ? "" : formData.getWgzdwzw());

            TextView tvWgzlxdh = (TextView) view.findViewById(R.id.tv_wgzlxdh_jm);
            tvWgzlxdh.setText(formData.getWgzlxdh() == null ? "" : formData.getWgzlxdh() + "");
        }else if ("region".equals(orgtype)) {
            pcwggkUi.setVisibility(View.VISIBLE);

            jzswggkUi.setVisibility(View.GONE);
            gqwggkUi.setVisibility(View.GONE);
            czwggkUi.setVisibility(View.GONE);
            xqwggkUi.setVisibility(View.GONE);
            zjwggkUi.setVisibility(View.GONE);
            TextView wgcodeTv = (TextView) view.findViewById(R.id.tv_wgcode_pc);
            wgcodeTv.setText(formData.getGridid());
            TextView tradeTv = (TextView) view.findViewById(R.id.tv_trade_pc);
            // Counts shown here come from getDxsczs, getGgdlzs, getGygczs and getNmsczs, each
            // blanked when null.
            tradeTv.setText(formData.getDxsczs() == null ? "" : formData.getDxsczs());
           TextView ggdlTv = (TextView) view.findViewById(R.id.tv_ggdl_pc);
            ggdlTv.setText(formData.getGgdlzs() == null ? "" : formData.getGgdlzs());

            TextView gygcTv = (TextView) view.findViewById(R.id.tv_gygc_pc);
            gygcTv.setText(formData.getGygczs() == null ? "" : formData.getGygczs());

            TextView nmscTv = (TextView) view.findViewById(R.id.tv_nmsc_pc);
            nmscTv.setText(formData.getNmsczs() == null ? "" : formData.getNmsczs());

            TextView wgNameTv = (TextView) view.findViewById(R.id.tv_wgyname_pc);
            wgNameTv.setText(formData.getWgzxm() == null ? "" : formData.getWgzxm());

            TextView sexTv = (TextView) view.findViewById(R.id.tv_xb_pc);
            sexTv.setText(formData.getWgzxb() == null ? "" : getxb(formData.getWgzxb()));

            TextView zzmmTv = (TextView) view.findViewById(R.id.tv_wgzzzmm_pc);
            zzmmTv.setText(formData.getWgzzzmmmc() == null ? "" : formData.getWgzzzmmmc());

           TextView dwzwTv = (TextView) view.findViewById(R.id.tv_dwzw_pc);
            dwzwTv.setText(formData.getWgzdwzw() == null ? "" : formData.getWgzdwzw());

            TextView wgzlxdhTv = (TextView) view.findViewById(R.id.tv_wgzlxdh_pc);
            wgzlxdhTv.setText(formData.getWgzlxdh() == null ? "" : formData.getWgzlxdh());

        } else {
            // Fallback panel: only here is the HTML description put into tvWgjs.
            jzswggkUi.setVisibility(View.VISIBLE);
            gqwggkUi.setVisibility(View.GONE);
            czwggkUi.setVisibility(View.GONE);
            xqwggkUi.setVisibility(View.GONE);
            zjwggkUi.setVisibility(View.GONE);
            pcwggkUi.setVisibility(View.GONE);

            // Sets the default encoding to UTF-8 to match the encoding passed in
            // loadDataWithBaseURL.
            tvWgjs.getSettings().setDefaultTextEncodingName("utf-8");
            // A null base URL makes the page load as about:blank, so relative links in the HTML
            // have no site to resolve against.
            tvWgjs.loadDataWithBaseURL(null, formData.getOrginformation(), "text/html", "utf-8", null);
        }
    }


    /**
     * Maps the sex codes "man" and "women" to their labels and any other code to an empty string;
     * callers must screen out null first.
     */
    private String getxb(String xb) {
        switch (xb) {
            case "man":
                return "男";
            case "women":
                return "女";

        }
        return "";
    }
    /**
     * Opens SearchJdActivity with isselectend false; the picked grid comes back as the wgid and
     * wgname extras.
     */
    private void selectWg(){
        Intent intent =new Intent();
        intent.putExtra("isselectend", false);
        intent.setClass(context,
                SearchJdActivity.class);
        startActivityForResult(intent,
                requestCode_searchwg);
    }
    /**
     * Tree dialog over getOrgTree; on OK it casts the parameter to Dm, uses getMc for the heading
     * and getDm as the new orgid, then reloads the detail.
     */
    private void selectJd() {
        new DialogTreeViewNet<SsxzqhBean>(getActivity(), "街道选择", "mobileSys/default.do?method=getOrgTree", true, true, new DialogTreeListener() {
            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                Dm dm = (Dm) param;
                wgNameTitle.setText(dm.getMc() + "组织网格概况");
                orgid = dm.getDm();
                searchData();
            }

            // Cancelling leaves the current orgid and heading untouched.
            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, SsxzqhBean.class).show();
    }
    /**
     * Part of IOperateView; this screen only queries, so the save result is ignored.
     */
    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    /**
     * Also part of IOperateView and left empty for the same reason.
     */
    @Override
    public void deleteSuccess() {

    }

    @Override
    public void showDetail(Object o) {
        ZzgkDeatilBean bean = (ZzgkDeatilBean) o;
        showDetailUi(bean);
    }

    /**
     * recyclerview监听事件
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        cxLl.setVisibility(View.GONE);
        orgid = mDatas.get(position).getOrgid();
        searchData();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
    /**
     * Acts only when data is non-null, resultCode is RESULT_OK and the request code is
     * requestCode_searchwg; anything else leaves orgid unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == Activity.RESULT_OK
                    && requestCode == requestCode_searchwg) {
                 // A result without a wgid extra sets orgid to null, which searchData then sends
                 // as it is.
                 orgid = data.getStringExtra("wgid");
                String wgname= data.getStringExtra("wgname");
                wgNameTitle.setText(wgname + "组织网格概况");
                searchData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
