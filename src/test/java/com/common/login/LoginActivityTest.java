/*
 * Drives the login screen against a local stub backend that is started before each test and
 * stopped after it. Most tests fill the username, password and check-code fields and press the
 * login button through the login helper. One test opens the VPN dialog instead. Each test then
 * waits with Backend.await for the asynchronous reply and asserts on the started activity, the
 * stored user values or the latest toast. Setup waits until the check code shows four digits, so
 * every test begins with a code already fetched from the server.
 */
package com.common.login;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.common.login.utils.CommentUtils;
import com.common.main.MenuActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        final TextView code = activity.findViewById(R.id.tv_login_code);
        // The check code arrives asynchronously. Until it matches four digits, the label holds
        // other text, and the login helper would copy that into the code field.
        Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // Copies the displayed check code back into the input so the code check passes and only
        // the username and password decide the outcome.
        String code = ((TextView) activity.findViewById(R.id.tv_login_code)).getText().toString();
        ((EditText) activity.findViewById(R.id.et_login_code)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensTheMenu() {
        login("admin", "Admin@123");
        // Success is seen as the login screen finishing once the menu is started.
        Backend.await("menu", () -> activity.isFinishing());
        assertEquals(MenuActivity.class.getName(), Backend.startedActivity(activity));
        assertEquals("u0001", CommentUtils.getUserid(RuntimeEnvironment.getApplication()));
        assertEquals("胶州市委", CommentUtils.getDzzname(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wrongPasswordStaysAndShowsTheServerMessage() {
        login("admin", "wrong");
        Backend.await("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the login screen open and starts nothing.
        assertNull(Backend.startedActivity(activity));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void vpnSignInKeepsTheAddressAndReportsTheGatewaysRefusal() {
        activity.findViewById(R.id.tv_login_vpn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.svpn_username_editView)).setText("vpnuser");
        ((EditText) dialog.findViewById(R.id.svpn_userPassword_editView)).setText("secret");
        dialog.findViewById(R.id.positive).performClick();
        // The gateway refuses, yet the username typed into the dialog is still saved and the
        // dialog is dismissed.
        Backend.await("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("VPN登录失败"));
        assertEquals("vpnuser", CommentUtils.getVpnUserid(activity));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void emptyUserNameIsNotSent() {
        login("", "Admin@123");
        // No await is needed: the empty-name check fails before any request is sent, so the toast
        // is already there.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.startedActivity(activity));
    }
}
