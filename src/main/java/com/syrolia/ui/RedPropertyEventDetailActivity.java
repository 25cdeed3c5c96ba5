/*
 * Shows one 红色物业 issue on top of WorkMainOperateActivty. queryDetail sends userid, guid and typeid
 * through the inherited query. onShowDetail casts what it receives to RedPropertyEventBean, the
 * class getOperateClass names, fills the header, and passes the feedback flag and user source to
 * showFeedback and showAssess. Feedback goes in two steps: the commit button starts the photo
 * upload in PhotoSelectUtilsLy, and its finish listener then calls commitFeedback with the
 * uploaded paths and names. Assessments go straight to commitAssess from a dialog built in code.
 * Both go through save, and onSaveSuccess clears the photo selection and queries again, so every
 * section redraws from the reloaded issue.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.syrolia.adapter.RedPropertyAssessRecycleAdapter;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.utils.NightSchoolUtils;
import com.syrolia.view.ActionViewDialog;
import com.syrolia.view.ListImageView;
import com.syrolia.view.NightSchoolCoordinatorLayout;
import com.syrolia.view.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题详情 of one 红色物业 issue (opened from the issue list with "guid" and "typeid"): the issue,
 * the feedback of the property side and the residents' assessments.
 * <p>
 * Who may do what follows the user source, as on the other resident/organisation screens:
 * source "0" (organisation side) answers an issue that has no feedback yet, with text, photos and
 * solved or not; other users may assess an issue once it has feedback, once each. After a
 * successful feedback or assessment the detail is loaded again.
 */
public class RedPropertyEventDetailActivity extends WorkMainOperateActivty {

    @BindView(R.id.nightschool_appointment_teacherphoto)
    RoundCornerImageView nightschoolAppointmentTeacherphoto;
    @BindView(R.id.redproperty_detail_creator)
    TextView redpropertyDetailCreator;
    @BindView(R.id.redproperty_detail_back)
    ImageView redpropertyDetailBack;
    @BindView(R.id.redproperty_detail_sxname)
    TextView redpropertyDetailSxname;
    @BindView(R.id.redproperty_detail_create_time)
    TextView redpropertyDetailCreateTime;
    @BindView(R.id.redproperty_detail_create_sxtype)
    TagTextView redpropertyDetailCreateSxtype;
    @BindView(R.id.redproperty_detail_create_sxcontent)
    TextView redpropertyDetailCreateSxcontent;
    @BindView(R.id.redproperty_detail_create_feedbackname)
    TextView redpropertyDetailCreateFeedbackname;
    @BindView(R.id.redproperty_detail_dzzname)
    TextView redpropertyDetailDzzname;
    /**
     * Shows the photos attached to the issue itself, from getSxfiles.
     */
    @BindView(R.id.redproperty_detail_sximagelayout)
    ListImageView redpropertyDetailSximagelayout;
    @BindView(R.id.redproperty_detail_feedback_content)
    EditText redpropertyDetailFeedbackContent;
    /**
     * The grid PhotoSelectUtilsLy uses for picking feedback photos; showFeedback shows it only
     * while the organisation side can still answer.
     */
    @BindView(R.id.redproperty_detail_feedback_imageinput)
    MyGridView redpropertyDetailFeedbackImageinput;
    /**
     * Read-only display of stored feedback photos, shown only for an answered issue that has
     * files.
     */
    @BindView(R.id.redproperty_detail_feedback_imageshow)
    ListImageView redpropertyDetailFeedbackImageshow;
    @BindView(R.id.redproperty_detail_feedback_issolve_switch)
    SwitchButton redpropertyDetailFeedbackIssolveSwitch;
    @BindView(R.id.redproperty_detail_feedback_issolve_text)
    TextView redpropertyDetailFeedbackIssolveText;
    @BindView(R.id.redproperty_detail_feedback_commit)
    TextView redpropertyDetailFeedbackCommit;
    @BindView(R.id.redproperty_detail_feedback_commitlayout)
    LinearLayout redpropertyDetailFeedbackCommitlayout;
    @BindView(R.id.redproperty_detail_feedback_toassess)
    LinearLayout redpropertyDetailFeedbackToassess;
    @BindView(R.id.redproperty_detail_feedback_assesslist)
    RecyclerView redpropertyDetailFeedbackAssesslist;
    @BindView(R.id.redproperty_detail_layout)
    NightSchoolCoordinatorLayout redpropertyDetailLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.redproperty_detail_contentlayout)
    NestedScrollView redpropertyDetailContentlayout;
    @BindView(R.id.redproperty_detail_title)
    TextView redpropertyDetailTitle;
    @BindView(R.id.redproperty_detail_feedback_layout)
    RelativeLayout redpropertyDetailFeedbackLayout;
    @BindView(R.id.redproperty_detail_assess)
    RelativeLayout redpropertyDetailAssess;

    /**
     * guid and typeid come from the intent and are sent with every queryDetail; the commits use
     * the guid of the loaded bean instead.
     */
    private String guid;
    private String typeid;
    /**
     * Null until the first detail arrives; both submit handlers return early while it is null.
     */
    private RedPropertyEventBean mEventBean;
    private PhotoSelectUtilsLy photoSelectUtils;
    private RedPropertyAssessRecycleAdapter assessAdapter;
    /**
     * The list handed to the assessment adapter; showAssess clears and refills this list and then
     * notifies the adapter.
     */
    private List<RedPropertyEventBean.AssessBean> assessList = new ArrayList<>();
    /**
     * Stays null when the content background is not a GradientDrawable; then collapsing only fades
     * the title and the corners stay as they are.
     */
    private GradientDrawable myGrad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redproperty_eventdetail);
        // Binding must follow setContentView and come before any bound view is used, including the
        // image grid that initPhotoUtil passes on.
        ButterKnife.bind(this);
        guid = getIntent().getStringExtra("guid");
        typeid = getIntent().getStringExtra("typeid");
        redpropertyDetailTitle.setText("问题详情");
        initPhotoUtil();
        assessAdapter = new RedPropertyAssessRecycleAdapter(this, assessList);
        redpropertyDetailFeedbackAssesslist.setLayoutManager(new LinearLayoutManager(this));
        redpropertyDetailFeedbackAssesslist.setNestedScrollingEnabled(false);
        redpropertyDetailFeedbackAssesslist.setAdapter(assessAdapter);
        // Keeps the 已解决/未解决 label in step with the switch whenever it changes.
        redpropertyDetailFeedbackIssolveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                redpropertyDetailFeedbackIssolveText.setText(isChecked ? "已解决" : "未解决");
            }
        });
        initListener();
        queryDetail();
    }

    private void initPhotoUtil() {
        photoSelectUtils = new PhotoSelectUtilsLy(this, this, new MyOnPhotoSelectFinishListener(),
                redpropertyDetailFeedbackImageinput, true, new onClickPhotoAddListener() {
            @Override
            public void onClickAdd() {
                // The add tile opens the camera through photoSelectUtils; the field is already
                // assigned by the time a tap can happen.
                photoSelectUtils.takePhoto();
            }
        });
        photoSelectUtils.setFtppath("redproperty");
        photoSelectUtils.isDelete = true;
    }

    /**
     * As the app bar collapses the content sheet loses its rounded top corners and the title fades
     * in (the same effect as the night-school booking screen).
     */
    private void initListener() {
        Drawable background = redpropertyDetailContentlayout.getBackground();
        if (background instanceof GradientDrawable) {
            myGrad = (GradientDrawable) background;
        }
        redpropertyDetailTitle.setAlpha(0f);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int range = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 when expanded to -range when collapsed, so fraction
                // goes from 0 to 1. For example, with range 300 and offset -150, fraction is 0.5:
                // the corners drop to half of dp_30 and the title is half opaque. A range of 0
                // gives 0 instead of a division by zero.
                float fraction = range == 0 ? 0f : (0.0f - verticalOffset) / range;
                if (myGrad != null) {
                    Float radius = NightSchoolUtils.getDpValue(context, R.dimen.dp_30).floatValue();
                    myGrad.setCornerRadius(radius - radius * fraction);
                }
                redpropertyDetailTitle.setAlpha(fraction);
            }
        });
    }

    private void queryDetail() {
        Map<String, String> param = new HashMap<>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("guid", guid);
        param.put("typeid", typeid);
        query("/mobileFnhswygc/default.do?method=qryHswyDetail", param);
    }

    @Override
    public Class getOperateClass() {
        return RedPropertyEventBean.class;
    }

    @Override
    public void onShowDetail(Object o) {
        // A null detail returns early and leaves the views as they were.
        mEventBean = (RedPropertyEventBean) o;
        if (mEventBean == null) {
            return;
        }
        redpropertyDetailCreator.setText(mEventBean.getCreator());
        redpropertyDetailSxname.setText(mEventBean.getSxname());
        redpropertyDetailCreateTime.setText(mEventBean.getCreate_time());
        redpropertyDetailCreateSxtype.setType(TagTextView.TagType.MAIN.getType());
        redpropertyDetailCreateSxtype.setText(mEventBean.getSxtype());
        redpropertyDetailCreateSxcontent.setText(mEventBean.getSxcontent());
        redpropertyDetailCreateFeedbackname.setText(mEventBean.getFeedbackname());
        redpropertyDetailDzzname.setText(mEventBean.getDzzname());
        redpropertyDetailSximagelayout.setImageUrl(mEventBean.getSxfiles());

        // Source "0" is the organisation side, and isfeedback "1" marks an answered issue; every
        // other value counts as no.
        boolean orgSide = "0".equals(CommentUtils.getUserSource(context));
        boolean hasFeedback = "1".equals(mEventBean.getIsfeedback());
        showFeedback(hasFeedback, orgSide);
        showAssess(hasFeedback, orgSide);
    }

    /**
     * An answered issue shows its feedback read-only; an open one shows the answer form to the
     * organisation side and nothing to others.
     */
    private void showFeedback(boolean hasFeedback, boolean orgSide) {
        // An answered issue shows its stored content with the text field and switch disabled, the
        // picker grid hidden and no commit button, whoever the user is.
        if (hasFeedback) {
            redpropertyDetailFeedbackLayout.setVisibility(View.VISIBLE);
            redpropertyDetailFeedbackContent.setText(mEventBean.getFeedbackcontent());
            redpropertyDetailFeedbackContent.setEnabled(false);
            redpropertyDetailFeedbackImageinput.setVisibility(View.GONE);
            List<String> feedbackFiles = mEventBean.getFeedbackfiles();
            redpropertyDetailFeedbackImageshow.setImageUrl(feedbackFiles);
            // The photo row is hidden when the feedback has no files, whether the list is null or
            // empty.
            redpropertyDetailFeedbackImageshow.setVisibility(
                    feedbackFiles == null || feedbackFiles.isEmpty() ? View.GONE : View.VISIBLE);
            boolean solved = "1".equals(mEventBean.getIssolve());
            redpropertyDetailFeedbackIssolveSwitch.setChecked(solved);
            // The label is set directly as well as through setChecked, so it matches the stored
            // state whether or not the change listener fires.
            redpropertyDetailFeedbackIssolveText.setText(solved ? "已解决" : "未解决");
            redpropertyDetailFeedbackIssolveSwitch.setEnabled(false);
            redpropertyDetailFeedbackCommitlayout.setVisibility(View.GONE);
        } else if (orgSide) {
            redpropertyDetailFeedbackLayout.setVisibility(View.VISIBLE);
            redpropertyDetailFeedbackContent.setEnabled(true);
            redpropertyDetailFeedbackImageinput.setVisibility(View.VISIBLE);
            redpropertyDetailFeedbackImageshow.setVisibility(View.GONE);
            redpropertyDetailFeedbackIssolveSwitch.setEnabled(true);
            // The label is recomputed from the switch's current state, so a switch the user
            // flipped before the reload keeps a matching label.
            redpropertyDetailFeedbackIssolveText.setText(
                    redpropertyDetailFeedbackIssolveSwitch.isChecked() ? "已解决" : "未解决");
            redpropertyDetailFeedbackCommitlayout.setVisibility(View.VISIBLE);
        } else {
            // A user who is not on the organisation side sees no feedback section until the issue
            // is answered.
            redpropertyDetailFeedbackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the assessments; the assess button shows for a non-organisation user who has not yet
     * assessed an answered issue. The section is hidden when it would be empty.
     */
    private void showAssess(boolean hasFeedback, boolean orgSide) {
        // Refilled on every load, so a reload after assessing shows the new entry and no stale
        // ones.
        assessList.clear();
        if (mEventBean.getAssess() != null) {
            assessList.addAll(mEventBean.getAssess());
        }
        assessAdapter.notifyDataSetChanged();

        String userid = CommentUtils.getUserid(context);
        boolean assessed = false;
        for (RedPropertyEventBean.AssessBean item : assessList) {
            // Entries with a null userid are skipped. A match on the current userid means this
            // user has already assessed, which hides the assess button.
            if (item.getUserid() != null && item.getUserid().equals(userid)) {
                assessed = true;
                break;
            }
        }
        // For example, an answered issue seen by a non-organisation user with two assessments,
        // none of them theirs, shows the button and the section. An organisation user with no
        // assessments sees neither, and the section is hidden.
        boolean canAssess = hasFeedback && !orgSide && !assessed;
        redpropertyDetailFeedbackToassess.setVisibility(canAssess ? View.VISIBLE : View.GONE);
        redpropertyDetailAssess.setVisibility(canAssess || assessList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // Both feedback and assessment are sent through save, so this runs after either one
        // succeeds.
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        // Clears the chosen and uploaded photos before reloading, so a later feedback does not
        // carry this one's files.
        photoSelectUtils.clearImgUrlsAndNames();
        queryDetail();
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo helper gets the camera or gallery result before the base class does.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper's receiver is released after the base teardown.
        photoSelectUtils.unregisterReceiver();
    }

    /**
     * The feedback is sent once its photos are uploaded.
     */
    class MyOnPhotoSelectFinishListener implements OnImageUploadFinsh {
        @Override
        public void onImageUploadFinsh() {
            // The upload is done, so commitFeedback can read the uploaded paths and names from
            // photoSelectUtils.
            commitFeedback();
        }

        @Override
        public void onImageUploadFailed(String msg) {
            Utils.showHanderMessage(context, msg);
            // On a failed upload the message is shown and the selection is cleared, and no
            // feedback is sent.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    private void commitFeedback() {
        Map<String, String> param = new HashMap<>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("guid", mEventBean.getGuid());
        param.put("feedbackcontent", redpropertyDetailFeedbackContent.getText().toString());
        // The switch state is sent as "1" for solved and "0" for not solved, the same values
        // showFeedback reads back from issolve.
        param.put("issolve", redpropertyDetailFeedbackIssolveSwitch.isChecked() ? "1" : "0");
        param.put("fjpath", photoSelectUtils.getImageUrl());
        param.put("fjname", photoSelectUtils.getImageNames());
        save("/mobileFnhswygc/default.do?method=feedbackHswy", param);
    }

    private void commitAssess(float level, String content) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("guid", mEventBean.getGuid());
        // The rating is cut to a whole number, so a rating of 4.5 is sent as "4".
        param.put("assessLevel", String.valueOf((int) level));
        param.put("assessContent", content);
        save("/mobileFnhswygc/default.do?method=addHswyAssess", param);
    }

    @OnClick(R.id.redproperty_detail_back)
    public void onBackViewClicked() {
        finish();
    }

    @OnClick(R.id.redproperty_detail_feedback_commit)
    public void onCommitViewClicked() {
        if (mEventBean == null) {
            return;
        }
        // A blank or whitespace-only answer is refused with a toast before any upload starts.
        if ("".equals(redpropertyDetailFeedbackContent.getText().toString().trim())) {
            Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_LONG).show();
            return;
        }
        // Uploads the chosen photos first; with none it goes straight to commitFeedback.
        photoSelectUtils.uploadImage();
    }

    /**
     * 去评价: asks for a star level (1-5, five preset) and an optional comment.
     */
    @OnClick(R.id.redproperty_detail_feedback_toassess)
    public void onViewClicked() {
        if (mEventBean == null) {
            return;
        }
        // dp_10 is converted to pixels once and used for the inner padding and the gap above the
        // text box.
        int padding = NightSchoolUtils.getDpValue(context, R.dimen.dp_10).intValue();
        LinearLayout assessView = new LinearLayout(context);
        assessView.setOrientation(LinearLayout.VERTICAL);
        assessView.setGravity(Gravity.CENTER_HORIZONTAL);
        assessView.setPadding(padding, padding, padding, padding);
        final SimpleRatingBar ratingBar = new SimpleRatingBar(context);
        ratingBar.setNumberOfStars(5);
        // Five stars are preset, so the user only has to change the rating to give a lower one.
        ratingBar.setRating(5);
        assessView.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final EditText contentEdit = new EditText(context);
        contentEdit.setHint("请输入评价内容");
        contentEdit.setMinLines(3);
        contentEdit.setGravity(Gravity.TOP | Gravity.START);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.topMargin = padding;
        assessView.addView(contentEdit, editParams);

        new ActionViewDialog(this, assessView)
                .builder()
                .setTitle("评价")
                .setCancelable(true)
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A rating under 1 is refused and nothing is sent, which can only happen
                        // if the user lowers the preset.
                        if (ratingBar.getRating() < 1) {
                            Toast.makeText(context, "请选择评价星级", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The comment is sent as typed and may be empty; only the star level is
                        // required.
                        commitAssess(ratingBar.getRating(), contentEdit.getText().toString());
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }
}
