/*
 * Drives the sign-in screen. On creation it restores the saved user name, and also the saved
 * password when the remember flag is "1". Extras from account switching or password recovery then
 * override both, and a verification code is requested at once. That request also delivers the RSA
 * public key. login refuses to submit until the key is present, encrypts the password with it, and
 * sends user name, ciphertext and code through LoginPresenter. Success copies the user into
 * CommentUtils before the menu opens; failure clears the code and fetches a fresh code and key.
 */
package com.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.common.activity.MainActivity;
import com.common.common.domain.ResultCustom;
import com.common.common.dialog.VPNLoginDialog;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.apiclient.LoginApiClient;
import com.common.login.contract.ILoginView;
import com.common.login.contract.LoginPresenter;
import com.common.login.domain.User;
import com.common.login.domain.VericationCode;
import com.common.login.utils.CommentUtils;
import com.common.main.MenuActivity;
import com.common.main.account.bean.AccountBean;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.garsadex.sdk.SFMobileSecuritySDK;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFBaseMessage;
import com.garsadex.sdk.base.SFSDKMode;
import com.jz.yunfan.R;
import com.syrolia.ui.RegisterActivity;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * 登录：先取验证码（同时下发加密密码用的公钥），再提交用户名、加密后的密码和验证码；
 * 成功后保存用户信息并进入主界面
 */
public class LoginActivity extends MainActivity implements ILoginView<User>, View.OnClickListener {

    /**
     * Lets onActivityResult pick out the result coming back from ForgetPasswordActivity.
     */
    private static final int REQUEST_FORGET_PASSWORD = 1;

    private EditText etUserName;
    private EditText etPassword;
    private EditText etCode;
    private TextView tvCode;
    private CheckBox cbRemember;
    private Button btnLogin;

    private LoginPresenter<User> mLoginPresenter;
    /**
     * Set only in getVerificationCodeSuccess and replaced by each non-null code response, so login
     * encrypts with the key from the latest code received.
     */
    private String publicKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUserName = (EditText) findViewById(R.id.et_login_username);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        etCode = (EditText) findViewById(R.id.et_login_code);
        tvCode = (TextView) findViewById(R.id.tv_login_code);
        cbRemember = (CheckBox) findViewById(R.id.cb_login_remember);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_settings).setOnClickListener(this);
        findViewById(R.id.tv_login_vpn).setOnClickListener(this);

        mLoginPresenter = new LoginPresenter<User>(this, User.class, LoginApiClient.LOGIN);

        etUserName.setText(CommentUtils.getUserName(this));
        // Remember is stored as the text "1" or "0" (see showResult); any other value, including
        // null, counts as off.
        boolean remember = "1".equals(CommentUtils.getRemember(this));
        cbRemember.setChecked(remember);
        if (remember) {
            etPassword.setText(CommentUtils.getPassWord(this));
        }
        // Runs after the saved values are loaded, so an account passed in by the switching screen
        // replaces them.
        fillAccount(getIntent());
        doSearch();
    }

    /**
     * 切换账号、找回密码带回的用户名和密码
     */
    private void fillAccount(Intent intent) {
        // Both fields change only when a user name extra is present; a password extra on its own
        // is ignored.
        if (intent != null && !StringUtils.isEmpty(intent.getStringExtra("username"))) {
            etUserName.setText(intent.getStringExtra("username"));
            etPassword.setText(intent.getStringExtra("password"));
        }
    }

    /**
     * 获取验证码和公钥
     */
    @Override
    public void doSearch() {
        mLoginPresenter.getVerificationCodeNum(LoginApiClient.GETSJM, new HashMap<String, String>());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_login_code) {
            doSearch();
        } else if (id == R.id.tv_login_forget) {
            Intent intent = new Intent(this, ForgetPasswordActivity.class);
            // The current user name is handed over; an OK result comes back through
            // onActivityResult and refills both fields.
            intent.putExtra("username", etUserName.getText().toString().trim());
            startActivityForResult(intent, REQUEST_FORGET_PASSWORD);
        } else if (id == R.id.tv_login_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (id == R.id.tv_login_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.tv_login_vpn) {
            showVpnLogin();
        }
    }

    private void login() {
        String userName = etUserName.getText().toString().trim();
        // The password is not trimmed, so surrounding spaces stay part of it, while the user name
        // and code are trimmed.
        String password = etPassword.getText().toString();
        String code = etCode.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            Utils.showToast(this, "请输入用户名");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            Utils.showToast(this, "请输入密码");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            Utils.showToast(this, "请输入验证码");
            return;
        }
        // With no key yet, nothing can be encrypted; tapping the code calls doSearch again to
        // fetch one.
        if (StringUtils.isEmpty(publicKey)) {
            Utils.showToast(this, "验证码未获取，请点击验证码刷新");
            return;
        }
        String encrypted;
        // A malformed key, or a password too long for the key, ends here without sending anything.
        try {
            encrypted = encrypt(password, publicKey);
        } catch (Exception e) {
            Utils.showToast(this, "密码加密失败，请刷新验证码");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("password", encrypted);
        params.put("sjm", code);
        // The loading indicator is hidden again in both showResult and showResultFail.
        showLoading();
        mLoginPresenter.login(params);
    }

    /**
     * 用服务端下发的 RSA 公钥（Base64 的 X.509 编码）加密密码，结果为 Base64
     */
    private static String encrypt(String text, String key) throws Exception {
        // The key text is Base64-decoded into X.509 SubjectPublicKeyInfo bytes and turned into an
        // RSA public key.
        PublicKey rsaKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        // PKCS#1 v1.5 padding limits the plaintext to the key length in bytes minus 11. With a
        // 1024-bit key that is 117 UTF-8 bytes; longer input makes doFinal throw, and login
        // reports that as an encryption failure.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
        // NO_WRAP keeps the Base64 output on one line with no inserted newlines, so it goes into
        // the request parameter unchanged.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    @Override
    public void showResult(User user) {
        hideLoding();
        // User name and password are read back from the fields, not from the response, so what
        // gets saved is exactly what was typed.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        CommentUtils.setUserid(this, user.getOperid());
        CommentUtils.setId(this, user.getId());
        CommentUtils.setUserName(this, userName);
        CommentUtils.setOpername(this, user.getOpername());
        CommentUtils.setPhone(this, user.getPhone());
        CommentUtils.setDzzid(this, user.getDzzid());
        CommentUtils.setDzzname(this, user.getDzzname());
        CommentUtils.setDzztype(this, user.getDzztype());
        CommentUtils.setMobileversion(this, user.getMobileversion());
        CommentUtils.setJfdw(this, user.getJfdw());
        CommentUtils.setAddress(this, user.getAddress());
        // Marks the session as logged in; switching accounts clears the user id instead.
        CommentUtils.setIslogin(this, "1");
        CommentUtils.setRemember(this, cbRemember.isChecked() ? "1" : "0");
        // The password is kept only when remember is checked; otherwise an empty string overwrites
        // any earlier one.
        CommentUtils.setPassWord(this, cbRemember.isChecked() ? password : "");
        // The account list receives the typed password whether or not remember is checked; the
        // switching screen reads it back to refill the form.
        CommentUtils.addAccount(this, new AccountBean(userName, password));
        // A login started from the party-building shell goes back to a new shell, signed in.
        startActivity(new Intent(this, getIntent().getBooleanExtra("dj", false) ? DJMenuActivity.class : MenuActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Finishing removes the login screen from the back stack under the newly started menu.
        finish();
    }

    @Override
    public void showResultFail(ResultCustom resultMain) {
        hideLoding();
        // A failed attempt clears the entered code and requests a new code and public key, so the
        // next try uses fresh ones.
        etCode.setText("");
        doSearch();
    }

    @Override
    public void getVerificationCodeSuccess(VericationCode data) {
        // A null response leaves the previous code and key in place.
        if (data != null) {
            tvCode.setText(data.getSjm());
            publicKey = data.getPublicKey();
        }
    }

    @Override
    public void getVerificationCodeFail(ResultCustom resultMain) {
        // Only the displayed text is reset; any earlier publicKey stays in the field.
        tvCode.setText("点击获取");
    }

    private void showVpnLogin() {
        final VPNLoginDialog dialog = new VPNLoginDialog(this);
        dialog.setTitle("VPN登录").setPositive("登录");
        dialog.setOnClickBottomListener(new VPNLoginDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String address, String name, String pwd) {
                // The entered values are saved before authentication starts, so they are prefilled
                // next time even if it fails.
                CommentUtils.setVpnAddress(LoginActivity.this, address);
                CommentUtils.setVPNUserid(LoginActivity.this, name);
                CommentUtils.setVPNPassWord(LoginActivity.this, pwd);
                dialog.dismiss();
                startVpnAuth(name, pwd);
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setVPNETname(CommentUtils.getVpnUserid(this));
        dialog.setVPNETpwd(CommentUtils.getVpnPassword(this));
    }

    private void startVpnAuth(String name, String pwd) {
        SFMobileSecuritySDK sdk = SFMobileSecuritySDK.getInstance();
        // The SDK is initialised in VPN mode on each VPN login attempt, with the application
        // context.
        sdk.initSDK(getApplicationContext(), SFSDKMode.MODE_VPN, Log.INFO, null);
        sdk.setAuthResultListener(new SFAuthResultListener() {
            @Override
            public void onAuthSuccess(SFBaseMessage message) {
                // VPN results only show a message; the regular login form is not touched by either
                // outcome.
                Utils.showHanderMessage(LoginActivity.this, "VPN登录成功");
            }

            @Override
            public void onAuthFailed(SFAuthType type, SFBaseMessage message) {
                Utils.showHanderMessage(LoginActivity.this, "VPN登录失败：" + message.mErrStr);
            }

            @Override
            public void onAuthProgress(SFAuthType type, SFBaseMessage message) {
            }
        });
        sdk.startPasswordAuth(name, pwd, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from password recovery refills the fields; cancelling leaves them as
        // typed.
        if (requestCode == REQUEST_FORGET_PASSWORD && resultCode == RESULT_OK) {
            fillAccount(data);
        }
    }

    @Override
    public void showLoading() {
        // Maps the view contract onto MainActivity's progress helpers.
        setProgress();
    }

    @Override
    public void hideLoding() {
        closeProgress();
    }

    /**
     * This screen has no status views, so these contract callbacks are left empty.
     */
    @Override
    public void updateSuccessView() {
    }

    @Override
    public void updateErrorView() {
    }

    @Override
    public void updateNoNetView() {
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        mLoginPresenter.onDestroy();
        super.onDestroy();
    }
}
