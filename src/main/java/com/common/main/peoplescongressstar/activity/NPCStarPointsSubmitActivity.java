/*
 * Screen for entering and sending one points report, either a new one or a saved draft or returned
 * report loaded by guid. Picking a category reloads the item list for that category, and picking
 * an item copies its score and standard into read-only fields. Save and Submit both validate the
 * two selections, then start the photo upload; only the upload-finished callback builds the
 * request, and isSubmit decides whether it goes to the draft or the submit endpoint. In draft or
 * return mode the detail query fills pageData, and the list-completion listeners then use it to
 * preselect the saved category and item. The isDjkh intent flag switches the client URLs, shows
 * the review-opinion field and restricts photos to the camera.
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
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.wediget.MyGridView;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.main.peoplescongressstar.appclient.RdzxApiClient;
import com.common.main.peoplescongressstar.bean.NpcStarDetailBean;
import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class NPCStarPointsSubmitActivity extends WorkMainOperateActivty {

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
    @BindView(R.id.npcstarsubmit_shyj)
    ActionLabelTextView npcstarsubmitShyj;
    private MediaSelectUtil mMediaSelectUtil;
    private Boolean isDraft = false;//是否草稿
    private Boolean isReturn = false;//是否退回
    /**
     * When true, the client uses the Djkh URLs, photos come only from the camera, and the
     * review-opinion field is shown unless isDjkhSubmit is also true.
     */
    private Boolean isDjkh = false;
    private Boolean isDjkhSubmit = false;
    private String guid = "";
    private String ywlx = "";
    /**
     * Lets the saved item be preselected only on the first item-list load, so a later reload
     * caused by the user changing category is not forced back to the saved item.
     */
    private Boolean isInitPage = true;
    /**
     * Set by the clicked button before validation and read later in the asynchronous upload
     * callback and in onSaveSuccess, so it decides both the endpoint and the success message.
     */
    private Boolean isSubmit = false;
    private RdzxApiClient mRdzxApiClient = new RdzxApiClient();

    private NpcStarDetailBean pageData;//查询到的详情


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.acitivity_npcstarpointssubmit);
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        isDjkh = getIntent().getBooleanExtra("isDjkh", false);
        isDjkhSubmit = getIntent().getBooleanExtra("isDjkhSubmit", false);

        // The client's URL set is chosen here, before the detail query or list load below issues
        // any request through it.
        if (isDjkh) {
            if (!isDjkhSubmit) {
                npcstarsubmitShyj.setVisibility(View.VISIBLE);
            }
            mRdzxApiClient.setDjkhUrl();
        } else {
            mRdzxApiClient.setRdzxUrl();
        }

        // Default unit for a new report; onShowDetail replaces it with the unit stored in the
        // loaded record.
        npcstarsubmitJfdw.setContennText(CommentUtils.getJfdw(context));
        title.setText("积分上报");
        // Listeners are registered before any list load starts, so the category completion
        // callback is already in place when initJflbAction finishes.
        initActionListener();

        // A draft gets the delete button, while a returned report hides Save and can only be
        // submitted again; the category list is not loaded here but in onShowDetail, after
        // pageData exists.
        if (isDraft || isReturn) {
            if (isDraft) {
                title.setText("草稿详情");
                npcstarsubmitDeleteLayout.setVisibility(View.VISIBLE);
            } else {
                npcstarsubmitSave.setVisibility(View.GONE);
            }
            guid = getIntent().getStringExtra("guid");
            ywlx = getIntent().getStringExtra("ywlx");
            Map<String, String> param = new HashMap<>();
            param.put("guid", guid);
            param.put("ywlx", ywlx);
            query(mRdzxApiClient.SHOWDRAFTDETAIL, param);
        } else {
            // New report: no detail to load, so the categories are fetched at once and the content
            // view is shown directly.
            initJflbAction();
            updateSuccessView();
        }

        // Six photos at most; the finished callback is the only path to commitEventData, so
        // nothing is saved or submitted unless the upload completes, and the empty failure
        // callback leaves the screen as it is.
        mMediaSelectUtil = new MediaSelectUtil(this, npcstarsubmitDemandpic, true)
                .setImageObtainType(isDjkh ? MediaSelectUtil.MediaObtainType.camear : MediaSelectUtil.MediaObtainType.all)
                .setLimitNum(6, 0, 0)
                .setOnImageUploadFinshListener(new MediaSelectUtil.OnImageUploadFinshListener() {
                    @Override
                    public void OnImageUploadFinsh() {
                        commitEventData();
                    }

                    @Override
                    public void OnImageUploadFailed(String msg) {
                    }
                })
                .setFtpPath("zxjfsh");
    }

    /**
     * Wires the chain category list loaded, then category chosen, then item list loaded, then item
     * chosen, which fills the score and standard fields.
     */
    public void initActionListener() {
        npcstarsubmitJflb.setOnInitActionCompleteListener(new ActionLabelTextView.OnInitActionCompleteListener() {
            @Override
            public void onInitActionComplete() {
                // Runs when the category list finishes loading; pageData is assigned only in
                // onShowDetail, so a new report has no saved category to preselect.
                if (pageData != null) {
                    npcstarsubmitJflb.setSelectLabel(pageData.getJflb());
                }
            }
        });
        npcstarsubmitJfxm.setOnInitActionCompleteListener(new ActionLabelTextView.OnInitActionCompleteListener() {
            @Override
            public void onInitActionComplete() {
                // On the first item list after opening a draft, the saved item name from pageData
                // is selected; the flag is cleared so it happens once.
                if (isInitPage && pageData != null) {
                    isInitPage = false;
                    npcstarsubmitJfxm.setSelectLabel(pageData.getMc());
                }
            }
        });
        npcstarsubmitJflb.setOnActionSelectChangeListener(new ActionLabelTextView.OnActionSelectChangeListener() {
            @Override
            public void onActionSelectChange(Object selectActionData) {
                // Each category change reloads the item list for that category's guid, which in
                // turn fires the item completion listener above.
                Gb selectData = (Gb) selectActionData;
                HashMap<String, String> parProjectMap = new HashMap<>();
                parProjectMap.put("lb_dm", "jfmm_djkh");
                parProjectMap.put("dwid", CommentUtils.getId(context));
                parProjectMap.put("jflbguid", selectData.getJflbguid());
                npcstarsubmitJfxm.initAction(mRdzxApiClient.QRYDJKHJFMMLIST, Gb.class, parProjectMap, "mc");
            }

        });

        npcstarsubmitJfxm.setOnActionSelectChangeListener(new ActionLabelTextView.OnActionSelectChangeListener() {
            @Override
            public void onActionSelectChange(Object selectActionData) {

                Gb selectData = (Gb) selectActionData;

                // The score and standard shown come from the chosen item, not from the loaded
                // record, once the user picks one.
                npcstarsubmitJffz.setContennText(selectData.getJfz());
                npcstarsubmitShbz.setContennText(selectData.getShbz());
            }
        });
    }

    /**
     * Loads the category list, labelled by jflbmc; its completion listener preselects the saved
     * category when pageData is set.
     */
    public void initJflbAction() {
        HashMap<String, String> parTypeMap = new HashMap<>();
        parTypeMap.put("dzztype", CommentUtils.getDzztype(appContext));
        parTypeMap.put("lb_dm", "jflb_djkh");
        parTypeMap.put("orgid", "123");
        npcstarsubmitJflb.initAction(mRdzxApiClient.QRYDJKHJFLBLIST, Gb.class, parTypeMap, "jflbmc");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picked or captured photos are handed to the media helper so they appear in the grid
        // before the base class handles the result.
        mMediaSelectUtil.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Class getOperateClass() {
        // The detail response is cast to this type in onShowDetail.
        return NpcStarDetailBean.class;
    }

    @Override
    public void onShowDetail(Object data) {
        updateSuccessView();
        // pageData must be assigned before initJflbAction below, because the category and item
        // completion listeners read it to preselect the saved values.
        pageData = (NpcStarDetailBean) data;
        npcstarsubmitJfdw.setContennText(pageData.getDwmc());
        // The stored score is numeric, so it is converted for display; choosing a new item
        // overwrites it with that item's score.
        npcstarsubmitJffz.setContennText(String.valueOf(pageData.getFz()));
        npcstarsubmitShbz.setContennText(pageData.getShbz());
        npcstarsubmitBz.setContennText(pageData.getBz());
        // The stored attachment path is turned into a photo list so saved images appear in the
        // grid alongside new ones.
        mMediaSelectUtil.addImagePhtot(FileAPhotoUtils.initPhotoList(pageData.getFullpath()));
        npcstarsubmitShyj.setContennText(pageData.getShsm());
        initJflbAction();
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        String msg = "保存成功！";
        // The same success callback serves both endpoints, so isSubmit picks the message.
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
     * 图片上传完成后，提交上报或保存草稿
     */
    private void commitEventData() {
        // Both selections are non-null here because uploadImage is only reached after
        // verificationValue passed; guid is empty for a new report and the draft's guid otherwise,
        // so a resave updates the same record.
        Map<String, String> param = new HashMap<>();
        Gb jfxmData = (Gb) npcstarsubmitJfxm.getSelectItemData();
        Gb jflbData = (Gb) npcstarsubmitJflb.getSelectItemData();
        param.put("guid", guid);
        param.put("userid", CommentUtils.getUserid(context));
        param.put("jfdw", CommentUtils.getJfdw(context));
        param.put("dwmc", CommentUtils.getJfdw(context));
        param.put("dwid", CommentUtils.getId(context));
        // Score and item guid come from the selected item, and the image URLs and names come from
        // the finished upload.
        param.put("jffz", jfxmData.getJfz());
        param.put("jfmm", jfxmData.getGuid());
        param.put("jflb", jflbData.getJflbguid());
        param.put("bz", npcstarsubmitBz.getContentValue());
        param.put("fjpath", mMediaSelectUtil.getImageNetUrl());
        param.put("fjname", mMediaSelectUtil.getImageFileName());
        param.put("lxdh", "");
        param.put("isbak", "unsubmit");
        param.put("ywlx", "zxtbjf");
        if (isSubmit) {
            save(mRdzxApiClient.MOBILEJFSB, param);
        } else {
            save(mRdzxApiClient.MOBILESAVEDRAFT, param);
        }
    }

    /**
     * Blocks the request and shows a message when the category or the item is not selected; the
     * category check runs first, so only one message appears at a time.
     */
    private Boolean verificationValue() {
        if (npcstarsubmitJflb.getSelectItemData() == null) {
            Toast.makeText(context, "请选择积分类别！", Toast.LENGTH_LONG).show();
            return false;
        }
        if (npcstarsubmitJfxm.getSelectItemData() == null) {
            Toast.makeText(context, "请选择积分项目！", Toast.LENGTH_LONG).show();
            return false;
        }
        if (mMediaSelectUtil.getImageSize() == 0) {
            Toast.makeText(context, "上报时需上传图片！", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    @OnClick({R.id.npcstarsubmit_save, R.id.npcstarsubmit_submit, R.id.npcstarsubmit_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.npcstarsubmit_save://草稿
                isSubmit = false;
                if (verificationValue()) {
                    mMediaSelectUtil.uploadImage();
                }
                break;
            case R.id.npcstarsubmit_submit://提交
                isSubmit = true;
                if (verificationValue()) {
                    mMediaSelectUtil.uploadImage();
                }
                break;
            case R.id.npcstarsubmit_delete://删除草稿
                deleteDaft();
                break;
        }
    }

    /**
     * Asks for confirmation, then deletes the loaded draft by the guid in pageData; the button is
     * only visible in draft mode.
     */
    private void deleteDaft() {
        new DialogAlert(context, new DialogAlertListener() {

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                Map<String, String> map = new HashMap<>();
                map.put("userid", CommentUtils.getUserid(getApplicationContext()));
                map.put("guid", pageData.getGuid());
                delete(mRdzxApiClient.DELDRAFT, map);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
            }
        }, "删除", "确定要删除此草稿？", "确定", "取消").show();
    }
}
