/*
 * Runs the forgot-password screen in two server steps through ForgetPasswordPresenter, which
 * answers through the IForgetPasswordView callbacks. The get-code button looks up the phone number
 * stored for the typed user name. querySuccess keeps that number in telphone and, once the user
 * confirms a dialog, requests an SMS code for it. The confirm button validates the form and
 * submits the user name, new password, that number and the code. saveSuccess then returns the user
 * name and password to the caller and closes the screen.
 */
package com.common.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MainContentActivity;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.UpdatePassWordBean;
import com.jz.yunfan.R;
import com.syrolia.presenter.ForgetPasswordPresenter;
import com.syrolia.presenter.IForgetPasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 * @see IForgetPasswordView
 */
public class ForgetPasswordActivity extends MainContentActivity implements IForgetPasswordView<UpdatePassWordBean> {
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.huoqu)
    TextView mHuoqu;
    private String userName = "";
    private String newPassWord = "";
    /**
     * Filled only by querySuccess; updatePassword submits whatever it holds, which is empty if no
     * lookup has returned a number.
     */
    private String telphone = "";



    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.confirm)
    TextView confirm;
    private ForgetPasswordPresenter mOperatePresenter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_forget_password);
        mOperatePresenter = new ForgetPasswordPresenter(this, UpdatePassWordBean.class);
        // May be null when the extra is missing; both button paths reassign it from the text field
        // before it is sent anywhere.
        userName =getIntent().getStringExtra("username");
        title.setText("忘记密码");
        updateSuccessView();
    }

    @Override
    public void querySuccess(UpdatePassWordBean data) {
        // A null result is dropped silently, with no dialog and no message.
        if(data!=null) {
            telphone = data.getTelphone();
            // Only a non-empty value of exactly 11 characters gets the dialog; for example, a
            // 10-character number falls to the error message. The characters are not checked for
            // digits.
            if(!StringUtils.isEmpty(telphone)&&telphone.length()==11) {
                new DialogAlert(context, new DialogAlertListener() {
                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        // Only the OK button sends the code; the other callbacks are empty, so
                        // cancelling sends nothing.
                        sendSmsCode();
                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }
                }, "提示", "确定将验证码发送到" + telphone + "吗？", "确定", "取消").show();
            }else{
                Utils.showHanderMessage(context, "此用户注册时的手机号码不正确，请联系党建办管理员");
            }
        }
    }

    @Override
    public void queryError(ResultCustom resultCustom) {
        Utils.showToast(appContext, resultCustom.getMessage());
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {
        // Returns the submitted user name and new password as RESULT_OK extras; both fields were
        // set in updatePassword just before the save call.
        Utils.showToast(appContext, resultCustom.getMessage());
        Intent intent = new Intent();
        intent.putExtra("username", userName);
        intent.putExtra("password", newPassWord);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void sendCodeSuccess(ResultCustom resultCustom) {
        Utils.showHanderMessage(context, "发送验证码成功");
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        // Checks run in a fixed order and stop at the first failure with a message: user name,
        // code, new password present, strength via Utils.checkPassword, confirmation present, then
        // match. The request goes out only when every check passes.
        userName = mEtUserName.getText().toString();
        newPassWord = mEtNewPassword.getText().toString();

        String mCode = mEtCode.getText().toString();
        String confirmPassWord = mEtConfirmPassword.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            Utils.showToast(appContext, "请输入用户名");
        } else if (StringUtils.isEmpty(mCode)) {
            Utils.showToast(appContext, "请输入验证码");
        }  else if (StringUtils.isEmpty(newPassWord)) {
            Utils.showToast(appContext, "请输入新密码");
        } else if (!Utils.checkPassword(newPassWord)) {
            Toast.makeText(appContext, "请输入8-16位密码且包含大小写字母和数字及特殊字符", Toast.LENGTH_LONG).show();
        } else if (StringUtils.isEmpty(confirmPassWord)) {
            Utils.showToast(appContext, "请输入确认密码");
        } else if (newPassWord.equals(confirmPassWord)) {

                Map<String, String> params = new HashMap<String, String>();
                params.put("username", userName);
                params.put("newPwd", newPassWord);
                params.put("telphone", telphone);
                params.put("smscode", mCode);
                mOperatePresenter.save("mobileSys/default.do?method=forgetPassword", params);

        } else {
            Utils.showToast(appContext, "两次输入的新密码不一致，请确认");
        }
    }


    @OnClick({R.id.confirm, R.id.huoqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.confirm:
                updatePassword();
                break;
            case R.id.huoqu:



                // Reads the field at click time, so the lookup uses the typed name rather than the
                // intent extra.
                userName = mEtUserName.getText().toString();
                if (StringUtils.isEmpty(userName)) {
                    Utils.showHanderMessage(context,"请输入用户名");
                }  else {
                    huoQuTelphone();
                }
                break;
            default:
        }
    }
    /**
     * The number comes back through querySuccess, which drives the confirm dialog.
     */
    public void huoQuTelphone() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        mOperatePresenter.query("mobileSys/default.do?method=getPhoneByUsername", params);
    }
    /**
     * Within this class it is called only from the confirm dialog, so telphone already holds an
     * 11-character value; success shows through sendCodeSuccess.
     */
    public void sendSmsCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telphone", telphone);
        mOperatePresenter.sendCode("mobileSys/default.do?method=sendSmsCode", params);
    }
}
