/*
 * Lets a user fill in and send a points or star report, either as a new report or by reopening a
 * draft or a returned record. Two cascading pickers drive the form: choosing a category loads its
 * items, and choosing an item fills in the score and the review note. Save and submit follow the
 * same path: validation, then image upload through mMediaSelectUtil, whose finish callback builds
 * the request in commitEventData, where isSubmit picks the endpoint. Existing records are
 * requested with query and arrive in onShowDetail, which fills the form and then reloads the
 * category list so the saved choices can be selected again.
 */
package com.common.main.peoplescongressstar.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.MediaSelectUtil;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.peoplescongressstar.appclient.DbxjApiClient;
import com.common.main.peoplescongressstar.bean.StarLevelJfBean;
import com.common.main.peoplescongressstar.bean.StartLevelIntegralBean;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class StarLevelSubmitActivity extends WorkMainOperateActivty {


    @BindView(R.id.npcstarsubmit_jfdw)
    ActionLabelTextView npcstarsubmitJfdw;
    @BindView(R.id.npcstarsubmit_jflb)
    ActionLabelTextView npcstarsubmitJflb;
    @BindView(R.id.npcstarsubmit_jfxm)
    ActionLabelTextView npcstarsubmitJfxm;
    @BindView(R.id.npcstarsubmit_jffz)
    ActionLabelTextView npcstarsubmitJffz;
    @BindView(R.id.npcstarsubmit_bz)
    ActionLabelTextView npcstarsubmitBz;
    @BindView(R.id.npcstarsubmit_shbz)
    ActionLabelTextView npcstarsubmitShbz;
    @BindView(R.id.npcstarsubmit_save)
    TextView npcstarsubmitSave;
    @BindView(R.id.npcstarsubmit_submit)
    TextView npcstarsubmitSubmit;
    @BindView(R.id.npcstarsubmit_demandpic)
    MyGridView npcstarsubmitDemandpic;
    @BindView(R.id.npcstarsubmit_delete_layout)
    LinearLayout npcstarsubmitDeleteLayout;

    /**
     * isDraft and isReturn come from the launching intent; either one means the record named by
     * the guid extra is loaded instead of starting with a blank form.
     */
    private Boolean isDraft = false;
    private Boolean isReturn = false;
    private Boolean isDjkh = false;
    /**
     * Null for a new report and the loaded record otherwise; the picker listeners check it to
     * decide whether to restore saved selections.
     */
    private StartLevelIntegralBean pageData;
    /**
     * Stays empty for a new report and is sent unchanged by commitEventData; for drafts and
     * returned records it holds the id from the intent.
     */
    private String guid = "";
    private String ywlx = "";
    private PhotoSelectUtilsLy photoSelectUtils;
    private MediaSelectUtil mMediaSelectUtil;
    /**
     * Lets the item picker restore pdx_name from pageData on its first load only; later loads,
     * caused by the user changing the category, leave the selection alone.
     */
    private Boolean isInitPage = true;
    /**
     * Set when submit is pressed and cleared when save is pressed, so each request goes to the
     * endpoint of the button pressed.
     */
    private Boolean isSubmit = false;
    /**
     * Selects the category family, and "3" switches the form to star mode; the intent value
     * replaces this default even when the extra is absent, so it can be null.
     */
    private String pdlbAttr = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.acitivity_npcstarpointssubmit);

        isDraft = getIntent().getBooleanExtra("isDraft", false);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        pdlbAttr = getIntent().getStringExtra("pdlbAttr");

        //类别属性为3时，去掉积分类别并改为评级
        if (pdlbAttr!=null&&pdlbAttr.equalsIgnoreCase("3")) {
            // In star mode the category row is hidden but is still loaded and auto-selected,
            // because verificationValue and commitEventData both read its selection.
            npcstarsubmitJflb.setVisibility(View.GONE);
            title.setText("奖星上报");
            npcstarsubmitJffz.toRating();
        }else {
            title.setText("积分上报");
        }
        npcstarsubmitJfdw.setLabel("上报人");
        npcstarsubmitJfdw.setContennText(CommentUtils.getOpername(context));

        initActionListener();
        //判断编辑还是新增
        if (isDraft || isReturn) {
            // Drafts get their own title and the delete row; returned records hide save, so they
            // can only be submitted again.
            if (isDraft) {
                title.setText("草稿详情");
                npcstarsubmitDeleteLayout.setVisibility(View.VISIBLE);
            } else {
                npcstarsubmitSave.setVisibility(View.GONE);
            }

            guid = getIntent().getStringExtra("guid");
            Map<String, String> param = new HashMap<>();
            param.put("guid", guid);

            // The fields are filled when the detail arrives in onShowDetail, and the category list
            // is requested only after that, not here.
            query(DbxjApiClient.SHOWPDSHDETAIL, param);


        } else {
            // For a new report the categories load at once and the form is shown without waiting
            // for any request.
            initJflbAction();
            //新增时，直接显示页面内容
            updateSuccessView();
        }

        //图片选择及上传完成监听
        mMediaSelectUtil = new MediaSelectUtil(this, npcstarsubmitDemandpic, true)
                .setImageObtainType(MediaSelectUtil.MediaObtainType.all)
                .setLimitNum(6, 0, 0)
                .setOnImageUploadFinshListener(new MediaSelectUtil.OnImageUploadFinshListener() {
                    @Override
                    public void OnImageUploadFinsh() {
                        // Runs after the uploads finish, so the request carries the uploaded URLs
                        // and names; save and submit reach commitEventData only through here.
                        commitEventData();

                    }

                    @Override
                    public void OnImageUploadFailed(String message) {

                    }
                })
                .setFtpPath("zxjfsh");

    }

    /**
     * Wires the category, item and score cascade; onCreate calls it before initJflbAction, so the
     * listeners exist before the first list request.
     */
    public void initActionListener() {
        //监听联动的请求成功完成
        npcstarsubmitJflb.setOnInitActionCompleteListener(new ActionLabelTextView.OnInitActionCompleteListener() {
            @Override
            public void onInitActionComplete() {
                // With a loaded record, the saved category is chosen by its display name,
                // pdlb_name.
                if (pageData != null) {
                    npcstarsubmitJflb.setSelectLabel(pageData.getPdlb_name());
                } else {
                    // With no loaded record, a missing pdlbAttr counts as not "3", as in
                    // onCreate.
                    if ("3".equalsIgnoreCase(pdlbAttr)) {
                        npcstarsubmitJflb.setSelectIndex(0);
                    }
                }
            }
        });
        npcstarsubmitJfxm.setOnInitActionCompleteListener(new ActionLabelTextView.OnInitActionCompleteListener() {
            @Override
            public void onInitActionComplete() {
                if (isInitPage) {
                    isInitPage = false;
                    if (pageData != null) {
                        npcstarsubmitJfxm.setSelectLabel(pageData.getPdx_name());
                    }
                }
            }
        });

        npcstarsubmitJflb.setOnActionSelectChangeListener(new ActionLabelTextView.OnActionSelectChangeListener() {
            @Override
            public void onActionSelectChange(Object selectActionData) {
                // Each new category reloads the item list for that category and the current user,
                // labelled by its "mc" field; score and note change only when an item is then
                // picked.
                StarLevelJfBean selectData = (StarLevelJfBean) selectActionData;
                HashMap<String, String> parProjectMap = new HashMap<>();
                parProjectMap.put("pdlb_id", selectData.getPdlb_id());
                parProjectMap.put("oper_id", userID);
                npcstarsubmitJfxm.initAction(DbxjApiClient.GETPDXLIST, StarLevelJfBean.class, parProjectMap, "mc");
            }
        });
        npcstarsubmitJfxm.setOnActionSelectChangeListener(new ActionLabelTextView.OnActionSelectChangeListener() {
            @Override
            public void onActionSelectChange(Object selectActionData) {
                StarLevelJfBean selectData = (StarLevelJfBean) selectActionData;
                // pdz is appended to an empty string to make it text, and sm becomes the review
                // note.
                npcstarsubmitJffz.setContennText(selectData.getPdz() + "");
                npcstarsubmitShbz.setContennText(selectData.getSm());
            }
        });
    }
    /**
     * Requests the categories for pdlbAttr, labelled by pdlb_name, after which the completion
     * listener restores or picks a selection; called at start for new reports and from
     * onShowDetail for loaded ones.
     */
    public void initJflbAction() {
        HashMap<String, String> parTypeMap = new HashMap<>();
        parTypeMap.put("attr", pdlbAttr);
        npcstarsubmitJflb.initAction(DbxjApiClient.GETPDLBLIST, StarLevelJfBean.class, parTypeMap, "pdlb_name");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The media helper gets the result first, so images picked or captured in another activity
        // reach the grid.
        mMediaSelectUtil.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public Class getOperateClass() {
        return StartLevelIntegralBean.class;
    }

    @Override
    public void onShowDetail(Object o) {
        updateSuccessView();
        pageData = (StartLevelIntegralBean) o;
        // For a loaded record the reporter row shows the stored unit name dwmc in place of the
        // operator name set in onCreate.
        npcstarsubmitJfdw.setContennText(pageData.getDwmc());

        npcstarsubmitJffz.setContennText(pageData.getPdz()+"");
        npcstarsubmitShbz.setContennText(pageData.getShbz());
        npcstarsubmitBz.setContennText(pageData.getBz());
        mMediaSelectUtil.addImagePhtot(FileAPhotoUtils.initPhotoList(pageData.getFullpath()));

        // pageData is assigned before this call, so when the categories arrive the listener
        // restores the saved category instead of treating the form as new.
        initJflbAction();
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        String msg = "保存成功！";
        // isSubmit still holds the value set by the button that started this request.
        if (isSubmit) {
            msg = "提交成功！";
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        finish();
    }
    @Override
    public void onDeleteSuccess() {
        Toast.makeText(context, "删除成功！", Toast.LENGTH_LONG).show();
        finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the report from both picker selections, user data from CommentUtils and the uploaded
     * files; it is reached only after verificationValue returned true, so both selections are
     * non-null here. For example, submit sends shzt "1" to MOBILEREPORTPDSH, while save sends shzt
     * "0" to SAVEDRAFT.
     */
    private void commitEventData() {
        Map<String, String> param = new HashMap<>();

        StarLevelJfBean jfxmData = (StarLevelJfBean) npcstarsubmitJfxm.getSelectItemData();
        StarLevelJfBean jflbData = (StarLevelJfBean) npcstarsubmitJflb.getSelectItemData();

        param.put("guid", guid);
        param.put("oper_id", CommentUtils.getUserid(context));
        param.put("jfdw", CommentUtils.getJfdw(context));
        // jfdw and dwmc both take the same CommentUtils value.
        param.put("dwmc", CommentUtils.getJfdw(context));
        param.put("dwid", CommentUtils.getId(context));
        param.put("pdz", String.valueOf(jfxmData.getPdz()));
        param.put("pdx_id", jfxmData.getGuid());
        param.put("pdx_lx", jfxmData.getPdx_lx());
        param.put("pdlb_id", jflbData.getPdlb_id());
        param.put("pdlb_attr", pdlbAttr);
        param.put("bz", npcstarsubmitBz.getContentValue());
        param.put("fjpath", mMediaSelectUtil.getImageNetUrl());
        param.put("fjname", mMediaSelectUtil.getImageFileName());
        // isbak and the empty lxdh are the same for save and submit; only shzt and the endpoint
        // differ.
        param.put("isbak", "unsubmit");
        param.put("lxdh", "");


        if (isSubmit) {
            param.put("shzt", "1");
            save(DbxjApiClient.MOBILEREPORTPDSH, param);

        } else {
            param.put("shzt", "0");
            save(DbxjApiClient.SAVEDRAFT, param);

        }

    }

    //提交时验证
    private Boolean verificationValue() {

        // Both selection checks apply in star mode as well, where the hidden category is
        // auto-selected by the completion listener.
        if (npcstarsubmitJflb.getSelectItemData() == null) {
            Toast.makeText(context, "请选择积分类别！", Toast.LENGTH_LONG).show();
            return false;
        }
        if (npcstarsubmitJfxm.getSelectItemData() == null) {
            Toast.makeText(context, "请选择积分项目！", Toast.LENGTH_LONG).show();
            return false;
        }

        // A missing image only shows a warning; the method still returns true, so the save or
        // submit goes ahead without pictures.
        if (mMediaSelectUtil.getImageSize() == 0) {
            Toast.makeText(context, "上报时需上传图片！", Toast.LENGTH_LONG).show();
        }

        return true;
    }

    @OnClick({R.id.npcstarsubmit_save, R.id.npcstarsubmit_submit, R.id.npcstarsubmit_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.npcstarsubmit_save:
                // isSubmit is set before validation and upload because commitEventData runs later,
                // in the upload callback, and reads it there to choose the endpoint.
                isSubmit=false;

                if (verificationValue()) {
                    mMediaSelectUtil.uploadImage();
                }
                break;
            case R.id.npcstarsubmit_submit:
                isSubmit=true;
                if (verificationValue()) {
                    mMediaSelectUtil.uploadImage();
                }
                break;
            case R.id.npcstarsubmit_delete:
                deleteDaft();
                break;
        }
    }
    /**
     * Asks for confirmation, then deletes the loaded draft by pageData's guid together with the
     * user id; onDeleteSuccess then shows a message and closes the screen.
     */
    private void deleteDaft() {
        new DialogAlert(context, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                Map<String, String> map = new HashMap<>();
                map.put("userid", CommentUtils.getUserid(getApplicationContext()));
                map.put("guid", pageData.getGuid());

                //删除草稿
                delete(DbxjApiClient.DELDRAFT,map);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {
            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
            }
        }, "删除", "确定要删除此草稿？", "确定", "取消")
                .show();
    }
}
