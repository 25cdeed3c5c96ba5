/*
 * Tests the registration screen reached from the login page, against a stub backend. setUp waits
 * for the login page's four-digit check code, then clicks register. It checks that the started
 * intent targets RegisterActivity and builds that screen from the intent. The login activity is
 * kept, so a test can log in with the new account afterwards. fillForm requests an SMS code, waits
 * for the server's user record to hold it, and then types the form. Each test then ticks or skips
 * the agreement, submits, and checks the toast, whether the screen finished, and the server's
 * record.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.common.main.MenuActivity;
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
import static testsupport.Backend.find;
import static testsupport.Ui.type;

/** 登录页“注册” → 账户注册：手机号即用户名，短信验证码，注册后即可登录；用户协议须先勾选。 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Serves as both the login username and the key of the server's users record.
     */
    private static final String PHONE = "13712345678";

    private StubServer server;
    private LoginActivity login;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final TextView code = login.findViewById(R.id.tv_login_code);
        // The login check code is needed later for logging in, and seeing four digits also
        // confirms that the login screen has loaded.
        Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
        login.findViewById(R.id.tv_login_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // ButterKnife's click debouncing re-enables clicks through a post on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Returns null until a code has been requested for the phone, which fillForm's await relies
     * on.
     */
    private JsonObject user(String phone) {
        return find(server, "users", "phone", phone);
    }

    /**
     * Drains the main looper after each click, so posted work such as dialogs and toasts happens
     * before the next step.
     */
    private void click(int id) {
        register.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests the code, then fills in the form with it (sex chosen in its dialog) and ticks the agreement. */
    private void fillForm(String code, String password) {
        type(register, R.id.phone, PHONE);
        click(R.id.huoqu);
        Backend.await("code sent", () -> user(PHONE) != null && user(PHONE).has("smscode"));
        // A null code means the code the server issued is typed; any other value is typed as
        // given, as in the wrong-code test.
        type(register, R.id.yanzhengma, code == null ? user(PHONE).get("smscode").getAsString() : code);
        type(register, R.id.password, password);
        type(register, R.id.et_confirm_password, password);
        type(register, R.id.name, "王晓东");
        click(R.id.sex);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list)).getChildAt(0).performClick();
        type(register, R.id.job, "胶州市民政局 科员");
    }

    @Test
    public void registeredUserCanLogIn() {
        fillForm(null, "Jz@Reg2026");
        // sel_image ticks the agreement; agreementMustBeAcceptedFirst shows that submitting
        // without it is refused.
        click(R.id.sel_image);
        click(R.id.cardview_register);
        Backend.await("registered", register::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("man", user(PHONE).get("sex").getAsString());

        ((EditText) login.findViewById(R.id.et_login_username)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("Jz@Reg2026");
        ((EditText) login.findViewById(R.id.et_login_code)).setText(((TextView) login.findViewById(R.id.tv_login_code)).getText());
        login.findViewById(R.id.btn_login).performClick();
        Backend.await("login", login::isFinishing);
        // A successful login starts MenuActivity.
        assertEquals(MenuActivity.class.getName(), Backend.startedActivity(login));
    }

    @Test
    public void agreementMustBeAcceptedFirst() {
        fillForm(null, "Jz@Reg2026");
        click(R.id.cardview_register);
        // The refusal is immediate, and the screen stays open.
        assertEquals("请阅读并接受《用户协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        // The xieyi link opens the agreement screen, which shows the register_xieyi string
        // resource.
        click(R.id.xieyi);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterXieYiActivity.class.getName(), next.getComponent().getClassName());
        Activity agreement = Robolectric.buildActivity(RegisterXieYiActivity.class, next).setup().get();
        assertEquals(agreement.getString(R.string.register_xieyi),
                ((TextView) agreement.findViewById(R.id.register_xieyi_content)).getText().toString());
    }

    @Test
    public void weakPasswordIsRefusedBeforePosting() {
        fillForm(null, "12345678");
        click(R.id.sel_image);
        click(R.id.cardview_register);
        // The password has no letters or special characters, so it is refused with a toast.
        assertEquals("请输入8-16位密码且包含大小写字母和数字及特殊字符", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The record created by the code request still has no username, showing that no
        // registration was stored.
        assertNull(user(PHONE).get("username"));
    }

    @Test
    public void wrongSmsCodeRegistersNobody() {
        fillForm("111111", "Jz@Reg2026");
        click(R.id.sel_image);
        click(R.id.cardview_register);
        // The stand-in refuses when no pending record matches the phone and code.
        Backend.await("refusal", () -> "验证码错误或该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, and the record still holds no username.
        assertFalse(register.isFinishing());
        assertNull(user(PHONE).get("username"));
    }
}
