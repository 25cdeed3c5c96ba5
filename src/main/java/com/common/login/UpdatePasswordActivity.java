/*
 * Screen for changing a user's password. It validates the old, new and confirmation fields, sends
 * the change through QueryDataPresenter, and returns the user name and new password to the caller
 * when the request yields a result. The presenter is built with this activity as its
 * IQueryDataView and delivers its result to showDetail. The user name shown comes from the
 * launching intent, but the one sent and returned is re-read from CommentUtils on each submit.
 */
package com.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.QueryDataPresenter;
import com.common.common.activity.view.IQueryDataView;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.UpdatePassWordBean;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordActivity extends MainContentActivity implements IQueryDataView<UpdatePassWordBean> {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.layout_old_password)
    LinearLayout layoutOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.layout_new_password)
    LinearLayout layoutNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.layput_confirm_password)
    LinearLayout layputConfirmPassword;
    @BindView(R.id.input_layout)
    LinearLayout inputLayout;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    /**
     * Set in onCreate from the intent, then replaced in updatePassword with the name from
     * CommentUtils. showDetail returns whichever value was set last.
     */
    private String userName = "";
    /**
     * Captured at submit time so showDetail can hand it back to the caller once the reply arrives.
     */
    private String newPassWord = "";
    private QueryDataPresenter queryDataPresenter = null;
    private String actionUrl = "mobileSys/default.do?method=updatePassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_update_password);
        queryDataPresenter = new QueryDataPresenter(this, UpdatePassWordBean.class);
        userName = getIntent().getStringExtra("username");
        title.setText("修改密码");
        // The field is left empty when the intent carries no username.
        if (!StringUtils.isEmpty(userName)) {
            etUserName.setText(userName);
        }
        updateSuccessView();

    }

    @Override
    public void showDetail(UpdatePassWordBean data) {
        // A null result leaves the screen open and returns nothing. A non-null result returns
        // RESULT_OK with the username and password extras and closes the screen.
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("username", userName);
            intent.putExtra("password", newPassWord);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        // The view id is re-checked even though the binding targets only R.id.confirm.
        if (view.getId()==R.id.confirm){
            updatePassword();
        }
    }

    private void updatePassword(){
        // The name sent is the one stored in CommentUtils, not the text in etUserName, which this
        // method never reads.
        userName = CommentUtils.getUserName(getApplicationContext());
        newPassWord = etNewPassword.getText().toString();
        String oldPassWord = etOldPassword.getText().toString();
        String confirmPassWord = etConfirmPassword.getText().toString();
        // The checks run in a fixed order and stop at the first failure, showing one message: user
        // name, old password, new password, its format, then the confirmation.
        if (StringUtils.isEmpty(userName)) {
            Utils.showToast(appContext, "用户名不能为空");
            return;
        }
        if (StringUtils.isEmpty(oldPassWord)) {
            Utils.showToast(appContext, "原密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(newPassWord)) {
            Utils.showToast(appContext, "新密码不能为空");
            return;
        }
        // Utils.checkPassword decides the format. A rejection shows a long toast describing the
        // required length and character classes.
        if (!Utils.checkPassword(newPassWord)) {
            Toast.makeText(appContext, "请输入8-16位密码且包含大小写字母和数字及特殊字符", Toast.LENGTH_LONG).show();
            return;
        }
        if (StringUtils.isEmpty(confirmPassWord)) {
            Utils.showToast(appContext, "确认密码不能为空");
            return;
        }
        // The request is sent only when both new-password fields match exactly. equals is
        // case-sensitive, so "Abc" and "abc" differ.
        if (newPassWord.equals(confirmPassWord)) {
            //更新密码
            Map<String, String> params = new HashMap<>();
            params.put("username", userName);
            // The parameter names are sent as written: the new password under mm2 and the old one
            // under old_pwd.
            params.put("mm2", newPassWord);
            params.put("old_pwd", oldPassWord);

            // The reply comes back through showDetail, and nothing here waits for it.
            queryDataPresenter.query(actionUrl, params);
        } else {
            Utils.showToast(appContext, "两次输入的新密码不一致，请确认");
        }
    }

}
