/*
 * Records the final outcome of an item: result text plus optional photos chosen through
 * PhotoSelectUtilsLy, saved to addFinishInfo. On submit, photos are uploaded first when the photo
 * list holds more than one entry, and the upload-finished callback then calls commit; otherwise
 * commit runs at once. When "res_bj_limit" is false, the text is filled from the "finish_content"
 * extra and the request is marked as an edit. A successful save posts ACTION_UPDATE and closes the
 * screen.
 */
package com.common.work.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetUpActivity extends WorkMainOperateActivty {

    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.yhby_setup_pic)
    MyGridView yhbySetupPic;

    @BindView(R.id.comment_content)
    EditText commentContent;
    /**
     * Shared by onCreate, onActivityResult, onViewClicked, commit and the upload listener; it
     * holds the chosen photos and the upload results.
     */
    private PhotoSelectUtilsLy photoSelectUtils;
    private String xytype;
    private String guid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_set_up);
        guid = getIntent().getStringExtra("guid");
        title.setText("办结");
        submit.setBackgroundColor(themeColor);
        // A missing extra counts as true, which leaves xytype null for a new record.
        if (getIntent().getBooleanExtra("res_bj_limit",true)){
            xytype=null;
        }else {
            xytype="edit";
            commentContent.setText(getIntent().getStringExtra("finish_content"));
        }
        updateSuccessView();

        // The add callback refers to photoSelectUtils, which is already assigned by the time the
        // user can tap, because the assignment completes inside onCreate.
        photoSelectUtils = new PhotoSelectUtilsLy(this, this,
                new MyOnPhotoSelectFinishListener1(), yhbySetupPic,
                true, new onClickPhotoAddListener() {

            @Override
            public void onClickAdd() {
                photoSelectUtils.takePhoto();
            }
        });
        photoSelectUtils.setFtppath("yhby");
        photoSelectUtils.isDelete=true;

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        // The photo helper sees camera and gallery results first, so new pictures reach the grid
        // before the base class handles the result.
        photoSelectUtils.onActivityResult(requestCode, resultCode, paramIntent);
        super.onActivityResult(requestCode, resultCode, paramIntent);
    }
    @Override
    public Class getOperateClass() {
        return ResultCustom.class;
    }

    @Override
    public void onShowDetail(Object bean) {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG)
                    .show();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }


    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit) {
            // With zero or one entries in photoList, commit runs directly and sends whatever
            // getImageUrl and getImageNames return at that moment.
            if (photoSelectUtils.photoList.size() >1) {
                photoSelectUtils.uploadImage();
            } else {
                commit();
            }
        }
    }
    private void commit(){
        // The text is checked only here, so when photos are present the upload finishes before an
        // empty result is reported, and nothing is saved.
        if (StringUtils.isEmpty(commentContent.getText().toString())) {
            Utils.showToast(appContext, "请填写最终办理结果");
            return;

        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("sxGuid", guid);
        param.put("xytype", xytype);
        param.put("finish_content", commentContent.getText().toString());
        // The uploaded file paths and names come from the helper after a successful upload.
        param.put("fjpath", photoSelectUtils.getImageUrl());
        param.put("fjname", photoSelectUtils.getImageNames());
        save("mobileXypt/default.do?method=addFinishInfo", param);
    }
    /**
     * Both callbacks act on the enclosing activity: a finished upload goes on to commit.
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            commit();
        }

        @Override
        public void onImageUploadFailed(String failedStr) {
            Utils.showHanderMessage(context, failedStr);
            // After a failure, the collected URLs and names are cleared and commit is not called,
            // so nothing is saved.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }


}
