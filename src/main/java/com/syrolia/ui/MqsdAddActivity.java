/*
 * Collects a report from a form (title, location, details, a category picked in a dialog and
 * optional photos), uploads the photos, then saves the report through an OperatePresenter.
 * Submission runs in stages: the commit button checks the fields and starts
 * photoSelectUtils.uploadImage, the upload listener calls commit once the uploads finish, and
 * onSaveSuccess reacts to the presenter's reply by posting an EventBus update and closing the
 * screen. The mqsdTitle, mqsdAddress, mqsdTbsx and nrflId fields carry the checked values from the
 * click handler to commit. A broadcast receiver, registered during setup and unregistered in
 * onDestroy, keeps the shared photo list in step with deletions.
 */
package com.syrolia.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.MenuIds;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;
import com.syrolia.bean.NrflBean;
import com.syrolia.view.ContentTypeDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener, photo-add listener and category-dialog callback, so the two
 * onClick overloads are told apart by argument type: a View for buttons, an NrflBean for the
 * dialog choice.
 */
public class MqsdAddActivity extends WorkMainOperateActivty implements View.OnClickListener, onClickPhotoAddListener, ContentTypeDialog.OkClickListener {
    private OperatePresenter presenter;
    private PhotoSelectUtils photoSelectUtils;
    private MyGridView imgGridView;
    private EditText titleEt;
    private EditText addressEt;
    private EditText tbsxEt;
    private String mqsdTitle;
    private String mqsdAddress;
    private String mqsdTbsx;
    private TextView wgNameTv;
    private TextView phoneTv;
    private RefreshListBroadCastReceiver refreshListBr;
    private TextView rightTv;
    private TextView nrflTv;
    private ContentTypeDialog typeDialog;
    /**
     * Guid of the chosen category, sent as the nrfl parameter; submission checks the tag on nrflTv
     * instead, which onClick(NrflBean) sets to the same value.
     */
    private String nrflId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_mqsd_add);
        title.setText("民生服务");
        updateSuccessView();
        initAllView();
        initData();
        // Created after the views exist; the click handler also recreates it if it is null.
        typeDialog = new ContentTypeDialog(this, this);
        presenter = new OperatePresenter(this, MenuAll.class);
    }

    private void initAllView() {
        String type = getIntent().getStringExtra("type");
        // The history link in the title bar is shown only when the launching intent passes this
        // type value; otherwise rightTv stays null and is never given a click listener.
        if (!StringUtils.isEmpty(type) && "我要上报".equals(type)) {
            rightTv = (TextView) findViewById(R.id.module_title_right_tv);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("历史记录");
            rightTv.setOnClickListener(this);
        }

        imgGridView = (MyGridView) findViewById(R.id.mqsd_add_imgs);
        wgNameTv = (TextView) findViewById(R.id.mqsd_add_sswg_tv);
        titleEt = (EditText) findViewById(R.id.mqsd_add_title_et);
        addressEt = (EditText) findViewById(R.id.mqsd_add_address_et);
        phoneTv = (TextView) findViewById(R.id.mqsd_add_phone_tv);
        tbsxEt = (EditText) findViewById(R.id.mqsd_add_tbsx_tv);
        nrflTv = (TextView) findViewById(R.id.mqsd_add_nrfl_tv);
        nrflTv.setOnClickListener(this);
        Button submit = (Button) findViewById(R.id.mqsd_add_commit_btn);
        submit.setOnClickListener(this);
        submit.setBackgroundColor(themeColor);
        // Upload results come back through MyOnPhotoSelectFinishListener1, and its finish callback
        // is what triggers commit.
        photoSelectUtils = new PhotoSelectUtils(this, this, new MyOnPhotoSelectFinishListener1(), imgGridView, true, this);
        photoSelectUtils.setFtppath("zxjfsh");
        photoSelectUtils.isDelete = true;

        refreshListBr = new RefreshListBroadCastReceiver();
        // Photo deletions broadcast under this action edit photoSelectUtils.photoList; the
        // receiver is released in onDestroy.
        registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));
    }

    private void initData() {
        // Prefills the form from stored user data; commit reads the phone from CommentUtils again
        // instead of from phoneTv.
        wgNameTv.setText(CommentUtils.getDzzname(this));
        phoneTv.setText(CommentUtils.getPhone(this));
        addressEt.setText(CommentUtils.getAddress(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshListBr);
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
        // When isResult is false nothing happens here and the screen stays open.
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker and camera results are handed to photoSelectUtils before the base class sees
        // them.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(NrflBean nrfl) {
        nrflTv.setText(nrfl.getMc());
        // The tag is what submission checks, so a category only counts once it has been chosen in
        // the dialog.
        nrflTv.setTag(nrfl.getGuid());
        nrflId = nrfl.getGuid();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mqsd_add_nrfl_tv:
                if (typeDialog == null) {
                    typeDialog = new ContentTypeDialog(this, this);
                }
                typeDialog.show();
                break;
            case R.id.mqsd_add_commit_btn:
                mqsdTitle = titleEt.getText().toString();
                // Checks run in the order title, address, details, category and stop at the first
                // empty one with a single toast; the text fields are compared with the empty
                // string exactly, the category tag with StringUtils.isEmpty.
                if ("".equals(mqsdTitle)) {
                    Toast.makeText(appContext, "请填写标题", Toast.LENGTH_LONG).show();
                    return;
                }
                mqsdAddress = addressEt.getText().toString();
                if ("".equals(mqsdAddress)) {
                    Toast.makeText(appContext, "请填写发生地点", Toast.LENGTH_LONG).show();
                    return;
                }
                mqsdTbsx = tbsxEt.getText().toString();
                if ("".equals(mqsdTbsx)) {
                    Toast.makeText(appContext, "请填写提报事项", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isEmpty(getTagValue(nrflTv))) {
                    Toast.makeText(appContext, "请选择事项分类", Toast.LENGTH_LONG).show();
                    return;
                }
                // Saving does not happen here: uploadImage runs first and its finish callback
                // calls commit, so a failed upload never reaches the presenter.
                photoSelectUtils.uploadImage();
                break;
            case R.id.module_title_right_tv:
                Intent ysbI = new Intent(this, MqsdActivity.class);
                ysbI.putExtra("from", "tab");
                // Opens the list screen with the submitted-records menu id.
                ysbI.putExtra("menuid", MenuIds.msfw_ysb);
                startActivity(ysbI);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickAdd() {
        photoSelectUtils.takePhoto();
    }

    /**
     * Builds the save request from the values captured in onClick; fjpath and fjname come from the
     * uploads that just finished, so this must run only after uploadImage reports success.
     */
    private void commit() {
        Map<String, String> param = new HashMap<>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("title", mqsdTitle);
        param.put("lxrdh", CommentUtils.getPhone(this));
        param.put("address", mqsdAddress);
        param.put("nr", mqsdTbsx);
        param.put("fjpath", photoSelectUtils.getImageUrl());
        param.put("fjname", photoSelectUtils.getImageNames());
        param.put("nrfl", nrflId);
        param.put("sjly", "ydzd");
        // The reply arrives through onSaveSuccess.
        presenter.save("mobileZmhd/default.do?method=reportSj", param);
    }

    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            commit();
        }

        @Override
        public void onImageUploadFailed(String errorMessage) {
            Utils.showHanderMessage(context, errorMessage);
            // Clears the stored image URLs and names so a later submission does not reuse them.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    /**
     * 接受图片删除的广播
     *
     */
    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("RefreshListBroadCastReceiver onReceive");
            // A missing extra reads as 0 and so removes the first photo; a null list or an
            // out-of-range position ends the handler without changes.
            int position = intent.getIntExtra("position", 0);
            if (photoSelectUtils.photoList == null || position < 0 || position >= photoSelectUtils.photoList.size()) {
                return;
            }
            photoSelectUtils.isUpdate = "1";
            photoSelectUtils.photoList.remove(position);
            int size = photoSelectUtils.photoList.size();
            // After removal, if the list is not empty and its last entry has type 0, a new entry
            // of type 1 is appended. Example: with three entries, removing position 1 leaves two;
            // if the last of those has type 0 the list grows back to three with a type-1 entry at
            // the end, otherwise it stays at two.
            if (size > 0) {
                Photo photo = photoSelectUtils.photoList.get(size - 1);
                if (photo.getType() == 0) {
                    Photo photo1 = new Photo();
                    photo1.setType(1);
                    photoSelectUtils.photoList.add(photo1);
                }
            }
            // The message on handlerPhoto redraws the grid with the edited list.
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);//刷新列表
        }
    }

}
