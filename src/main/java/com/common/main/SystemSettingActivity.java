/*
 * Settings screen with three theme-coloured buttons. Change password opens UpdatePasswordActivity
 * for the stored user. Clear cache wipes CommentUtils storage, shows a toast and finishes all
 * activities. Exit login asks for confirmation, then finishes all activities and opens
 * LoginActivity.
 */
package com.common.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MainContentActivity;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.utils.Utils;
import com.common.login.LoginActivity;
import com.common.login.UpdatePasswordActivity;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;

public class SystemSettingActivity extends MainContentActivity {
    @BindView(R.id.update_password)
    TextView updatePassword;
    @BindView(R.id.clear_cache)
    TextView clearCache;
    @BindView(R.id.exit_login)
    TextView exitLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_system_settings);
        initViewBGColor();
        updateSuccessView();
    }

    private void initViewBGColor() {
        title.setText("系统设置");
        updatePassword.setBackgroundColor(themeColor);
        clearCache.setBackgroundColor(themeColor);
        exitLogin.setBackgroundColor(themeColor);
    }

    @OnClick({R.id.update_password, R.id.clear_cache, R.id.exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_password:
                Intent intent = new Intent(this, UpdatePasswordActivity.class);
                // The password screen receives the stored user name under the "username" extra.
                intent.putExtra("username", CommentUtils.getUserName(context));
                startActivity(intent);
                break;
            case R.id.clear_cache://清除缓存
                CommentUtils.clear(this);
                Utils.showToast(appContext, "清除缓存成功");
                // After the clear and the toast, every activity is finished and no new activity is
                // started.
                appManager.finishAllActivity();
                break;
            case R.id.exit_login://退出登录
                // Nothing happens until the user confirms. Both onDialogOk overloads do the same
                // thing, and the create and cancel callbacks do nothing.
                new DialogAlert(context, new DialogAlertListener() {
                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        // Finishing comes first, so the login screen started next is not among the
                        // activities closed by this call.
                        appManager.finishAllActivity();
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {
                        appManager.finishAllActivity();
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "提示", "确定退出登录吗？", "确定", "取消").show();
                break;
        }
    }
}
