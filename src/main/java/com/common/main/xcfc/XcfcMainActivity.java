/*
 * List screen for the Xcfc and Tylh entries, built on MainRecycleViewActivity: the menuid extra
 * chooses the title and the list endpoint, the rows show in a two-column staggered grid, and a
 * search box filters by unit name. Tapping the search icon restarts the search with the current
 * text, and tapping a row opens TaocandetialActivity with the row's guid and the same menuid so
 * the detail uses the matching endpoint.
 */
package com.common.main.xcfc;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.dangyuan.SpacesItemDecoration;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XcfcMainActivity extends MainRecycleViewActivity<Book> implements View.OnClickListener {
    /**
     * The default is replaced in initContentView by the menuid extra; if that extra is missing the
     * value becomes null and both title and URL fall to the Xcfc branch.
     */
    private String menuid = "mobiletylhNew";
    private EditText searchEt;  //搜索框
    private ImageView searchImg;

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
        return new XcfcAdapter(appContext, mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        menuid = getIntent().getStringExtra("menuid");
        if ("mobiletylhNew".equalsIgnoreCase(menuid)) {
            title.setText("头雁领航");
        } else {
            title.setText("新村(社区)风采");
        }
        // Two vertical columns; the padding values are in pixels.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setPadding(8, 8, 8, 8);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(8));
        findViewById(R.id.ranking_search_layout).setVisibility(View.VISIBLE);
        searchEt = (EditText) findViewById(R.id.ranking_search_et);
        searchImg = (ImageView) findViewById(R.id.ranking_search_img);
        searchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        searchImg.setOnClickListener(this);
        searchEt.setHint("请输入要查询的内容");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_xcfc_list;
    }


    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> mapsrc = new HashMap<>();
        // Always asks for page 1 of 10 rows with the search text as dzzname; an empty box sends an
        // empty string.
        mapsrc.put("page_goto", "1");
        mapsrc.put("page_size", "10");
        mapsrc.put("dzzname", searchEt.getText().toString());
        return mapsrc;
    }

    @Override
    protected Class<Book> getListBeanClass() {
        return Book.class;
    }

    @Override
    protected String getHttpUrl() {
        // Same case-insensitive menuid test as the title and as TaocandetialActivity, so list and
        // detail use the same family of endpoints.
        if ("mobiletylhNew".equalsIgnoreCase(menuid)) {
            return "mobileTylh/default.do?method=qryTylhList";
        } else {
            return "mobileXcfc/default.do?method=qryXcfcList";
        }
    }

    @Override
    public void onSuccess(boolean isrReSearch, List datas) {
        super.onSuccess(isrReSearch, datas);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.ranking_search_img:
                // getParamsMap reads the search box at request time, so the new text takes effect.
                reSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder vh, int position) {
        Intent intent = new Intent(XcfcMainActivity.this, TaocandetialActivity.class);
        // guid becomes the detail's xcguid, which it posts as the guid form field.
        intent.putExtra("xcguid", mDatas.get(position).getGuid());
        intent.putExtra("menuid", menuid);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
