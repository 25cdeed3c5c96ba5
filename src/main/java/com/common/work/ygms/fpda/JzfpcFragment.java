/*
 * Shows a two-level list whose level depends on the guid field. With guid empty, it requests one
 * list for the current user id. Tapping an item stores that item's dm as guid and re-runs the
 * search, which fetches a second list using guid under the "town" key. Tapping an item at that
 * level opens PkcdaActivity with the item's guid. Tapping the loading view clears guid and returns
 * to the first level. getHttpUrl also sets the loading view's visibility, so it is visible only on
 * the second level.
 */
package com.common.work.ygms.fpda;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.fpda.adapter.JzfpTitleAdapter;
import com.common.work.ygms.fpda.domain.JzfpBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class JzfpcFragment extends MainRecycleViewFragment<JzfpBean> implements View.OnClickListener {
    @BindView(R.id.loading)
    TextView loading;
    /**
     * Empty or null means the first level. Only onItemClick sets it, and only onClick clears it.
     */
    private String guid;
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout
                .findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout
                .findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new JzfpTitleAdapter(appContext, mDatas, themeColor);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        loading.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_jzfpc;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        // Exactly one filter key is sent: "town" when a guid has been chosen, otherwise "userid".
        if (!StringUtils.isEmpty(guid)) {
            map.put("town", guid);
        } else {
            map.put("userid", CommentUtils.getUserid(context));
        }
        return map;
    }

    @Override
    protected Class<JzfpBean> getListBeanClass() {
        return JzfpBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // Sets the loading view's visibility as a side effect, so the view follows whichever level
        // this URL selects.
        if (StringUtils.isEmpty(guid)) {
            loading.setVisibility(View.GONE);
            return "mobileXxfb/jzfp/default.do?method=qryZjList";
        } else {
            loading.setVisibility(View.VISIBLE);
            return "mobileXxfb/jzfp/default.do?method=qryFpcList";
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Example: guid empty, tap row 2, guid becomes row 2's dm, and the list reloads at the
        // second level. A later tap goes to the else branch.
        if (StringUtils.isEmpty(guid)) {
            guid = mDatas.get(position).getDm();
            mListSearchPresenter.reSearch();
        } else {
            Intent intent = new Intent(context, PkcdaActivity.class);
            intent.putExtra("title", "精准扶贫村");
            intent.putExtra("guid", mDatas.get(position).getGuid());
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
    @Override
    public void onClick(View v) {
        // Does nothing on the first level, so tapping the view there sends no request.
        if (!StringUtils.isEmpty(guid)) {
            guid = "";
            mListSearchPresenter.reSearch();
        }
    }
}
