/*
 * Collects a public-service report (content, category, phone, map location, images, videos and
 * audio) and sends it to the server. On create it loads category options from a dictionary query
 * and centres the map on the current location. Pressing commit checks content and phone, then
 * uploads the picked media. Only the upload-finished callback calls commit, which builds a
 * parameter map, requires a category and saves through OperatePresenter. A successful save shows
 * the server message, posts an update event and closes the screen, and the title's right button
 * opens the list of items already reported.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.MediaSelectUtil;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.doubleregister.bean.DictBean;
import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.NightSchoolMapOnlyAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件上报
 */
public class MainAddActivity extends WorkMainOperateActivty {

    @BindView(R.id.mssx_add_imgs)
    MyGridView mssxAddImgs;
    @BindView(R.id.mssx_add_sxfl)
    ScreenConditionView mssxAddSxfl;
    @BindView(R.id.mssx_add_content)
    ActionLabelTextView mssxAddContent;
    @BindView(R.id.mssx_add_address)
    NightSchoolMapOnlyAddress mssxAddAddress;
    @BindView(R.id.mssx_add_tel)
    ActionLabelTextView mssxAddTel;
    @BindView(R.id.mssx_add_videos)
    MyGridView mssxAddVideos;
    @BindView(R.id.mssx_add_commit_btn)
    Button mssxAddCommitBtn;

    /**
     * Holds the picked images, videos and audio and uploads them; it is created in initAllView and
     * read again in commit for the uploaded URLs and file names.
     */
    private MediaSelectUtil mMediaSelectUtil;
    /**
     * Used only in commit to send the finished report.
     */
    private OperatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_main_add_new);
        title.setText("民生服务");
        updateSuccessView();
        initAllView();
        initData();

        presenter = new OperatePresenter(this, MenuAll.class);
        TextView rightTx = (TextView) findViewById(R.id.module_title_right_tv);
        rightTx.setText("已上报");
        rightTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toYsb();
            }
        });
        rightTx.setVisibility(View.VISIBLE);
        // Sets the category title size in pixels from a dp dimension resource, so the text scales
        // with screen density.
        mssxAddSxfl.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_16));
        // Starts the asynchronous category request; the options appear only when the answer
        // arrives.
        qryDictList(mssxAddSxfl);

        // The map is initialised with the saved instance state first, then asked for the device's
        // current location.
        mssxAddAddress.initMap(savedInstanceState);
        mssxAddAddress.initCurrentLocation();

    }

    private void toYsb() {
        Intent intent = new Intent(this, MqsdYsbActivity.class);
        startActivity(intent);
    }

    private void initAllView() {
        // Allows every media type, passes the limits 6, 1 and 1 to setLimitNum, and uploads to the
        // "zxjfsh" FTP path.
        mMediaSelectUtil = new MediaSelectUtil(this, mssxAddImgs, true)
                .setImageObtainType(MediaSelectUtil.MediaObtainType.all)
                .setLimitNum(6, 1, 1)
                .setOnImageUploadFinshListener(new MediaSelectUtil.OnImageUploadFinshListener() {
                    @Override
                    public void OnImageUploadFinsh() {
                        // The report is sent only from here, after the uploads finish, so commit
                        // can read the uploaded files' net URLs.
                        commit();
                    }

                    @Override
                    public void OnImageUploadFailed(String s) {

                    }
                })
                .setFtpPath("zxjfsh");

    }

    private void initData() {
        // Prefills the contact field with the stored phone number of the logged-in user.
        mssxAddTel.setContennText(CommentUtils.getPhone(this));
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
        // A false result shows no message and keeps the screen open, so the user can try again.
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            //更新当前列表
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Media picker results are handed over first for every request code; the map pick is
        // handled below.
        mMediaSelectUtil.onActivityResult(requestCode, resultCode, data);
        //地图选点返回
        if (requestCode == 1002 && data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                // The map screen returns the chosen place as a PoiItem under the "address" extra,
                // which is passed to the address view.
                PoiItem mPoiItem = (PoiItem) data.getExtras().get("address");
                mssxAddAddress.setPoi(mPoiItem);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取事项分类字典
     *
     * @param view 请求失败时清空选项的分类视图
     */
    private void qryDictList(final ScreenConditionView view) {
        // The rows come back as DictBean and go to addSxflView; on failure the category view gets
        // an empty option list.
        HttpPresenter townSearch = new HttpPresenter<DictBean>().initQueryListPresenTer(
                "mobileSys/default.do?method=qryDictList", DictBean.class,
                new HttpPresenter.HttpQueryListCallBackListener<DictBean>() {
                    @Override
                    public void onSuccess(List<DictBean> add_list) {
                        addSxflView(add_list);
                    }

                    @Override
                    public void onFail(ResultCustom result) {
                        view.setFieldBeans(new ArrayList<ScreenConditionBean>());
                    }
                });//说明：1.请求路径；2.返回解析类；3.回调函数
        Map<String, String> parMap = new HashMap<>();//说明：放入其他参数——如分页、外部查询条件、登录用户等
        parMap.put("groupid", "mssxdl");
        townSearch.execute(parMap);
    }

    public void addSxflView(List<DictBean> add_list) {
        // Only the codes listed below become options, matched case-insensitively, and each gets an
        // unselected and a selected icon. Unknown codes are dropped, duplicates are added twice,
        // and the order follows the server list. For example, rows jtcx, abc and MSSX yield two
        // options, jtcx then MSSX.
        List<ScreenConditionBean> fields = new ArrayList<>();
        for (DictBean item : add_list) {
            if ("sthjbh".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_rjhj_un, R.drawable.mssx_ssfl_rjhj, true));
            if ("mssx".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_xfwq_un, R.drawable.mssx_ssfl_xfwq, true));
            if ("zzjsbz".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_ncdq_un, R.drawable.mssx_ssfl_ncdq, true));
            if ("bfqy".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_shbx_un, R.drawable.mssx_ssfl_shbx, true));
            if ("rddb".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_tqgz_un, R.drawable.mssx_ssfl_tqgz, true));
            if ("dzf".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_wyfc_un, R.drawable.mssx_ssfl_wyfc, true));
            if ("sdqn".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_sdqn_un, R.drawable.mssx_ssfl_sdqn, true));
            if ("jtcx".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_jtcx_un, R.drawable.mssx_ssfl_jtcx, true));
            if ("jyyl".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_jyyl_un, R.drawable.mssx_ssfl_jyyl, true));
            if ("ydzd".equalsIgnoreCase(item.getDm()))
                fields.add(new ScreenConditionBean(item.getDm(), item.getMc(),
                        R.drawable.mssx_ssfl_qt_un, R.drawable.mssx_ssfl_qt, true));

        }
        // An empty result hands the view an empty list, the same as a failed request.
        mssxAddSxfl.setFieldBeans(fields);
    }

    @OnClick({R.id.mssx_add_commit_btn, R.id.mssx_add_addresslayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mssx_add_addresslayout:
                toMapActivity();
                break;
            case R.id.mssx_add_commit_btn:
                // Validation runs before the upload, so an empty content or phone field stops the
                // upload; the category is checked later, in commit.
                if (verificationValue()) {
                    mMediaSelectUtil.uploadImage();
                }
                break;
        }
    }

    private void toMapActivity() {
        Intent intent = new Intent(this, NightSchoolMapActivity.class);
        // 1002 is the request code that onActivityResult checks for the map pick.
        startActivityForResult(intent, 1002);
    }

    private Boolean verificationValue() {
        // Only an exact empty string fails; input made only of spaces passes.
        if ("".equals(mssxAddContent.getContentValue())) {
            Toast.makeText(appContext, "请填写事项内容", Toast.LENGTH_LONG).show();
            return false;
        }
        if ("".equals(mssxAddTel.getContentValue())) {
            Toast.makeText(appContext, "请填写联系方式", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void commit() {
        Map<String, String> param = new HashMap();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("nr", mssxAddContent.getContentValue());
        param.put("address", mssxAddAddress.getAddress());
        param.put("lon", mssxAddAddress.getLng());
        param.put("lat", mssxAddAddress.getLat());
        param.put("lxrdh", mssxAddTel.getContentValue());
        String fjPath = "";
        String fjName = "";
        // Paths and names are joined with commas, images first and then videos, and the comma is
        // added only when the image part is non-empty. For example, image "a.jpg" and video
        // "v.mp4" give "a.jpg,v.mp4"; no image and video "v.mp4" give "v.mp4".
        fjPath += mMediaSelectUtil.getImageNetUrl();
        fjName += mMediaSelectUtil.getImageFileName();
        fjPath += (fjPath.equalsIgnoreCase("") ? "" : ",") + mMediaSelectUtil.getVedioNetUrl();
        fjName += (fjName.equalsIgnoreCase("") ? "" : ",") + mMediaSelectUtil.getVedioFileName();
        param.put("fjpath", fjPath);
        param.put("fjname", fjName);
        // Audio goes into its own yppath and ypname fields instead of joining the attachments.
        param.put("yppath", mMediaSelectUtil.getSoundNetUrl());
        param.put("ypname", mMediaSelectUtil.getSoundFileName());
        // Sends the picked category's value; without a checked category nothing is sent.
        mssxAddSxfl.determineSelect();
        List selected = mssxAddSxfl.getSelectField();
        // The media were already uploaded by this point, so a missing category stops only the
        // save.
        if (selected.isEmpty()) {
            Toast.makeText(appContext, "请选择事项分类", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the first selected category is sent, as sjly.
        param.put("sjly", ((ScreenConditionBean)selected.get(0)).getFieldValue());
        presenter.save("mobileZmhd/default.do?method=reportSj", param);
    }


}
