/*
 * Collects a response to an item (promised completion time, handler, phone and first opinion) and
 * saves it with the "guid" extra sent as sxGuid. The time comes from SelectTimeActivity and is
 * returned through onActivityResult. When "res_xy_limit" is false, the fields are filled from
 * intent extras, three of them are disabled, and the request is marked as an edit. Submit checks
 * each field in turn before commit. A successful save posts ACTION_UPDATE and closes the screen.
 */
package com.common.work.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.datapicker.SelectTimeActivity;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResponseActivity extends WorkMainOperateActivty {

    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.person_tv)
    EditText personTv;
    @BindView(R.id.phone_tv)
    EditText phoneTv;
    @BindView(R.id.comment_content)
    EditText commentContent;
    /**
     * Null for a new response and "edit" when setEnble receives false; commit sends it as is.
     */
    private String xytype;

    /**
     * The request code that links the time picker's result back to onActivityResult.
     */
    private final int requestCode_searchenddate_start = 101;

    private String guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_response);
        guid = getIntent().getStringExtra("guid");
        title.setText("响应");
        submit.setBackgroundColor(themeColor);
        // A missing extra counts as true, which means the fields are editable and this is a new
        // response.
        setEnble(getIntent().getBooleanExtra("res_xy_limit", true));
        // No detail request is made here; the form relies only on intent extras.
        updateSuccessView();
    }

    /**
     * The comment field is never disabled, so in edit mode only the opinion text can still be
     * changed. The disabled time view also stops receiving clicks, so the picker cannot open.
     */
    private void setEnble(boolean limit) {
        timeTv.setEnabled(limit);
        personTv.setEnabled(limit);
        phoneTv.setEnabled(limit);
        if (!limit) {
            xytype = "edit";
            phoneTv.setText(getIntent().getStringExtra("lxdh"));
            personTv.setText(getIntent().getStringExtra("respond_opername"));
            timeTv.setText(getIntent().getStringExtra("respond_limit"));
            commentContent.setText(getIntent().getStringExtra("respond_content"));
        }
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

    @OnClick({R.id.time_tv, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_tv:
                selectEnddateStart();
                break;
            case R.id.submit:
                // The checks run in the order time, handler, phone, opinion, and each one stops at
                // the first empty field with its own toast.
                if (StringUtils.isEmpty(timeTv.getText().toString())) {
                    Utils.showToast(appContext, "请选择承诺办结时间");
                    return;

                }
                if (StringUtils.isEmpty(personTv.getText().toString())) {
                    Utils.showToast(appContext, "请选择办理人");
                    return;

                }
                if (StringUtils.isEmpty(phoneTv.getText().toString())) {
                    Utils.showToast(appContext, "请选择联系电话");
                    return;

                }
                if (StringUtils.isEmpty(commentContent.getText().toString())) {
                    Utils.showToast(appContext, "请填写初步办理意见");
                    return;

                }
                commit();
                break;
        }

    }

    private void selectEnddateStart() {
        Intent intent = null;
        intent = new Intent(context, SelectTimeActivity.class);
        // The picker's reply comes back to onActivityResult with code 101.
        startActivityForResult(intent, requestCode_searchenddate_start);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data is handled; a cancelled picker leaves the previous time
        // text in place.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCode_searchenddate_start:
                    if (data == null) {
                        return;
                    }
                    // The picker must return its value under "date2"; if that extra is missing,
                    // the field becomes empty.
                    String date2 = data.getStringExtra("date2");
                    timeTv.setText(date2);
                    break;

                default:
                    break;
            }
        }
    }

    private void commit() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", CommentUtils.getUserid(this));
        // The screen's guid extra is sent as sxGuid, and no separate guid is posted.
        param.put("sxGuid", guid);
        param.put("respond_limit", timeTv.getText().toString());
        param.put("xytype", xytype);
        param.put("respond_opername", personTv.getText().toString());
        param.put("tel", phoneTv.getText().toString());
        param.put("respond_content", commentContent.getText().toString());
        save("mobileXypt/default.do?method=addAnswerSjInfo", param);
    }
}
