/*
 * Shows one night-school training course passed in through the launching Intent, and lets the
 * course initiator leave a text review with photos, rate it afterwards, withdraw the booking
 * before it starts, or navigate to its address. onCreate binds the views, builds the photo picker
 * and the save presenter, then initMyView fills the views and picks which layouts to show from the
 * course's describe, score, agreeornot, initiator and start time. A submit always goes through the
 * photo picker: the OK button uploads images, the upload callback calls commit, and the
 * presenter's save success closes the screen. Withdrawal asks for confirmation and then posts the
 * course id on its own request.
 */
package com.syrolia.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.Gps;
import com.common.login.utils.Zh;
import com.common.x.WorkMainOperateActivty;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;
import com.syrolia.bean.NightSchoolTrainBean;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.ExpandTextView;
import com.syrolia.view.ListImageView;
import com.syrolia.view.TagTextView;
import com.syrolia.view.WarpLinearLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NightSchoolTrainDetailActivity extends WorkMainOperateActivty {
    public Context context;
    /**
     * Read from the Intent in initMyView and used by almost every later method; if it is null,
     * only the header image is set and the click handlers that read it must not be reached.
     */
    private NightSchoolTrainBean mNightSchoolTrainBean;
    private Integer headImageDrawable;
    /**
     * Created in onCreate; besides picking photos it starts the upload whose finish callback
     * submits the evaluation.
     */
    private PhotoSelectUtilsLy photoSelectUtils;
    private OperatePresenter presenter;

    // 时间转换
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @BindView(R.id.ninghtschool_traindetail_headiamge)
    ImageView ninghtschoolTraindetailHeadiamge;
    @BindView(R.id.ninghtschool_traindetail_content)
    TextView ninghtschoolTraindetailContent;
    @BindView(R.id.ninghtschool_traindetail_starttime)
    TextView ninghtschoolTraindetailStarttime;
    @BindView(R.id.ninghtschool_traindetail_number)
    TextView ninghtschoolTraindetailNumber;
    @BindView(R.id.ninghtschool_traindetail_address)
    TextView ninghtschoolTraindetailAddress;
    @BindView(R.id.ninghtschool_traindetail_toaddress)
    LinearLayout ninghtschoolTraindetailToaddress;

    @BindView(R.id.nightschool_traindetail_photo)
    RoundCornerImageView nightschoolTraindetailPhoto;
    @BindView(R.id.ninghtschool_traindetail_teachername)
    TextView ninghtschoolTraindetailTeachername;
    @BindView(R.id.ninghtschool_traindetail_units_and_duties)
    TextView ninghtschoolTraindetailUnitsAndDuties;
    @BindView(R.id.ninghtschool_traindetail_num)
    TextView ninghtschoolTraindetailNum;
    @BindView(R.id.nightschool_traindetail_star)
    TextView nightschoolTraindetailStar;

    @BindView(R.id.ninghtschool_traindetail_fieldcontent)
    WarpLinearLayout ninghtschoolTraindetailFieldcontent;
    @BindView(R.id.ninghtschool_teacherdetail_teacherDataRemarks)
    ExpandTextView ninghtschoolTeacherdetailTeacherDataRemarks;
    @BindView(R.id.ninghtschool_teacherdetail_describe)
    EditText ninghtschoolTeacherdetailDescribe;
    @BindView(R.id.ninghtschool_teacherdetail_describe_show)
    TextView ninghtschoolTeacherdetailDescribeShow;
    @BindView(R.id.ninghtschool_teacherdetail_imagelist)
    MyGridView ninghtschoolTeacherdetailImagelist;
    @BindView(R.id.ninghtschool_teacherdetail_describe_imageList)
    ListImageView ninghtschoolTeacherdetailDescribeImageList;
    @BindView(R.id.ninghtschool_teacherdetail_describeinputlayout)
    LinearLayout ninghtschoolTeacherdetailDescribeinputlayout;
    @BindView(R.id.ninghtschool_teacherdetail_describeshowlayout)
    LinearLayout ninghtschoolTeacherdetailDescribeshowlayout;
    @BindView(R.id.ninghtschool_teacherdetail_describestarlayout)
    LinearLayout ninghtschoolTeacherdetailDescribestarlayout;
    @BindView(R.id.ninghtschool_teacherdetail_describestar)
    SimpleRatingBar ninghtschoolTeacherdetailDescribestar;

    @BindView(R.id.ninghtschool_teacherdetail_describestarlayoutshow)
    LinearLayout ninghtschoolTeacherdetailDescribestarlayoutshow;
    @BindView(R.id.ninghtschool_teacherdetail_describestarshow)
    SimpleRatingBar ninghtschoolTeacherdetailDescribestarshow;



    @BindView(R.id.nightschool_teacherdetail_withdraw)
    TextView nightschoolTeacherdetailWithdraw;
    @BindView(R.id.nightschool_appointment_back)
    ImageView nightschoolAppointmentBack;

    @BindView(R.id.nightschool_teacherdetail_oklayout)
    TextView nightschoolTeacherdetailOklayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式菜单
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //状态栏透明和间距处理
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the layout draw under the status bar, which is made transparent on the next
            // line, so the header image reaches the top edge.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_nightschool_traindetail);
        context = this;
        ButterKnife.bind(this);

        // The picker fills the image grid, calls takePhoto when its add tile is tapped, and
        // reports upload results to MyOnPhotoSelectFinishListener1.
        photoSelectUtils = new PhotoSelectUtilsLy(this, this, new MyOnPhotoSelectFinishListener1(),
                ninghtschoolTeacherdetailImagelist, true, new onClickPhotoAddListener() {
            @Override
            public void onClickAdd() {
                photoSelectUtils.takePhoto();
            }
        });
        photoSelectUtils.setFtppath("nightschool");
        photoSelectUtils.isDelete = true;


        // Results of presenter.save come back through the OperatePresenter callbacks, such as
        // onSaveSuccess below.
        presenter = new OperatePresenter(this, NightSchoolTrainDetailActivity.class);

        // Must run after ButterKnife.bind, because it writes straight into the bound views.
        initMyView();
    }

    public void initMyView() {
        Intent intent = getIntent();
        // getExtras() must not be null here, so the Intent always needs extras; "trainData" holds
        // the course object.
        mNightSchoolTrainBean = (NightSchoolTrainBean) intent.getExtras().get("trainData");
        // getInt gives 0 when the key is missing, and that 0 is then passed to setImageResource.
        headImageDrawable = intent.getExtras().getInt("headImageDrawable");

        ninghtschoolTraindetailHeadiamge.setImageResource(headImageDrawable);

        // The header image is set before this check, so it still shows when no course was passed.
        if (mNightSchoolTrainBean == null)
            return;

        ninghtschoolTraindetailContent.setText(mNightSchoolTrainBean.getContent());
        ninghtschoolTraindetailStarttime.setText("时间:" + mNightSchoolTrainBean.getStarttime());
        ninghtschoolTraindetailNumber.setText("参与人数:" + mNightSchoolTrainBean.getNumber());
        ninghtschoolTraindetailAddress.setText(mNightSchoolTrainBean.getAddress());

        // 讲师信息
        Glide.with(this).load(mNightSchoolTrainBean.getHeadshot()).placeholder(R.drawable.phototemp)
                .error(R.drawable.phototemp).diskCacheStrategy(DiskCacheStrategy.NONE).into(nightschoolTraindetailPhoto);
        // getTextValue turns a null value or the text "null" into an empty string instead of
        // showing "null".
        nightschoolTraindetailStar.setText(String.valueOf(getTextValue(mNightSchoolTrainBean.getAvg())));
        ninghtschoolTraindetailTeachername.setText(getTextValue(mNightSchoolTrainBean.getTeachername()));
        ninghtschoolTraindetailUnitsAndDuties.setText(getTextValue(mNightSchoolTrainBean.getUnits_and_duties()));
        ninghtschoolTraindetailNum.setText(String.valueOf(getTextValue(mNightSchoolTrainBean.getNum())));


        // 课程类型
        for (String fieldItem : mNightSchoolTrainBean.getFields()) {
            TagTextView tagItem = new TagTextView(this);
            tagItem.setText(fieldItem);
            tagItem.setType(TagTextView.TagType.FIELD.getType());
            ninghtschoolTraindetailFieldcontent.addView(tagItem);
        }

        ninghtschoolTeacherdetailTeacherDataRemarks.setText(mNightSchoolTrainBean.getJsjj());

        // 显示评论
        String ninghtschoolTeacherdetailDescribestarshowStatus = "1";
        String ninghtschoolTeacherdetailDescribestarshowStatusone = "0";
        String ninghtschoolTeacherdetailDescribestarshowStatustwo = "2";

        // A stored review switches the screen to read-only mode; with no review, the initiator may
        // get the input layout instead.
        if (mNightSchoolTrainBean.getDescribe() != null && !"".equalsIgnoreCase(mNightSchoolTrainBean.getDescribe())) {
            ninghtschoolTeacherdetailDescribeshowlayout.setVisibility(View.VISIBLE);
            ninghtschoolTeacherdetailDescribeShow.setText(mNightSchoolTrainBean.getDescribe());

            // The attachment string is split on commas, so "a.jpg,b.jpg" gives two image URLs for
            // the read-only image list.
            List<String> imageList = Arrays.asList(mNightSchoolTrainBean.getEnclosure().split(","));

            ninghtschoolTeacherdetailDescribeImageList.setImageUrl(imageList);

            // A score counts only when non-empty and not "0"; for example "4" shows four read-only
            // stars, because setIndicator(true) blocks changes.
            if (mNightSchoolTrainBean.getScore() != null && !"".equals(mNightSchoolTrainBean.getScore()) && !ninghtschoolTeacherdetailDescribestarshowStatusone.equals(mNightSchoolTrainBean.getScore())) {
                ninghtschoolTeacherdetailDescribestarlayoutshow.setVisibility(View.VISIBLE);
                ninghtschoolTeacherdetailDescribestarshow.setRating(Float.valueOf(mNightSchoolTrainBean.getScore()));
                ninghtschoolTeacherdetailDescribestarshow.setIndicator(true);

            } else {
                // 尚未评分时，发起人本人可以评分
                if (mNightSchoolTrainBean.getInitiator().equalsIgnoreCase(CommentUtils.getUserid(context))) {
                    ninghtschoolTeacherdetailDescribestarlayout.setVisibility(View.VISIBLE);
                    nightschoolTeacherdetailOklayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 发起人本人且课程已开始时可以填写评价
            if (CommentUtils.getUserid(context).equals(mNightSchoolTrainBean.getInitiator())) {
                // The input opens only for the initiator when agreeornot starts with "1" and
                // canWithdraw() is false, which covers a start time already passed as well as a
                // missing or unparsable one.
                if (mNightSchoolTrainBean.getAgreeornot() != null && mNightSchoolTrainBean.getAgreeornot().startsWith(ninghtschoolTeacherdetailDescribestarshowStatus) && !canWithdraw()) {

                    ninghtschoolTeacherdetailDescribeinputlayout.setVisibility(View.VISIBLE);
                    nightschoolTeacherdetailOklayout.setVisibility(View.VISIBLE);

                }
            }
        }

        // Withdraw shows only for the initiator while the start time still lies ahead and
        // agreeornot is not "2".
        if (canWithdraw() && !ninghtschoolTeacherdetailDescribestarshowStatustwo.equalsIgnoreCase(mNightSchoolTrainBean.getAgreeornot()) && mNightSchoolTrainBean.getInitiator().equalsIgnoreCase(CommentUtils.getUserid(context))) {
            nightschoolTeacherdetailWithdraw.setVisibility(View.VISIBLE);

        }
    }

    /**
     * getDimension returns the dimension already converted to pixels, and the cast truncates it,
     * so 4.5 px becomes 4.
     */
    private int getDpValue(Context ctx, int id) {
        float value = ctx.getResources().getDimension(id);
        return (int) value;
    }

    private Integer getImageMargin() {

        return getDpValue(context, R.dimen.dp_3);
    }

    /**
     * 获取字符的值
     */
    public String getTextValue(Object value) {
        String init = "";
        String nullText = "null";

        if (value != null && !nullText.equalsIgnoreCase(String.valueOf(value))) {
            init = String.valueOf(value);
        }

        return init;
    }

    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object o) {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        finish();
    }

    @Override
    public void onDeleteSuccess() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets the camera or gallery result first, so chosen photos reach the grid
        // before the base class sees the result.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 选择图片并提交
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {
        @Override
        public void onImageUploadFinsh() {
            //上传后提交
            commit();

        }

        @Override
        public void onImageUploadFailed(String msg) {
            // Clearing the stored URLs and names means a retry starts from an empty upload list.
            Utils.showHanderMessage(context, msg);
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    /**
     * Chooses the same mode as initMyView: with no stored review it sends the typed text and
     * uploaded image URLs, otherwise only the rating; the server method is the same in both cases.
     */
    private void commit() {

        Map<String, String> param = new HashMap<>();
        param.put("userid", CommentUtils.getUserid(context));
        param.put("id", mNightSchoolTrainBean.getId());

        if (!(mNightSchoolTrainBean.getDescribe() != null && !"".equals(mNightSchoolTrainBean.getDescribe()))) {

            // Blank or whitespace-only text stops here with a toast and nothing is sent, even
            // though the upload step has already finished.
            if ("".equals(ninghtschoolTeacherdetailDescribe.getText().toString().trim())) {
                Toast.makeText(context, "请输入评价内容！", Toast.LENGTH_LONG).show();
                return;
            }
            param.put("describe", String.valueOf(ninghtschoolTeacherdetailDescribe.getText()));
            param.put("enclosure", photoSelectUtils.getImageUrl());

        } else {
            // The rating is truncated to a whole number, so 3.5 stars is sent as "3".
            param.put("score", String.valueOf((int) ninghtschoolTeacherdetailDescribestar.getRating()));
        }
        presenter.save("mobileXcxyx/default.do?method=submitEvaluation", param);

    }


    @OnClick(R.id.nightschool_appointment_back)
    public void onBackViewClicked() {
        finish();
    }


    @OnClick({R.id.nightschool_teacherdetail_oklayout, R.id.nightschool_teacherdetail_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nightschool_teacherdetail_oklayout: {
                // OK does not submit directly; uploadImage runs first and its finish callback
                // calls commit.
                photoSelectUtils.uploadImage();
                break;
            }
            case R.id.nightschool_teacherdetail_withdraw: {
                showWithrawTrainDialog();
                break;
            }
        }
    }

    /**
     * 撤回提示
     */
    private void showWithrawTrainDialog() {

        // Only the confirm button acts; cancel and the other callbacks leave the screen unchanged.
        new DialogAlert(context, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                withdrawTrain();
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, "撤回提醒", "确定要撤回本次预约吗？", "确定", "取消").show();

    }

    /**
     * 课程撤回
     */
    private void withdrawTrain() {
        // Success shows a toast and closes the screen; failure only shows a toast, so the user can
        // try again.
        HttpPresenter hp = new HttpPresenter().initModifyPresenTer("mobileXcxyx/default.do?method=initiatorWithdraw", new HttpPresenter.HttpModifyCallBackListener() {
            @Override
            public void onSuccess(ResultCustom resultCustom) {
                Toast.makeText(context, "课程预约已撤回", Toast.LENGTH_LONG).show();
                finishActivity();
            }

            @Override
            public void onFail(ResultCustom resultCustom) {
                Toast.makeText(context, "课程预约撤回失败", Toast.LENGTH_LONG).show();
            }
        });
        Map<String, String> par = new HashMap<>();
        par.put("id", mNightSchoolTrainBean.getId());

        hp.execute(par);
    }


    private void finishActivity() {
        finish();
    }

    /**
     * 是否可以撤回
     */
    private Boolean canWithdraw() {
        Boolean init = false;
        try {
            if (mNightSchoolTrainBean.getStarttime() != null) {
                Date startTime = df.parse(mNightSchoolTrainBean.getStarttime());
                if (startTime.after(new Date())) {
                    init = true;
                } else {
                    init = false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return init;
    }


    @OnClick(R.id.ninghtschool_traindetail_toaddress)
    public void onViewClicked() {
        double lon = Double.valueOf(mNightSchoolTrainBean.getLongitude());
        double lat = Double.valueOf(mNightSchoolTrainBean.getLatitude());

        // Latitude is passed before longitude, and the returned point's getWgLat and getWgLon
        // become the destination LatLng.
        Gps pointGpd = Zh.gps84ToGcj02(lat, lon);

        LatLng latLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());

        String gaodeMapPackName = "com.autonavi.minimap";
        // If an app with this package is reported installed, its route intent is used; otherwise
        // an AMap web page opens in the browser.
        if (CommonUtil.isAvilible(context, gaodeMapPackName)) {
            openGaodeMapToGuide(latLng, mNightSchoolTrainBean.getAddress());
        } else {
            // 打开浏览器
            openBrowserToGuide(latLng, mNightSchoolTrainBean.getAddress());
        }
    }

    /**
     * 使用高德地图进行导航
     *
     * @param positionMdd 目的地坐标
     * @param storeName   目的地名称
     */
    private void openGaodeMapToGuide(LatLng positionMdd, String storeName) {
        double currentlng = 0;
        double currentlat = 0;
        Intent intent = new Intent();
        // A VIEW intent with the androidamap route URL below is handled by the installed map app.
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        String url = "";

        Log.i("高德定位：", "经度：" + currentlng + " ,纬度：" + currentlat);

        // A zero coordinate is taken as no usable point, and the URL leaves out the start so that
        // AMap routes from the current position. No start point is known here, so both values
        // stay zero.
        if (currentlat == 0 || currentlng == 0) {
            url = "androidamap://route?sourceApplication=amap&dlat="
                    + positionMdd.latitude
                    + "&dlon="
                    + positionMdd.longitude
                    + "&dname=" + storeName + "&dev=0&t=0";
        } else {
            url = "androidamap://route?sourceApplication=amap&slat="
                    + currentlat
                    + "&slon="
                    + currentlng
                    + "&dlat="
                    + positionMdd.latitude
                    + "&dlon="
                    + positionMdd.longitude
                    + "&dname=" + storeName + "&dev=0&t=0";
        }
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }


    private void openBrowserToGuide(LatLng positionMdd, String storeName) {
        // 开放高德地图网站，进行导航
        String url = "http://uri.amap.com/navigation?to=" + positionMdd.longitude + "," + positionMdd.latitude + "," + storeName + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";

        Uri uri = Uri.parse(url);
        Intent navigationAction = new Intent(Intent.ACTION_VIEW, uri);

        // Opens the link in whatever app handles http VIEW intents, usually the browser.
        startActivity(navigationAction);

    }

}
