/*
 * Base list screen built on a swipe-refresh recycler view, with the same collapsible search panel
 * and grid picker as WorkMainActivty. The refresh layout and recycler view are found by fixed ids.
 * initContentView wires every button to one listener and sets sswg from the Intent's orgid, or
 * else from the user's first authorised org. The add button starts getOperateClass() with no
 * extras. The search button asks mListSearchPresenter to search again. A grid picked in
 * SearchWgActivity comes back through onActivityResult into sswg's tag and text.
 */
package com.common.x;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.cascade.wangge.SearchWgActivity;
import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.TextViewWithButton;
import com.common.login.domain.Org;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 主界面
 */
public abstract class WorkMainRecyclViewActivty<T> extends MainRecycleViewActivity<T> {


    /**
     * 所属机构
     */
    private String orgid, orgname;
    /**
     * 所属网格
     */
    public TextView sswg;

    private TextView btnSearch;
    private ImageView searchOpen;
    private LinearLayout layoutSearch;
    /**
     * 结束选择
     */
    public boolean isSelectEnd;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // The layout must contain refresh_layout and recycler_view views of these types, or the
        // casts throw.
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void setRecyclerViewMenu() {
    }


    /**
     * Dispatches by view id. Unlike WorkMainActivty, the add case starts the operate screen
     * without an extras hook.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_add:
                    Intent intent = new Intent(context, getOperateClass());
                    startActivity(intent);
                    break;
                case R.id.btn_search:
                    // Re-runs the search through the presenter inherited from
                    // MainRecycleViewActivity.
                    mListSearchPresenter.reSearch();
                    break;
                case R.id.search_open:
                    changeSearch();
                    break;
                case R.id.search:
                    changeSearch();
                    break;
                case R.id.sswg:
                    selectWg();
                    break;
            }
        }
    };

    @Override
    protected void initContentView() {
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(onClickListener);
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.setOnClickListener(onClickListener);

        layoutSearch = (LinearLayout) findViewById(R.id.layout_search);

        TextViewWithButton sswgView = (TextViewWithButton) findViewById(R.id.sswg);
        sswg = sswgView.textView;

        btnSearch = (TextView) findViewById(R.id.btn_search);
        searchOpen = (ImageView) findViewById(R.id.search_open);

        sswg.setOnClickListener(onClickListener);
        btnSearch.setOnClickListener(onClickListener);
        searchOpen.setOnClickListener(onClickListener);

        orgid = getIntent().getStringExtra("orgid");
        orgname = getIntent().getStringExtra("orgname");
        // Whether orgid counts as set is decided by StringUtils.isEmpty. If it is empty and
        // authlist has no entries, sswg is left unchanged.
        if (!StringUtils.isEmpty(orgid)) {
            sswg.setTag(orgid);
            sswg.setText(orgname);
        } else if (user.getAuthlist() != null && user.getAuthlist().size() > 0) {
            sswg.setText(((Org) user.getAuthlist().get(0)).getOrgname());
            sswg.setTag(((Org) user.getAuthlist().get(0)).getOrgid());
        }

    }

    /**
     * Records whether layoutSearch is currently shown. Its false start means the first tap opens
     * the panel.
     */
    private boolean isopen;

    private void changeSearch() {
        if (isopen) {
            isopen = false;
            layoutSearch.setVisibility(View.GONE);
        } else {
            isopen = true;
            layoutSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFinish() {
        // Each finished load folds the search panel away and resets the flag.
        super.onLoadFinish();
        isopen = false;
        layoutSearch.setVisibility(View.GONE);
    }


    public abstract Class getOperateClass();

    /**
     * Code 1000 tags the picker request, so onActivityResult only reacts to that request.
     */
    private final int requestCode_searchwg = 1000;

    private void selectWg() {
        Intent intent = new Intent();
        // isSelectEnd is passed to the picker under the key "isselectend".
        intent.putExtra("isselectend", isSelectEnd);
        intent.setClass(this, SearchWgActivity.class);
        startActivityForResult(intent, requestCode_searchwg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Extras are read only when data is present, the result is RESULT_OK and the request code
        // matches; every result is still handed to super.
        if (data != null) {
            if (resultCode == RESULT_OK&&requestCode==requestCode_searchwg) {
                String wgid = data.getStringExtra("wgid");
                String wgname = data.getStringExtra("wgname");
                sswg.setTag(wgid);
                sswg.setText(wgname);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
