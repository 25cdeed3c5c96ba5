/*
 * Lists ResultBean rows in a pull-to-refresh recycler view and opens YgmsInfoActivity for a tapped
 * row. The request path and lb parameter come from the integer type extra. Type 1 uses the jzfp
 * list, types 2 to 4 share the rtjz list and differ only by lb, and any other value falls back to
 * the ssxm list. The title extra fills the header, goes to the adapter and, on click, decides what
 * is sent to the detail screen.
 */
package com.common.work.ygms;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.work.ygms.adapter.SjssxmAdapter;
import com.common.work.ygms.apiclient.YgmsApiClient;
import com.common.work.ygms.domian.ResultBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class DxjyActivity extends MainRecycleViewActivity<ResultBean> {
    /**
     * Set from the intent by initContentView and again by getParamsMap. getHttpUrl reads only this
     * field, which is 0 before either runs and so selects the ssxm path.
     */
    private int type;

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
        return new SjssxmAdapter(this, mDatas,getIntent().getStringExtra("title"));
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        type = getIntent().getIntExtra("type",1);
        title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_zzgk_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String,String> map = new HashMap<>();
        type = getIntent().getIntExtra("type",1);
        String lb = "";
        // Type 1, or any value outside 2 to 4, leaves lb empty, but it is still sent. For example,
        // type 3 sends lb = YgmsApiClient.RTJZ_HMCP.
        switch (type){
            case 2:
            lb = YgmsApiClient.RTJZ_GZDT;
            break;
            case 3:
            lb = YgmsApiClient.RTJZ_HMCP;
            break;
            case 4:
            lb = YgmsApiClient.RTJZ_FXFK;
            break;
        }
        map.put("lb",lb);
        return map;
    }

    @Override
    protected Class<ResultBean> getListBeanClass() {
        return ResultBean.class;
    }

    @Override
    protected String getHttpUrl() {
        switch (type){
            case 1:
            return "mobileXxfb/jzfp/default.do?method=qryDxjyList";
            case 2:
            case 3:
            case 4:
            return "mobileXxfb/rtjz/default.do?method=qryXxwhList";
            default:
                return "mobileXxfb/ssxm/default.do?method=qrySsxmList";
        }
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(this,YgmsInfoActivity.class);
        intent.putExtra("guid",mDatas.get(position).getGuid());
        String gztd = "工作动态";
        String hmcp = "惠民产品";
        String fxfk = "风险防控";
        // The detail screen gets a fixed label for these three titles and the raw title otherwise,
        // so renaming a title string changes what is sent.
        if(gztd.equals(title.getText().toString()) || hmcp.equals(title.getText().toString()) || fxfk.equals(title.getText().toString())){
            intent.putExtra("type","融通胶州");
        }else {
            intent.putExtra("type", title.getText().toString());
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
