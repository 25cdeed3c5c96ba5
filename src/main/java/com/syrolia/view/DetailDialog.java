/*
 * Collects an opinion text for one event action, chosen by an integer type from 0 to 8, and sends
 * it to the server. The constructor stores the type, the event key and a second id. onCreate
 * builds the presenter and the views, and initViews sets the title, the visible sections, the
 * confirm label and the request path for that type. Choosing a department or a person stores the
 * chosen id as the tag of a button view, and the confirm click reads those tags into a parameter
 * map that it hands to the presenter's save. A successful result shows its message, posts an
 * update event on EventBus and finishes the host activity.
 */
package com.syrolia.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;
import com.syrolia.dialog.ZmhdDialogMultiSelectByUrl;
import com.syrolia.dialog.ZmhdDialogSingleSelectByUrl;
import com.syrolia.ui.JgryListActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  成员功能按钮弹框
 * Class DetailDialog.java
 */
public class DetailDialog extends Dialog implements View.OnClickListener, IOperateView, onClickPhotoAddListener {

    //对话框类型
    private int dialogType;
    private TextView titleTv;
    private MyGridView  imgGridView;
    private EditText contentEt;
    private LinearLayout repeatLayout;
    private LinearLayout bmLayout;
    private TextView repeatTv;
    /**
     * bmBtn and repeatBtn carry the selected department or person id in their view tag, not in
     * their text; getTagValue reads the tag back when the form is submitted.
     */
    private TextView bmBtn;
    private TextView repeatBtn;
    private TextView cancelTv;
    private TextView okTv;
    /**
     * Drives the image grid; its upload-finished callback calls commit, which sends a separate
     * save that includes the image paths and names.
     */
    private PhotoSelectUtils photoSelectUtils;
    private Context mContext;
    private String guid; //列表表体数据主键id
    private AppContext appContext;
    /**
     * Used to start the person list activity, and finished after a successful save, closing the
     * screen the dialog was opened from.
     */
    private Activity mActivity;
    private String sfbj; //列表表体数据是否办结标志
    /**
     * Skin data from Utils.saveSkinData; in this class it supplies only the header colour of the
     * single-select department dialog.
     */
    private ReflectResource reflectResource;
    private String url; //后台请求url
    /**
     * Sends every request built here to the path held in url, and reports back through the
     * IOperateView methods this class implements.
     */
    private OperatePresenter btnFuctpresenter;   //保存，编辑，删除功能


    /**
     * Only stores its arguments. The view fields stay null until onCreate runs, so view-touching
     * methods such as getRyData need the dialog to have been shown first.
     */
    public DetailDialog(Activity mActivity,Context mContext,int type, String guid, String sfbj,AppContext appContext) {
        super(mContext, R.style.dialog);
        this.mActivity=mActivity;
        this.mContext = mContext;
        this.appContext=appContext;
        reflectResource = Utils.saveSkinData(mContext);
        this.dialogType = type;
        this.guid = guid;
        this.sfbj = sfbj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail);
        // Created before initViews, so a save issued from onClick always has a presenter once the
        // dialog is showing.
        btnFuctpresenter=new OperatePresenter(this,MenuAll.class);
        initViews();
    }

    private void initViews() {

        titleTv = (TextView) findViewById(R.id.detail_dialog_title);
        imgGridView= (MyGridView) findViewById(R.id.detail_dialog_image_gridview);
        contentEt = (EditText) findViewById(R.id.detail_dialog_content_tv);
        repeatLayout = (LinearLayout) findViewById(R.id.detail_dialog_repeat_layout);
        repeatLayout.setOnClickListener(this);
        bmLayout = (LinearLayout) findViewById(R.id.detail_dialog_bm_layout);
        bmLayout.setOnClickListener(this);
        repeatTv = (TextView) findViewById(R.id.detail_dialog_repeat_tv);
        repeatBtn = (TextView) findViewById(R.id.detail_dialog_repeat_btn);
        bmBtn = (TextView) findViewById(R.id.detail_dialog_bm_btn);
        cancelTv = (TextView) findViewById(R.id.detail_dialog_cancel);
        cancelTv.setOnClickListener(this);
        okTv = (TextView) findViewById(R.id.detail_dialog_ok);
        okTv.setOnClickListener(this);

         // The grid view and this dialog are passed in as the add listener, so tapping the add
         // cell reaches onClickAdd and then takePhoto.
         photoSelectUtils = new PhotoSelectUtils(mActivity, mContext, new MyOnPhotoSelectFinishListener1(),imgGridView,
                true,this);
        photoSelectUtils.setFtppath("zxjfsh");  //设置FTP上传文件夹

        // Each case decides which of the image grid, the department row and the repeat row appear,
        // and sets the confirm label and the server path. For example, type 2 shows only the
        // repeat row, relabelled as forwarding department, and targets sjZf. A type outside 0 to 8
        // leaves url null and keeps the layout's default visibility.
        switch (dialogType) {
            case 0:
                titleTv.setText("事件批示");
                imgGridView.setVisibility(View.GONE);
                bmLayout.setVisibility(View.VISIBLE);
                repeatLayout.setVisibility(View.VISIBLE);
                okTv.setText("批示");
                // Types 0 and 1 share the sjPs path; type 1 shows the image grid in place of the
                // two selector rows.
                url = "mobileZmhd/default.do?method=sjPs";
                break;
            case 1:
                titleTv.setText("处理过程");
                bmLayout.setVisibility(View.GONE);
                imgGridView.setVisibility(View.VISIBLE);
                repeatLayout.setVisibility(View.GONE);
                okTv.setText("提交");
                url = "mobileZmhd/default.do?method=sjPs";
                break;
            case 2:
                titleTv.setText("指定事件办理人员");
                imgGridView.setVisibility(View.GONE);
                bmLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.VISIBLE);
                repeatTv.setText("转发部门");
                okTv.setText("发送");
                url = "mobileZmhd/default.do?method=sjZf";
                break;
            case 3:
                titleTv.setText("事件办结");
                bmLayout.setVisibility(View.GONE);
                imgGridView.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                okTv.setText("结案");
                url = "mobileZmhd/default.do?method=sjBj";
                break;
            case 4:
                titleTv.setText("事件办理");
                bmLayout.setVisibility(View.GONE);
                imgGridView.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                okTv.setText("提交");
                url = "mobileZmhd/default.do?method=sjBl";
                break;
            case 5:
                titleTv.setText("事件响应");
                imgGridView.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                bmLayout.setVisibility(View.GONE);
                okTv.setText("提交");
                url = "mobileZmhd/default.do?method=sjDc";
                break;
            case 6:
                titleTv.setText("指定事件办理人员");
                imgGridView.setVisibility(View.GONE);
                bmLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.VISIBLE);
                okTv.setText("发送");
                url = "mobileZmhd/default.do?method=sjFj";
                break;
            case 7:
                titleTv.setText("详情删除");
                imgGridView.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                bmLayout.setVisibility(View.GONE);
                // The content field is filled and locked with the confirmation text, so the
                // empty-content check in onClick passes without any typing.
                contentEt.setEnabled(false);
                contentEt.setText("您确定删除详情？");
                okTv.setText("确认");
                url = "mobileZmhd/default.do?method=delMsfwSj";
                break;
            case 8:
                titleTv.setText("办结退回");
                imgGridView.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                bmLayout.setVisibility(View.GONE);
                okTv.setText("退回");
                url = "mobileZmhd/default.do?method=bjHt";
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_dialog_repeat_layout:
                // The repeat row has two roles. For type 2 it opens a multi-select of forwarding
                // departments bound to repeatBtn. For other types, such as 0 and 6, it opens the
                // person list activity, whose choice comes back through getRyData.
                if (dialogType==2) {
                    zfbmSelect();
                } else {
                    zpyuSelect();
                }
                break;
            case R.id.detail_dialog_bm_layout:
                bmSelect();
                break;
            case R.id.detail_dialog_cancel:
                DetailDialog.this.dismiss();
                break;
            case R.id.detail_dialog_ok:

                String content = contentEt.getText().toString();
                // This is an exact empty-string test, so text made only of spaces is accepted. It
                // runs for every type before any per-type validation.
                if("".equals(content)){
                    Toast.makeText(mContext, "请填写处理意见",Toast.LENGTH_LONG).show();
                    return;
                }

                Map<String, String> param = new HashMap<>();
                switch (dialogType) {
                    case 0:
                        param.put("sjId", guid);
                        // sfbj is sent as psid here but as blid for type 4, so the constructor's
                        // second id is sent under a different key depending on the type.
                        param.put("psid", sfbj);
                        param.put("userid", CommentUtils.getUserid(mContext));
                        param.put("dwid", getTagValue(bmBtn));
                        param.put("ryid", getTagValue(repeatBtn));
                        param.put("ms", contentEt.getText().toString());
                        break;
                    case 1:
                        param.put("sjId", guid);
                        // Type 1 sends the same guid for sjId, blid and psid.
                        param.put("blid", guid);
                        param.put("psid", guid);
                        param.put("userid", CommentUtils.getUserid(mContext));
                        // Type 1 hides both selectors, so these tags are set only if something
                        // else set them. A missing tag is sent as an empty string.
                        param.put("dwid", getTagValue(bmBtn));
                        param.put("ryid", getTagValue(repeatBtn));
                        param.put("ms", contentEt.getText().toString());
                        break;
                    case 2:

                        // Types 2 and 6 return before any request while repeatBtn has no non-empty
                        // tag, so the dialog stays open for the user to choose.
                        if (StringUtils.isEmpty(getTagValue(repeatBtn))) {
                            Utils.showToast(mContext, "请选择转派部门！");
                            return;
                        }

                        param.put("userid", CommentUtils.getUserid(mContext));
                        param.put("sjId", guid);
                        // The forwarding department ids come from repeatBtn, because type 2 uses
                        // the repeat row for departments.
                        param.put("dwid", getTagValue(repeatBtn));
                        param.put("ms", contentEt.getText().toString());
                        break;
                    case 3:
                        param.put("ms", contentEt.getText().toString());
                        param.put("userid", CommentUtils.getUserid(mContext));
                        param.put("sjId", guid);
                        break;
                    case 4:
                        param.put("ms", contentEt.getText().toString());
                        param.put("userid", CommentUtils.getUserid(mContext));
                        param.put("sjId", guid);
                        param.put("blid", sfbj);
                        break;
                    case 5:
                        param.put("ms", contentEt.getText().toString());
                        param.put("userid", CommentUtils.getUserid(mContext));
                        // Type 5 is the only case that also sends the current user's dzzid and
                        // dzzname inside the switch.
                        param.put("dzzid", CommentUtils.getDzzid(mContext));
                        param.put("dzzname", CommentUtils.getDzzname(mContext));
                        param.put("sjId", guid);
                        break;
                    case 6:

                        if (StringUtils.isEmpty(getTagValue(repeatBtn))) {
                            Utils.showToast(mContext, "请选择转派人员！");
                            return;
                        }

                        param.put("ms", contentEt.getText().toString());
                        param.put("userid", CommentUtils.getUserid(mContext));
                        param.put("sjId", guid);
                        param.put("ryid", getTagValue(repeatBtn));
                        break;
                    case 7:
                        // Type 7 sends no ms; its locked confirmation text is not submitted.
                        param.put("userid", CommentUtils.getUserid(mContext));
                        param.put("sjId", guid);
                        break;
                    case 8:
                        param.put("ms", contentEt.getText().toString());
                        param.put("userid", CommentUtils.getUserid(mContext));
                        param.put("sjId", guid);
                        break;
                }
                // Added after the switch, so every request carries userid and the operator's
                // department id and name. This userid replaces the identical value some cases set.
                // For a type outside 0 to 8, these three are the only parameters sent.
                param.put("userid", CommentUtils.getUserid(mContext));
                param.put("czrbm", CommentUtils.getDzzid(mContext));
                param.put("czrbmname", CommentUtils.getDzzname(mContext));

                // The dialog dismisses right after save is called and does not wait for the
                // outcome; any result is handled in saveSuccess.
                btnFuctpresenter.save(url, param);

                DetailDialog.this.dismiss();

                break;
        }

    }


    /**
     * Returns the trimmed string form of the tag, or "" when the tag is null or
     * StringUtils.isEmpty rejects it, so callers can put the value into the map without null
     * checks. Example: a tag of " 12 " gives "12".
     */
    private String getTagValue(TextView textView) {
        String vaule;
        if (textView.getTag() == null) {
            vaule = "";
        } else {
            vaule = textView.getTag().toString().trim();
        }
        if (StringUtils.isEmpty(vaule)) {
            vaule = "";
        }
        return vaule;
    }


    /**
     * Opens a multi-select loaded from qryZfbmList, filtered by lb_dm zfbm_msfw, and hands it
     * repeatBtn, whose tag is read back as dwid for type 2.
     */
    private void zfbmSelect() {
        HashMap<String, String> whereMap = new HashMap<>();
        whereMap.put("lb_dm", "zfbm_msfw");
        new ZmhdDialogMultiSelectByUrl(mActivity, repeatBtn, "转发部门", appContext, CommentUtils.getUserid(mContext),"mobileZmhd/default.do?method=qryZfbmList", whereMap).show();
    }

    /**
     * Opens a single-select loaded from qryPsbmList, filtered by lb_dm psbm_msfw, bound to bmBtn
     * and coloured with the skin's head_bg. Its tag is sent as dwid for types 0 and 1.
     */
    private void bmSelect() {
        HashMap<String, String> whereMap = new HashMap<>();
        whereMap.put("lb_dm", "psbm_msfw");
        new ZmhdDialogSingleSelectByUrl(mContext, bmBtn, "转派部门", "mobileZmhd/default.do?method=qryPsbmList",appContext,CommentUtils.getUserid(mContext),whereMap, reflectResource.getResApkColor("head_bg")).show();
    }

    /**
     * Starts JgryListActivity through the host activity without requesting a result; the chosen
     * person arrives as a MessageEvent applied through getRyData.
     */
    private void zpyuSelect() {
        Intent intent = new Intent(mContext, JgryListActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * Shows the person's name and stores their guid as the tag, which onClick sends as ryid and
     * which types 2 and 6 check before sending.
     */
    public void getRyData(MessageEvent event) {
        repeatBtn.setText(event.getOpername());
        repeatBtn.setTag(event.getGuid());
    }

    /**
     * The detail, delete, search, loading and network-state callbacks below are left empty, so the
     * dialog does not react to them.
     */
    @Override
    public void showDetail(Object object) {

    }

    @Override
    public void saveSuccess(ResultCustom result) {
        // A failed result returns with no toast and no event, and the host activity stays open.
        if (result.isResult()) {
            Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_LONG).show();
        }else {
            return;
        }
        if (dialogType == 7) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
        } else {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.ACTION_UPDATE));
        }
        // Runs after ACTION_UPDATE has been posted, so EventBus subscribers receive it before the
        // host activity closes.
        mActivity.finish();
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void doSearch() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void updateErrorView() {

    }

    @Override
    public void updateSuccessView() {

    }

    @Override
    public void updateNoNetView() {

    }

    /**
     * The host activity forwards its onActivityResult here so that photo picks and captures reach
     * PhotoSelectUtils.
     */
    public void updatePhotoList(int requestCode, int resultCode, Intent data) {
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Marks the photo list as changed and removes entry pos. If the new last entry is a type-0
     * picture, it appends a type-1 Photo. Example: removing one of three pictures from a list with
     * no add cell leaves two pictures, so an add cell is appended; if the list already ends with
     * an add cell, nothing is appended.
     */
    public void refreshPhoto(int pos) {
        photoSelectUtils.isUpdate = "1";
        photoSelectUtils.photoList.remove(pos);

        // Reading size - 1 needs the list to still hold at least one entry after the removal.
        int size = photoSelectUtils.photoList.size();

        Photo photo1 = photoSelectUtils.photoList.get(size - 1);
        //最后一项是普通图片时，补上添加按钮
        if(photo1.getType() == 0){
            Photo photo = new Photo();
            photo.setType(1);
            photoSelectUtils.photoList.add(photo);
        }
    }
    @Override
    public void onClickAdd() {
        photoSelectUtils.takePhoto();
    }
    /**
     * Sends the opinion with the uploaded image paths and names to the same url. It is reached
     * only from the upload-finished callback, and it uses the keys psnr, sqsdid and sfbj instead
     * of the ones onClick builds.
     */
    private void commit() {

        Map<String,String> param = new HashMap<>();
        param.put("psnr", contentEt.getText().toString());
        param.put("userid", CommentUtils.getUserid(mContext));
        param.put("sqsdid", guid);
        param.put("sfbj", sfbj);

        param.put("fjpath", photoSelectUtils.getImageUrl());  //图片路径
        param.put("fjname", photoSelectUtils.getImageNames());//图片名称
        btnFuctpresenter.save(url,param);
    }
    /**
     *图片上传回调
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            commit();
        }

        @Override
        public void onImageUploadFailed(String message) {
            // Shows the failure and clears the collected URLs and names, so a later upload does
            // not carry paths from the failed one.
            Utils.showHanderMessage(mContext, message);
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }




}
