/*
 * Shows a refreshable, searchable list of score records for one unit, or the current user's drafts
 * when the title extra is 查看草稿. Rows are loaded through the base list activity's URL and parameter
 * hooks. The title decides the request URL, the unit id that is sent, a draft warning banner, and
 * what tapping a row opens. A separate permission query sets the showDetail flag, which controls
 * whether score details can be opened; draft rows open the submit screen in draft mode instead.
 */
package com.common.work.jcdj.djkh;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.activity.presenter.QueryDataPresenter;
import com.common.common.activity.view.IQueryDataView;
import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.peoplescongressstar.activity.NPCStarPointsSubmitActivity;
import com.common.work.jcdj.djkh.adapter.ScorePlatAdapter;
import com.common.work.jcdj.djkh.apiclient.DjkhApiClient;
import com.common.work.jcdj.djkh.entity.CanShowDetail;
import com.common.work.jcdj.djkh.entity.ScoreDetailBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DcsbCgActivity extends MainRecycleViewActivity<ScoreDetailBean> implements IQueryDataView<CanShowDetail> {

    private List<ScoreDetailBean> lists = null;

    private QueryDataPresenter queryDataPresenter = null;

    //title
    private String myTitle;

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
        return new ScorePlatAdapter(DcsbCgActivity.this,
                R.layout.plat_list_item, mDatas, 2, this, themeColor);
    }

    @Override
    protected void initContentData() {
        // With no jfdwtype extra neither branch runs, so showDetail stays false and tapping a
        // score row only shows the no-permission toast.
        String jfdwtype = getIntent().getStringExtra("jfdwtype");
        String jfdwid = getIntent().getStringExtra("dwid");
        if (jfdwtype == null) {
            return;
        }
        // Type ld grants detail access at once. Any other type asks the server: tj calls
        // checkIsSelf and every other value calls checkIsLower, and the answer arrives later in
        // showDetail(CanShowDetail).
        if ("ld".equals(jfdwtype)) {
            showDetail = true;
        } else {
            // 查询是否有权限查看详情
            Map<String, String> params = new HashMap<>();
            params.put("userid", CommentUtils.getUserid(appContext));
            params.put("jfdwid", jfdwid);
            queryDataPresenter = new QueryDataPresenter<>(this, CanShowDetail.class);
            if ("tj".equals(jfdwtype)) {
                queryDataPresenter.query("mobileDjkh/default.do?method=checkIsSelf", params);
            } else {
                queryDataPresenter.query("mobileDjkh/default.do?method=checkIsLower", params);
            }
        }

    }


    @Override
    protected void initContentView() {
        // getParamsMap and getHttpUrl both branch on myTitle, so it has to be read from the intent
        // before the list is requested.
        myTitle = getIntent().getStringExtra("title");
        //查看草稿需要添加提示
        if ("查看草稿".equals(myTitle)) {
            this.addMessageText();
        }
        title.setText(myTitle);
        setNeedSearch(true);
        setRefreshListBroadCast(DjkhApiClient.LIST_BR);

    }

    /**
     * Inserts the orange draft-expiry notice at index 0 of the main content layout so it sits
     * above the list, full width, with centred text.
     */
    private void addMessageText() {
        TextView textView = new TextView(context);
        textView.setText("提示：草稿只保存7天，超期自动删除！");
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_14));
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutparams);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.rgb(255, 153, 0));
        mainContentLl.addView(textView, 0);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dcsb_cg;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        String year = getIntent().getStringExtra("year");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", CommentUtils.getUserid(appContext));
        map.put("orgid", "123");
        //查看草稿
        if ("查看草稿".equals(myTitle)) {
            // Drafts are looked up under the id from CommentUtils.getId, not the dwid extra passed
            // in by the caller.
            map.put("dwids", CommentUtils.getId(context));
        } else {
            String jfdwid = getIntent().getStringExtra("dwid");
            map.put("dwids", jfdwid);
        }
        map.put("tjtype", getIntent().getStringExtra("tjtype"));
        map.put("year", year);
        return map;
    }

    @Override
    protected Class<ScoreDetailBean> getListBeanClass() {
        return ScoreDetailBean.class;
    }

    @Override
    protected String getHttpUrl() {
        if ("查看草稿".equals(myTitle)) {
            return "mobileDjkh/default.do?method=qryDraftList";
        } else {
            return "mobileDjkh/default.do?method=getJfpmDetail";
        }

    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
        Intent intent = null;
        // The branch uses the title as currently displayed. Only the exact text 积分列表 opens score
        // details; any other title, drafts included, opens the submit screen.
        String strTitile = title.getText().toString();
        intent = new Intent(DcsbCgActivity.this, DcsbActivity.class);
        if ("积分列表".equals(strTitile)) {
            if (showDetail) {
                intent.putExtra("guid", mDatas.get(i).getGuid());
                // A null ywlx is sent as an empty string on this path, while the draft path below
                // passes it through unchanged.
                intent.putExtra("ywlx", mDatas.get(i).getYwlx() == null ? "" : mDatas.get(i).getYwlx());
                intent.putExtra("viewType", 4);
                startActivity(intent);
            } else {
                Utils.showToast(appContext, "您不属于该权限范围无法查看详情");
            }
        } else {
            Intent intent1 = new Intent(context, NPCStarPointsSubmitActivity.class);
            intent1.putExtra("isDjkh", true);
            intent1.putExtra("guid", mDatas.get(i).getGuid());
            intent1.putExtra("ywlx", mDatas.get(i).getYwlx());
            intent1.putExtra("isDraft", true);
            // Started for a result with request code 0, which onActivityResult hands straight to
            // the superclass without handling it.
            startActivityForResult(intent1, 0);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Defaults to false, so rows stay locked until type ld is seen or the permission query answers
     * true.
     */
    private boolean showDetail = false;

    @Override
    public void showDetail(CanShowDetail data) {
        // A null response leaves the previous value. Only the exact string true grants access; any
        // other result revokes it.
        if (data != null) {
            if ("true".equals(data.getResult())) {
                showDetail = true;
            } else {
                showDetail = false;
            }
        }
    }
}
