/*
 * Handles a launch intent without showing any UI. The shortcut helper singleton gets the intent
 * first. Only if it declines does the code read a component-type ordinal and an external SD card
 * flag from the extras, show a short toast and finish. The helper also receives the activity on
 * each resume.
 */
package com.garsadex.sandbox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.garsadex.sandbox.business.share.shortcututils.ShareShortcutHelper;
import com.garsadex.sandbox.common.SandboxHelper;
import com.garsadex.sandbox.common.component.SafeComponentType;
import com.garsadex.sdk.base.BaseActivity;

/**
 * 无 UI 的 Activity：
 * <p>
 * 获取自身的启动 intent，先交给快捷方式处理；若未被处理，则根据 intent 中的敏感组件类型弹出提示并关闭自身。
 */
public class DisallowShareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the base class restores no saved state.
        super.onCreate(null);
        SandboxHelper.init();
        // 获取Intent
        Intent intent = getIntent();
        // 处理快捷方式
        if (!ShareShortcutHelper.getInstance().handleIntent(intent)) {
            // 获取敏感操作类型
            int type = getIntent().getIntExtra("extra_safe_component_type",
                    SafeComponentType.NONE.ordinal());
            // 根据不同的敏感操作发出不同提示
            String msg;
            // The extra holds an enum ordinal. When it is absent, NONE's ordinal is used, and NONE
            // falls through to the default branch.
            SafeComponentType safeType = SafeComponentType.getValues()[type];
            switch (safeType) {
                case SAFE_MEDIA_SERVICE:
                    msg = SandboxHelper.ToastMessages.MEDIA_SERVICE_MESSAGE;
                    break;
                case SAFE_DOWNLOADS:
                    msg = SandboxHelper.ToastMessages.DOWNLOADS_MESSAGE;
                    break;
                default:
                    // Any other type gets a generic message built from the prefix plus this app's
                    // display label.
                    msg = SandboxHelper.ToastMessages.UNKNOWN_APP_PREFIX + getAppLabel();
                    break;
            }
            // 区分外置SD卡的提示
            if (getIntent().getBooleanExtra("extra_not_allow_external_sdcard", false)) {
                // The external SD card flag overrides whichever message the switch chose.
                msg = SandboxHelper.ToastMessages.EXTERNAL_SDCARD_MESSAGE;
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            // 关闭Activity
            finish();
        }
    }

    private String getAppLabel() {
        final CharSequence label = getApplicationInfo().loadLabel(getPackageManager());
        return label.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the base resume, on every return to the foreground.
        ShareShortcutHelper.getInstance().resumeActivity(this);
    }
}
