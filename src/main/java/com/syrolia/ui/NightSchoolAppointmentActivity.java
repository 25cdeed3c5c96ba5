/*
 * Shows a lecturer's profile passed in through the starting Intent and lets the user book that
 * lecturer by entering a name, an attendee count, a location, a date, and start and end times,
 * then posting them to the server. onCreate sets things up in a fixed order: the date strip, the
 * map and time-field listeners, the presenter, the profile views, and finally the app bar scroll
 * effect. Each choice lands in a shared field: the date strip writes selectDate, the map screen's
 * result writes mPoiItem, and the time dialog writes into whichever time field was tapped last.
 * The commit button runs verificationData, and only if every check passes does commit build the
 * request map and hand it to the presenter. A successful save shows a toast and closes the screen.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.jz.yunfan.R;
import com.syrolia.bean.NightSchoolTeacherBean;
import com.syrolia.bean.NightSchoolTrainBean;
import com.syrolia.utils.NightSchoolUtils;
import com.syrolia.view.ActionViewDialog;
import com.syrolia.view.ExpandTextView;
import com.syrolia.view.MyTimePickerView;
import com.syrolia.view.NightSchoolEditTextViewHaveDescribe;
import com.syrolia.view.NightSchoolMapOnlyAddress;
import com.syrolia.view.TagTextView;
import com.syrolia.view.WarpLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * @描述 夜校讲师预约
 **/
public class NightSchoolAppointmentActivity extends WorkMainOperateActivty {
    @BindView(R.id.nightschool_appointment_maponlyaddress)
    NightSchoolMapOnlyAddress nightschoolAppointmentMap;
    @BindView(R.id.nightschool_appointment_teacherphoto)
    RoundCornerImageView nightschoolAppointmentTeacherphoto;
    @BindView(R.id.nightschool_appointment_teacherstart)
    TextView nightschoolAppointmentTeacherstart;
    @BindView(R.id.nightschool_appointment_teachername)
    TextView nightschoolAppointmentTeachername;
    @BindView(R.id.nightschool_appointment_position)
    TextView nightschoolAppointmentPosition;
    @BindView(R.id.nightschool_appointment_lecturenum)
    TextView nightschoolAppointmentLecturenum;
    @BindView(R.id.nightschool_appointment_fieldlayout)
    WarpLinearLayout nightschoolAppointmentFieldlayout;
    @BindView(R.id.nightschool_appointment_remarks)
    ExpandTextView nightschoolAppointmentRemarks;
    @BindView(R.id.nightschool_appointment_starttime)
    NightSchoolEditTextViewHaveDescribe nightschoolAppointmentStarttime;
    @BindView(R.id.nightschool_appointment_endtime)
    NightSchoolEditTextViewHaveDescribe nightschoolAppointmentEndtime;
    @BindView(R.id.nightschool_appointment_trainname)
    NightSchoolEditTextViewHaveDescribe nightschoolAppointmentTrainname;
    @BindView(R.id.nightschool_appointment_trainnum)
    NightSchoolEditTextViewHaveDescribe nightschoolAppointmentTrainnum;
    @BindView(R.id.edittext_havedescribe_title)
    TextView edittextHavedescribeTitle;
    /**
     * A second reference to the address link, not bound but looked up by hand in
     * initListener(Bundle) with the same id. It is the one that gets the click handler that opens
     * the map screen.
     */
    private TextView nightschoolAppointmentTomaponlyAddress;
    @BindView(R.id.nightschool_appointment_tomaponlyaddress)
    TextView nightschoolAppointmentTomaponlyaddress;
    @BindView(R.id.nightschool_appointment_datepicker)
    HorizontalPicker nightschoolAppointmentDatepicker;
    @BindView(R.id.nightschool_appointment_contentlayout)
    NestedScrollView nightschoolAppointmentContentlayout;
    @BindView(R.id.nightschool_appointment_title)
    TextView nightschoolAppointmentTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Picked date in year-month-day form with no zero padding, so month 3 and day 5 end in "-3-5".
     * It starts empty, only the picker's listener changes it, and commit puts it in front of both
     * time texts.
     */
    private String selectDate = "";
    /**
     * Time wheel of the most recently opened dialog. Every showTimeDialog call replaces it, and
     * that dialog's OK handler reads it.
     */
    private MyTimePickerView timePicker;
    @BindView(R.id.nightschool_appointment_back)
    ImageView nightschoolAppointmentBack;
    @BindView(R.id.nightschool_appointment_commit)
    TextView nightschoolAppointmentCommit;

    /**
     * Time field the user tapped last. The shared click listener sets it just before the dialog
     * opens, so OK knows which field to fill.
     */
    private NightSchoolEditTextViewHaveDescribe newSlectTimeView;

    /**
     * Lecturer read from the "teacherData" extra in initViewData. Its fields fill the header, and
     * its id is sent as teacherID.
     */
    private NightSchoolTeacherBean mNightSchoolTeacherBean;
    /**
     * Place returned by the map screen. It stays null until a result arrives, and verificationData
     * refuses to commit while it or its coordinates are null.
     */
    private PoiItem mPoiItem;

    /**
     * Background of the scrolling content, cast to GradientDrawable so its corner radius can be
     * changed as the app bar moves. The scroll listener checks it for null before use.
     */
    private GradientDrawable myGrad;
    /**
     * Created in onCreate with this activity and the train bean class. commit sends the booking
     * through its save call.
     */
    private OperatePresenter presenter;

    /**
     * initViewData runs before initListener() because the scroll listener only shapes the corners
     * once myGrad has been stored. initListener(Bundle) passes the saved state on to the map view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nightschool_appointment);
        ButterKnife.bind(this);
        initDtaePicker();
        initListener(savedInstanceState);
        presenter = new OperatePresenter(this, NightSchoolTrainBean.class);
        initViewData();
        initListener();
    }


    /**
     * Returns no class; the presenter here gets its bean class directly in onCreate.
     */
    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object o) {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // Confirms the save with a short toast and then closes the screen.
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * @消 息：初始化界面数据
     */
    private void initViewData() {
        Intent intent = getIntent();
        myGrad = (GradientDrawable) nightschoolAppointmentContentlayout.getBackground();
        // Precondition: the starting Intent must carry a "teacherData" extra of this bean type.
        // Neither the extras nor the cast result is checked for null, so a missing extra fails
        // here.
        mNightSchoolTeacherBean = (NightSchoolTeacherBean) intent.getExtras().get("teacherData");
        nightschoolAppointmentTeachername.setText(mNightSchoolTeacherBean.getOpername());
        nightschoolAppointmentPosition.setText(mNightSchoolTeacherBean.getUnits_and_duties());
        // Numbers go through String.valueOf so that setText receives text; an int passed to
        // TextView.setText would be read as a resource id.
        nightschoolAppointmentLecturenum.setText(String.valueOf(mNightSchoolTeacherBean.getNum()));
        nightschoolAppointmentFieldlayout.setGrivate(2);
        //初始化专业领域
        for (String fieldItem : mNightSchoolTeacherBean.getFields()) {
            TagTextView tagItem = new TagTextView(this);
            tagItem.setText(fieldItem);
            tagItem.setType(TagTextView.TagType.FIELD.getType());
            nightschoolAppointmentFieldlayout.addView(tagItem);
        }
        nightschoolAppointmentTeacherstart.setText(String.valueOf(mNightSchoolTeacherBean.getAvg()));
        nightschoolAppointmentRemarks.setText(mNightSchoolTeacherBean.getRemarks());
        // The headshot loads only when its URL is non-null and non-empty. Glide shows phototemp
        // while loading and on error, and with DiskCacheStrategy.NONE nothing is written to the
        // disk cache.
        if (mNightSchoolTeacherBean.getHeadshot() != null && !"".equalsIgnoreCase(mNightSchoolTeacherBean.getHeadshot())) {
            Glide.with(this)
                    .load(mNightSchoolTeacherBean.getHeadshot())
                    .placeholder(R.drawable.phototemp)
                    .error(R.drawable.phototemp)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(nightschoolAppointmentTeacherphoto);
        }
    }

    /**
     * @消 息：实现布局滑动变化和圆角变化
     */
    private void initListener() {
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                System.out.println(verticalOffset);
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so the radius shrinks linearly from dp_30. At offset 0 the full
                // radius is kept; at -347 the factor is 1 and the radius is 0; at -173.5 it is
                // half.
                Float radius = NightSchoolUtils.getDpValue(context, R.dimen.dp_30).floatValue();
                radius = radius - radius * ((0.0f - verticalOffset) / 347.0f);
                System.out.println("RRR" + radius);
                if (myGrad != null) {
                    myGrad.setCornerRadius(radius);
                }
                // The title fades in on the same scale, with alpha 0 at offset 0 and alpha 1 at
                // offset -347.
                nightschoolAppointmentTitle.setAlpha((0.0f - verticalOffset) / 347.0f * 1.0f);
            }
        });
    }

    /**
     * Builds the request only after verificationData passes. The current user id is sent as both
     * userid and Initiator.
     */
    private void commit(){
        if (verificationData()){
            Map<String, String> param = new HashMap<>();
            param.put("userid", CommentUtils.getUserid(this));
            param.put("Initiator", CommentUtils.getUserid(this));
            param.put("teacherID", mNightSchoolTeacherBean.getId());
            param.put("content",nightschoolAppointmentTrainname.getEditViewText());
            param.put("number",nightschoolAppointmentTrainnum.getEditViewText());
            // mPoiItem and its LatLonPoint are non-null here because verificationData checked
            // both.
            param.put("longitude",String.valueOf(mPoiItem.getLatLonPoint().getLongitude()));
            param.put("latitude",String.valueOf(mPoiItem.getLatLonPoint().getLatitude()));
            // Start and end are the picked date and the field's time text joined by one space.
            // verificationData does not look at selectDate, so the date part is whatever the
            // listener last stored.
            param.put("startTime",selectDate+" "+nightschoolAppointmentStarttime.getEditViewText());
            param.put("endTime",selectDate+" "+nightschoolAppointmentEndtime.getEditViewText());
            // The address is city, district and snippet joined with no separators. A null city or
            // district adds nothing to it.
            param.put("address",(mPoiItem.getCityName()==null? "":mPoiItem.getCityName())
                               +(mPoiItem.getAdName()==null? "":mPoiItem.getAdName())
                               +(mPoiItem.getSnippet()));
            presenter.save("mobileXcxyx/default.do?method=InitiatorAppointment", param);
        }
    }

    /**
     * Checks, in order, the name, the attendee count, the location, the start time and the end
     * time, and stops at the first that fails with a long toast. A text field fails only when it
     * is exactly empty, so whitespace-only input passes.
     */
    private Boolean verificationData(){
        if ("".equalsIgnoreCase(nightschoolAppointmentTrainname.getEditViewText())){
            Toast.makeText(context,"请输入预约名称",Toast.LENGTH_LONG).show();
            return false;
        }else if ("".equalsIgnoreCase(nightschoolAppointmentTrainnum.getEditViewText())){
            Toast.makeText(context,"请输入预计参与人数",Toast.LENGTH_LONG).show();
            return false;
        }else if (mPoiItem == null || mPoiItem.getLatLonPoint() == null){
            Toast.makeText(context,"请选择位置",Toast.LENGTH_LONG).show();
            return false;
        }else if ("".equalsIgnoreCase(nightschoolAppointmentStarttime.getEditViewText())) {
            Toast.makeText(context,"请选择开始时间",Toast.LENGTH_LONG).show();
            return false;
        }else if ("".equalsIgnoreCase(nightschoolAppointmentEndtime.getEditViewText())) {
            Toast.makeText(context,"请选择结束时间",Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * @消 息：初始化地图相关
     */
    private void initListener(Bundle savedInstanceState) {
        // The map view receives the saved instance state so it can restore its own state.
        nightschoolAppointmentMap.initMap(savedInstanceState);
        nightschoolAppointmentTomaponlyAddress = (TextView) findViewById(R.id.nightschool_appointment_tomaponlyaddress);
        nightschoolAppointmentTomaponlyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMapActivity();
            }
        });
        // One listener serves both time fields. It records the tapped view before opening the
        // dialog, and its cast assumes it is attached only to NightSchoolEditTextViewHaveDescribe
        // views.
        View.OnClickListener timeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newSlectTimeView = (NightSchoolEditTextViewHaveDescribe) v;
                showTimeDialog();
            }
        };
        nightschoolAppointmentStarttime.setOnClickListener(timeClickListener);
        nightschoolAppointmentEndtime.setOnClickListener(timeClickListener);
    }

    /**
     * @消 息：打开地图页面
     */
    private void toMapActivity() {
        Intent intent = new Intent(this, NightSchoolMapActivity.class);
        // Request code 1 is the value onActivityResult matches to take the chosen place.
        startActivityForResult(intent, 1);
    }

    //选择完后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so any earlier place stays selected.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The map screen must return the place as a PoiItem under "address". The preview
                // map is then made visible and given that place.
                mPoiItem = (PoiItem) data.getExtras().get("address");
                nightschoolAppointmentMap.setVisibility(View.VISIBLE);
                nightschoolAppointmentMap.setPoi(mPoiItem);
            }
        }
    }

    /**
     * @消 息：初始化时间控件
     */
    private void initDtaePicker() {
        // Looks up the same id the binding already assigned to this field, so it refers to the
        // same picker.
        nightschoolAppointmentDatepicker = (HorizontalPicker) findViewById(R.id.nightschool_appointment_datepicker);
        int dateBackgroundColor = getResources().getColor(R.color.head_bg);
        // The setters chain before init(). The listener rewrites selectDate on every date
        // selection.
        nightschoolAppointmentDatepicker.setDateSelectedColor(dateBackgroundColor)
                .setTodayButtonTextColor(dateBackgroundColor)
                .setListener(new DatePickerListener() {
                    @Override
                    public void onDateSelected(DateTime dateSelected) {
                        selectDate = dateSelected.getYear() + "-" + dateSelected.getMonthOfYear() + "-" + dateSelected.getDayOfMonth();
                    }
                })
                .setOffset(3)
                .setDays(120)
                .init();
        // After init(), today's date is set on the picker.
        nightschoolAppointmentDatepicker.setDate(new DateTime());
    }

    /**
     * @消 息：选择具体时间点
     */
    private void showTimeDialog() {
        // A fresh dialog view is inflated each time. The first child of the dialog_test layout
        // must be a MyTimePickerView for the cast to succeed.
        View textEntryView = View.inflate(this, R.layout.view_nightschool_appointment_timedialog, null);
        LinearLayout timePickerLayout = (LinearLayout) textEntryView.findViewById(R.id.dialog_test);
        timePicker = (MyTimePickerView) timePickerLayout.getChildAt(0);

        // Only the OK button is shown and the dialog is not cancelable, but a touch outside still
        // closes it without writing a time.
        ActionViewDialog timeDialog = new ActionViewDialog(this, textEntryView)
                .builder()
                .setTitle("请选择具体时间点")
                .setCancelable(false)
                .hideCancelButton()
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the selected time into whichever field's tap opened this dialog.
                        newSlectTimeView.setEditViewText(timePicker.getSelectedTime());
                    }
                })
                .setCanceledOnTouchOutside(true);
        timeDialog.show();
    }

    /**
     * Both ids are wired by the view binding. Back closes the screen without saving, while commit
     * validates the input and submits it.
     */
    @OnClick({R.id.nightschool_appointment_back,R.id.nightschool_appointment_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nightschool_appointment_back:
                finish();
                break;
            case R.id.nightschool_appointment_commit:
                commit();
                break;
        }
    }


}
