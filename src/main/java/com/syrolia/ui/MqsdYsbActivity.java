/*
 * Lists the cases this user has reported by giving MainRecycleViewActivity the pieces it needs:
 * the refresh layout, the swipe-menu recycler view, an MqsdListAdapterNew over the inherited
 * mDatas, the request url and parameters, and MqsdBean as the row type. The search box's search
 * action and the search icon both hide the keyboard and call the inherited reSearch. getParamsMap
 * reads the box each time a request is built, so its current text becomes cx_title. A row tap
 * copies the bean's fields into extras for MqsdDetailActivity. The activity is on the default
 * EventBus from onCreate to onDestroy, and each ACTION_UPDATE event in that time triggers
 * reSearch.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.common.MenuIds;
import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.MqsdListAdapterNew;
import com.syrolia.bean.MessageEvent;
import com.syrolia.bean.MqsdBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已上报: the cases the user has reported (the same list as the 已上报 tab of MqsdActivity), with a
 * title search. A tap opens the case detail as the 已上报 menu; the list reloads when a case is
 * changed elsewhere (MessageEvent.ACTION_UPDATE).
 */
public class MqsdYsbActivity extends MainRecycleViewActivity<MqsdBean> implements View.OnClickListener {

    private EditText searchEt;
    private ImageView searchImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate and is paired with the unregister in onDestroy, so
        // messageEventBus only receives events while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter gets the same msfw_ysb menu id that onItemClick passes to the detail screen,
        // so list rows and detail are shown as the 已上报 menu.
        return new MqsdListAdapterNew(this, mDatas, MenuIds.msfw_ysb);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        title.setText("已上报");
        searchEt = (EditText) findViewById(R.id.ranking_search_et);
        searchImg = (ImageView) findViewById(R.id.ranking_search_img);
        // The search icon is loaded by resource name through reflectResource, not from this
        // module's R class.
        searchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        searchImg.setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH is the soft keyboard's search key and IME_NULL is what an
                // Enter key press reports; either one searches and returns true to consume the
                // key, and any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    hideSoftInput(searchEt);
                    reSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mqsd_history;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // A new map is built for every request, and cx_title is read from the search box at that
        // moment, so whatever the box holds when a load starts is the filter; an empty box sends
        // an empty cx_title.
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(this));
        params.put("page_goto", "1");
        params.put("page_size", "10");
        params.put("cx_title", searchEt.getText().toString());
        params.put("sort", "desc");
        return params;
    }

    @Override
    protected Class<MqsdBean> getListBeanClass() {
        return MqsdBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileZmhd/default.do?method=qryMyReportList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the inherited mDatas, the same list handed to the adapter, so the
        // tapped row and the bean match.
        MqsdBean mBean = mDatas.get(position);
        if (mBean != null) {
            Intent intent = new Intent(this, MqsdDetailActivity.class);
            intent.putExtra("guid", mBean.getGuid());
            intent.putExtra("menuid", MenuIds.msfw_ysb);
            intent.putExtra("assess_end", mBean.getAssess_end());
            intent.putExtra("is_photo", mBean.getIs_photo());
            // A null psid is sent as an empty string, so the detail screen never reads null for
            // this extra.
            intent.putExtra("psid", mBean.getPsid() == null ? "" : mBean.getPsid());
            intent.putExtra("sjly", mBean.getSjly());
            // blid is added only when it is non-empty, so for a case without one the detail screen
            // finds no blid extra at all.
            if (!StringUtils.isEmpty(mBean.getBlid())) {
                intent.putExtra("blid", mBean.getBlid());
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ranking_search_img) {
            hideSoftInput(searchEt);
            reSearch();
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which lets reSearch touch the list;
     * events with any other action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        if (MessageEvent.ACTION_UPDATE.equals(messageEvent.getEventAction())) {
            reSearch();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
