/*
 * Shows a local HTML map in a WebView next to text summaries fetched from the server, for one of
 * three report types chosen by the "type" extra. On start it queries figures for all areas. When
 * the page reports a tapped area through the "demo" bridge, the name passes through mHandler to
 * setdata, which swaps the area image, picks a town id and queries again. Results arrive in
 * showResult or onShowDetail, and the town field decides whether the text goes to sj or to detail.
 */
package com.common.work.ygms.fpsj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.dialog.contract.ISelectView;
import com.common.common.dialog.contract.SelectByUrlPresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.apiclient.Consts;
import com.common.work.ygms.fpsj.domain.PeopleBean;
import com.common.work.ygms.fpsj.domain.PersonAllBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JbqkDetailActivity extends WorkMainOperateActivty implements ISelectView {
    @BindView(R.id.pkcinfo)
    WebView pkcinfo;
    @BindView(R.id.bt)
    TextView bt;
    @BindView(R.id.ms)
    TextView sj;
    @BindView(R.id.county_map)
    ImageView countyMapImg;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.div)
    RelativeLayout div;

    private String btStr;
    /**
     * Holds "one", "two" or "three" from the Intent. Any other value takes the second query with
     * an empty bz and produces no text in onShowDetail.
     */
    private String type;

    private SelectByUrlPresenter mSelectByUrlPresenter;
    private String county;
    /**
     * Stays empty until a recognised area is tapped, and stays set after that. Both the townId
     * request value and the choice between sj and detail depend on it.
     */
    private String town = "";
    /**
     * Rebuilt on every tap in setdata, mapping area names from Consts to drawable ids.
     */
    private HashMap<String, Integer> countyMap;
    private int countyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_jbqk_detail);
        initViews();
        initData();
        updateSuccessView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pkcinfo.removeAllViews();
        pkcinfo.destroy();
    }

    private void initData() {
        // Used only for type one; its results are read in showResult as a list of PersonAllBean.
        mSelectByUrlPresenter = new SelectByUrlPresenter(this, PersonAllBean.class, "mobileXxfb/jzfp/default.do?method=qryRkfbList");
        title.setText("贫困村档案");
        div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay hides it until the next recognised or unrecognised tap on
                // the map, because setdata makes it visible again each time.
                div.setVisibility(View.GONE);
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            btStr = intent.getStringExtra("bt");
            type = intent.getStringExtra("type");
            bt.setText(btStr);
        }
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        // town is empty on the first call, so the first query covers all areas.
        map.put("townId", town);
        String bz = "";
        // Cleared before each query. Since showResultFail does nothing, a failed query leaves
        // detail empty instead of showing the previous area's text.
        detail.setText("");
        String one = "one";
        // Type one goes through the presenter with lb_dm set to town. Types two and three go
        // through the inherited query with bz set to "pb" or "cb". onShowDetail later handles a
        // PeopleBean, the class that getOperateClass reports.
        if (one.equals(type)) {
            map.put("lb_dm","town");
            mSelectByUrlPresenter.query(map);
        } else {
            String two = "two";
            if (two.equals(type)) {
                bz = "pb";
            }
            String three = "three";
            if (three.equals(type)) {
                bz = "cb";
            }
            map.put("bz", bz);
            query("mobileXxfb/jzfp/default.do?method=qryFpcfbList", map);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initViews() {
        // File access is turned off and the three named built-in bridge objects are removed before
        // the page loads; the "demo" object is added afterwards.
        pkcinfo.getSettings().setAllowFileAccess(false);
        pkcinfo.removeJavascriptInterface("searchBoxJavaBridge_");
        pkcinfo.removeJavascriptInterface("accessibility");
        pkcinfo.removeJavascriptInterface("accessibilityTraversal");
        pkcinfo.clearCache(true);
        pkcinfo.clearHistory();
        pkcinfo.requestFocus();
        WebSettings webSettings = pkcinfo.getSettings();
        webSettings.setAppCacheEnabled(false);
        //设置是否开启 DOM 存储 API 权限，默认false 未开启
        webSettings.setDomStorageEnabled(true);
        //设置是否开启数据库 API 权限，默认false 未开启
        webSettings.setDatabaseEnabled(true);
        // The same directory path is used for both the AppCache path and the database path.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";
        //设置 AppCache 缓存文件路径
        webSettings.setAppCachePath(appCachePath);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // setMixedContentMode and its constants exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabasePath(appCachePath);
        // JavaScript must be enabled for the page to call callJavaMethod on the "demo" object.
        webSettings.setJavaScriptEnabled(true);

        // 地图页面点击区域后回调，把区域名交给主线程处理
        pkcinfo.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callJavaMethod(String countymc) {
                // The area name travels in the message's Bundle under the key "county", the same
                // key handleMessage reads back.
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("county", countymc);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }, "demo");

        pkcinfo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView that the app has handled the navigation; the
                // link is loaded in this same view instead of being handed to another app.
                view.loadUrl(url);
                pkcinfo.stopLoading();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });

        // The map page is read from the app's assets folder, not from the server.
        pkcinfo.loadUrl("file:///android_asset/web/jzmap.html");

    }

    /**
     * Created without a Looper argument, so it is tied to the thread that creates the activity,
     * the main thread. That lets handleMessage change views safely.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            county = msg.getData().getString("county");
            setdata();
        }
    };

    /**
     * Shows the overlay, switches the area image and sets town, then calls searchData again so the
     * text shows figures for the tapped area.
     */
    private void setdata() {
        div.setVisibility(View.VISIBLE);
        countyMap = new HashMap<>();
        countyMap.put(Consts.JZ_FA, R.drawable.fajd);
        countyMap.put(Consts.JZ_JB, R.drawable.jbjd);
        countyMap.put(Consts.JZ_JD, R.drawable.jdjd);
        countyMap.put(Consts.JZ_JLONG, R.drawable.jljd);
        countyMap.put(Consts.JZ_JL, R.drawable.jlz);
        countyMap.put(Consts.JZ_JX, R.drawable.jxz);
        countyMap.put(Consts.JZ_LC, R.drawable.ldz);
        countyMap.put(Consts.JZ_LGZ, R.drawable.lgzz);
        countyMap.put(Consts.JZ_PJ, R.drawable.pjz);
        countyMap.put(Consts.JZ_SLH, R.drawable.slhjd);
        countyMap.put(Consts.JZ_YH, R.drawable.yhz);
        countyMap.put(Consts.JZ_ZY, R.drawable.zyjd);

        // The image is switched only when the page sent a name found in the table.
        if (county != null && countyMap.containsKey(county)) {
            countyId = countyMap.get(county);
            countyMapImg.setImageResource(countyId);
        }

        // For example, if the page sends Consts.JZ_JL, town becomes "43164"; the next query sends
        // that as townId, and showResult writes to detail. A name that matches nothing leaves town
        // unchanged, so the query repeats for the last matched area, or for all areas if none has
        // matched yet.
        if (Consts.JZ_JL.equals(county)) {
            town = "43164";
        } else if (Consts.JZ_JB.equals(county)) {
            town = "43275";
        } else if (Consts.JZ_JD.equals(county)) {
            town = "43234";
        } else if (Consts.JZ_LGZ.equals(county)) {
            town = "43261";
        } else if (Consts.JZ_ZY.equals(county)) {
            town = "43233";
        } else if (Consts.JZ_SLH.equals(county)) {
            town = "43241";
        } else if (Consts.JZ_JX.equals(county)) {
            town = "43251";
        } else if (Consts.JZ_JLONG.equals(county)) {
            town = "43232";
        } else if (Consts.JZ_YH.equals(county)) {
            town = "43242";
        } else if (Consts.JZ_LC.equals(county)) {
            town = "43249";
        } else if (Consts.JZ_PJ.equals(county)) {
            town = "43247";
        } else if (Consts.JZ_FA.equals(county)) {
            town = "43158";
        }
        searchData();
    }


    @Override
    public Class getOperateClass() {
        return PeopleBean.class;
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void showResult(Object data) {
        // The unchecked cast assumes a List of PersonAllBean. Entries with an empty dictname are
        // skipped; every other entry adds one line built from its hs and rs values.
        List<PersonAllBean> lists = (List<PersonAllBean>) data;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lists.size(); i++) {
            if (!StringUtils.isEmpty(lists.get(i).getDictname())) {
                sb.append(lists.get(i).getDictname() + "贫困人口：" + lists.get(i).getHs() + "户" + lists.get(i).getRs() + "人" + "\n");
            }
        }
        // An empty town means no area has been chosen yet, so the summary goes to sj; otherwise it
        // goes to detail.
        if (StringUtils.isEmpty(town)) {
            sj.setText(sb.toString());
        } else {
            detail.setText(sb.toString());
        }
    }

    @Override
    public void showResultFail(ResultCustom resultCustom) {

    }

    @Override
    public void onShowDetail(Object beans) {
        PeopleBean bean = (PeopleBean) beans;
        StringBuffer sb = new StringBuffer();
        String two = "two";
        String three = "three";
        // For type one nothing is appended, so the target view is set to empty text.
        if (two.equals(type)) {
            sb.append("省定贫困村：" + bean.getCs() + "个");
        } else if (three.equals(type)) {
            sb.append("市定经济薄弱村：" + bean.getCs() + "个");
        }
        if(StringUtils.isEmpty(town)){
            sj.setText(sb.toString());
        }else {
            detail.setText(sb.toString());
        }
    }
}
