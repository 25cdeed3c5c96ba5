/*
 * Lists the user's messages through MainRecycleViewActivity and lets an unread message be reset
 * from its row. MessageListAdapter calls mark with the row position. mark posts that message's
 * guid through a fresh OperatePresenter. When a save result reports success, saveSuccess shows the
 * returned message and reruns the list query through the inherited mListSearchPresenter, using the
 * same URL and parameters. The remaining IOperateView methods are empty.
 */
package com.common.main.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends MainRecycleViewActivity<MessageObj> implements View.OnClickListener, MessageListAdapter.InterfaceMark, IOperateView {
    /**
     * Replaced on every mark call, so it refers only to the most recent reset request.
     */
    OperatePresenter mPresenterNum;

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
        // Passing this activity as the InterfaceMark sends every row's mark click back to mark
        // below.
        return new MessageListAdapter(appContext, mDatas, this);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        title.setText("我的消息");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_xcfc_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(this));
        // Always asks for page 1 with 10 rows. A reload after a reset therefore brings back only
        // that first page.
        map.put("page_goto", "1");
        map.put("page_size", "10");
        return map;
    }

    @Override
    protected Class<MessageObj> getListBeanClass() {
        return MessageObj.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileSysMessage/default.do?method=qryMessList";
    }

    private void initData() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        return false;
    }

    // 重置消息状态
    @Override
    public void mark(int position) {
        // A new presenter is built per call, with this activity as its view and MessageObj as its
        // class.
        mPresenterNum = new OperatePresenter<>(this, MessageObj.class);
        Map<String, String> paramsMap = new HashMap<>();
        // position is the value captured when the row was bound, and it must still index mDatas.
        // The message's guid goes out under the key Paramid.
        paramsMap.put("Paramid", mDatas.get(position).getGuid());
        mPresenterNum.save("mobileSysMessage/default.do?method=resetMoMessStatus", paramsMap);
    }

    @Override
    public void showDetail(Object o) {

    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {
        // When isResult is false, nothing happens: no toast and no reload, so the row keeps its
        // unread marker.
        if (resultCustom.isResult()) {
            // 弹出提示
            Toast.makeText(appContext, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            // 执行数据重新查询
            mListSearchPresenter.query(getHttpUrl(), getParamsMap());
        }
    }

    @Override
    public void deleteSuccess() {

    }
}
