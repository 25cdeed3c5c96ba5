/*
 * Shows one web page inside the app. onCreate sets up a WebView, keeps link clicks inside it and
 * loads the URL from the intent, showing the error view when there is none. The success view
 * appears once a page finishes loading. Back walks the WebView history before leaving, and the
 * WebView is destroyed before the activity.
 */
package com.common.main.xswkt;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.common.activity.MainContentActivity;
import com.jz.yunfan.R;

/**
 * 新闻详情：在页面内打开 extra "newsUrl" 的网页
 */
public class XswktDetailActivity extends MainContentActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_xswkt_detail);
        title.setText("信息详情");
        webView = (WebView) findViewById(R.id.xswkt_detail_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode fits pages built for desktop widths to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Removes bridge objects that some older WebView versions add on their own, since
        // JavaScript is turned on above.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // links open inside this page instead of an outside browser
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished load, including followed links, so it can be called more
                // than once.
                updateSuccessView();
            }
        });
        String newsUrl = getIntent().getStringExtra("newsUrl");
        if (newsUrl == null || newsUrl.length() == 0) {
            updateErrorView();
            return;
        }
        webView.loadUrl(newsUrl);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
