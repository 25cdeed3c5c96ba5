/*
 * Collects a report's text and photos and sends them to the addLfzb endpoint through
 * OperatePresenter. If it is started with a WarReportData under "data", the text and photos are
 * filled in and the report guid goes out as lfzbid. Otherwise a new report is posted. Pressing
 * commit first checks the text. When photos are present it uploads them, and commitReportData runs
 * only from the upload-finished callback. A successful save closes the screen.
 */
package com.common.main.warreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.warreport.beans.WarReportData;
import com.common.x.WorkMainOperateActivty;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jz.yunfan.R;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.view.MyTimePickerView;

import java.util.HashMap;
import java.util.Map;

public class WarReportSubmitActivity extends WorkMainOperateActivty {
    @BindView(R.id.warreport_commit_commit)
    TextView warreportCommitCommit;
    @BindView(R.id.warreport_commit_commitlayout)
    RelativeLayout warreportCommitCommitlayout;
    @BindView(R.id.warreport_commit_reportpic)
    MyGridView warreportCommitReportpic;
    @BindView(R.id.warreport_commit_reportcontent)
    EditText warreportCommitReportcontent;

    private String selectDate;
    private MyTimePickerView timePicker;
    private OperatePresenter presenter;
    private TextView newSlectTimeView;
    /**
     * The last entry of its photoList is the add placeholder whenever fewer than six photos are
     * shown; code here relies on that position.
     */
    private PhotoSelectUtilsLy photoSelectUtils;
    /**
     * Non-null only when editing; it supplies the prefilled content and the lfzbid parameter.
     */
    private WarReportData mData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_warreport_submit);
        updateSuccessView();
        ButterKnife.bind(this);
        presenter = new OperatePresenter(this, RedPropertyEventBean.class);
        // The add-photo callback opens the camera or gallery chooser.
        // MyOnPhotoSelectFinishListener1 receives the upload outcome that continues a submit.
        photoSelectUtils = new PhotoSelectUtilsLy(this, this, new MyOnPhotoSelectFinishListener1(), warreportCommitReportpic, true, new onClickPhotoAddListener() {
            @Override
            public void onClickAdd() {
                showIamgeTypeDialog();
            }
        });
        photoSelectUtils.setFtppath("redproperty");
        photoSelectUtils.isDelete=true;
        title.setText("动态发布");
        initMyView();
    }

    private void initMyView() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mData = (WarReportData) intent.getExtras().get("data");
            if (mData != null) {
                //插入到列表末尾的加号之前
                photoSelectUtils.photoList.addAll(photoSelectUtils.photoList.size()-1, FileAPhotoUtils.initPhotoList(mData.getFullpath()));
                //如果是6就不展示加号了
                if (mData.getFiles().size()>=6) {
                    photoSelectUtils.photoList.remove(photoSelectUtils.photoList.size() - 1);
                }
                // Signals the helper's handler after photoList has been changed directly.
                photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
                warreportCommitReportcontent.setText(mData.getDynamic());
            }
        }
    }

    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object detail) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the photo helper first, so camera and gallery results reach it.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveSuccess(ResultCustom resp) {
        finish();
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess() {

    }

    private void showIamgeTypeDialog() {
        final String[] stringItems = {"拍照", "相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);
        dialog.layoutAnimation(null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 takes a photo and 1 opens the gallery; the dialog closes after any
                // choice.
                switch (position) {
                    case 0:
                        photoSelectUtils.takePhoto();
                        break;
                    case 1:
                        photoSelectUtils.pic();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }



    private void commitReportData() {
        if (verificationValue()) {
            Map<String, String> param = new HashMap<>();
            param.put("userid", CommentUtils.getUserid(context));
            // fjpath and fjname are read from the helper, so after an upload they hold that
            // upload's results, and with no photos they hold whatever the helper returns when
            // empty.
            param.put("dynamic", String.valueOf(warreportCommitReportcontent.getText()));
            param.put("fjpath", photoSelectUtils.getImageUrl());
            param.put("fjname", photoSelectUtils.getImageNames());
            if (mData != null) {
                // Sent only when editing, which lets the same endpoint tell an edit from a new
                // report.
                param.put("lfzbid", mData.getGuid());
            }
            presenter.save( "mobileLfzb/default.do?method=addLfzb",param);
        }
    }


    public void getEventType() {
    }


    @OnClick(R.id.warreport_commit_commit)
    public void onViewClicked() {
        // A trimmed empty text blocks submission before any upload starts; for example, input of
        // only spaces is rejected.
        if (warreportCommitReportcontent.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(this, "请输入动态内容", Toast.LENGTH_LONG).show();
            return;

        }
        // A size of 1 means only the placeholder, so nothing is uploaded and the data goes
        // straight to commitReportData.
        if (photoSelectUtils.photoList.size()>1) {
            photoSelectUtils.uploadImage();
        } else {
            commitReportData();
        }

    }

    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            // Continues the submit that onViewClicked began, now that the image URLs and names are
            // set.
            commitReportData();
        }

        @Override
        public void onImageUploadFailed(String msg) {
            Utils.showHanderMessage(context, msg);
            // Clears partial upload results before the user tries again.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver held by the photo helper created in onCreate.
        photoSelectUtils.unregisterReceiver();
    }


    private Boolean verificationValue() {
        // Returns true for every input, so commitReportData always sends.
        return true;
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
