/*
 * Shows an archive page for one record inside a WebView and picks the server page from the "title"
 * extra. onCreate reads the record's "guid" from the launching intent. initViews then sets up the
 * WebView, puts the login token into a request header map, and loads one of two pages. The
 * household page gets a "townId" query parameter and a visit button in the title bar; any other
 * title loads the village page. The header map is filled before either load, so both requests
 * carry the token.
 */
package com.common.work.ygms.fpda;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MainContentActivity;
import com.common.common.app.AppContext;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 贫困村档案页面
 */
public class PkcdaActivity extends MainContentActivity {
    @BindView(R.id.pkcinfo)
    WebView pkcinfo;

    /**
     * Record id from the "guid" extra; it is appended to the page URL as is and passed on as
     * "fphid" to the visit screen.
     */
    private String guid;

    /**
     * Headers sent with loadUrl; it holds one "token" entry, read from AppContext during view
     * setup.
     */
    Map requestHeader=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_pkcda);
        if (getIntent() != null) {
            guid = getIntent().getStringExtra("guid");
        } else {
            Utils.showToast(this, "缺少关键字");
            finish();
        }
        initViews();
        updateSuccessView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initViews() {
        pkcinfo = (WebView) findViewById(R.id.pkcinfo);
        // These named JavaScript interfaces are removed before JavaScript is turned on, so loaded
        // pages cannot call them.
        pkcinfo.removeJavascriptInterface("searchBoxJavaBridge_");
        pkcinfo.removeJavascriptInterface("accessibility");
        pkcinfo.removeJavascriptInterface("accessibilityTraversal");
        WebSettings mWebSettings = pkcinfo.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // then scales it down to fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        // Pinch zoom stays available, while the next line hides the on-screen zoom buttons.
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        pkcinfo.setHorizontalScrollBarEnabled(false);
        // With a WebViewClient set, links open inside this WebView rather than in a browser; the
        // error callback has an empty body.
        pkcinfo.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        String titlestr = getIntent().getStringExtra("title");
        title.setText(titlestr);
        requestHeader = new HashMap();
        requestHeader.put("token", AppContext.getInstance().getToken());

        String jzfph = "精准扶贫户";

        // The branch is taken only when the title extra exactly equals the household label; any
        // other title, including a missing (null) one, loads the village page.
        if (jzfph.equals(titlestr)) {
            TextView rightTv = (TextView) findViewById(R.id.module_title_right_tv);
            rightTv.setText("走访");
            rightTv.setVisibility(View.VISIBLE);
            // The visit button opens ZfjlDetailActivity in add mode and passes this record's guid
            // as "fphid".
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(PkcdaActivity.this, ZfjlDetailActivity.class);
                    intent.putExtra("add",true);
                    intent.putExtra("fphid",guid);
                    startActivity(intent);
                }
            });
            Log.i("====",CommentUtils.getServer(context)+"customized/yunfan/xxfbmgr/jzfp/fpda/jzfph/jzfphsj.jsp?guid=" + guid+"&townId="+getIntent().getStringExtra("town"));
            // For example, guid "g1" and town "t2" give server +
            // "customized/.../jzfphsj.jsp?guid=g1&townId=t2"; a missing town extra appends the
            // text "null".
            pkcinfo.loadUrl(CommentUtils.getServer(context)+"customized/yunfan/xxfbmgr/jzfp/fpda/jzfph/jzfphsj.jsp?guid=" + guid+"&townId="+getIntent().getStringExtra("town"), requestHeader);
        } else {
            Log.i("====",CommentUtils.getServer(context)+"customized/yunfan/xxfbmgr/jzfp/fpda/jzfpc/jzfpcsj/jzfpcsj.jsp?guid=" + guid);
            pkcinfo.loadUrl(CommentUtils.getServer(context)+"customized/yunfan/xxfbmgr/jzfp/fpda/jzfpc/jzfpcsj/jzfpcsj.jsp?guid=" + guid, requestHeader);
        }
    }

}
