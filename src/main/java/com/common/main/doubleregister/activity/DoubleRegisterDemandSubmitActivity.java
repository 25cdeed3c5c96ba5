/*
 * Collects a demand form and posts it to the saveSqxq endpoint through OperatePresenter. The form
 * holds a title, a category, content, a recruit count, a date from a horizontal picker, start and
 * end time points, and optional photos. A commit click either uploads the photos first, and
 * MyOnPhotoSelectFinishListener1 then calls commitEventData when the upload finishes, or it calls
 * commitEventData at once. commitEventData runs verificationValue and builds the parameter map
 * only when every check passes; onSaveSuccess then closes the screen. Category options load
 * asynchronously through qryDictList. Both time fields share one listener that records the tapped
 * view, so the time dialog's OK button writes back into that view.
 */
package com.common.main.doubleregister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.bean.DictBean;
import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.x.WorkMainOperateActivty;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.jz.yunfan.R;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.ActionViewDialog;
import com.syrolia.view.MyTimePickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class DoubleRegisterDemandSubmitActivity extends WorkMainOperateActivty {
    @BindView(R.id.doubleregister_demandsubmit_commit)TextView doubleregisterDemandsubmitCommit;
    @BindView(R.id.doubleregister_demandsubmit_datepicker)HorizontalPicker doubleregisterDemandsubmitDatepicker;
    @BindView(R.id.doubleregister_demandsubmit_servestarttime)TextView doubleregisterDemandsubmitServestarttime;
    @BindView(R.id.doubleregister_demandsubmit_serveendtime)TextView doubleregisterDemandsubmitServeendtime;
    @BindView(R.id.doubleregister_demandsubmit_demandtitle)EditText doubleregisterDemandsubmitDemandtitle;
    @BindView(R.id.doubleregister_demandsubmit_demandcontent)EditText doubleregisterDemandsubmitDemandcontent;
    @BindView(R.id.doubleregister_demandsubmit_recruitsnum)EditText doubleregisterDemandsubmitRecruitsnum;
    @BindView(R.id.doubleregister_demandsubmit_demandpic)MyGridView doubleregisterDemandsubmitDemandpic;
    @BindView(R.id.doubleregister_demandsubmit_demandtype)ScreenConditionView doubleregisterDemandsubmitDemandtype;

    private OperatePresenter presenter;
    /**
     * Filled by the date picker listener as year-month-day without zero padding: year Y, month 3,
     * day 5 gives "Y-3-5".
     */
    private String selectDate;           //选中的日期
    private MyTimePickerView timePicker; //具体到分的时间选择器
    /**
     * Set by the shared time click listener just before showTimeDialog runs; the dialog's OK
     * handler writes into whichever view this points to at that moment.
     */
    private TextView newSlectTimeView;   //刚点击选择时间的控件
    /**
     * Created in onCreate; the size of its photoList decides whether a commit uploads images
     * first.
     */
    private PhotoSelectUtilsLy photoSelectUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_doubleregister_demandsubmit);
        updateSuccessView();
        ButterKnife.bind(this);
        // Used by commitEventData to post the finished parameter map.
        presenter = new OperatePresenter(this,RedPropertyEventBean.class);
        // The add-photo callback refers to photoSelectUtils itself, which is already assigned by
        // the time the user can tap add.
        photoSelectUtils = new PhotoSelectUtilsLy(this,this,new MyOnPhotoSelectFinishListener1(),
                doubleregisterDemandsubmitDemandpic,true,new onClickPhotoAddListener() {
            @Override
            public void onClickAdd() {
                photoSelectUtils.takePhoto();
            }
        });
        photoSelectUtils.setFtppath("redproperty");
        photoSelectUtils.isDelete = true;
        title.setText("需求发布");
        initMyView();
    }

    private void initMyView(){
        int dateBackgroundColor = getResources().getColor(R.color.head_bg);
        doubleregisterDemandsubmitDatepicker.setDateSelectedColor(dateBackgroundColor)
                .setTodayButtonTextColor(dateBackgroundColor)
                .setListener(new DatePickerListener() {
                    @Override
                    public void onDateSelected(DateTime dateSelected) {
                        // Rebuilt on every selection, so commitEventData always sends the most
                        // recently picked day.
                        selectDate = dateSelected.getYear()+"-"+dateSelected.getMonthOfYear()+"-"+dateSelected.getDayOfMonth();
                    }
                })
                .setOffset(3)
                .setDays(120)
                .init();
        // Puts the picker on the current date when the screen opens.
        doubleregisterDemandsubmitDatepicker.setDate(new DateTime());

        /**
         * 获取筛选条件的数据
         */
        qryDictList("demand_category",doubleregisterDemandsubmitDemandtype);

        /**
         * 时间的点击事件
         */
        View.OnClickListener timeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records which of the two time fields was tapped, so one dialog can serve both.
                newSlectTimeView = (TextView) view;
                showTimeDialog();
            }
        };
        doubleregisterDemandsubmitServestarttime.setOnClickListener(timeClickListener);
        doubleregisterDemandsubmitServeendtime.setOnClickListener(timeClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoSelectUtils handles the result before the base class does.
        photoSelectUtils.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object getObject) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // Closes the screen after a successful save. The toast is built from this activity as
        // context and is still shown after finish().
        finish();
        Toast.makeText(DoubleRegisterDemandSubmitActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
    }

    /**
     * 处理图片上传
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {
        @Override
        public void onImageUploadFinsh() {
            // The upload has finished, so the image URLs and names are ready for fjpath and fjname
            // and the form can be submitted.
            commitEventData();
        }

        @Override
        public void onImageUploadFailed(String msg) {
            Utils.showHanderMessage(context,msg);
            // Drops the collected URLs and names so that a later retry starts from an empty set.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    public void getEventType() {
    }

    private void commitEventData() {
        // If a check fails, verificationValue shows a toast for the first failing field and
        // nothing is sent.
        if(verificationValue()) {
            Map<String, String> param = new HashMap<>();
            param.put("operid", CommentUtils.getUserid(context));//操作人id
            param.put("opername", CommentUtils.getUserName(context));//操作人姓名
            param.put("sqdzzid", CommentUtils.getDzzid(context));//申请组织id
            param.put("sqdzzname", CommentUtils.getDzzname(context));//申请组织名称

            /**
             * 页面上填写的参数
             */
            param.put("demandtitle",doubleregisterDemandsubmitDemandtitle.getText()+"");                                                                       //需求标题
            // determineSelect runs again before the selection is read. get(0) cannot meet an empty
            // list here because verificationValue has already rejected an empty selection.
            doubleregisterDemandsubmitDemandtype.determineSelect();
            param.put("demandcategory",doubleregisterDemandsubmitDemandtype.getSelectField().get(0).getFieldValue());                   //需求分类Id
            param.put("demandcontent",doubleregisterDemandsubmitDemandcontent.getText()+"");                                                                   //需求内容
            param.put("recruitsnum",doubleregisterDemandsubmitRecruitsnum.getText()+"");                                                                       //招募人数
            // Start and end both reuse the single selectDate, so they always fall on the same day:
            // date "Y-3-5" and time text T give "Y-3-5 T".
            param.put("servestarttime",selectDate+" "+doubleregisterDemandsubmitServestarttime.getText());                               //服务开始时间
            param.put("serveendtime",selectDate+" "+doubleregisterDemandsubmitServeendtime.getText());                                   //服务结束时间
            // Attachment paths and names as photoSelectUtils reports them at submit time.
            param.put("fjpath",photoSelectUtils.getImageUrl());
            param.put("fjname",photoSelectUtils.getImageNames());
            presenter.save("mobileSqxq/default.do?method=saveSqxq",param);
        }
    }

    @OnClick(R.id.doubleregister_demandsubmit_commit)
    public void onViewClicked() {
        // With more than one photoList entry, the form is sent from the upload-finished callback.
        // Otherwise it is submitted straight away without an upload.
        if (photoSelectUtils.photoList.size() > 1) {
            photoSelectUtils.uploadImage();
        }
        else {
            commitEventData();
        }
    }

    /**
     * 获取筛选条件数据
     */
    private void qryDictList(String groupId,final ScreenConditionView view){
        // Each returned DictBean becomes a ScreenConditionBean of getDm and getMc. If the request
        // fails, the view gets an empty list, so it offers no options.
        HttpPresenter townSearch = new HttpPresenter().initQueryListPresenTer("mobileSys/default.do?method=qryDictList",
                DictBean.class, new HttpPresenter.HttpQueryListCallBackListener<DictBean>() {
            @Override
            public void onSuccess(List<DictBean> dataList) {
                List<ScreenConditionBean> fields = new ArrayList<>();
                for(DictBean item : dataList){
                    fields.add(new ScreenConditionBean(item.getDm(),item.getMc()));
                }
                view.setFieldBeans(fields);
            }

            @Override
            public void onFail(ResultCustom resultCustom) {
                view.setFieldBeans(new ArrayList<ScreenConditionBean>());
            }
        });

        Map<String, String> parMap = new HashMap<>();
        parMap.put("groupid",groupId);

        // The call is asynchronous, so the options appear only once a callback has run.
        townSearch.execute(parMap);
    }

    /**
     * 初始化时间选择框
     */
    private void showTimeDialog(){
        View dialogContentView = View.inflate(this, R.layout.view_nightschool_appointment_timedialog, null);

        LinearLayout linearLayout = (LinearLayout) dialogContentView.findViewById(R.id.dialog_test);
        // The first child of dialog_test is cast to the time picker. It is kept in a field so the
        // OK handler can read the selected time later.
        timePicker = (MyTimePickerView) linearLayout.getChildAt(0);
        new ActionViewDialog(this, dialogContentView)
                .builder()
                .setTitle("请选择具体时间点")
                .setCancelable(false)
                .hideCancelButton()
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes the selected time into the field that opened this dialog.
                        newSlectTimeView.setText(timePicker.getSelectedTime());
                    }
                })
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 校验参数的合法性
     */
    private Boolean verificationValue(){
        // A time field that still shows its label text means no time has been chosen for it yet.
        String kssjd = "开始时间点";
        String jssjd = "结束时间点";
        if(kssjd.equals(doubleregisterDemandsubmitServestarttime.getText().toString())){
            showToast("请选择开始时间点");
            return false;
        }
        if(jssjd.equals(doubleregisterDemandsubmitServeendtime.getText().toString())){
            showToast("请选择结束时间点");
            return false;
        }
        // The text is trimmed, so a title made only of whitespace counts as missing.
        if("".equals(doubleregisterDemandsubmitDemandtitle.getText().toString().trim())){
            showToast("请输入需求标题");
            return false;
        }
        if("".equals(doubleregisterDemandsubmitDemandcontent.getText().toString().trim())){
            showToast("请输入需求内容");
            return false;
        }
        // determineSelect commits the view's selection before its size is checked.
        doubleregisterDemandsubmitDemandtype.determineSelect();
        if(doubleregisterDemandsubmitDemandtype.getSelectField().size() == 0){
            showToast("请选择需求类型");
            return false;
        }
        return true;
    }

    /**
     * toast提示
     */
    private void showToast(String msg){
        // Long-duration toast built on the base class's context field.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

}
