/*
 * Covers the settings screen reached from the home page's settings icon: changing the password,
 * logging out and clearing the cache. Before each test it logs in as admin, opens the menu and
 * taps the icon. It then builds SystemSettingActivity from the intent the menu recorded. The menu
 * stays in a field so tests can check that it finishes together with the settings screen.
 */
package com.common.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.common.login.UpdatePasswordActivity;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;
import static testsupport.Ui.open;

/** 首页右上角的设置图标 → 系统设置：修改密码入口、清除缓存、退出登录。 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    private StubServer server;
    /**
     * Kept so logout and cache clearing can be shown to finish the screen underneath settings too.
     */
    private Activity menu;
    private SystemSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        menu = open(login("admin", "Admin@123"));

        menu.findViewById(R.id.icon_setting).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SystemSettingActivity.class.getName(), next.getComponent().getClassName());
        settings = Robolectric.buildActivity(SystemSettingActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing re-enables clicks through a post on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void changePasswordOpensTheFormForTheLoggedInUser() {
        settings.findViewById(R.id.update_password).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdatePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admin", next.getStringExtra("username"));
    }

    @Test
    public void logoutAsksFirstThenFinishesEveryScreenAndOpensLogin() {
        settings.findViewById(R.id.exit_login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.dialog_alert_message)).getText().toString());
        // Opening the confirm dialog alone must not finish anything; only its OK button does.
        assertTrue(!settings.isFinishing());

        dialog.findViewById(R.id.dialog_alert_ok).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(menu.isFinishing());
        // The started activity's class name must be the login screen's.
        assertEquals(LoginActivity.class.getName(), Backend.startedActivity(settings));
    }

    @Test
    public void clearCacheForgetsTheStoredUserAndClosesTheApp() {
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // After cache clearing the stored user id reads back as null, whereas switching accounts
        // leaves it as an empty string.
        assertNull(CommentUtils.getUserid(RuntimeEnvironment.getApplication()));
        assertTrue(settings.isFinishing());
        assertTrue(menu.isFinishing());
    }
}
