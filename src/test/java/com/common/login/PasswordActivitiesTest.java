/*
 * Exercises the change-password and forgotten-password screens against the stub backend and checks
 * the outcome in the server's own user records through stored. Each test starts from a logged-out
 * login screen whose check code has loaded. openUpdatePassword logs in as admin first, while
 * requestCode follows the login screen's forgotten-password link, types a username and asks for
 * the SMS code. Refusals are checked as a toast plus an unchanged stored password. The reset flow
 * ends by handing the screen's result back to the login screen and signing in with the new
 * password.
 */
package com.common.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.main.MenuActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.type;

/**
 * 修改密码（系统设置 → UpdatePasswordActivity）和忘记密码（登录页 → ForgetPasswordActivity）：两者都真的改了
 * 服务端用户记录里的密码，新密码先按 Utils.checkPassword 校验再提交。
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest {

    /**
     * Username of a resident account in the backend data; the send-code dialog names the same
     * value as the mobile number the code goes to.
     */
    private static final String RESIDENT = "13953200001";
    /** The stand-in's refusal when no user record matches the key (wrong old password, wrong code). */

    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final TextView code = login.findViewById(R.id.tv_login_code);
        // Same wait as in the login tests: the check code must be loaded before any helper copies
        // it into the code field.
        Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing re-enables clicks through a post on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Reads a field straight from the server's users collection, bypassing the app. It returns
     * null both when no user matches and when the record lacks the field, so a null smscode means
     * no code was issued.
     */
    private String stored(String username, String field) {
        for (JsonElement e : server.collection("users")) {
            JsonObject u = e.getAsJsonObject();
            if (username.equals(u.get("username").getAsString())) {
                return u.has(field) ? u.get(field).getAsString() : null;
            }
        }
        return null;
    }

    /** Logs in as admin and opens the form as the settings screen does. */
    private UpdatePasswordActivity openUpdatePassword() {
        type(login, R.id.et_login_username, "admin");
        type(login, R.id.et_login_password, "Admin@123");
        type(login, R.id.et_login_code, ((TextView) login.findViewById(R.id.tv_login_code)).getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login screen to finish, meaning the login was accepted.
        // UpdatePasswordActivity is then built directly with the username extra.
        Backend.await("login", login::isFinishing);
        Intent intent = new Intent(login, UpdatePasswordActivity.class).putExtra("username", "admin");
        return Robolectric.buildActivity(UpdatePasswordActivity.class, intent).setup().get();
    }

    /**
     * Fills all three password fields and presses confirm; each caller's assertions decide whether
     * a request should have gone out.
     */
    private static void changePassword(UpdatePasswordActivity screen, String old, String newPassword, String confirm) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, newPassword);
        type(screen, R.id.et_confirm_password, confirm);
        screen.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void changePasswordWritesTheNewPasswordToTheUserRecord() {
        UpdatePasswordActivity screen = openUpdatePassword();
        changePassword(screen, "Admin@123", "Jz@2026new", "Jz@2026new");
        // The new password shows up in the record only after the asynchronous post completes,
        // hence the poll.
        Backend.await("password changed", () -> "Jz@2026new".equals(stored("admin", "password")));
    }

    @Test
    public void wrongOldPasswordIsRefusedAndNothingChanges() {
        UpdatePasswordActivity screen = openUpdatePassword();
        changePassword(screen, "Wrong@123", "Jz@2026new", "Jz@2026new");
        Backend.await("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The backend rejected the old password, so the record keeps the admin's original password
        // and the screen stays open.
        assertEquals("Admin@123", stored("admin", "password"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void weakOrUnconfirmedNewPasswordIsNotPosted() {
        UpdatePasswordActivity screen = openUpdatePassword();
        // The all-lowercase password has no upper case, digit or special character, so the local
        // check refuses it with the format toast and nothing is posted.
        changePassword(screen, "Admin@123", "abcdefgh", "abcdefgh");
        assertEquals("请输入8-16位密码且包含大小写字母和数字及特殊字符", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs the posted re-enable of clicks; without it the next confirm
        // click would be ignored by the debouncing.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation differs from the new password only in the case of its last letter, so
        // it passes the format check and fails the match check.
        changePassword(screen, "Admin@123", "Jz@2026new", "Jz@2026neW");
        assertEquals("两次输入的新密码不一致，请确认", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Both refusals happen locally, so the stored password is read at once without waiting.
        assertEquals("Admin@123", stored("admin", "password"));
    }

    /** 登录页“忘记密码” → 查手机号、确认发送验证码 → 填验证码和新密码。 */
    private ForgetPasswordActivity requestCode(String username) {
        login.findViewById(R.id.tv_login_forget).performClick();
        // The link starts the screen for a result, so it is read with
        // getNextStartedActivityForResult and the same intent builds the screen.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        type(forget, R.id.et_user_name, username);
        // Pressing huoqu looks up the user's mobile number. A found number leads to a confirmation
        // dialog, and a missing one leads to a toast.
        forget.findViewById(R.id.huoqu).performClick();
        return forget;
    }

    private static void reset(ForgetPasswordActivity forget, String code, String password) {
        type(forget, R.id.et_code, code);
        type(forget, R.id.et_new_password, password);
        type(forget, R.id.et_confirm_password, password);
        forget.findViewById(R.id.confirm).performClick();
    }

    private Dialog awaitSendDialog() {
        // The dialog appears only after the lookup reply arrives, so it is polled for.
        Backend.await("send dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定将验证码发送到" + RESIDENT + "吗？",
                ((TextView) dialog.findViewById(R.id.dialog_alert_message)).getText().toString());
        return dialog;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndFilledIntoLogin() {
        ForgetPasswordActivity forget = requestCode(RESIDENT);
        awaitSendDialog().findViewById(R.id.dialog_alert_ok).performClick();
        Backend.await("code sent", () -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read from the user's smscode field on the server, so the test submits
        // exactly the value the backend issued.
        reset(forget, stored(RESIDENT, "smscode"), "Jz@Reset01");
        Backend.await("reset", forget::isFinishing);
        assertEquals("Jz@Reset01", stored(RESIDENT, "password"));

        Intent result = shadowOf(forget).getResultIntent();
        // The result is delivered to the login screen by hand, as onActivityResult would receive
        // it, and the login screen then fills in the username and new password.
        shadowOf(login).receiveResult(new Intent(login, ForgetPasswordActivity.class), Activity.RESULT_OK, result);
        assertEquals(RESIDENT, ((EditText) login.findViewById(R.id.et_login_username)).getText().toString());
        assertEquals("Jz@Reset01", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());

        // signed in with it, the resident gets a resident's menus, not another user's
        ((EditText) login.findViewById(R.id.et_login_code)).setText(((TextView) login.findViewById(R.id.tv_login_code)).getText());
        login.findViewById(R.id.btn_login).performClick();
        Backend.await("login", login::isFinishing);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The wggl tab turning visible marks the role menus as loaded; only then is the hidden
        // xhxy tab meaningful.
        Backend.await("tabs", () -> menu.findViewById(R.id.tab_bar).findViewById(R.id.mobiletabwggl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu.findViewById(R.id.tab_bar).findViewById(R.id.mobiletabxhxy).getVisibility());
    }

    @Test
    public void wrongSmsCodeLeavesThePasswordAlone() {
        ForgetPasswordActivity forget = requestCode(RESIDENT);
        awaitSendDialog().findViewById(R.id.dialog_alert_ok).performClick();
        Backend.await("code sent", () -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));

        // A code other than the one issued is refused by the backend.
        reset(forget, "000000", "Jz@Reset01");
        Backend.await("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The resident keeps the starting password from the backend data, and the reset screen
        // stays open.
        assertEquals("Jz@12345", stored(RESIDENT, "password"));
        assertFalse(forget.isFinishing());
    }

    @Test
    public void userWithoutAMobileNumberIsToldToAskTheAdministrator() {
        // Removes the telphone field from the admin's record in the server data, so the number
        // lookup finds nothing.
        for (JsonElement e : server.collection("users")) {
            if ("admin".equals(e.getAsJsonObject().get("username").getAsString())) {
                e.getAsJsonObject().remove("telphone");
            }
        }
        requestCode("admin");
        Backend.await("message", () -> "此用户注册时的手机号码不正确，请联系党建办管理员".equals(ShadowToast.getTextOfLatestToast()));
        // The failed lookup creates no send dialog and writes no smscode to the record.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(stored("admin", "smscode"));
    }
}
