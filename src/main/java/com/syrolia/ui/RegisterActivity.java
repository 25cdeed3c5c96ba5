/*
 * Runs the account registration form: first an SMS code is sent to a phone number, then the full
 * form is checked and submitted. Tapping the get-code view checks the number and asks
 * RegisterPresenter whether it is taken; usernameNotExist then starts the resend countdown and
 * sends the code, while usernameExist shows the server's message. The register button checks the
 * fields in a fixed order and stops at the first failure with a toast. commit then posts the
 * fields, and saveSuccess closes the screen on success. The m...Str fields hold the values last
 * read from the inputs and are shared between these steps.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MainContentActivity;
import com.common.common.dialog.DialogSingleSelect;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.CountDownTimerUtils;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.jz.yunfan.R;
import com.syrolia.presenter.IRegisterView;
import com.syrolia.presenter.RegisterPresenter;
import com.syrolia.utils.HttpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends MainContentActivity implements View.OnClickListener, IRegisterView {


    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.huoqu)
    TextView mHuoqu;
    @BindView(R.id.yanzhengma)
    EditText mYanzhengma;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.job)
    EditText mJob;
    @BindView(R.id.xieyi)
    TextView mXieyi;
    @BindView(R.id.cardview_register)
    CardView mCardviewRegister;

    @BindView(R.id.select_image)
    ImageView mSelectImage;

    /**
     * Read from mPhone on button taps; usernameNotExist sends the code to the value stored here,
     * not to what the field shows when the answer arrives.
     */
    private String mPhoneStr;
    private String mYanzhengmaStr;
    private String mSexStr;
    private String mJobStr;
    private String mPasswordStr;
    private String mUsernameStr;
    private String mNameStr;
    private RegisterPresenter presenter;

    /**
     * Agreement state; it starts false, so registration is refused until the user taps sel_image.
     */
    private boolean isSel;
    @BindView(R.id.sel_image)
    ImageView mSelImage;
    @BindView(R.id.et_confirm_password)
    EditText mPasswords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_register);
        title.setText("账户注册");
        this.updateSuccessView();
        initAllView();
        // The presenter is given this activity as its IRegisterView and ResultCustom as the
        // response type; it must exist before a button tap reaches checkUsername or commit.
        presenter = new RegisterPresenter<>(this, ResultCustom.class);
    }

    private void initAllView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    //验证手机号是否可用
    @Override
    public void usernameNotExist(ResultCustom resultCustom) {
        //            验证码发送, 执行倒计时
        new CountDownTimerUtils(this, mHuoqu, 60000L, 1000L).start();
        // The countdown on mHuoqu is started with 60000 ms total and 1000 ms steps, that is 60
        // ticks, before the send request is made, so it runs whether or not sending succeeds;
        // onFail is empty, so a failed send shows nothing.
        HttpPresenter townSearch = new HttpPresenter<>().initModifyPresenTer("mobileSys/default.do?method=sendSmsCode", new HttpPresenter.HttpModifyCallBackListener() {
            @Override
            public void onSuccess(ResultCustom resultCustom) {
                Toast.makeText(appContext, "验证码已发送", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(ResultCustom resultCustom) {
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("telphone", mPhoneStr);//phoneNumber
        townSearch.execute(params);
    }

    //验证手机号是否可用回调
    @Override
    public void usernameExist(ResultCustom resultCustom) {
        // The server's message explains why the number cannot be used; no code is sent on this
        // path.
        Toast.makeText(appContext, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
    }

    //注册操作结果回调
    @Override
    public void saveSuccess(ResultCustom resultCustom) {
        // On a false result the screen stays open and no message is shown.
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            this.finish();
        }
    }

    @Override
    public void deleteSuccess() {
    }

    //点击“性别”弹出列表
    protected void selectSex(final TextView m) {
        // Each option pairs a code (dm) with a display name (mc); the register step reads the sex
        // value back from mSex with getTagValue, not from this list.
        List<Gb> values = new ArrayList<Gb>();
        Gb dm = new Gb();
        dm.setDm("man");
        dm.setMc("男");
        values.add(dm);
        Gb dw = new Gb();
        dw.setDm("women");
        dw.setMc("女");
        values.add(dw);
        DialogSingleSelect dlg = new DialogSingleSelect(this, m, "请选择", values);
        dlg.show();
    }

    private void checkUsername() {
        Map<String, String> param = new HashMap<>();
        // The phone number serves as the username for this check, and commit later sends the same
        // number as telphone.
        param.put("username", mPhoneStr);
        presenter.query("mobile/registration.do?method=checkUsername", param);
    }

    private void commit() {
        Map<String, String> param = new HashMap<>();
        param.put("telphone", mPhoneStr);//phoneNumber-username-telphone
        param.put("password", mPasswordStr);
        param.put("name", mNameStr);
        param.put("sex", mSexStr);
        param.put("job", mJobStr);
        param.put("smsVerCode",mYanzhengmaStr);
        presenter.save("mobile/registration.do?method=mobRegister", param);
    }

    @OnClick({R.id.huoqu, R.id.sex, R.id.xieyi, R.id.cardview_register,R.id.sel_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.huoqu:
                mPhoneStr = mPhone.getText().toString();
                if ("".equals(mPhoneStr)) {
                    Toast.makeText(appContext, "请输入手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only emptiness and a length of exactly 11 characters are checked; a 10-character
                // entry, for example, gets the second toast and no request is sent.
                if (mPhoneStr.length() != 11) {
                    Toast.makeText(appContext, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                checkUsername();
                break;
            case R.id.sex:
                selectSex(mSex);
                break;
            case R.id.xieyi:
                Intent intent = new Intent(this,RegisterXieYiActivity.class);
                startActivity(intent);
                break;
            case R.id.sel_image:
                if (isSel){
                    mSelImage.setImageResource(R.drawable.icon_unchecked);
                    isSel = false;
                } else {
                    mSelImage.setImageResource(R.drawable.icon_agree);
                    isSel = true;
                }
                break;
            case R.id.cardview_register:
                // The checks run in this order and each failure returns at once with one toast, so
                // the user sees only the first problem.
                if (!isSel) {
                    Toast.makeText(appContext, "请阅读并接受《用户协议》", Toast.LENGTH_LONG).show();
                    return;
                }
                mPhoneStr = mPhone.getText().toString();
                if ("".equals(mPhoneStr)) {
                    Toast.makeText(appContext, "请输入手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (mPhoneStr.length() != 11) {
                    Toast.makeText(appContext, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }

                mYanzhengmaStr = mYanzhengma.getText().toString();
                // The code is trimmed before the empty check, so spaces alone count as empty,
                // while the phone, password, name and job checks compare the raw text.
                if("".equals(mYanzhengmaStr.trim())){
                    Toast.makeText(appContext, "请输入短信验证码", Toast.LENGTH_LONG).show();
                    return;
                }

                mPasswordStr = mPassword.getText().toString();
                if ("".equals(mPasswordStr)) {
                    Toast.makeText(appContext, "请输入密码", Toast.LENGTH_LONG).show();
                    return;
                }
                // The password rule itself lives in Utils.checkPassword; the toast text only
                // describes it to the user.
                if (!Utils.checkPassword(mPasswordStr)) {
                    Toast.makeText(this.appContext, "请输入8-16位密码且包含大小写字母和数字及特殊字符", Toast.LENGTH_LONG).show();
                    return;
                }

                String confirmPassWord = mPasswords.getText().toString();
                if (StringUtils.isEmpty(confirmPassWord)) {
                    Utils.showToast(this.appContext, "请输入确认密码");
                    return;
                }
                // Compared exactly, so a difference in case or a trailing space makes the two
                // passwords mismatch.
                if (!mPasswordStr.equals(confirmPassWord)) {
                    Utils.showToast(this.appContext, "两次输入密码不一致，请确认");
                    return;
                }

                mNameStr = mName.getText().toString();
                if ("".equals(mNameStr)) {
                    Toast.makeText(appContext, "请输入真实姓名", Toast.LENGTH_LONG).show();
                    return;
                }

                // The sex value is read with getTagValue on mSex rather than from its visible
                // text, and an empty result is rejected.
                mSexStr = getTagValue(mSex);
                if ("".equals(mSexStr)) {
                    Toast.makeText(appContext, "请选择性别", Toast.LENGTH_LONG).show();
                    return;
                }
                mJobStr = mJob.getText().toString();
                if ("".equals(mJobStr)) {
                    Toast.makeText(appContext, "请输入单位及职务", Toast.LENGTH_LONG).show();
                    return;
                }

                // Reached only after every check above has passed.
                commit();
                break;
        }
    }
}
