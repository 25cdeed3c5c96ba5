/*
 * Robolectric tests for the person tab of the shell, each against a StubServer started in setUp
 * and stopped in tearDown. Helpers check visibility, click a view and return the next started
 * intent, and answer the latest alert dialog. Accounts with different identities are opened
 * through Ui.openPersonTab. The tests check the identity cards, the screens and extras each button
 * launches, that an identity cancel reaches the server only after confirming, and that logout
 * clears the stored user id.
 */
package com.common.main.dangyuan.menu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.common.login.LoginActivity;
import com.common.login.UpdatePasswordActivity;
import com.common.login.utils.CommentUtils;
import com.common.main.account.activity.AccountManagementActivity;
import com.common.main.dangyuan.Person;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.common.main.prevention.activity.PreventionClockActivity;
import com.google.gson.JsonArray;
import com.jz.yunfan.R;
import com.syrolia.bean.Identity;
import com.syrolia.ui.NightSchoolTeacherDetailActivity;
import com.syrolia.ui.PersonClockActivity;
import com.syrolia.ui.RegisterRenZhengSelectActivity;
import com.syrolia.ui.UserUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;
import static testsupport.Ui.openPersonTab;
import static testsupport.Ui.text;

/**
 * The person centre (tab 3 of the party-building shell): who is signed in, their identity cards, and the screens
 * and actions its buttons lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class DJPersonFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * findViewById must find the view, otherwise this throws.
     */
    private static boolean shown(DJMenuActivity shell, int id) {
        return shell.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent click(DJMenuActivity shell, int id) {
        shell.findViewById(id).performClick();
        // Idling after the click lets a handler posted to the main looper start its activity
        // before the queue is read. The result is null if nothing started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(shell).getNextStartedActivity();
    }

    private static void answer(boolean ok) {
        // Idling first makes sure a dialog shown through a posted task exists before
        // getLatestDialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ok picks the confirm button and false picks cancel.
        dialog.findViewById(ok ? R.id.dialog_alert_ok : R.id.dialog_alert_cancel).performClick();
    }

    @Test
    public void guestIsAskedToLogInAndComesBackToTheShell() {
        // The shell is built without logging in, so the person page shows its guest layout.
        DJMenuActivity shell = Robolectric.buildActivity(DJMenuActivity.class).setup().get();
        shell.tabHost.setCurrentTab(3);
        Backend.await("person tab", () -> shell.findViewById(R.id.layout_unlogin) != null);
        assertTrue(shown(shell, R.id.layout_unlogin));
        assertFalse(shown(shell, R.id.scroll));
        Intent entry = click(shell, R.id.login);
        assertEquals(LoginActivity.class.getName(), entry.getComponent().getClassName());
        // Finishing login from the captured intent must lead back to the shell class.
        assertEquals(DJMenuActivity.class.getName(), login(entry, "wgy01", "Wgy@1234").getComponent().getClassName());
    }

    @Test
    public void adminSeesProfileApprovedCardsAndDutyClockIn() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");
        assertEquals("男|市委组织部科长", text(shell, R.id.sexandwork));
        assertEquals("86", text(shell, R.id.integral));
        // This account has approved resident and secretary cards but no grid member card, and it
        // also sees the duty clock-in and teacher recruiting entries.
        assertTrue(shown(shell, R.id.cardview_jumin));
        assertEquals("已认证", text(shell, R.id.jumin_state));
        assertEquals("所在居民小区:郑州路社区", text(shell, R.id.szjmxq));
        assertTrue(shown(shell, R.id.cardview_diyishuji));
        assertEquals("所联网格:阜安第一网格", text(shell, R.id.slwg));
        assertFalse(shown(shell, R.id.cardview_wgy));
        assertTrue(shown(shell, R.id.layout_clock));
        assertTrue(shown(shell, R.id.teacher_recruit));
    }

    @Test
    public void pendingIdentityShowsUnderReviewAndNoClockIn() {
        login("wgy01", "Wgy@1234");
        DJMenuActivity shell = openPersonTab("李晓梅");
        // A resident identity still under review shows its review state and offers cancelling the
        // application. This account has no clock-in and no secretary card.
        assertEquals("审核中", text(shell, R.id.jumin_state));
        assertEquals("取消申请", text(shell, R.id.jumin_text));
        assertEquals("已认证", text(shell, R.id.wgy_state));
        assertEquals("任职网格:阜安第一网格", text(shell, R.id.rzwg));
        assertFalse(shown(shell, R.id.layout_clock));
        assertFalse(shown(shell, R.id.cardview_diyishuji));
    }

    @Test
    public void buttonsOpenTheirScreensWithTheProfile() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");

        // Each button passes what it needs: the profile as a serialized Person, the held
        // identities as an Identity, and a recruiting flag.
        Intent intent = click(shell, R.id.layout_clock);
        assertEquals(PersonClockActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("王建国", ((Person) intent.getSerializableExtra("person")).getName());
        intent = click(shell, R.id.updateuserinfo);
        assertEquals(UserUpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("man", ((Person) intent.getSerializableExtra("person")).getSex());
        intent = click(shell, R.id.layout_renzheng);
        assertEquals(RegisterRenZhengSelectActivity.class.getName(), intent.getComponent().getClassName());
        Identity held = (Identity) intent.getSerializableExtra("renzheng");
        // These flags match the cards shown for this account: three identities held and no grid
        // member identity.
        assertTrue(held.isJumin() && held.isZaizhi() && held.isShuji());
        assertFalse(held.isWgy());
        intent = click(shell, R.id.teacher_recruit);
        assertEquals(NightSchoolTeacherDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isRecruit", false));
        assertEquals(PreventionClockActivity.class.getName(), click(shell, R.id.layout_lfclock).getComponent().getClassName());
        assertEquals(UpdatePasswordActivity.class.getName(), click(shell, R.id.layout_updatepassword).getComponent().getClassName());
        assertEquals(AccountManagementActivity.class.getName(), click(shell, R.id.cardview_switchaccount).getComponent().getClassName());
    }

    @Test
    public void cancellingAnIdentityIsPostedOnlyAfterConfirming() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");
        // The test reads this collection's size again after each step to see whether a cancel was
        // posted.
        JsonArray cancels = server.collection("identcancels");

        shell.findViewById(R.id.jumin_cansel).performClick();
        // Declining the resident cancel must post nothing, and the extra idle flushes any request
        // it might have queued.
        answer(false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, cancels.size());

        shell.findViewById(R.id.shuji_cansel).performClick();
        // Confirming the secretary cancel posts one record with the user id and identity type
        // shown. Its card then disappears while the resident card keeps its approved state.
        answer(true);
        Backend.await("cancel posted", () -> cancels.size() == 1);
        assertEquals("u0001", cancels.get(0).getAsJsonObject().get("userid").getAsString());
        assertEquals("6", cancels.get(0).getAsJsonObject().get("identtype").getAsString());
        Backend.await("card gone", () -> !shown(shell, R.id.cardview_diyishuji));
        assertEquals("已认证", text(shell, R.id.jumin_state));
    }

    @Test
    public void logoutClearsTheUserAndItsLoginLeadsBackToTheShell() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");
        shell.findViewById(R.id.cardview_exit).performClick();
        answer(true);
        // After a confirmed logout, the stored user id reads as an empty string.
        assertEquals("", CommentUtils.getUserid(RuntimeEnvironment.getApplication()));
        Intent entry = shadowOf(shell).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(DJMenuActivity.class.getName(), login(entry, "wgy01", "Wgy@1234").getComponent().getClassName());
    }
}
