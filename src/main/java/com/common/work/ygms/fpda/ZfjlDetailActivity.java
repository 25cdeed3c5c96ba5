/*
 * Shows one visit record for a household, either as a blank form for a new record or as a
 * read-only view of an existing one, depending on the "add" extra. In add mode, the commit button
 * first uploads the selected photos through PhotoSelectUtils. When the upload finishes, its
 * listener calls commit, which saves the text, the uploaded paths and names, and the household id.
 * A successful save and the title-bar button both open ZfjlListActivity for the same "fphid" and
 * close this screen. A broadcast receiver, registered in initViews and unregistered in onDestroy,
 * removes photos from the shared photo list.
 */
package com.common.work.ygms.fpda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.fpda.domain.ZfjlListBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 贫困户走访界面
 */
public class ZfjlDetailActivity extends WorkMainOperateActivty implements View.OnClickListener, onClickPhotoAddListener {


    @BindView(R.id.imgLl)
    MyGridView imgLl;
    @BindView(R.id.zfjl_tv)
    EditText zfjlTv;
    @BindView(R.id.commit_btn)
    Button commitBtn;

    /**
     * Owns photoList, the list the grid shows; initViews and the receiver change that list
     * directly and then send message 0 to handlerPhoto.
     */
    PhotoSelectUtils photoSelectUtils;

    private RefreshListBroadCastReceiver refreshListBr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_zfjl_detail);
        initViews();
    }

    @Override
    public Class getOperateClass() {
        return ZfjlListBean.class;
    }

    @Override
    public void onShowDetail(Object data) {
        // data is expected to be the type returned by getOperateClass.
        ZfjlListBean bean = (ZfjlListBean) data;
        zfjlTv.setText(bean.getNr());
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // A failed result shows nothing and leaves the screen open.
        if (resultCustom.isResult()) {
            setChange();
            Utils.showToast(context, resultCustom.getMessage());
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    private void initViews() {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("历史记录");
        rightTv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        photoSelectUtils = new PhotoSelectUtils(this, this, new MyOnPhotoSelectFinishListener1(), imgLl, true, this);
        photoSelectUtils.setFtppath("fphzf");
        refreshListBr = new RefreshListBroadCastReceiver();
        // The receiver listens for the "com.photo.change" action until onDestroy unregisters it.
        registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));

        boolean add = getIntent().getBooleanExtra("add", false);
        updateSuccessView();

        // View mode: the "data" extra must hold the record, otherwise getNr throws. Editing and
        // commit are turned off, the first entry of photoList is dropped, and the record's stored
        // photos, parsed from its fullpath, are added.
        if (!add) {
            imgLl.setLongClickable(false);
            zfjlTv.setEnabled(false);
            commitBtn.setVisibility(View.GONE);
            ZfjlListBean bean = (ZfjlListBean) getIntent().getSerializableExtra("data");
            zfjlTv.setText(bean.getNr());
            photoSelectUtils.photoList.remove(0);
            photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(bean.getFullpath()));
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        } else {
            commitBtn.setVisibility(View.VISIBLE);
            photoSelectUtils.isDelete = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshListBr);
    }

    @Override
    public void onClickAdd() {
        photoSelectUtils.takePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results go to PhotoSelectUtils before the base class handles them.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title-bar button opens the history list and finishes this activity.
            case R.id.module_title_right_tv:
                setChange();
                break;
            case R.id.commit_btn: {
                // Empty text stops here with a toast. Otherwise the image upload starts, and the
                // record is saved only later, from onImageUploadFinsh.
                if (StringUtils.isEmpty(zfjlTv.getText().toString())) {
                    Utils.showToast(this, "请填写走访记录");
                    return;
                }
                photoSelectUtils.uploadImage();
            }
            break;
        }
    }

    /**
     * Reads "fphid" from this activity's own intent, so the list opens for the same household;
     * finish() takes this screen off the back stack.
     */
    private void setChange() {
        Intent intent = new Intent(this, ZfjlListActivity.class);
        String fphid = getIntent().getStringExtra("fphid");
        intent.putExtra("fphid", fphid);
        startActivity(intent);
        finish();
    }

    class RefreshListBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "position" extra defaults to 0, so the first photo is removed.
            int position = intent.getIntExtra("position", 0);
            // Out-of-range positions are ignored, and so is every position when the list is empty.
            if (position < 0 || position >= photoSelectUtils.photoList.size()) {
                return;
            }
            photoSelectUtils.isUpdate = "1";
            photoSelectUtils.photoList.remove(position);
            int size = photoSelectUtils.photoList.size();
            // After the removal, a type-1 Photo is appended if the list is empty or its last entry
            // is type 0. For example, with [0, 0, 1], removing position 2 leaves [0, 0], so a type
            // 1 is added back; removing position 0 leaves [0, 1], and nothing is added.
            if (size == 0 || photoSelectUtils.photoList.get(size - 1).getType() == 0) {
                Photo photo = new Photo();
                photo.setType(1);
                photoSelectUtils.photoList.add(photo);
            }
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        }
    }

    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            commit();
        }

        @Override
        public void onImageUploadFailed(String error) {
            // On failure the error is shown and the collected image URLs and names are cleared
            // before any later attempt.
            Utils.showHanderMessage(context, error);
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    /**
     * Runs only from the upload-finished callback, so fjpath and fjname hold the results of the
     * upload that just completed.
     */
    private void commit() {
        String fphid = getIntent().getStringExtra("fphid");
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("nr", zfjlTv.getText().toString());
        map.put("fjpath", photoSelectUtils.getImageUrl());
        map.put("fjname", photoSelectUtils.getImageNames());
        map.put("fphid", fphid);
        save("mobileXxfb/jzfp/default.do?method=addFPHzf", map);
    }

}
