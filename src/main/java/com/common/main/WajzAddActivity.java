/*
 * Runs a report form that checks its text fields and a chosen category, uploads the attached
 * photos, and only then posts the fields with the photo paths and names to the server. Control
 * goes from the submit button through validation to photoSelectUtils.uploadImage(). The upload
 * listener then calls commit(), save() sends the request, and onSaveSuccess() closes the screen. A
 * broadcast receiver, registered in initAllView() and unregistered in onDestroy(), edits the same
 * photoSelectUtils photo list when a photo is removed elsewhere. Because of this, photoSelectUtils
 * must exist before that receiver is registered.
 */
package com.common.main;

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

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;
import com.syrolia.ui.MqsdActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WajzAddActivity extends WorkMainOperateActivty implements View.OnClickListener, onClickPhotoAddListener {
    private RefreshListBroadCastReceiver refreshListBr;
    @BindView(R.id.mqsd_add_tbsx_tv)
    EditText tbsxEt;
    @BindView(R.id.mqsd_add_sswg_tv)
    TextView wgNameTv;
    @BindView(R.id.mqsd_add_phone_tv)
    EditText phoneTv;
    @BindView(R.id.mqsd_add_nrfl_tv)
    TextView nrflTv;
    @BindView(R.id.mqsd_add_commit_btn)
    Button commitBtn;
    @BindView(R.id.mqsd_add_imgs)
    MyGridView imgGridView;
    @BindView(R.id.mqsd_add_title_et)
    EditText titleEt;
    @BindView(R.id.mqsd_add_address_et)
    EditText addressEt;
    private TextView rightTv;
    String flag = "";

    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Removes the photo at the broadcast index, which is 0 when the extra is missing, then
            // checks the new last entry. For example, with three type-0 photos and no type-1
            // entry, removing index 1 leaves a type-0 last entry, so one blank type-1 Photo is
            // appended. If the last entry is already type 1, the list only shrinks.
            int position = intent.getIntExtra("position", 0);
            photoSelectUtils.isUpdate = "1";
            photoSelectUtils.photoList.remove(position);
            int size = photoSelectUtils.photoList.size();
            Photo lastPhoto = photoSelectUtils.photoList.get(size - 1);
            if (lastPhoto.getType() == 0) {
                Photo photo=new Photo();
                photo.setType(1);
                photoSelectUtils.photoList.add(photo);
            }
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        }
    }

    private PhotoSelectUtils photoSelectUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_wajz_add);
        title.setText("爱胶州随手拍");
        updateSuccessView();
        initAllView();
        initData();
    }

    private void initAllView() {
        nrflTv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        commitBtn.setBackgroundColor(themeColor);
        rightTv = (TextView) findViewById(R.id.module_title_right_tv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("历史记录");
        rightTv.setOnClickListener(this);
        // This activity serves both as the add-click listener (onClickAdd) and as the context. The
        // inner listener receives the upload result that triggers commit().
        photoSelectUtils=new PhotoSelectUtils(this,this,new MyOnPhotoSelectFinishListener1(),imgGridView,true,this);
        photoSelectUtils.setFtppath("zxjfsh");
        photoSelectUtils.isDelete=true;
        refreshListBr = new RefreshListBroadCastReceiver();
        // Registered only after photoSelectUtils is assigned, because onReceive dereferences it
        // right away.
        registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));
    }

    private void initData() {
        wgNameTv.setText(CommentUtils.getDzzname(this));
        phoneTv.setText(CommentUtils.getPhone(this));
        addressEt.setText(CommentUtils.getAddress(this));
        // Can be null when the starting intent has no "flag" extra; onSaveSuccess guards for that.
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object data) {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // Only a successful result gives feedback and closes the screen; a false result leaves the
        // form open with nothing shown. The finish() call only schedules closing, so the event
        // post or startActivity below still runs.
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            String fromMssd = "fromMSSD";
            // When opened with flag "fromMSSD", an ACTION_UPDATE event is posted to the already
            // open screen. Otherwise MqsdActivity is started with the same extras as the history
            // button.
            if (flag != null && fromMssd.equals(flag)) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
            } else {
                Intent ysbI = new Intent(this, MqsdActivity.class);
                ysbI.putExtra("from", "tab");
                ysbI.putExtra("menuid", MenuIds.msfw_ysb);
                startActivity(ysbI);
            }

        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to photoSelectUtils first, so photo pick or capture results reach the image
        // grid before the base class handles them.
        photoSelectUtils.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initAllView().
        unregisterReceiver(refreshListBr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mqsd_add_nrfl_tv:
                // The chosen category is read back with getTagValue(nrflTv) at submit time and
                // sent as "cszllb".
                selectDanXuanByUrl(nrflTv, "治理类别", "cszllb");
                break;
            case R.id.module_title_right_tv:
                Intent ysbI = new Intent(this, MqsdActivity.class);
                ysbI.putExtra("from", "tab");
                ysbI.putExtra("menuid", MenuIds.msfw_ysb);
                startActivity(ysbI);
                break;
            case R.id.mqsd_add_commit_btn:
                // Fields are checked in order: title, address, phone, item text, category. The
                // first empty one shows its toast and returns, so nothing is uploaded. The area
                // name in wgNameTv is not checked.
                String title = titleEt.getText().toString();
                if (StringUtils.isEmpty(title)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_LONG).show();
                    return;
                }
                String address = addressEt.getText().toString();
                if (StringUtils.isEmpty(address)) {
                    Toast.makeText(this, "请填写发生地点", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isEmpty(phoneTv.getText().toString())) {
                    Toast.makeText(this, "请填写联系方式", Toast.LENGTH_LONG).show();
                    return;
                }
                String tbsx = tbsxEt.getText().toString();
                if (StringUtils.isEmpty(tbsx)) {
                    Toast.makeText(this, "请填写提报事项", Toast.LENGTH_LONG).show();
                    return;
                }
                if (StringUtils.isEmpty(getTagValue(nrflTv))) {
                    Toast.makeText(this, "请选择治理类别", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the photos are uploaded here; the form itself is sent later from
                // onImageUploadFinsh().
                photoSelectUtils.uploadImage();
                break;

        }
    }

    @Override
    public void onClickAdd() {
        photoSelectUtils.takePhoto();
    }

    /**
     * Field values are read again at upload completion, not at the moment of the click. fjpath and
     * fjname come from the URLs and names that photoSelectUtils collected during the upload.
     */
    private void commit() {
        Map<String, String> param = new HashMap<>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("title", titleEt.getText().toString());
        param.put("lxrdh", phoneTv.getText().toString());
        param.put("address", addressEt.getText().toString());
        param.put("nr", tbsxEt.getText().toString());
        param.put("fjpath", photoSelectUtils.getImageUrl());
        param.put("fjname", photoSelectUtils.getImageNames());
        param.put("cszllb", getTagValue(nrflTv));
        param.put("sjly", "wajz");
        save("mobileZmhd/default.do?method=reportSj", param);
    }

    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            commit();

        }

        @Override
        public void onImageUploadFailed(String msg) {
            // Shows the error, then clears the collected image URLs and names before any new
            // submit attempt.
            Utils.showHanderMessage(context, msg);
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }
}
