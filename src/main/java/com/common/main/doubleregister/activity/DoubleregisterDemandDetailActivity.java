/*
 * Shows one demand's details, loaded by the guid passed in the intent, and lets the user act on it
 * across two ViewPager pages: a claim list and a feedback list, each a RecyclerView. onCreate
 * binds the views, builds both pages with their adapters and the feedback photo picker, then
 * queries. onShowDetail fills the fields and decides which action controls appear from
 * recruitsstate, demandstate, canAssess and whether userId matches the claim and feedback entries.
 * Each action, including claim, cancel claim, feedback, star rating, solved or not solved, and
 * cancel demand, builds a parameter map and goes through commitData, whose success handler reacts
 * according to the URL.
 */
package com.common.main.doubleregister.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.adapter.DoubleRegisterDemandClaimAdapter;
import com.common.main.doubleregister.adapter.DoubleRegisterDemandFeedbackAdapter;
import com.common.main.doubleregister.adapter.ViewPagerAdapter;
import com.common.main.doubleregister.bean.DoubleRegisterDemandBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.utils.NightSchoolUtils;
import com.syrolia.view.MyRoundCornerImageView;
import com.syrolia.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleregisterDemandDetailActivity extends WorkMainOperateActivty {
    /**
     * Created inside getPagerViewList during onCreate, so onActivityResult and onDestroy depend on
     * onCreate having run first; it holds the images picked for a feedback and uploads them.
     */
    private PhotoSelectUtilsLy photoSelectUtils;
    @BindView(R.id.doubleregister_demanddetail_viewPager)
    ViewPager doubleregisterDemanddetailViewPager;
    @BindView(R.id.doubleregister_demanddetail_tab_party)
    TabLayout doubleregisterDemanddetailTabParty;
    @BindView(R.id.doubleregister_demanddetail_demandtitle)
    TextView doubleregisterDemanddetailDemandtitle;
    @BindView(R.id.doubleregister_demanddetail_zjdzzname)
    TextView doubleregisterDemanddetailZjdzzname;
    @BindView(R.id.doubleregister_demanddetail_sqdzzname)
    TextView doubleregisterDemanddetailSqdzzname;
    @BindView(R.id.doubleregister_demanddetail_recruitsstatename)
    TextView doubleregisterDemanddetailRecruitsstatename;
    @BindView(R.id.doubleregister_demanddetail_recruitsnum)
    TextView doubleregisterDemanddetailRecruitsnum;
    @BindView(R.id.doubleregister_demanddetail_servetime)
    TextView doubleregisterDemanddetailServetime;
    @BindView(R.id.doubleregister_demanddetail_demandcontent)
    TextView doubleregisterDemanddetailDemandcontent;
    @BindView(R.id.doubleregister_demanddetail_xqdzzname)
    TextView doubleregisterDemanddetailXqdzzname;
    @BindView(R.id.doubleregister_demanddetail_tel)
    TextView doubleregisterDemanddetailTel;
    private ViewPagerAdapter mViewPagerAdapter;
    private GradientDrawable myGrad;
    private Intent parIntent;
    /**
     * Demand id taken from the launching intent's "guid" extra; queryDetail sends it together with
     * userid.
     */
    private String guid;
    private DoubleRegisterDemandClaimAdapter claimAdapter;
    private DoubleRegisterDemandFeedbackAdapter feedbackAdapter;
    /**
     * The two inflated pager pages. Their buttons are looked up by id inside these views rather
     * than bound by ButterKnife, because the pages are inflated after ButterKnife.bind has run.
     */
    private ViewGroup claimLayout, feedbackLayout;
    /**
     * Assigned at the end of getPagerViewList, after the submit listener that reads it is set;
     * this works because the listener reads the field only when clicked.
     */
    EditText doubleregisterDemanddetailFeedbackContent;
    private String userId;
    private OperatePresenter presenter;
    /**
     * Latest detail delivered to onShowDetail; it is null until the first query returns, and every
     * commit method reads it.
     */
    private DoubleRegisterDemandBean mDoubleRegisterDemandBean;
    /**
     * Taken from the intent's "claimguid" extra. It is sent as the guid of a feedback, and it must
     * be non-empty before the feedback entry area can appear.
     */
    private String claimguid;
    /**
     * Set from the "canAssess" extra, which is false when the extra is absent. It gates the
     * solved, not-solved and cancel-demand buttons and is passed to the feedback adapter.
     */
    private Boolean canAssess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_doubleregister_demanddetail);
        // Binding must come before initViewData, which uses the bound tab layout and ViewPager.
        ButterKnife.bind(this);
        title.setText("需求认领");
        presenter = new OperatePresenter<>(this, DoubleRegisterDemandBean.class);
        // Stored once; onShowDetail and the commit methods compare it with operid values from the
        // loaded detail.
        userId = CommentUtils.getUserid(context);
        // Builds the pages, adapters and photo picker that onShowDetail and onActivityResult use,
        // so it must run before queryDetail.
        initViewData();
        queryDetail();
    }

    private void initViewData() {
        parIntent = getIntent();
        guid = (String) parIntent.getExtras().get("guid");
        claimguid = (String) parIntent.getExtras().get("claimguid");
        canAssess = parIntent.getExtras().getBoolean("canAssess");
        doubleregisterDemanddetailTabParty.setSelectedTabIndicatorColor(this.getResources().getColor(R.color.blue2_font_color));
        doubleregisterDemanddetailTabParty.setTabTextColors(this.getResources().getColor(R.color.gray_text), this.getResources().getColor(R.color.blue2_font_color));
        // Pages and titles are matched by index: the claim page is first and the feedback page
        // second, the order in which getPagerViewList adds them.
        mViewPagerAdapter = new ViewPagerAdapter(getPagerViewList(), Arrays.asList("认领信息", "反馈信息"));
        doubleregisterDemanddetailViewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        doubleregisterDemanddetailTabParty.setupWithViewPager(doubleregisterDemanddetailViewPager);
    }

    private void initTab() {
    }

    @Override
    public Class getOperateClass() {
        // Names the bean type this screen handles; it matches the class the presenter is built
        // with in onCreate.
        return DoubleRegisterDemandBean.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo picker sees the result first, so a taken or chosen image reaches its grid.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Requests the demand detail by guid for the current user. The presenter was built with
     * DoubleRegisterDemandBean, the type onShowDetail casts its argument to. Several success paths
     * in commitData call this again to refresh the screen.
     */
    private void queryDetail() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("guid", guid);
        presenter.query("mobileSqxq/default.do?method=getSqxqDetail", param);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the photo picker's receiver. photoSelectUtils exists only after onCreate has
        // built the pages.
        photoSelectUtils.unregisterReceiver();
    }

    /**
     * Fills the screen from a fresh query. Most buttons here are only ever set VISIBLE, never
     * hidden, so a control shown by an earlier refresh stays on screen after a later one. The
     * exceptions are the claim button, which is hidden here when it does not apply, and the
     * feedback entry area, which commitData hides.
     */
    @Override
    public void onShowDetail(Object o) {
        mDoubleRegisterDemandBean = (DoubleRegisterDemandBean) o;
        doubleregisterDemanddetailDemandtitle.setText(mDoubleRegisterDemandBean.getDemandtitle());
        doubleregisterDemanddetailZjdzzname.setText(mDoubleRegisterDemandBean.getZjdzzname());
        doubleregisterDemanddetailSqdzzname.setText(mDoubleRegisterDemandBean.getSqdzzname());
        doubleregisterDemanddetailRecruitsstatename.setText(mDoubleRegisterDemandBean.getRecruitsstatename());
        doubleregisterDemanddetailRecruitsnum.setText(mDoubleRegisterDemandBean.getRecruitsnum());
        // Start and end serve times go on two lines of one TextView.
        doubleregisterDemanddetailServetime.setText(mDoubleRegisterDemandBean.getServestarttime() + "\n" + mDoubleRegisterDemandBean.getServeendtime());
        doubleregisterDemanddetailDemandcontent.setText(mDoubleRegisterDemandBean.getDemandcontent());
        // An empty name leaves the previous text in place instead of clearing it.
        if (!StringUtils.isEmpty(mDoubleRegisterDemandBean.getXqwgdzzname())) {
            doubleregisterDemanddetailXqdzzname.setText(mDoubleRegisterDemandBean.getXqwgdzzname());
        }
        doubleregisterDemanddetailTel.setText(mDoubleRegisterDemandBean.getTelnumber());

        // Both adapters get the fresh lists. commitAssessData later indexes fkxx by the adapter
        // position, so the adapter and the bean must hold the same list in the same order.
        claimAdapter.updata(mDoubleRegisterDemandBean.getRlxx());
        feedbackAdapter.updata(mDoubleRegisterDemandBean.getFkxx());

        //状态为3时显示已解决、未解决按钮
        if (canAssess) {
            if ("3".equals(mDoubleRegisterDemandBean.getRecruitsstate())) {
                // Both buttons share solveClick, which tells them apart by view id.
                feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_issolve).setVisibility(View.VISIBLE);
                RelativeLayout isSolveLayout = (RelativeLayout) feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_issolve);
                isSolveLayout.setOnClickListener(solveClick);
                feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_notsolve).setVisibility(View.VISIBLE);
                RelativeLayout notSolveLayout = (RelativeLayout) feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_notsolve);
                notSolveLayout.setOnClickListener(solveClick);
            }
            //状态为1或4时显示撤销需求按钮
            if ("1".equalsIgnoreCase(mDoubleRegisterDemandBean.getRecruitsstate())
                    || "4".equalsIgnoreCase(mDoubleRegisterDemandBean.getRecruitsstate())) {
                feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_canceldemand).setVisibility(View.VISIBLE);
                RelativeLayout notSolveLayout = (RelativeLayout) feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_canceldemand);
                notSolveLayout.setOnClickListener(solveClick);
            }
        }

        //我是否认领，有没有填写反馈
        Boolean isMyClaim = false;
        Boolean haveMyFeedback = false;
        // Each flag is set by the first entry whose operid equals userId. Entries with a null
        // operid are skipped, and an empty list leaves the flag false.
        for (DoubleRegisterDemandBean.RlxxBean item : mDoubleRegisterDemandBean.getRlxx()) {
            if (item.getOperid() != null && item.getOperid().equals(userId)) {
                isMyClaim = true;
                break;
            }
        }
        for (DoubleRegisterDemandBean.FkxxBean item : mDoubleRegisterDemandBean.getFkxx()) {
            if (item.getOperid() != null && item.getOperid().equals(userId)) {
                haveMyFeedback = true;
                break;
            }
        }
        // Reset on every refresh, so the cancel-claim button stays visible only when the checks
        // below still allow it.
        claimLayout.findViewById(R.id.doubleregister_demanddetail_cancelclaimlayout).setVisibility(View.GONE);
        //我已经认领，且没有填写反馈，显示对应按钮
        if (isMyClaim && !haveMyFeedback && claimguid != null && !"".equals(claimguid)) {
            //状态为3，或是自己发布的需求时，可以填写反馈
            if ("3".equalsIgnoreCase(mDoubleRegisterDemandBean.getRecruitsstate())
                    || CommentUtils.getUserid(context).equalsIgnoreCase(mDoubleRegisterDemandBean.getOperid())) {
                // Example: the user has a claim, has given no feedback, and claimguid is set. With
                // recruitsstate "3" the entry area shows. With recruitsstate "1" it shows only if
                // the demand's operid is this user.
                feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedbacklayout).setVisibility(View.VISIBLE);
            }
            //是否显示撤销认领
            if ("1".equalsIgnoreCase(mDoubleRegisterDemandBean.getRecruitsstate())) {
                claimLayout.findViewById(R.id.doubleregister_demanddetail_cancelclaimlayout).setVisibility(View.VISIBLE);
            }
        }
        //我没认领时，按状态和用户来源决定是否显示认领按钮
        if (!isMyClaim && !"4".equals(mDoubleRegisterDemandBean.getRecruitsstate())
                && !"1".equalsIgnoreCase(mDoubleRegisterDemandBean.getDemandstate())
                && !"0".equals(CommentUtils.getUserSource(context))) {
            // Example: a user who has not claimed, with recruitsstate "2", demandstate "0" and
            // user source "1", sees the button. Recruitsstate "4", demandstate "1" or user source
            // "0" each hide it.
            claimLayout.findViewById(R.id.doubleregister_demanddetail_toclaimlayout).setVisibility(View.VISIBLE);
        } else {
            claimLayout.findViewById(R.id.doubleregister_demanddetail_toclaimlayout).setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the three state buttons. It maps issolve to code "1", notsolve to "2" and
     * canceldemand to "3"; showSolveDialog turns that code into a request.
     */
    private View.OnClickListener solveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = new TextView(context);
            textView.setTextColor(getResources().getColor(R.color.text_color_hint));
            textView.setPadding((int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10));
            switch (v.getId()) {
                case R.id.doubleregister_demanddetail_feedback_issolve:
                    //需求解决
                    showSolveDialog("确认本需求是否已解决？", "1");
                    break;
                case R.id.doubleregister_demanddetail_feedback_notsolve:
                    //需求未解决
                    showSolveDialog("确认本需求是否未解决？", "2");
                    break;
                case R.id.doubleregister_demanddetail_feedback_canceldemand:
                    //撤销次需求
                    showSolveDialog("是否确定取消次需求？", "3");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 弹出确认框，确认后提交需求已解决、未解决或撤销需求
     *
     * @param title
     * @param solve
     */
    private void showSolveDialog(String title, final String solve) {
        // Nothing is sent until the user confirms, and cancel does nothing. Code "3" deletes the
        // demand by its guid, while "1" and "2" are sent as demandstate, so confirming not-solved
        // sends demandstate "2".
        new DialogAlert(context, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                if ("3".equalsIgnoreCase(solve)) {
                    deleteDemandData();
                } else {
                    commitSolveData(solve);
                }
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
            }
        }, "提示", title, "确定", "取消").show();
    }

    /**
     * Pages are added claim first, feedback second, matching the tab titles in initViewData. Both
     * adapters start with empty lists, and onShowDetail fills them.
     */
    private List<ViewGroup> getPagerViewList() {
        List<ViewGroup> resultList = new ArrayList<>();
        //获取认领信息viewPager的页面
        claimAdapter = new DoubleRegisterDemandClaimAdapter(context, new ArrayList<>());
        claimLayout = getPagerLayout(claimAdapter, R.layout.item_pager_doubleregister_demand_claim);
        resultList.add(claimLayout);
        //认领按钮
        TextView claimToclaim = (TextView) claimLayout.findViewById(R.id.claim_toclaim);
        claimToclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交认领
                commitClaimData();
            }
        });
        TextView claimCancelclaim = (TextView) claimLayout.findViewById(R.id.claim_cancelclaim);
        claimCancelclaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消认领
                commitCancelClaimData();
            }
        });

        //获取反馈信息viewPager的第二个页面
        feedbackAdapter = new DoubleRegisterDemandFeedbackAdapter(context, new ArrayList<>(), canAssess);
        feedbackAdapter.setOnStarSelectListener(new DoubleRegisterDemandFeedbackAdapter.OnStarSelectListener() {
            @Override
            public void onStarSelect(Integer position, String star) {
                //提交评价
                commitAssessData(position, star);
            }
        });
        // The feedback adapter was created with canAssess, so the extras must be read before this
        // runs, which initViewData does before calling here.
        feedbackLayout = getPagerLayout(feedbackAdapter, R.layout.item_pager_doubleregister_demand_feedback);
        resultList.add(feedbackLayout);
        MyGridView feedBackImageInput = (MyGridView) feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_imageinput);
        // The photo picker is bound to the feedback page's grid, so images chosen there go into
        // the feedback submission.
        initPhotoUtil(feedBackImageInput);
        TextView submitTextView = (TextView) feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_submit);
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doubleregisterDemanddetailFeedbackContent.getText().toString().equals("")) {
                    Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_LONG).show();
                    return;
                }
                // With more than one entry in photoList, images are uploaded first and the
                // feedback is submitted from MyOnPhotoSelectFinishListener1 once the upload
                // finishes. Otherwise the feedback goes out directly.
                if (photoSelectUtils.photoList.size() > 1) {
                    photoSelectUtils.uploadImage();
                } else {
                    commitFeedBackData();
                }
            }
        });
        doubleregisterDemanddetailFeedbackContent = (EditText) feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedback_content);
        return resultList;
    }

    private void initPhotoUtil(MyGridView feedBackImageInput) {
        // Tapping the grid's add entry calls takePhoto, and upload results come back to
        // MyOnPhotoSelectFinishListener1.
        photoSelectUtils = new PhotoSelectUtilsLy(this, this, new MyOnPhotoSelectFinishListener1(), feedBackImageInput, true, new onClickPhotoAddListener() {
            @Override
            public void onClickAdd() {
                photoSelectUtils.takePhoto();
            }
        });
        photoSelectUtils.setFtppath("redproperty");
        photoSelectUtils.isDelete = true;
    }

    //图片上传完成后提交需求反馈
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {
        @Override
        public void onImageUploadFinsh() {
            commitFeedBackData();
        }

        @Override
        public void onImageUploadFailed(String msg) {
            Utils.showHanderMessage(context, msg);
            // After a failed upload, the message is shown and the collected image URLs and names
            // are cleared. The feedback is not submitted.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    /**
     * Cancels the whole demand by sending its guid under "guids". On success, commitData closes
     * the screen.
     */
    private void deleteDemandData() {
        Map<String, String> param = new HashMap<>();
        param.put("guids", mDoubleRegisterDemandBean.getGuid());
        commitData(param, "/mobileSqxq/default.do?method=deleteSqxq");
    }

    /**
     * 提交需求已解决未解决
     *
     * @param isSolve
     */
    private void commitSolveData(String isSolve) {
        // isSolve is the code from solveClick, "1" or "2". After success, commitData only shows a
        // message and does not reload the detail.
        Map<String, String> param = new HashMap<>();
        param.put("guid", mDoubleRegisterDemandBean.getGuid());
        param.put("demandstate", isSolve);
        commitData(param, "mobileSqxq/default.do?method=modifySqxq");
    }

    /**
     * 提交需求反馈
     */
    private void commitFeedBackData() {
        Map<String, String> param = new HashMap<>();
        // Checked again here because the upload callback also calls this method, not only the
        // submit button.
        if ("".equals(doubleregisterDemanddetailFeedbackContent.getText().toString())) {
            Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_LONG).show();
            return;
        }
        // The claim guid from the intent ties the feedback to a claim. Image path and names come
        // from whatever the photo picker collected.
        param.put("guid", claimguid);
        param.put("feedbackdesc", doubleregisterDemanddetailFeedbackContent.getText() + "");
        param.put("fjpath", photoSelectUtils.getImageUrl());
        param.put("fjname", photoSelectUtils.getImageNames());
        param.put("feedbackstate", "1");
        commitData(param, "mobileSqxqrl/default.do?method=sqxqFk");
    }

    /**
     * 提交需求撤销认领
     */
    private void commitCancelClaimData() {
        Map<String, String> param = new HashMap<>();
        // Finds the current user's claim, the first rlxx entry whose operid equals userId, and
        // sends its guid. The cancel button is shown only when onShowDetail found such a claim.
        for (DoubleRegisterDemandBean.RlxxBean item : mDoubleRegisterDemandBean.getRlxx()) {
            if (item.getOperid() != null && item.getOperid().equals(userId)) {
                param.put("guids", item.getGuid());
                break;
            }
        }
        commitData(param, "/mobileSqxqrl/default.do?method=deleteSqxqrl");
    }


    /**
     * 提交需求认领
     */
    private void commitClaimData() {
        Map<String, String> param = new HashMap<>();
        // Claims the loaded demand for the current user. It sends the demand's current
        // recruitsstate along with the user id, user name, and the Dzz id and name read through
        // CommentUtils.
        param.put("demandid", mDoubleRegisterDemandBean.getGuid());
        param.put("recruitsstate", mDoubleRegisterDemandBean.getRecruitsstate());
        param.put("operid", userId);
        param.put("opername", CommentUtils.getUserName(context));
        param.put("sqdzzid", CommentUtils.getDzzid(context));
        param.put("sqdzzname", CommentUtils.getDzzname(context));
        commitData(param, "mobileSqxqrl/default.do?method=saveSqxqrl");
    }

    /**
     * 提交需求评价的星级
     */
    private void commitAssessData(Integer position, String star) {
        Map<String, String> param = new HashMap<String, String>();
        // position must lie within the loaded fkxx list. It picks the feedback entry whose guid is
        // rated with the selected star value.
        param.put("guid", mDoubleRegisterDemandBean.getFkxx().get(position).getGuid());
        param.put("evaluation", star);
        commitData(param, "mobileSqxqrl/default.do?method=sqxqFkpj");
    }

    /**
     * 提交数据的网络请求
     *
     * @param param 请求所需的参数
     */
    private void commitData(Map<String, String> param, final String url) {
        // A new HttpPresenter is made for each request. The success branch is chosen by exact
        // string match on url, so each caller's literal, including any leading slash, must equal
        // one below. Claim, feedback and cancel-claim reload the detail; cancel-demand closes the
        // screen; rating and state change only show a message.
        HttpPresenter claimPresenter = new HttpPresenter<>().initModifyPresenTer(url, new HttpPresenter.HttpModifyCallBackListener() {
            @Override
            public void onSuccess(ResultCustom resultCustom) {
                if (url.equals("mobileSqxqrl/default.do?method=saveSqxqrl")) {
                    Toast.makeText(context, "认领成功", Toast.LENGTH_LONG).show();
                    queryDetail();
                } else if (url.equals("mobileSqxqrl/default.do?method=sqxqFk")) {
                    Toast.makeText(context, "反馈提交成功", Toast.LENGTH_LONG).show();
                    //隐藏反馈填写区域
                    feedbackLayout.findViewById(R.id.doubleregister_demanddetail_feedbacklayout).setVisibility(View.GONE);
                    queryDetail();
                } else if (url.equals("mobileSqxqrl/default.do?method=sqxqFkpj")) {
                    Toast.makeText(context, "评价提交成功", Toast.LENGTH_LONG).show();
                } else if (url.equals("mobileSqxq/default.do?method=modifySqxq")) {
                    Toast.makeText(context, "提交成功", Toast.LENGTH_LONG).show();
                } else if (url.equals("/mobileSqxqrl/default.do?method=deleteSqxqrl")) {
                    Toast.makeText(context, "撤销认领成功", Toast.LENGTH_LONG).show();
                    queryDetail();
                } else if (url.equals("/mobileSqxq/default.do?method=deleteSqxq")) {
                    Toast.makeText(context, "撤销需求成功", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFail(ResultCustom resultCustom) {
                // Any failure only shows the server message; nothing is reloaded or reset.
                Toast.makeText(context, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        claimPresenter.execute(param);
    }


    /**
     * 创建ViewPager中的页面
     *
     * @param adapter
     * @param layout
     * @return
     */
    private ViewGroup getPagerLayout(CommonAdapter adapter, int layout) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the layout params above are set by hand: full width, wrap
        // height. Each page layout must contain a RecyclerView with id
        // doubleregister_demanddetail_recyclerview, which gets a vertical LinearLayoutManager and
        // the given adapter.
        ViewGroup layout1 = (ViewGroup) View.inflate(context, layout, null);
        RecyclerView listView = (RecyclerView) layout1.findViewById(R.id.doubleregister_demanddetail_recyclerview);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        layout1.setLayoutParams(params);
        return layout1;
    }

    /**
     * 将图片添加在容器中
     *
     * @param contentLayout
     * @param urlList
     */
    private void addImageViews(WarpLinearLayout contentLayout, List<String> urlList) {
        contentLayout.removeAllViews();
        if (urlList != null) {
            for (String imageItem : urlList) {
                MyRoundCornerImageView itemImage = new MyRoundCornerImageView(context, NightSchoolUtils.getDpValue(context, R.dimen.dp_10).floatValue());
                LinearLayout.LayoutParams lpar = new LinearLayout.LayoutParams(NightSchoolUtils.getDpValue(context, R.dimen.dp_100).intValue(),
                        NightSchoolUtils.getDpValue(context, R.dimen.dp_100).intValue());
                lpar.setMargins(getImageMargin(), getImageMargin(), getImageMargin(), getImageMargin());
                itemImage.setLayoutParams(lpar);
                itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(imageItem)
                        .placeholder(R.drawable.head)
                        .error(R.drawable.head)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemImage);
                contentLayout.addView(itemImage);
            }
        }
    }

    private Integer getImageMargin() {
        return NightSchoolUtils.getDpValue(context, R.dimen.dp_6).intValue();
    }
}
