/*
 * Form that sends a record through addResponseInfo, with photo attachments. initViews hides the
 * add button, wires PhotoSelectUtils to the image grid, listens for "com.photo.change" to remove
 * photos, and pre-fills photos and text when the "msfw" extra is true. It also fills the calling
 * unit from CommentUtils and loads the first dropdown. Picking a category reloads the second
 * dropdown; picking an item runs searchData, whose reply reaches onShowDetail and fills the
 * responding unit. Both buttons validate and upload the images, and commit sends the form only
 * after the upload listener reports success.
 */
package com.common.work.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.common.work.call.apiclient.CallApiClient;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class CallResponseAddActivity extends WorkMainOperateActivty implements
        onClickPhotoAddListener {


    @BindView(R.id.response_add_sxlb)
    ActionLabelTextView responseAddSxlb;
    @BindView(R.id.response_add_jtsx)
    ActionLabelTextView responseAddJtsx;
    @BindView(R.id.response_add_hjdw)
    ActionLabelTextView responseAddHjdw;
    @BindView(R.id.response_add_yj)
    ActionLabelTextView responseAddYj;
    @BindView(R.id.response_add_lxr)
    ActionLabelTextView responseAddLxr;
    @BindView(R.id.response_add_lxrsjh)
    ActionLabelTextView responseAddLxrsjh;
    @BindView(R.id.response_add_lxrzjdh)
    ActionLabelTextView responseAddLxrzjdh;
    @BindView(R.id.response_add_nr)
    ActionLabelTextView responseAddNr;
    @BindView(R.id.response_add_xydw)
    ActionLabelTextView responseAddXydw;
    @BindView(R.id.add_imgs)
    MyGridView addImgs;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.response_add_sxmc)
    ActionLabelTextView responseAddSxmc;

    /**
     * Shared with RefreshListBroadCastReceiver, which edits its photoList directly.
     */
    private PhotoSelectUtils photoSelectUtils;
    private RefreshListBroadCastReceiver refreshListBr;
    /**
     * Set to "cg" by the save button and "hj" by the commit button before uploading; commit sends
     * it as "type", the only difference between the two buttons.
     */
    private String isBak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_call_response_add);
        title.setText("呼叫");
        initViews();
        updateSuccessView();
    }

    private void initViews() {
        btnAdd.setVisibility(View.GONE); //隐藏添加按钮
        // Upload results come back through MyOnPhotoSelectFinishListener1, so commit runs only
        // after the images have been uploaded.
        photoSelectUtils = new PhotoSelectUtils(this, this, new MyOnPhotoSelectFinishListener1(), addImgs, true, this);
        photoSelectUtils.setFtppath("xhxy");
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));
        photoSelectUtils.isDelete = true;
        if (getIntent().getBooleanExtra("msfw", false)) {
            if (!StringUtils.isEmpty(getIntent().getStringExtra("photo"))) {
                // Drops index 0 before appending the passed photos, then adds a type-1 entry if
                // fewer than 6 entries remain. If the list held only that entry, 3 photos end as 3
                // photos plus one type-1 entry; 6 photos get no extra entry.
                photoSelectUtils.photoList.remove(0);
                photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(getIntent().getStringExtra("photo")));
                if (photoSelectUtils.photoList.size() < 6) {
                    Photo p = new Photo();
                    p.setType(1);
                    photoSelectUtils.photoList.add(p);
                }
                photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
            }
            responseAddNr.setContennText(getIntent().getStringExtra("mqsd_detail_dest"));
            responseAddSxmc.setContennText(getIntent().getStringExtra("mqsd_detail_title"));
        }
        responseAddHjdw.setContennText(CommentUtils.getJfdw(this));
        // The tag holds the unit id that commit reads through getTagValue, while the text shows
        // the name.
        responseAddHjdw.setTag(CommentUtils.getId(context));
        initActionListener();
        initJflbAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshListBr);
    }


    /**
     * Must run only after checkInfo passes, since both dropdown selections are dereferenced. The
     * image URLs and names come from the upload that has just finished.
     */
    private void commit() {
        Gb modelDict = (Gb) responseAddSxlb.getSelectItemData();
        Gb cjrDict = (Gb) responseAddJtsx.getSelectItemData();
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("call_unitid", getTagValue(responseAddHjdw));
        // Both keys take getDm codes: the category's for call_event_id and the specific item's for
        // call_event_name.
        map.put("call_event_id", modelDict.getDm());
        map.put("call_event_name", cjrDict.getDm());
        map.put("clyj_content", responseAddYj.getContentValue());
        map.put("tel", responseAddLxrzjdh.getContentValue());
        map.put("content", responseAddNr.getContentValue());
        // The responding unit's id and name come from the tag and text that onShowDetail set.
        map.put("respond_unitid", getTagValue(responseAddXydw));
        map.put("unitname", responseAddXydw.getContentValue());
        map.put("fjpath", photoSelectUtils.getImageUrl());
        map.put("fjname", photoSelectUtils.getImageNames());
        map.put("call_title", responseAddSxmc.getContentValue());
        map.put("contact_pre", responseAddLxr.getContentValue());
        map.put("contact_tel", responseAddLxrsjh.getContentValue());

        map.put("type", isBak);

        save("mobileXypt/default.do?method=addResponseInfo", map);
    }

    @Override
    public Class getOperateClass() {
        return Gb.class;
    }

    @Override
    public void onShowDetail(Object detailBean) {
        Gb gb = (Gb) detailBean;
        responseAddXydw.setContennText(gb.getMc());
        responseAddXydw.setTag(gb.getDm());
    }

    @Override
    public void onSaveSuccess(ResultCustom resultC) {
        showScuccessDialog();
    }

    @Override
    public void onDeleteSuccess() {
        Intent intent = new Intent(CallApiClient.LIST_BR);
        sendBroadcast(intent);
        this.finish();
    }

    @OnClick({R.id.save, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                isBak = "cg";
                if (checkInfo()) {
                    photoSelectUtils.uploadImage();
                }
                break;
            case R.id.commit_btn:
                isBak = "hj";
                if (checkInfo()) {
                    photoSelectUtils.uploadImage();
                }
                break;
        }
    }


    public void initActionListener() {
        responseAddSxlb.setOnInitActionCompleteListener(new ActionLabelTextView.OnInitActionCompleteListener() {

            @Override
            public void onInitActionComplete() {

            }
        });
        responseAddJtsx.setOnInitActionCompleteListener(new ActionLabelTextView.OnInitActionCompleteListener() {

            @Override
            public void onInitActionComplete() {

            }
        });
        // Each category change reloads the second dropdown with lb_dm "sxmc_xypt", filtered by the
        // chosen category's dm.
        responseAddSxlb.setOnActionSelectChangeListener(new ActionLabelTextView.OnActionSelectChangeListener() {

            @Override
            public void onActionSelectChange(Object selectActionData) {
                Gb tempDict = (Gb) selectActionData;

                HashMap<String, String> parProjectMap = new HashMap<>();
                parProjectMap.put("lb_dm", "sxmc_xypt");
                parProjectMap.put("call_event_name", tempDict.getDm());
                parProjectMap.put("userid",
                        CommentUtils.getUserid(appContext));
                parProjectMap.put("dzzid",
                        CommentUtils.getId(appContext));
                responseAddJtsx.initAction("mobileXypt/default.do?method=qrySxNameList",
                        Gb.class, parProjectMap, "mc");
            }
        });
        responseAddJtsx
                .setOnActionSelectChangeListener(new ActionLabelTextView.OnActionSelectChangeListener() {

                    @Override
                    public void onActionSelectChange(Object selectActionData) {
                        searchData();
                    }
                });
    }

    /**
     * Fills the first dropdown with lb_dm "sxlx_xypt"; called once from initViews.
     */
    public void initJflbAction() {
        HashMap<String, String> parTypeMap = new HashMap<>();
        parTypeMap.put("lb_dm", "sxlx_xypt");
        parTypeMap.put("userid",
                CommentUtils.getUserid(appContext));
        parTypeMap.put("dzzid",
                CommentUtils.getId(appContext));
        responseAddSxlb.initAction("mobileXypt/default.do?method=qryTypeList",
                Gb.class, parTypeMap, "mc");
    }

    @Override
    public void searchData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        // Called only from the item listener, so an item has already been selected when this runs.
        map.put("guid", ((Gb) responseAddJtsx.getSelectItemData()).getDm());
        query("mobileXypt/default.do?method=qrySxDetailList", map);
    }


    /**
     * Checks run in order and stop at the first failure, each showing its own toast. Category,
     * item, contact name and contact mobile are required; the other fields may be empty.
     */
    private boolean checkInfo() {
        if (responseAddSxlb.getSelectItemData() == null) {
            Utils.showToast(this, "请选择事件类别");
            return false;
        }
        if (responseAddJtsx.getSelectItemData() == null) {
            Utils.showToast(this, "请选择具体事项");
            return false;
        }
        if (StringUtils.isEmpty(responseAddLxr.getContentValue())) {
            Utils.showToast(this, "请填写联系人");
            return false;
        }
        if (StringUtils.isEmpty(responseAddLxrsjh.getContentValue())) {
            Utils.showToast(this, "联系人电话不正确");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo picker handles the result before the base class does.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showScuccessDialog() {
        Intent intent = new Intent(CallApiClient.LIST_BR);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void onClickAdd() {
        photoSelectUtils.takePhoto();
    }

    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            commit();
        }

        @Override
        public void onImageUploadFailed(String msg) {
            Utils.showHanderMessage(context, msg);
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context con, Intent intent) {
            // position defaults to 0, and an out-of-range index is ignored. After removal, a
            // type-1 entry is appended if the list is empty or ends with a type-0 entry. For
            // example, removing index 2 from six type-0 photos leaves five and appends one type-1
            // entry. Removing index 0 from [photo, photo, type-1] appends nothing.
            int position = intent.getIntExtra("position", 0);
            if (position < 0 || position >= photoSelectUtils.photoList.size()) {
                return;
            }
            // isUpdate is set to "1" whenever a photo is removed.
            photoSelectUtils.isUpdate = "1";
            photoSelectUtils.photoList.remove(position);
            int size = photoSelectUtils.photoList.size();
            if (size == 0 || photoSelectUtils.photoList.get(size - 1).getType() == 0) {
                Photo p = new Photo();
                p.setType(1);
                photoSelectUtils.photoList.add(p);
            }
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        }
    }
}
