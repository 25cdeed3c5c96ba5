/*
 * Shows one call record as read-only detail, with its response, completion and evaluation lists,
 * and reveals the operation buttons the user may use on it. searchData sends two requests: one for
 * the user's buttons on this menu and one for the three lists. onShowDetail receives every result
 * and tells them apart by runtime type. Only when the button list arrives is the record itself
 * requested, so the buttons are already known when the record fills the fields. A delete, or an
 * update event from the EventBus, broadcasts CallApiClient.LIST_BR and closes the screen.
 */
package com.common.work.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.work.call.adapter.XyptBlgcView;
import com.common.work.call.apiclient.CallApiClient;
import com.common.work.call.entity.CallResponseBean;
import com.common.work.call.entity.List_bjqk;
import com.common.work.call.entity.List_pjqk;
import com.common.work.call.entity.List_xyqk;
import com.common.work.call.entity.XhxyInfo;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;
import com.syrolia.bean.MqsdDetailClgc;
import com.syrolia.view.ListImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses userID, title, context, inflater, query and delete from the base class without declaring
 * them here.
 */
public class CallResponseDetailActivity extends WorkMainOperateActivty {

    /**
     * Fetches the XhxyInfo lists; it is created in initViews, so searchData must run after
     * initViews.
     */
    private OperatePresenter xyInfoPresenter;
    @BindView(R.id.add_imgs)
    MyGridView addImgs;
    @BindView(R.id.add_sswg_tv)
    TextView addSswgTv;
    @BindView(R.id.add_time_tv)
    TextView addTimeTv;
    @BindView(R.id.add_type_tv)
    TextView addTypeTv;
    @BindView(R.id.add_mc_tv)
    TextView addMcTv;
    @BindView(R.id.add_content_et)
    TextView addContentEt;
    @BindView(R.id.add_comment_et)
    TextView addCommentEt;
    @BindView(R.id.add_tbsx_tv)
    TextView addTbsxTv;
    @BindView(R.id.add_nrfl_tv)
    TextView addNrflTv;
    @BindView(R.id.add_time_response_tv)
    TextView addTimeResponseTv;


    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.time_response)
    LinearLayout timeResponse;
    @BindView(R.id.container_xyqk)
    LinearLayout containerXyqk;
    @BindView(R.id.container_bjqk)
    LinearLayout containerBjqk;
    @BindView(R.id.container_pjqk)
    LinearLayout containerPjqk;
    @BindView(R.id.replay_detail_layout)
    LinearLayout replayDetailLayout;
    @BindView(R.id.all_replay_detail_layout)
    LinearLayout allReplayDetailLayout;
    @BindView(R.id.add_mc_et)
    TextView addMcEt;
    /**
     * Last loaded record; null until the record request returns, and onViewClicked reads it to
     * build the extras for the next screen.
     */
    private CallResponseBean callResponseBean;
    /**
     * Buttons granted for this menu; set before the record request is sent, so the record branch
     * can use them.
     */
    private List<ButtonList> buttonLists;
    /**
     * Fetches the MenuAll button list whose reply starts the record request.
     */
    private OperatePresenter mOperatePresenter;
    /**
     * Drives the photo grid in addImgs, which is filled from the record's file paths.
     */
    private PhotoSelectUtils photoSelectUtils;
    @BindView(R.id.add_call_name)
    TextView addCallName;
    @BindView(R.id.add_call_phone)
    TextView addCallPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_call_response_detail);
        title.setText("呼叫信息");
        // initViews must come first, because it creates both presenters that searchData calls.
        initViews();
        searchData();
    }




    @Override
    public void searchData() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        // The menuid and guid extras come from the Intent that launched this screen; both requests
        // read them here.
        params.put("menuid", getIntent().getStringExtra("menuid"));
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        // The same guid from the Intent is sent under the key sxGuid. The reply is handled by the
        // XhxyInfo branch, independently of the button and record chain.
        map.put("sxGuid", getIntent().getStringExtra("guid"));
        xyInfoPresenter.query("mobileXypt/default.do?method=getXyBjPjMage", map);
    }


    private void initViews() {
        mOperatePresenter = new OperatePresenter<MenuAll>(this, MenuAll.class);
        xyInfoPresenter = new OperatePresenter<XhxyInfo>(this, XhxyInfo.class);
        // Registered here and unregistered in onDestroy, so messageEventBus only gets events while
        // the activity exists.
        EventBus.getDefault().register(this);
        photoSelectUtils = new PhotoSelectUtils(this, this, null, addImgs, true, null);
        photoSelectUtils.setFtppath("xhxy");
        photoSelectUtils.isDelete = false;
    }


    @Override
    public Class getOperateClass() {
        return CallResponseBean.class;
    }

    @Override
    public void onShowDetail(Object result) {
        // Null results are ignored; otherwise the branch is chosen by runtime type, so all three
        // requests can share this callback.
        if (null == result) {
            return;
        }
        if (result instanceof MenuAll) {
            MenuAll menuAll = (MenuAll) result;
            buttonLists = menuAll.getButtonlist();
            Map<String, String> map = new HashMap<>();
            map.put("userid", CommentUtils.getUserid(getApplicationContext()));
            map.put("guid", getIntent().getStringExtra("guid"));
            // The record is requested only from here, so it always waits for the button list to
            // arrive first.
            query("mobileXypt/default.do?method=getEventDetail", map);
        } else if (result instanceof CallResponseBean) {
            callResponseBean = (CallResponseBean) result;
            addTbsxTv.setText(callResponseBean.getTel());
            addTimeTv.setText(callResponseBean.getCall_time());
            addCommentEt.setText(callResponseBean.getClyj_content());
            addContentEt.setText(callResponseBean.getContent());
            addMcTv.setText(callResponseBean.getName());
            // Tags keep the event name, the event id and the responding unit id beside the shown
            // text; nothing in this class reads them back.
            addMcTv.setTag(callResponseBean.getCall_event_name());
            addTypeTv.setText(callResponseBean.getType_name());
            addTypeTv.setTag(callResponseBean.getCall_event_id());
            addSswgTv.setText(callResponseBean.getCall_name());
            addNrflTv.setText(callResponseBean.getUnitname());
            addNrflTv.setTag(callResponseBean.getRespond_unitid());
            addMcEt.setText(callResponseBean.getCall_title());
            addCallName.setText(callResponseBean.getContact_pre());
            addCallPhone.setText(callResponseBean.getContact_tel());

            // The first photoList entry is removed and the record's photos are appended; the list
            // is not cleared, so a second record load would keep the earlier photos.
            photoSelectUtils.photoList.remove(0);
            photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(callResponseBean.getFullpath()));
            photoSelectUtils.photoAdapter.notifyDataSetChanged();
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
            addTimeResponseTv.setText(callResponseBean.getRespond_time());

            // Each processing step becomes an XyptBlgcView, and only the last one gets true. With
            // 3 steps, j = 2 gets true. A null or empty list hides the whole section.
            List<MqsdDetailClgc> clgclist = callResponseBean.getBlgc_tablelist();
            if (clgclist != null && clgclist.size() > 0) {
                // Cleared first so a reload does not add the steps twice.
                replayDetailLayout.removeAllViews();
                allReplayDetailLayout.setVisibility(View.VISIBLE);
                int clgcSize = clgclist.size();
                for (int j = 0; j < clgcSize; j++) {
                    XyptBlgcView view = new XyptBlgcView(this);
                    MqsdDetailClgc clgc = clgclist.get(j);
                    replayDetailLayout.addView(view.getView(clgc, j == clgcSize - 1));
                }
            }else {
                allReplayDetailLayout.setVisibility(View.GONE);
            }

            // The response-time row is shown only when the record has a non-empty respond time.
            if(StringUtils.isEmpty(callResponseBean.getRespond_time())){
                timeResponse.setVisibility(View.GONE);
            }else {
                timeResponse.setVisibility(View.VISIBLE);
            }

            // Buttons are only made visible here, never hidden again. Respond needs a non-empty
            // res_xy_limit, complete needs res_bj_limit, delete needs only the grant, and evaluate
            // needs is_self_pj to equal "self". Each view is found from the button id string
            // through Utils.getViewId.
            if (buttonLists != null && buttonLists.size() > 0) {
                for (int i = 0; i < buttonLists.size(); i++) {
                    if ("mobilexyptxy".equals(buttonLists.get(i).getButtonid()) && !StringUtils.isEmpty(callResponseBean.getRes_xy_limit())) {
                        int viewId = Utils.getViewId(CallResponseDetailActivity.this, buttonLists.get(i).getButtonid());
                        findViewById(viewId).setVisibility(View.VISIBLE);
                    } else if ("mobilemsfwbtnbj".equals(buttonLists.get(i).getButtonid()) && !StringUtils.isEmpty(callResponseBean.getRes_bj_limit())) {
                        int viewId = Utils.getViewId(CallResponseDetailActivity.this, buttonLists.get(i).getButtonid());
                        findViewById(viewId).setVisibility(View.VISIBLE);
                    } else if ("mobilemsfwbtnsc".equals(buttonLists.get(i).getButtonid())) {
                        int viewId = Utils.getViewId(CallResponseDetailActivity.this, buttonLists.get(i).getButtonid());
                        findViewById(viewId).setVisibility(View.VISIBLE);
                    } else if ("mobilexyptpj".equals(buttonLists.get(i).getButtonid()) && !StringUtils.isEmpty(callResponseBean.getIs_self_pj()) && "self".equals(callResponseBean.getIs_self_pj())) {
                        int viewId = Utils.getViewId(CallResponseDetailActivity.this, buttonLists.get(i).getButtonid());
                        findViewById(viewId).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (result instanceof XhxyInfo) {
            // The three lists are rebuilt separately; each method clears its own container first.
            XhxyInfo info = (XhxyInfo) result;
            initXyqk(info.getList_xyqk());
            initBjqk(info.getList_bjqk());
            initPjqk(info.getList_pjqk());
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom bean) {

    }

    @Override
    public void onDeleteSuccess() {
        // Broadcasts LIST_BR after a successful delete, then closes this screen.
        Intent intent = new Intent(CallApiClient.LIST_BR);
        sendBroadcast(intent);
        finish();
    }

    @OnClick({R.id.mobilexyptxy, R.id.mobilemsfwbtnbj, R.id.mobilemsfwbtnsc, R.id.mobilexyptpj})
    public void onViewClicked(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.mobilexyptxy:
                intent.setClass(context, ResponseActivity.class);
                intent.putExtra("guid", getIntent().getStringExtra("guid"));
                // Sent as a boolean, true only when res_xy_limit is exactly "xzbtn"; any other
                // value, empty included, gives false.
                intent.putExtra("res_xy_limit", ("xzbtn".equals(callResponseBean.getRes_xy_limit())));
                // Values that StringUtils.isEmpty treats as empty are passed as "" instead.
                intent.putExtra("lxdh", StringUtils.isEmpty(callResponseBean.getLxdh()) ? "" : callResponseBean.getLxdh());
                intent.putExtra("respond_content", StringUtils.isEmpty(callResponseBean.getRespond_content()) ? "" : callResponseBean.getRespond_content());
                intent.putExtra("respond_limit", StringUtils.isEmpty(callResponseBean.getRespond_limit()) ? "" : callResponseBean.getRespond_limit());
                intent.putExtra("respond_opername", StringUtils.isEmpty(callResponseBean.getRespond_opername()) ? "" : callResponseBean.getRespond_opername());
                startActivity(intent);
                break;
            case R.id.mobilemsfwbtnbj:
                intent.setClass(context, SetUpActivity.class);
                intent.putExtra("guid", getIntent().getStringExtra("guid"));
                // Same rule as for the response screen: true only when res_bj_limit equals
                // "xzbtn".
                intent.putExtra("res_bj_limit", ("xzbtn".equals(callResponseBean.getRes_bj_limit())));
                intent.putExtra("finish_content", StringUtils.isEmpty(callResponseBean.getFinish_content()) ? "" : callResponseBean.getFinish_content());
                startActivity(intent);
                break;
            case R.id.mobilemsfwbtnsc:
                Map<String, String> map = new HashMap<>();
                map.put("userid", CommentUtils.getUserid(getApplicationContext()));
                map.put("guid", getIntent().getStringExtra("guid"));
                // No confirmation step; one click sends the removal request for this guid.
                delete("mobileXypt/default.do?method=removeDraftInfo", map);
                break;
            case R.id.mobilexyptpj:
                intent.setClass(context, EvaluateListActivity.class);
                intent.putExtra("guid", getIntent().getStringExtra("guid"));
                startActivity(intent);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        final String action = event.getEventAction();
        if (MessageEvent.ACTION_UPDATE.equals(action)) {
            Intent intent = new Intent(CallApiClient.LIST_BR);
            sendBroadcast(intent);
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 初始化响应情况
     *
     * @param xyqkList
     */
    private void initXyqk(List<List_xyqk> xyqkList) {
        // One numbered row is built per entry, starting at 1. With an empty response time, the row
        // shows the pending label and hides its detail block. Otherwise the status is blank and
        // the details are shown.
        containerXyqk.removeAllViews();
        for (int i = 0; i < xyqkList.size(); i++) {
            View issue = inflater.inflate(R.layout.xyqk_layout, containerXyqk, false);
            TextView rankingNum = (TextView) issue.findViewById(R.id.ranking_num);
            rankingNum.setText((i + 1) + "");
            TextView xydw = (TextView) issue.findViewById(R.id.xydw);
            xydw.setText(xyqkList.get(i).getXydwmc());
            TextView zt = (TextView) issue.findViewById(R.id.zt);
            TextView respondContent = (TextView) issue.findViewById(R.id.respond_content);
            TextView respondLimit = (TextView) issue.findViewById(R.id.respond_limit);
            TextView respondOpername = (TextView) issue.findViewById(R.id.respond_opername);
            TextView respondTime = (TextView) issue.findViewById(R.id.respond_time);
            respondTime.setText(xyqkList.get(i).getXysj());
            TextView lxdh = (TextView) issue.findViewById(R.id.lxdh);
            LinearLayout llItem = (LinearLayout)issue.findViewById(R.id.ll_item);
            if(StringUtils.isEmpty(xyqkList.get(i).getXysj())){
                llItem.setVisibility(View.GONE);
                zt.setText("待响应");
            }else {
                llItem.setVisibility(View.VISIBLE);
                zt.setText("");
            }
            respondContent.setText(xyqkList.get(i).getCbxynr());
            respondLimit.setText(xyqkList.get(i).getCnxysj());
            respondOpername.setText(xyqkList.get(i).getZrr());
            lxdh.setText(xyqkList.get(i).getZrrdh());
            containerXyqk.addView(issue);
        }
    }

    /**
     * 初始化办结情况
     *
     * @param bjqkList
     */
    private void initBjqk(List<List_bjqk> bjqkList) {
        // Same row pattern as the response list, keyed on finish time, and each row also gets that
        // entry's finish images.
        containerBjqk.removeAllViews();
        for (int i = 0; i < bjqkList.size(); i++) {
            View issue = inflater.inflate(R.layout.bjqk_layout, containerBjqk, false);
            TextView rankingNum = (TextView) issue.findViewById(R.id.ranking_num);
            rankingNum.setText((i + 1) + "");
            LinearLayout llItem = (LinearLayout)issue.findViewById(R.id.ll_item);
            TextView xydw = (TextView) issue.findViewById(R.id.xydw);
            xydw.setText(bjqkList.get(i).getXydwmc());
            TextView zt = (TextView) issue.findViewById(R.id.zt);
            TextView finishContent = (TextView) issue.findViewById(R.id.finish_content);
            TextView finishTime = (TextView) issue.findViewById(R.id.finish_time);
            if(StringUtils.isEmpty(bjqkList.get(i).getFinish_time())){
                llItem.setVisibility(View.GONE);
                zt.setText("待办结");
            }else {
                llItem.setVisibility(View.VISIBLE);
                zt.setText("");
            }

            finishContent.setText(bjqkList.get(i).getFinish_content());
            finishTime.setText(bjqkList.get(i).getFinish_time());
            ListImageView finishImagelayout=(ListImageView) issue.findViewById(R.id.finish_imagelayout);
            finishImagelayout.setImageUrl(bjqkList.get(i).getFinishImageList());

            containerBjqk.addView(issue);
        }
    }

    /**
     * 初始化评价情况
     *
     * @param pjqkList
     */
    private void initPjqk(List<List_pjqk> pjqkList) {
        // Each row gets one of three states. Order matters, because the private case also has a
        // createtime and must be tested before the plain empty-createtime case.
        containerPjqk.removeAllViews();
        for (int i = 0; i < pjqkList.size(); i++) {
            View issue = inflater.inflate(R.layout.pjqk_layout, containerPjqk, false);
            TextView rankingNum = (TextView) issue.findViewById(R.id.ranking_num);
            rankingNum.setText((i + 1) + "");
            LinearLayout llItem = (LinearLayout)issue.findViewById(R.id.ll_item);
            TextView xydw = (TextView) issue.findViewById(R.id.xydw);
            xydw.setText(pjqkList.get(i).getXydwmc());
            TextView zt = (TextView) issue.findViewById(R.id.zt);
            TextView handle = (TextView) issue.findViewById(R.id.handle);
            TextView time = (TextView)issue.findViewById(R.id.time);
            TextView seek = (TextView) issue.findViewById(R.id.seek);
            SeekBar seekbar1 = (SeekBar) issue.findViewById(R.id.seekbar1);
            //私密评论
            if(!StringUtils.isEmpty(pjqkList.get(i).getCreatetime()) &&
			"private".equals(pjqkList.get(i).getPj_status()) && 
			StringUtils.isEmpty(pjqkList.get(i).getDo_look()) ){
                // Example: createtime set, pj_status "private" and do_look empty gives the
                // anonymous label with the details hidden.
                llItem.setVisibility(View.GONE);
                zt.setText("用户设置了匿名评价");
            }else if(StringUtils.isEmpty(pjqkList.get(i).getCreatetime())){
                llItem.setVisibility(View.GONE);
                zt.setText("待评价");
            }else {
                llItem.setVisibility(View.VISIBLE);
                zt.setText("");
                time.setText(pjqkList.get(i).getCreatetime());
                // replies is parsed as an integer for the progress and also shown with "%". For
                // example, "80" gives progress 80 and a label ending in "80%".
                seekbar1.setProgress(Integer.parseInt(pjqkList.get(i).getReplies()));
                // These four calls make the bar display-only, so the user cannot change the shown
                // score.
                seekbar1.setClickable(false);
                seekbar1.setEnabled(false);
                seekbar1.setSelected(false);
                seekbar1.setFocusable(false);
                seek.setText("评价满意度："+pjqkList.get(i).getReplies() + "%");
                handle.setText(pjqkList.get(i).getHandle());
            }

            containerPjqk.addView(issue);
        }
    }


}
