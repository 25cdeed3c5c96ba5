/*
 * Lists the teacher's training-course requests from qryCourseList with qrytype teacher and lets
 * the teacher accept or refuse each one. The adapter's OnTrainHandleListener reports a decision,
 * handleTrain posts it through an OperatePresenter to agreeAppointment, and saveSuccess reruns the
 * search so the list shows the new state. The presenter is created only in initContentData, so
 * decisions can be sent only after that has run. Tapping a row opens a detail screen with the
 * course bean and a header image chosen by position.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.NightSchoolTeacherMessageRecycleAdapter;
import com.syrolia.bean.NightSchoolTrainBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NightSchoolTeacherMessageFragment extends MainRecycleViewFragment<NightSchoolTrainBean>  implements IOperateView{

    /**
     * Created in initContentData; handleTrain dereferences it, so it must not be used before that
     * call.
     */
    private OperatePresenter presenter;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        NightSchoolTeacherMessageRecycleAdapter adapter = new NightSchoolTeacherMessageRecycleAdapter(getContext(),mDatas);
        // Decisions made inside a row come back here, since the fragment holds the presenter and
        // mDatas.
        adapter.setOnTrainHandleListener(new NightSchoolTeacherMessageRecycleAdapter.OnTrainHandleListener() {
            @Override
            public void onTrainHandle(Integer position,Boolean isAgree,String content) {
                handleTrain(position,isAgree,content);
            }
        });
        return adapter;
    }

    private void handleTrain(Integer position,Boolean isAgree,String opinion){
        Map param = new HashMap();
        param.put("userid",CommentUtils.getUserid(context));
        // position indexes mDatas as it stands now; a null Integer would throw on unboxing.
        param.put("id",mDatas.get(position).getId());
        // Agreement is sent as 1 and refusal as -1; comparing a Boolean with == true unboxes it,
        // so a null isAgree throws.
        param.put("agreeOrNot",isAgree==true?"1":"-1");
        param.put("Opinion",opinion);
        presenter.save("mobileXcxyx/default.do?method=agreeAppointment",param);
    }

    @Override
    protected void initContentData() {
        presenter = new OperatePresenter(this,NightSchoolTrainBean.class);
    }

    @Override
    protected void initContentView(View mainContent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_items;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userID);
        params.put("page_goto", "1");
        params.put("page_size", "10");
        // Asks for the teacher's view of the course list, page 1 with 10 rows.
        params.put("qrytype","teacher");
        return params;
    }

    @Override
    protected Class<NightSchoolTrainBean> getListBeanClass() {
        return NightSchoolTrainBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileXcxyx/default.do?method=qryCourseList";
    }

    @Override
    public void showDetail(Object o) {}

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(getContext(),NightSchoolTrainDetailActivity.class);
        intent.putExtra("trainData",mDatas.get(position));
        // cycle through the five header backgrounds by list position
        switch(position%5){
            // For example position 7 gives 7 % 5 = 2 and so the third background; the extra
            // carries the drawable's int resource id.
            case 0:intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg1);break;
            case 1:intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg2);break;
            case 2:intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg3);break;
            case 3:intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg4);break;
            case 4:intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg5);break;
        }
        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        if(isresearch)
            listAdapter.updata(list);
        else
            listAdapter.addAllItem(list);
        listAdapter.notifyDataSetChanged();
        // Here a page under 5 rows counts as the last, which ends loading more.
        if(list.size()<5)
            loadMoreFinish(false,false);
    }

    private List<NightSchoolTrainBean> getTestData(){
        List<NightSchoolTrainBean> list = new ArrayList<>();

        return list;
    }


    @Override
    public void saveSuccess(ResultCustom resultCustom) {
        // After a decision is saved the list is fetched again, so the changed entry is redrawn
        // from the server's data.
        doSearch();
    }

    @Override
    public void deleteSuccess() {

    }

}
