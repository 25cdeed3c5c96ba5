/*
 * Base list screen with a collapsible search panel and a grid picker. initContentView wires the
 * buttons to one shared listener and sets the starting grid value. The grid's id goes in sswg's
 * tag and its name in sswg's text. The add button opens getOperateClass() with extras from
 * initIntentExtra. The grid field opens SearchWgActivity for a result, and onActivityResult writes
 * the chosen grid back into sswg. The panel opens and closes on tap and is closed again each time
 * a load finishes.
 */
package com.common.x;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.cascade.wangge.SearchWgActivity;
import com.common.common.activity.MainListViewActivitySearch;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.TextViewWithButton;
import com.common.login.domain.Org;
import com.jz.yunfan.R;

/**
 * 主界面
 */
public abstract class WorkMainActivty<T> extends MainListViewActivitySearch<T> {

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
    protected ListView getListView() {
        return (ListView) findViewById(R.id.listview);
    }

    /**
     * One listener serves all five views and dispatches by view id. Both the search and
     * search_open ids toggle the panel.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_add:
                    Intent intent = new Intent(context, getOperateClass());
                    initIntentExtra(intent);
                    startActivity(intent);
                    break;
                case R.id.btn_search:
                    research();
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

        // An orgid passed in the Intent takes priority. Otherwise the first org in the user's
        // authlist is used. If neither exists, sswg keeps whatever the layout set.
        orgid = getIntent().getStringExtra("orgid");
        orgname = getIntent().getStringExtra("orgname");
        if (!StringUtils.isEmpty(orgid)) {
            sswg.setTag(orgid);
            sswg.setText(orgname);
        } else if (user.getAuthlist() != null && user.getAuthlist().size() > 0) {
            sswg.setText(((Org) user.getAuthlist().get(0)).getOrgname());
            sswg.setTag(((Org) user.getAuthlist().get(0)).getOrgid());
        }

    }

    /**
     * Tracks the panel state. It starts false, so the first toggle shows the panel.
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
        super.onLoadFinish();
        // After each load the panel is closed and the flag is reset, so the next toggle opens it
        // again.
        isopen = false;
        layoutSearch.setVisibility(View.GONE);
    }

    /**
     * 初始化Intent
     */
    public void initIntentExtra(Intent intent) {

    }

    public abstract Class getOperateClass();

    /**
     * Request code used to recognise the grid picker's result in onActivityResult.
     */
    private final int requestCode_searchwg = 1000;

    private void selectWg() {
        Intent intent = new Intent();
        // Passes isSelectEnd through to the picker as "isselectend".
        intent.putExtra("isselectend", isSelectEnd);
        intent.setClass(this, SearchWgActivity.class);
        startActivityForResult(intent, requestCode_searchwg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // sswg is only updated for an OK result from the grid picker that carries data. super is
        // still called for every result.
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
