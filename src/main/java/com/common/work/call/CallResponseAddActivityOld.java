/*
 * Collects a call-response form, uploads its chosen photos, and then posts everything to
 * addResponseInfo as either "cg" or "hj". Save and commit both set isBak, run checkInfo and start
 * photoSelectUtils.uploadImage. The upload listener then calls commit, and a successful save
 * broadcasts CallApiClient.LIST_BR and finishes. Category and name come from URL-backed dialogs
 * that report back through onClickCustom. Picking a name runs searchData, and onShowDetail fills
 * the responding unit. A broadcast receiver edits the same photoSelectUtils.photoList that the
 * grid shows, removing photos by position.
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
import com.common.work.call.apiclient.CallApiClient;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class CallResponseAddActivityOld extends WorkMainOperateActivty implements onClickPhotoAddListener,
    OnClickCustomListener
{

    @BindView(R.id.add_imgs)
    MyGridView addImgs;
    /**
     * Holds the photo list, the upload and the collected URLs and names. It is created in
     * initViews, so every later use depends on onCreate having run first.
     */
    private PhotoSelectUtils photoSelectUtils;//图片选择

    @BindView(R.id.add_sswg_tv)
    TextView addSswgTv;//呼叫单位
    @BindView(R.id.add_type_tv)
    TextView addTypeTv;//事项类别
    @BindView(R.id.add_mc_tv)
    TextView addMcTv;     //事项名称
    @BindView(R.id.add_content_et)
    EditText addContentEt;//诉求内容
    @BindView(R.id.add_comment_et)
    EditText addCommentEt;//处理意见
    @BindView(R.id.add_phone_tv)
    EditText addPhoneTv;//电话

    @BindView(R.id.add_xydw_tv)
    TextView addXydwTv;//响应单位名称
    @BindView(R.id.add_mc_et)
    EditText addMcEt;//事项名称

    @BindView(R.id.add_call_name)
    EditText addCallName;//联系人
    @BindView(R.id.add_call_phone)
    EditText addCallPhone;//联系电话

    /**
     * Registered in initViews for "com.photo.change" and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private RefreshListBroadCastReceiver refreshListBr;//图片
    /**
     * Set by onViewClicked just before validation and sent by commit under the key type. It stays
     * null until save or commit is pressed.
     */
    private String isBak;//cg 草稿/hj 提交


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_call_response_add_old);
        title.setText("呼叫");
        // initViews reads the bound view fields, so it runs only after the layout has been set.
        initViews();
        updateSuccessView();
    }


    private void initViews()
    {
        btnAdd.setVisibility(View.GONE);
        // The upload listener passed here is the only link from a finished upload to commit.
        photoSelectUtils =
            new PhotoSelectUtils(CallResponseAddActivityOld.this,
                this,
                new MyOnPhotoSelectFinishListener1(),
                addImgs,
                true,
                this);
        photoSelectUtils.setFtppath("xhxy");  //设置路径
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));
        photoSelectUtils.isDelete = true;

        // When the msfw extra is true, the form is prefilled from the intent: photos from the
        // photo string, and content and title from the two detail extras.
        if (getIntent().getBooleanExtra("msfw", false))//民生服务
        {
            if (!StringUtils.isEmpty(getIntent().getStringExtra("photo")))
            {
                // Drops the first photoList entry before adding the passed photos. A type-1 Photo
                // is appended only while there are fewer than six entries: a string giving three
                // photos ends with four entries, and one giving six ends with six and no type-1
                // entry.
                photoSelectUtils.photoList.remove(0);
                photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(getIntent().getStringExtra("photo")));
                if (photoSelectUtils.photoList.size() < 6)
                {
                    Photo photo = new Photo();
                    photo.setType(1);
                    photoSelectUtils.photoList.add(photo);
                }
                // Message 0 on handlerPhoto follows every photoList change here and in the
                // receiver.
                photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
            }
            addContentEt.setText(getIntent().getStringExtra("mqsd_detail_dest"));//诉求内容
            addMcEt.setText(getIntent().getStringExtra("mqsd_detail_title"));
        }

        // commit sends the tag, not the text, as call_unitid, while checkInfo tests only the text.
        addSswgTv.setText(CommentUtils.getJfdw(this));
        addSswgTv.setTag(CommentUtils.getId(context));

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Undoes the registerReceiver in initViews; without it the receiver would outlive the
        // finished activity.
        unregisterReceiver(refreshListBr);
    }

    /**
     * Reached only from MyOnPhotoSelectFinishListener1 after a successful upload, so getImageUrl
     * and getImageNames hold the uploaded attachments. Ids come from view tags through getTagValue
     * and free text from the EditTexts. addXydwTv supplies both respond_unitid (its tag) and
     * unitname (its text).
     */
    private void commit()
    {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("call_unitid", getTagValue(addSswgTv));//所属单位id
        map.put("call_event_id", getTagValue(addTypeTv));//事件id
        map.put("call_event_name", getTagValue(addMcTv));//事件名称
        map.put("clyj_content", addCommentEt.getText().toString());//处理意见
        map.put("tel", addPhoneTv.getText().toString());
        map.put("content", addContentEt.getText().toString());// 诉求内容
        map.put("respond_unitid", getTagValue(addXydwTv));// 响应单位
        map.put("unitname", addXydwTv.getText().toString());// 响应单位

        map.put("fjpath", photoSelectUtils.getImageUrl());// 附件路径
        map.put("fjname", photoSelectUtils.getImageNames());// 附件名

        map.put("call_title", addMcEt.getText().toString());//事项名称
        map.put("contact_pre", addCallName.getText().toString());// 联系人
        map.put("contact_tel", addCallPhone.getText().toString());// 联系人电话
        map.put("type", isBak);// cg/hj
        save("mobileXypt/default.do?method=addResponseInfo", map);
    }
    /**
     * onShowDetail casts its argument to this same class, so the two must agree.
     */
    @Override
    public Class getOperateClass()
    {
        return Gb.class;
    }

    /**
     * Gb's mc becomes the responding unit's text and dm its tag, which commit and checkInfo read.
     */
    @Override
    public void onShowDetail(Object detail)
    {
        Gb gb = (Gb) detail;
        addXydwTv.setText(gb.getMc());
        addXydwTv.setTag(gb.getDm());
    }
    /**
     * Both drafts and submissions end here once the save in commit succeeds.
     */
    @Override
    public void onSaveSuccess(ResultCustom resultCustom)
    {
        showScuccessDialog();
    }

    /**
     * Sends the same LIST_BR broadcast as showScuccessDialog before closing.
     */
    @Override
    public void onDeleteSuccess()
    {
        Intent intent = new Intent(CallApiClient.LIST_BR);
        sendBroadcast(intent);
        finish();
    }
    /**
     * Save and commit differ only in isBak; nothing is posted until the upload finishes. Choosing
     * a name requires a category tag. A click on the responding unit only warns when no name is
     * chosen, because that unit is filled by onShowDetail rather than by a dialog.
     */
    @OnClick({R.id.save, R.id.commit_btn, R.id.add_type_tv, R.id.add_mc_tv, R.id.add_xydw_tv})
    public void onViewClicked(View view)
    {
        switch (view.getId()){
            case R.id.save:
                isBak = "cg";
                if (checkInfo())
                    photoSelectUtils.uploadImage();
                break;
            case R.id.commit_btn:
                isBak = "hj";
                if (checkInfo())
                    photoSelectUtils.uploadImage();
                break;
            case R.id.add_type_tv:
                selectJflb();//事项类型
                break;
            case R.id.add_mc_tv:
                if (StringUtils.isEmpty(getTagValue(addTypeTv)))
                    Utils.showToast(context,"请先选择事件类别");
                else
                    selectJfdx();//事项名称
                break;
            case R.id.add_xydw_tv:
                if (StringUtils.isEmpty(getTagValue(addMcTv)))
                    Utils.showToast(context,"请先选择事件名称");
                break;
        }
    }
    /**
     * 选择事项类别
     */
    private void selectJflb()
    {
        // The dialog title must equal the string onClickCustom compares; otherwise choosing a
        // category would not clear the dependent fields.
        HashMap<String, String> whereMap = new HashMap<>();
        whereMap.put("lb_dm", "sxlx_xypt");
        new DialogSingleSelectByUrl(
                themeColor,
                this,
                addTypeTv,
                "事项类别",
                "mobileXypt/default.do?method=qryTypeList",
                appContext,
                userID,
                whereMap,
                this).show();
    }

    /**
     * 选择事项名称
     */
    private void selectJfdx()
    {
        // The name list is filtered by the chosen category's tag, sent as call_event_name.
        HashMap<String, String> whereMap = new HashMap<>();
        whereMap.put("lb_dm", "sxmc_xypt");
        whereMap.put("call_event_name", getTagValue(addTypeTv));
        new DialogSingleSelectByUrl(
                themeColor,
                this,
                addMcTv,
                "事项名称",
                "mobileXypt/default.do?method=qrySxNameList",
                appContext,
                userID,
                whereMap,
                this).show();
    }

    /**
     * Both selection dialogs report here, and the title tells which field changed. A chosen name
     * starts searchData.
     */
    @Override
    public void onClickCustom(Object showValue, Object value, String title)
    {
        if ("事项类别".equals(title))
        {
            // A new category clears the text and tags of the name and responding-unit fields,
            // because they belong to the old category.
            addMcTv.setText("");
            addMcTv.setTag("");
            addXydwTv.setText("");
            addXydwTv.setTag("");
        }
        else if ("事项名称".equals(title))
            searchData();
    }

    /**
     * The chosen name's tag is sent as guid; the responding unit is filled later by onShowDetail.
     */
    @Override
    public void searchData()
    {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("guid", getTagValue(addMcTv));//sxid
        query("mobileXypt/default.do?method=qrySxDetailList", map);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: unit text,
     * contact name, category tag, name tag, phone, then responding-unit tag. addCallPhone is not
     * checked.
     */
    private boolean checkInfo()
    {
        String jflb = addSswgTv.getText().toString();
        String jfdx = getTagValue(addTypeTv);
        String jfxm = getTagValue(addMcTv);
        String xydw = getTagValue(addXydwTv);
        if (StringUtils.isEmpty(jflb))
        {
            Utils.showToast(this, "请选择呼叫单位名称");
            return false;
        }
        if (CommonUtil.isEmpty(addCallName.getText().toString()))
        {
            Utils.showToast(this, "请填写联系人");
            return false;
        }
        if (StringUtils.isEmpty(jfdx))
        {
            Utils.showToast(this, "请选择事件类别");
            return false;
        }
        if (StringUtils.isEmpty(jfxm))
        {
            Utils.showToast(this, "请选择具体事项");
            return false;
        }
        if (StringUtils.isEmpty(addPhoneTv.getText().toString()))
        {
            Utils.showToast(this, "联系人电话不正确");
            return false;
        }
        if (StringUtils.isEmpty(xydw))
        {
            Utils.showToast(this, "请选择响应单位");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwarded before the base class so that picker or camera results reach photoSelectUtils.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showScuccessDialog()
    {
        Intent intent = new Intent(CallApiClient.LIST_BR);
        sendBroadcast(intent);
        this.finish();
    }
    @Override
    public void onClickAdd()
    {
        photoSelectUtils.takePhoto();
    }
    /**
     * Removes the photo at the position carried by a "com.photo.change" broadcast.
     */
    class RefreshListBroadCastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing extra reads as position 0, and out-of-range positions are ignored.
            int position = intent.getIntExtra("position", 0);
            if (position < 0 || position >= photoSelectUtils.photoList.size())
            {
                return;
            }
            // Marks the photo list as changed.
            photoSelectUtils.isUpdate = "1";

            photoSelectUtils.photoList.remove(position);

            int size = photoSelectUtils.photoList.size();
            // Appends a type-1 entry when the list is empty or ends with a type-0 photo. Six
            // type-0 photos minus one leave five ending in type 0, so one is appended. [photo,
            // photo, type-1] minus index 0 still ends in type-1, so nothing is added.
            if (size == 0 || photoSelectUtils.photoList.get(size - 1).getType() == 0)
            {
                Photo photo = new Photo();
                photo.setType(1);
                photoSelectUtils.photoList.add(photo);
            }
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        }
    }

    /**
     * Success continues into commit; failure shows the message and clears the collected image URLs
     * and names.
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh
    {
        @Override
        public void onImageUploadFinsh()
        {
            commit();
        }

        @Override
        public void onImageUploadFailed(String msg)
        {
            Utils.showHanderMessage(context, msg);
            photoSelectUtils.clearImgUrlsAndNames();
        }

    }

}
