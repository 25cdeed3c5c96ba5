/*
 * A list screen that fills a swipe-to-refresh list with WktBean rows from the qryDdhjsList
 * endpoint. It hands the base list activity its layout, views, adapter, request parameters and
 * bean class. Tapping a row opens a video player or a detail page, depending on the row's content
 * type, and the back button closes the screen.
 */
package com.common.main.ddhjs;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.xswkt.WktBean;
import com.common.main.xswkt.XswktDetailActivity;
import com.common.main.xswkt.XswktListAdapter;
import com.common.main.xswkt.XswktVideoActivity;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class DdhjsActivity extends MainRecycleViewActivity<WktBean> implements View.OnClickListener {


    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter and onItemClick read the same mDatas list, so a tapped position indexes the
        // bean shown in that row.
        return new XswktListAdapter(appContext, mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        title.setText("信息详情");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_xcfc_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // The request asks for the first page, with ten rows per page.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_goto", "1");
        params.put("page_size", "10");
        return params;
    }

    @Override
    protected Class<WktBean> getListBeanClass() {
        return WktBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileDdhjs/default.do?method=qryDdhjsList";
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();

        }
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        WktBean mBean = mDatas.get(position);
        Intent intent = null;
        String videoType = "2";
        String newsType = "1";


        // Content type "2" takes the video branch; any other type falls through to the check for
        // "1". For example, type "1" opens XswktDetailActivity with the resource URL, while type
        // "3" leaves intent null, so nothing starts.
        if (mBean == null || !videoType.equals(mBean.getContenttype())) {
            if (newsType.equals(mBean.getContenttype()) ) {
                intent = new Intent(this, XswktDetailActivity.class);
                intent.putExtra("newsUrl", mBean.getResourceurl());

            }


        } else {
            // Only a null video URL is rejected, with a toast and an early return. An empty string
            // still opens the player.
            if (mBean.getVideourl() == null) {
                Toast.makeText(this, "请检查视频地址是否存在！", Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(this, XswktVideoActivity.class);
            intent.putExtra("videourl", mBean.getVideourl());
            intent.putExtra("videlimg", mBean.getCoverimagetrl());
            intent.putExtra("videotitle", mBean.getTitle());
            intent.putExtra("videodes", mBean.getDescription());

        }
        // unknown content types have no target screen
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // The long press is reported as not handled.
        return false;
    }
}
