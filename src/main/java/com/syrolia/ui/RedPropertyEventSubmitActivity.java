/*
 * Lets the user file a new issue with a title, content, a type picked from a radio group and
 * optional photos, tied to a community found for the user. onCreate binds the views, sets up photo
 * selection on the grid and asks the server for the user's communities. initCommunityText then
 * fills the community label and orgid from that reply. A commit click validates the two text
 * fields, uploads any chosen photos first, and only then posts the form through OperatePresenter.
 * A successful save closes the screen.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtilsLy;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.bean.RedpropertyCommunity;
import com.syrolia.utils.HttpPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPropertyEventSubmitActivity extends WorkMainOperateActivty{

    @BindView(R.id.redproperty_eventsubmit_sxname)
    EditText redpropertyEventsubmitSxname;
    @BindView(R.id.redproperty_eventsubmit_sxcontent)
    EditText redpropertyEventsubmitSxcontent;
    @BindView(R.id.redproperty_eventsubmit_sxpic)
    MyGridView redpropertyEventsubmitSxpic;
    @BindView(R.id.redproperty_eventsubmit_commit)
    TextView redpropertyEventsubmitCommit;
    @BindView(R.id.redproperty_eventsubmit_sxtype)
    RadioGroup redpropertyEventsubmitSxtype;
    @BindView(R.id.redproperty_assesssubmit_community)
    TextView redpropertyAssesssubmitCommunity;
    private PhotoSelectUtilsLy photoSelectUtils;
    private OperatePresenter presenter;
    /**
     * Org id of the community chosen by initCommunityText. It stays null until that reply arrives
     * or if no community qualifies, and commitEventData sends it as it stands.
     */
    private String orgid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind. bind must in turn run before
        // PhotoSelectUtilsLy is built, because that helper receives the bound photo grid.
        this.setMyContentView(R.layout.activity_redproperty_eventsubmit);
        updateSuccessView();
        ButterKnife.bind(this);
        presenter = new OperatePresenter<RedPropertyEventBean>(this,RedPropertyEventBean.class);
        photoSelectUtils = new PhotoSelectUtilsLy(this, this,
                new MyOnPhotoSelectFinishListener1(), redpropertyEventsubmitSxpic, true,
                new onClickPhotoAddListener() {
                    @Override
                    public void onClickAdd() {
                        // Reads the photoSelectUtils field when the user taps add, by which time
                        // the assignment enclosing this listener has finished.
                        photoSelectUtils.takePhoto();
                    }
                });
        photoSelectUtils.setFtppath("redproperty");
        photoSelectUtils.isDelete = true;
        title.setText("问题收集");
        getCommunityData();

    }

    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object resultCustom) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to photoSelectUtils before the base class handles them.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 图片上传完成监听
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            // The form is posted only after the upload reports completion, so fjpath and fjname
            // carry the uploaded image data.
            commitEventData();
        }

        @Override
        public void onImageUploadFailed(String msg) {
            Utils.showHanderMessage(context, msg);
            // Clears the collected image URLs and names, so a later commit does not send leftovers
            // from this failed attempt.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // The toast is shown after finish(). A Toast is not tied to the activity's window, so it
        // still appears.
        finish();
        Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess() {

    }

    @OnClick(R.id.redproperty_eventsubmit_commit)
    public void onCommitViewClicked() {
        if (verificationValue()){
            // With photos, the commit continues in MyOnPhotoSelectFinishListener1 once the upload
            // ends. Without photos, the form is posted at once.
            if (photoSelectUtils.photoList.size() > 0) {
                photoSelectUtils.uploadImage();
            } else {
                commitEventData();
            }
        }
    }


    private void commitEventData(){
        Map<String,String> param = new HashMap<>();
        param.put("userid", CommentUtils.getUserid(this));
        param.put("sxname",String.valueOf(redpropertyEventsubmitSxname.getText()));
        // sxtype is the label text of the checked radio button, not its id.
        param.put("sxtype",String.valueOf(((RadioButton)findViewById(redpropertyEventsubmitSxtype.getCheckedRadioButtonId())).getText()));
        param.put("sxcontent",String.valueOf(redpropertyEventsubmitSxcontent.getText()));
        // fjpath and fjname come from photoSelectUtils. With no photos they hold whatever
        // getImageUrl and getImageNames return for an empty selection.
        param.put("fjpath",photoSelectUtils.getImageUrl());
        param.put("fjname",photoSelectUtils.getImageNames());
        param.put("orgid",orgid);
        presenter.save("/mobileFnhswygc/default.do?method=addHswy",param);
    }

    private Boolean verificationValue(){
        // Only an exactly empty string is rejected, so input made only of spaces passes.
        if("".equals(redpropertyEventsubmitSxname.getText().toString())){
            showToast("请输入需求标题");
            return false;
        }else if ("".equals(redpropertyEventsubmitSxcontent.getText().toString())){
            showToast("请输入需求内容");
            return false;
        }else {
            return true;
        }
    }

    private void showToast(String msg){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

    /**
     * 获取小区数据
     */
    public void getCommunityData(){
        // The reply's org list goes to initCommunityText. On failure nothing is shown and orgid
        // stays as it was.
        HttpPresenter<RedpropertyCommunity> hp = new HttpPresenter<>().initQueryBeanPresenTer("mobileFnhswygc/default.do?method=qryUserOrgInfo", RedpropertyCommunity.class, new HttpPresenter.HttpQueryBeanCallBackListener<RedpropertyCommunity>() {
            @Override
            public void onSuccess(RedpropertyCommunity data) {
                initCommunityText(data.getOrglist());
            }
            @Override
            public void onFail(ResultCustom resultCustom) {

            }
        });
        Map<String,String> par = new HashMap<>();
        par.put("userid",CommentUtils.getUserid(context));
        hp.execute(par);
    }

    /**
     * 按排序选出第一个可用的小区
     */
    private void initCommunityText(List<RedpropertyCommunity.OrglistBean> dataList){
        // Tries sort values 0 through 9 in order and takes the first match. An item whose trimmed
        // sort is not one of those ten strings is never chosen. An item with typeId "3" counts
        // only if its sno is "2", while any other typeId counts at once. Example: for items (sort
        // 1, typeId 3, sno 1) and (sort 2, typeId 5), pass i=1 finds the first but rejects it, and
        // pass i=2 picks the second.
        for(int i=0;i<10;i++){
            for (RedpropertyCommunity.OrglistBean item : dataList){
                if(item.getSort().trim().equalsIgnoreCase(String.valueOf(i))){
                    if("3".equalsIgnoreCase(item.getTypeId())){
                        if("2".equalsIgnoreCase(item.getSno())){
                            redpropertyAssesssubmitCommunity.setText(item.getDzzname());
                            orgid = item.getOrgid();
                            return;
                        }
                    }else {
                        redpropertyAssesssubmitCommunity.setText(item.getDzzname());
                        orgid = item.getOrgid();
                        return;
                    }
                }
            }
        }
        // Reached only when no item qualified. The label and orgid are then left unchanged.
        Toast.makeText(context,"未查询到有认证的小区",Toast.LENGTH_LONG).show();
        return;
    }
}
