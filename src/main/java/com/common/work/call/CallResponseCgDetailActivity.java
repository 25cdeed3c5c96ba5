/*
 * Edits or submits a call/response draft. onCreate builds two presenters and the photo helper in
 * initViews, then searchData loads the record detail and the buttons the user's menu allows.
 * onShowDetail branches on the result type: CallResponseBean fills the form and photo grid, Gb
 * fills the responding unit, and MenuAll reveals buttons. A submit button sets isbak, runs
 * checkInfo and uploads the images; when the upload finishes, commit saves the form. Save or
 * delete success broadcasts CallApiClient.LIST_BR and closes the screen. Removing a photo arrives
 * as a "com.photo.change" broadcast.
 */
package com.common.work.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.work.call.apiclient.CallApiClient;
import com.common.work.call.entity.CallResponseBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增响应/编辑响应
 * 描述：新增响应/编辑响应
 */
public class CallResponseCgDetailActivity extends WorkMainOperateActivty implements onClickPhotoAddListener, OnClickCustomListener {
    @BindView(R.id.add_phone_tv)
    EditText addPhoneTv;// 联系方式
    @BindView(R.id.add_sswg_tv)
    TextView addSswgTv;// 呼叫单位
    @BindView(R.id.add_type_tv)
    TextView addTypeTv;// 事项类型
    @BindView(R.id.add_mc_tv)
    TextView addMcTv;// 事项名称
    @BindView(R.id.add_comment_et)
    EditText addCommentEt;// 受理意见
    @BindView(R.id.add_content_et)
    EditText addContentEt;// 事项内容
    @BindView(R.id.add_mc_et)
    EditText addMcEt;// 呼叫主题
    @BindView(R.id.add_call_name)
    EditText addCallName;// 联系人
    @BindView(R.id.add_call_phone)
    EditText addCallPhone;// 联系电话
    @BindView(R.id.add_xydw_tv)
    TextView addXydwTv;// 响应单位
    @BindView(R.id.add_imgs)
    MyGridView addImgs;

    /**
     * On success the form is saved only after the upload, so fjpath and fjname include the new
     * files. On failure the collected URLs and names are cleared, so a retry starts with none left
     * over.
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {
        @Override
        public void onImageUploadFinsh() {
            commit();
        }

        @Override
        public void onImageUploadFailed(String errorMsg) {
            Utils.showHanderMessage(context, errorMsg);
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    /**
     * Registered in initViews and unregistered in onDestroy; these calls must stay paired.
     */
    private RefreshListBroadCastReceiver refreshListBr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_call_response_cg_detail);
        title.setText("呼叫信息");
        initViews();
        searchData();
    }


    @Override
    public void searchData() {
        //请求详情
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        // The same guid is sent again with the save and the delete requests.
        map.put("guid",getIntent().getStringExtra("guid"));
        query("mobileXypt/default.do?method=getEventDetail", map);
        //读取按钮
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("menuid", getIntent().getStringExtra("menuid"));
        // The MenuAll result makes the permitted buttons visible in onShowDetail.
        btnOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    private PhotoSelectUtils photoSelectUtils;//导入或拍照公用类

    private OperatePresenter mOperatePresenter;
    private OperatePresenter btnOperatePresenter;
    private void initViews() {
        // Each presenter is created with the class its reply is read as: Gb for item details and
        // MenuAll for the button list. Both match branches of onShowDetail.
        mOperatePresenter = new OperatePresenter(this, Gb.class);
        btnOperatePresenter = new OperatePresenter(this, MenuAll.class);
        photoSelectUtils = new PhotoSelectUtils(this, this, new MyOnPhotoSelectFinishListener1(), addImgs, true, this);
        photoSelectUtils.setFtppath("xhxy");

        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));//注册广播//可删除图片
        photoSelectUtils.isDelete = true;
    }

    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context con, Intent intent) {
            // If the position extra is missing, it defaults to 0, so the first item is removed.
            // Out-of-range positions are ignored.
            int position = intent.getIntExtra("position", 0);
            if (position < 0 || position >= photoSelectUtils.photoList.size()) {
                return;
            }
            photoSelectUtils.isUpdate = "1";
            photoSelectUtils.photoList.remove(position);
            int mSize = photoSelectUtils.photoList.size();
            // Type 1 is the add placeholder and type 0 is a real photo. Example: [photo, photo,
            // add] minus index 0 gives [photo, add], so nothing is appended. Six photos with no
            // placeholder, minus one, gives five photos ending in type 0, so a placeholder is
            // appended.
            if (mSize == 0 || photoSelectUtils.photoList.get(mSize - 1).getType() == 0) {// 最后一个照片不为空时加入图片添加按钮
                Photo mPh = new Photo();
                mPh.setType(1);
                photoSelectUtils.photoList.add(mPh);
            }
            // Message 0 is posted to the helper's handler after every change to photoList.
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshListBr);
    }

    //添加
    @Override
    public void onClickAdd() {
        photoSelectUtils.takePhoto();
    }


    //新增或编辑提交
    private void commit() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("call_unitid", getTagValue(addSswgTv));// 呼叫单位
        map.put("call_event_id", getTagValue(addTypeTv));// 事件类别
        map.put("call_event_name", getTagValue(addMcTv));// 事件名称
        map.put("clyj_content", addCommentEt.getText().toString());// 受理意见
        map.put("tel", addPhoneTv.getText().toString());// 联系电话
        map.put("content", addContentEt.getText().toString());// 事项内容
        map.put("respond_unitid", getTagValue(addXydwTv));// 响应单位
        map.put("unitname", addXydwTv.getText().toString());// 响应单位名称
        map.put("fjpath", photoSelectUtils.getImageUrl());// 附件路径
        map.put("fjname",  photoSelectUtils.getImageNames());// 文件名称
        map.put("guid",getIntent().getStringExtra("guid"));// 唯一标识
        map.put("type",isbak); // 入库类型
        map.put("call_title", addMcEt.getText().toString());// 呼叫标题
        map.put("contact_pre", addCallName.getText().toString());// 联系人
        map.put("contact_tel", addCallPhone.getText().toString());// 联系电话
        save("mobileXypt/default.do?method=addResponseInfo", map);
    }

    @Override
    public Class getOperateClass() {
        return CallResponseBean.class;
    }

    @Override
    public void onShowDetail(Object obj) {
        // Which branch runs depends only on the runtime class of the parsed result.
        if (obj instanceof Gb) {
            Gb listManage = (Gb) obj;
            addXydwTv.setText(listManage.getMc());
            addXydwTv.setTag(listManage.getDm());
        }else  if (obj instanceof CallResponseBean) {
            CallResponseBean callResponseBean = (CallResponseBean) obj;
            addPhoneTv.setText(callResponseBean.getTel());
            addCommentEt.setText(callResponseBean.getClyj_content());
            addContentEt.setText(callResponseBean.getContent());
            addMcTv.setText(callResponseBean.getName());
            // This tag is the value later sent as call_event_name and used as call_event_id in the
            // item-detail query.
            addMcTv.setTag(callResponseBean.getCall_event_name());
            addTypeTv.setText(callResponseBean.getType_name());
            addTypeTv.setTag(callResponseBean.getCall_event_id());
            addSswgTv.setText(callResponseBean.getCall_name());
            addSswgTv.setTag(callResponseBean.getCall_unitid());
            addXydwTv.setText(callResponseBean.getUnitname());
            addXydwTv.setTag(callResponseBean.getRespond_unitid());
            // Drops the placeholder at index 0 before the server photos are appended, so the
            // placeholder does not sit in the middle of the list.
            photoSelectUtils.photoList.remove(0);//去掉照片里面的默认添加图片
            photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(callResponseBean.getFullpath()));//加入服务器取回来的图片
            addMcEt.setText(callResponseBean.getCall_title());
            addCallName.setText(callResponseBean.getContact_pre());
            addCallPhone.setText(callResponseBean.getContact_tel());
            // Example: three server photos give three items, so a placeholder is appended to make
            // four. With six or more items, none is added.
            if (photoSelectUtils.photoList.size() < 6) {// 不足6张时加入图片添加按钮
                Photo photo = new Photo();
                photo.setType(1);
                photoSelectUtils.photoList.add(photo);
            }
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        }  else if (obj instanceof MenuAll) {
            MenuAll menuAll = (MenuAll) obj;
            List<ButtonList> buttonLists = menuAll.getButtonlist();
            // Each buttonid is resolved to a view id by name; 0 means this layout has no such
            // view, and that entry is skipped.
            if (buttonLists != null && buttonLists.size() > 0) {
                for (int i = 0; i < buttonLists.size(); i++) {
                    int res = Utils.getViewId(this, buttonLists.get(i).getButtonid());
                    if (res != 0) {
                        findViewById(res).setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

        // Announces the change on CallApiClient.LIST_BR before closing; delete success does the
        // same.
        Intent intent =new Intent(CallApiClient.LIST_BR);
        sendBroadcast(intent);
        this.finish();
    }

    @Override
    public void onDeleteSuccess() {
        Intent intent =new Intent(CallApiClient.LIST_BR);
        sendBroadcast(intent);
        this.finish();
    }

    /**
     * "cg" comes from the mobilexg button and "cghj" from mobilexypthj; commit sends it as type.
     */
    private  String isbak;

    @OnClick({R.id.add_type_tv, R.id.add_mc_tv, R.id.add_xydw_tv ,R.id.mobilexg, R.id.mobilexypthj,R.id.mobilemsfwbtnsc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_type_tv:
                selectJflb();
                break;
            case R.id.add_mc_tv:
                // Selection is ordered: the category must be chosen before the item, and the item
                // before the responding unit. For add_xydw_tv only this guard runs.
                if (StringUtils.isEmpty(getTagValue(addTypeTv))) {
                    Utils.showToast(context, "请先选择事件类别");
                    return;
                }
                selectJfdx();
                break;
            case R.id.add_xydw_tv:
                if (StringUtils.isEmpty(getTagValue(addMcTv))) {
                    Utils.showToast(context, "请先选择事件名称");
                    return;
                }
                break;
            case R.id.mobilexg:
                // isbak is set before validation, so a failed check still changes it; the next
                // button press overwrites it.
                isbak="cg";
                if (!checkInfo())
                    return;
                // Saving happens later, in MyOnPhotoSelectFinishListener1, once the upload reports
                // that it has finished.
                photoSelectUtils.uploadImage();
                break;
            case R.id.mobilexypthj:
                isbak="cghj";
                if (!checkInfo())
                    return;
                photoSelectUtils.uploadImage();
                break;
            case R.id.mobilemsfwbtnsc:
                // Removes the draft identified by the guid; success is handled by onDeleteSuccess.
                Map<String, String> map = new HashMap<>();
                map.put("userid", CommentUtils.getUserid(getApplicationContext()));
                map.put("guid",getIntent().getStringExtra("guid"));
                delete("mobileXypt/default.do?method=removeDraftInfo", map);
                break;
        }
    }

    private void selectJflb() {
        HashMap<String, String> whereMap = new HashMap<>();
        whereMap.put("lb_dm", "sxlx_xypt");
        // The dialog title must stay equal to the string tested in onClickCustom, or selecting a
        // category will not clear the fields that depend on it.
        new DialogSingleSelectByUrl(themeColor, this, addTypeTv, "事项类别", "mobileXypt/default.do?method=qryTypeList", appContext, userID, whereMap, this).show();
    }

    private void selectJfdx() {
        HashMap<String, String> whereMap = new HashMap<>();
        whereMap.put("lb_dm", "sxmc_xypt");
        // The item list is filtered by the category code stored in addTypeTv's tag.
        whereMap.put("call_event_name", getTagValue(addTypeTv));// 事件类型
        new DialogSingleSelectByUrl(themeColor, this, addMcTv, "事项名称", "mobileXypt/default.do?method=qrySxNameList", appContext, userID, whereMap, this).show();
    }

    @Override
    public void onClickCustom(Object obj, Object obj2, String title) {
        // Changing the type clears the item (name and code), its content and the responding unit
        // it filled, because they belong to the old type.
        if ("事项类别".equals(title)) {
            addMcTv.setText("");
            addMcTv.setTag(null);
            addXydwTv.setText("");
            addXydwTv.setTag(null);
            addContentEt.setText("");
        } else if ("事项名称".equals(title)) {
            // An item selection asks mOperatePresenter for that item's details, using the item tag
            // as call_event_id; the Gb result then fills the responding unit.
            Map<String, String> params = new HashMap<>();
            params.put("userid", userID);
            params.put("call_event_id", getTagValue(addMcTv));
            mOperatePresenter.query("mobileXypt/default.do?method=qrySxDetailList", params);
        }
    }
    /**
     * The checks run in order, and the first one that fails shows its toast and returns false. The
     * calling unit is checked by its visible text, while the category, item and responding unit
     * are checked by their tags.
     */
    private boolean checkInfo() {
        String jflb = addSswgTv.getText().toString();
        String jfdx = getTagValue(addTypeTv);
        String jfxm = getTagValue(addMcTv);
        String xydw = getTagValue(addXydwTv);

        if (StringUtils.isEmpty(jflb)) {
            Utils.showToast(this, "请选择呼叫单位名称");
            return false;
        }
        if(CommonUtil.isEmpty(addCallName.getText().toString())){
            Utils.showToast(this, "请填写联系人");
            return false;
        }
        if (StringUtils.isEmpty(jfdx)) {
            Utils.showToast(this, "请选择事件类别");
            return false;
        }
        if (StringUtils.isEmpty(jfxm)) {
            Utils.showToast(this, "请选择具体事项");
            return false;
        }
        // The phone number is only checked for being non-empty; its format is not checked.
        if (StringUtils.isEmpty(addPhoneTv.getText().toString())) {
            Utils.showToast(this, "联系人电话不正确");
            return false;
        }
        if (StringUtils.isEmpty(xydw)) {
            Utils.showToast(this, "请选择响应单位");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo helper handles camera or picker results before the base class does.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
