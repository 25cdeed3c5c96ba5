/*
 * Shows one night-school teacher's profile and either lets the user book that teacher or lets the
 * signed-in user register or edit their own teacher entry. onCreate reads the "isRecruit" flag and
 * the "teacherData" bean from the intent. In recruit mode it first fetches the current user's
 * record, then initThisView chooses between an editable form and a read-only profile. The chosen
 * specialty labels live in the field list, which onShowDetail seeds and the checkbox listener
 * keeps in step. The ok button either sends them to commit, which validates, joins them with
 * commas and saves, or opens the booking screen.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.NightSchoolTeacherBean;
import com.syrolia.bean.NightSchoolTrainBean;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.TagTextView;
import com.syrolia.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NightSchoolTeacherDetailActivity extends WorkMainOperateActivty {
    @BindView(R.id.nightschool_teacherdetail_back)
    LinearLayout nightschoolTeacherdetailBack;
    @BindView(R.id.nightschool_teacherdetail_okbutton)
    TextView nightschoolTeacherdetailOkbutton;
    @BindView(R.id.nightschool_teacherdetail_oklayout)
    LinearLayout nightschoolTeacherdetailOklayout;
    @BindView(R.id.ninghtschool_teacherdetail_name)
    TextView ninghtschoolTeacherdetailName;
    @BindView(R.id.ninghtschool_teacherdetail_gender)
    TextView ninghtschoolTeacherdetailGender;
    @BindView(R.id.ninghtschool_teacherdetail_phonenumber)
    TextView ninghtschoolTeacherdetailPhonenumber;
    @BindView(R.id.ninghtschool_teacherdetail_identiy)
    TextView ninghtschoolTeacherdetailIdentiy;
    @BindView(R.id.ninghtschool_teacherdetail_lecture_num)
    TextView ninghtschoolTeacherdetailLectureNum;
    @BindView(R.id.ninghtschool_teacherdetail_fieldcontent)
    WarpLinearLayout ninghtschoolTeacherdetailFieldcontent;
    @BindView(R.id.ninghtschool_teacherdetail_start)
    RatingBar ninghtschoolTeacherdetailStart;
    @BindView(R.id.ninghtschool_teacherdetail_brief_introduction)
    TextView ninghtschoolTeacherdetailBriefIntroduction;
    @BindView(R.id.ninghtschool_teacherdetail_brief_photo)
    RoundCornerImageView ninghtschoolTeacherdetailBriefPhoto;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.checkBox3)
    CheckBox checkBox3;
    @BindView(R.id.checkBox4)
    CheckBox checkBox4;
    @BindView(R.id.checkBox5)
    CheckBox checkBox5;
    @BindView(R.id.checkBox6)
    CheckBox checkBox6;
    @BindView(R.id.ninghtschool_teacherdetail_fieldselectcontent)
    WarpLinearLayout ninghtschoolTeacherdetailFieldselectcontent;
    @BindView(R.id.ninghtschool_teacherdetail_brief_introduction_edit)
    EditText ninghtschoolTeacherdetailBriefIntroductionEdit;
    @BindView(R.id.ninghtschool_teacherdetail_lecture_numq)
    TextView ninghtschoolTeacherdetailLectureNumq;

    /**
     * Typed with NightSchoolTrainBean; within this class it is only used for the save call in
     * commit.
     */
    private OperatePresenter presenter;

    /**
     * Specialty labels currently chosen in the form, in insertion order. It is created empty in
     * onCreate, seeded by onShowDetail and then kept in step by fieldOnCheckedChangeListener.
     */
    private List<String> field;

    /**
     * Starts as the "teacherData" extra. In recruit mode it is replaced by the server's record
     * only when that record has a non-empty id. All rendering and submitting reads from it.
     */
    private NightSchoolTeacherBean mNightSchoolTeacherBean;

    /**
     * Every check in this class treats a null flag the same as false.
     */
    private Boolean isRecruit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nightschool_teacherdetail);
        // Binding has to follow setContentView so the annotated views exist; every view field is
        // null before this line.
        ButterKnife.bind(this);
        presenter = new OperatePresenter<NightSchoolTrainBean>(this, NightSchoolTrainBean.class);
        Intent intent = getIntent();
        // If the caller supplied no "isRecruit" extra the flag stays null, and the screen behaves
        // as the non-recruit view.
        isRecruit = (Boolean) intent.getExtras().get("isRecruit");
        mNightSchoolTeacherBean = (NightSchoolTeacherBean) intent.getExtras().get("teacherData");
        field = new ArrayList<>();
        // In recruit mode rendering waits for the network reply, because both searchTeacherDetail
        // callbacks end in initThisView. Otherwise the intent's bean is rendered at once.
        if (isRecruit != null && isRecruit) {
            searchTeacherDetail();
        }else{
            initThisView();
        }
    }

    @Override
    public Class getOperateClass() {
        return null;
    }

    /**
     * 查询当前登录用户
     */
    public void searchTeacherDetail(){
        // Queries by the signed-in user id. Success and failure both end by calling initThisView,
        // so the screen is drawn either way.
        HttpPresenter<NightSchoolTeacherBean> hp = new HttpPresenter<NightSchoolTeacherBean>().initQueryBeanPresenTer("mobileXcxyx/default.do?method=getTeacherDetail", NightSchoolTeacherBean.class, new HttpPresenter.HttpQueryBeanCallBackListener<NightSchoolTeacherBean>() {
            @Override
            public void onSuccess(NightSchoolTeacherBean data) {
                // A reply with a null or empty id leaves the bean from the intent in place.
                if (data != null && data.getId() != null && !"".equalsIgnoreCase(data.getId())){
                    mNightSchoolTeacherBean = data;
                }
                initThisView();
            }
            @Override
            public void onFail(ResultCustom resultCustom) {
                initThisView();
            }
        });
        Map<String,String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(this));
        hp.execute(map);
    }

    @Override
    public void onShowDetail(Object o) {
        // Ticks the checkbox for each of the six known labels found in the bean and records it in
        // field; any other label is skipped. For example, fields ["思想政治","文体活动"] check checkBox1
        // and checkBox6 and leave field holding those two strings. The saved remarks then fill the
        // introduction editor.
        mNightSchoolTeacherBean = (NightSchoolTeacherBean) o;
        for (String f: mNightSchoolTeacherBean.getFields()) {
            switch (f){
                case "思想政治":
                    checkBox1.setChecked(true);
                    field.add("思想政治");
                    break;
                case "涉农政策":
                    checkBox2.setChecked(true);
                    field.add("涉农政策");
                    break;
                case "法治知识":
                    checkBox3.setChecked(true);
                    field.add("法治知识");
                    break;
                case "技能培训":
                    checkBox4.setChecked(true);
                    field.add("技能培训");
                    break;
                case "心理健康":
                    checkBox5.setChecked(true);
                    field.add("心理健康");
                    break;
                case "文体活动":
                    checkBox6.setChecked(true);
                    field.add("文体活动");
                    break;
                default:break;
            }
        }
        ninghtschoolTeacherdetailBriefIntroductionEdit.setText(mNightSchoolTeacherBean.getRemarks());
    }

    @Override
    public void searchData() {
        // Defers to the parent's search only outside recruit mode, with null counting as false.
        if (isRecruit == null || !isRecruit)
            super.searchData();
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // After a successful save the user gets a long notice that the entry awaits review, and
        // the screen closes.
        Toast.makeText(this,"提交成功,请等待审核",Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onDeleteSuccess() {
    }

    private void initThisView(){
        // The editable form is used when the bean has no id, or when in recruit mode the audit
        // status is neither "2" nor "已通过". Example: recruit mode, id "15", status "1" gives the
        // form. Outside recruit mode, id "15" with any status gives the read-only profile.
        if (mNightSchoolTeacherBean.getId() == null || "".equalsIgnoreCase(mNightSchoolTeacherBean.getId())
                || (isRecruit != null && isRecruit && !("2".equalsIgnoreCase(mNightSchoolTeacherBean.getAuditstatus())
                || "已通过".equalsIgnoreCase(mNightSchoolTeacherBean.getAuditstatus())))){
            ninghtschoolTeacherdetailFieldselectcontent.setVisibility(View.VISIBLE);
            ninghtschoolTeacherdetailBriefIntroductionEdit.setVisibility(View.VISIBLE);
            nightschoolTeacherdetailOkbutton.setText("提交");
            nightschoolTeacherdetailOklayout.setVisibility(View.VISIBLE);
            ninghtschoolTeacherdetailLectureNumq.setVisibility(View.GONE);
            ninghtschoolTeacherdetailLectureNum.setVisibility(View.GONE);
            // Lecture count, its label and the star rating are hidden in the form.
            ninghtschoolTeacherdetailStart.setVisibility(View.GONE);
            // onShowDetail runs before the listeners are attached, so its setChecked calls do not
            // reach fieldOnCheckedChangeListener. Each pre-selected label is therefore added to
            // field once, not twice.
            onShowDetail(mNightSchoolTeacherBean);
            checkBox1.setOnCheckedChangeListener(fieldOnCheckedChangeListener);
            checkBox2.setOnCheckedChangeListener(fieldOnCheckedChangeListener);
            checkBox3.setOnCheckedChangeListener(fieldOnCheckedChangeListener);
            checkBox4.setOnCheckedChangeListener(fieldOnCheckedChangeListener);
            checkBox5.setOnCheckedChangeListener(fieldOnCheckedChangeListener);
            checkBox6.setOnCheckedChangeListener(fieldOnCheckedChangeListener);
        }else{
            // In the profile the ok button is offered only outside recruit mode, where it leads to
            // booking. In recruit mode this branch shows no button.
            if (isRecruit == null || !isRecruit){
                nightschoolTeacherdetailOklayout.setVisibility(View.VISIBLE);
            }
            ninghtschoolTeacherdetailFieldcontent.setVisibility(View.VISIBLE);
            ninghtschoolTeacherdetailBriefIntroduction.setVisibility(View.VISIBLE);
            ninghtschoolTeacherdetailLectureNum.setText(String.valueOf(mNightSchoolTeacherBean.getNum()));
            ninghtschoolTeacherdetailFieldcontent.setGrivate(2);
            // Each specialty becomes its own tag view appended to the wrap layout.
            for (String fieldItem: mNightSchoolTeacherBean.getFields()) {
                TagTextView tagItem = new TagTextView(this);
                tagItem.setText(fieldItem);
                tagItem.setType(TagTextView.TagType.FIELD.getType());
                ninghtschoolTeacherdetailFieldcontent.addView(tagItem);
            }
            // Four leading spaces indent the first line of the introduction.
            ninghtschoolTeacherdetailBriefIntroduction.setText("    " + mNightSchoolTeacherBean.getRemarks());
        }
        ninghtschoolTeacherdetailName.setText(mNightSchoolTeacherBean.getOpername());
        ninghtschoolTeacherdetailGender.setText(mNightSchoolTeacherBean.getSex());
        ninghtschoolTeacherdetailPhonenumber.setText(mNightSchoolTeacherBean.getTelnumber());
        ninghtschoolTeacherdetailIdentiy.setText(mNightSchoolTeacherBean.getUnits_and_duties());
        // These views are filled in both branches, but the rating bar is hidden in the form, so
        // the average only appears on the profile.
        ninghtschoolTeacherdetailStart.setRating(mNightSchoolTeacherBean.getAvg());
        // The photo is loaded only for a non-empty URL; otherwise the layout's own image stays.
        // Glide shows phototemp while loading and on failure, and stores nothing in its disk
        // cache.
        if (mNightSchoolTeacherBean.getHeadshot() != null && !"".equalsIgnoreCase(mNightSchoolTeacherBean.getHeadshot())) {
            Glide.with(this)
                    .load(mNightSchoolTeacherBean.getHeadshot())
                    .placeholder(R.drawable.phototemp)
                    .error(R.drawable.phototemp)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ninghtschoolTeacherdetailBriefPhoto);
        }
    }

    /**
     * 预约
     */
    private void toAppointment(){
        // Hands the current bean on under the same "teacherData" key this screen reads.
        Intent intent = new Intent(this,NightSchoolAppointmentActivity.class);
        intent.putExtra("teacherData",mNightSchoolTeacherBean);
        startActivity(intent);
    }

    private CompoundButton.OnCheckedChangeListener fieldOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Guards against a null list, though onCreate already creates one.
            if(field == null){
                field = new ArrayList<>();
            }
            if (isChecked) {
                // The checkbox's own text is what gets stored, so the else branch removes only an
                // entry equal to that text. List.remove drops just the first match.
                field.add(String.valueOf(buttonView.getText()));
            } else {
                field.remove(String.valueOf(buttonView.getText()));
            }
        }
    };

    @OnClick({R.id.nightschool_teacherdetail_back, R.id.nightschool_teacherdetail_okbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nightschool_teacherdetail_back:
                this.finish();
                break;
            case R.id.nightschool_teacherdetail_okbutton:
                // The same button submits the registration in recruit mode and opens booking
                // otherwise.
                if (isRecruit != null && isRecruit){
                    commit();
                }else{
                    toAppointment();
                }
                break;
        }
    }

    /**
     * 提交注册信息
     */
    private void commit() {
        if (verificationParData()) {
            Map<String, Object> param = new HashMap<>();
            param.put("userid", CommentUtils.getUserid(this));
            // The id is sent only when the bean has one; without an id the request carries just
            // the user id and form data.
            if (mNightSchoolTeacherBean.getId()!= null && !"".equalsIgnoreCase(mNightSchoolTeacherBean.getId())) {
                param.put("id", mNightSchoolTeacherBean.getId());
            }
            // The specialty selections are sent as one comma-joined string from fieldString.
            param.put("specialty", fieldString());
            param.put("remarks", String.valueOf(ninghtschoolTeacherdetailBriefIntroductionEdit.getText()));
            presenter.save("mobileXcxyx/default.do?method=addXcxyx", param);
        }
    }
    /**
     * 验证数据
     */
    public Boolean verificationParData() {
        // An empty selection is rejected first, and only then is the introduction checked. The
        // text is compared to "" without trimming, so an introduction of only spaces passes.
        if (field.size() == 0) {
            Toast.makeText(context, "请选择擅长领域", Toast.LENGTH_LONG).show();
            return false;
        } else if ("".equals(ninghtschoolTeacherdetailBriefIntroductionEdit.getText().toString())) {
            Toast.makeText(context, "请输入您的简介", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * 把领域转换字符串
     */
    private String fieldString() {
        // Joins field with commas and no trailing separator. ["法治知识","心理健康"] gives "法治知识,心理健康", a
        // single item gives just that item, and an empty list gives "".
        String returnString = "";
        for (int i = 0; i < field.size(); i++) {
            returnString += field.get(i);
            if (i < field.size() - 1) {
                returnString += ",";
            }
        }
        return returnString;
    }
}
