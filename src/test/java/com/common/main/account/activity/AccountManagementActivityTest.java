/*
 * Covers the account switch screen reached from the person centre. It shows the accounts that have
 * logged in on this device, lets the user switch to one or remove one. openWithTwoAccounts logs in
 * admin and then wgy01, so the list holds both with wgy01 current. It opens the screen from
 * wgy01's person centre. The switching test follows the started login intent into a real
 * LoginActivity, which must come prefilled with admin's credentials and log in. The removal test
 * cancels once and then confirms, checking the stored account list after each.
 */
package com.common.main.account.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.common.login.utils.CommentUtils;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.jz.yunfan.R;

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
import testsupport.Screens;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.openPersonTab;

/** 切换账号, reached from the person centre: the accounts that logged in here, switching to one, removing one. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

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
     * Builds the login screen from the given intent and waits until its check code shows four
     * digits. It copies that code into the code field. Username and password are typed only when
     * user is non-null; otherwise they keep whatever the screen filled in.
     */
    private static LoginActivity login(Intent intent, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        final TextView code = login.findViewById(R.id.tv_login_code);
        Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
        if (user != null) {
            ((EditText) login.findViewById(R.id.et_login_username)).setText(user);
            ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        }
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code.getText());
        return login;
    }

    /** admin, then wgy01 log in; the switch screen opened from wgy01's person centre. */
    private static AccountManagementActivity openWithTwoAccounts() {
        Ui.login("admin", "Admin@123");
        Ui.login("wgy01", "Wgy@1234");
        // 李晓梅 is the name the wgy01 login shows in the person centre.
        DJMenuActivity shell = openPersonTab("李晓梅");
        shell.findViewById(R.id.cardview_switchaccount).performClick();
        // Runs the click's posted work so the started intent has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(shell).getNextStartedActivity();
        return Robolectric.buildActivity(AccountManagementActivity.class, intent).setup().get();
    }

    private static View row(AccountManagementActivity accounts, int position) {
        RecyclerView list = accounts.findViewById(R.id.account_list);
        // Lays the list out at height 800 so the rows have view holders;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        layout(list, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void choosingAnAccountEndsTheSessionAndRefillsLogin() {
        AccountManagementActivity accounts = openWithTwoAccounts();
        // With the 删除 labels dropped, the rows read admin, then wgy01 marked 当前.
        assertEquals("[admin, wgy01, 当前]", Screens.visibleTexts(accounts.findViewById(R.id.account_list)).toString()
                .replace(", 删除", ""));

        row(accounts, 0).performClick();
        // Choosing an account ends the session, leaving the stored user id empty.
        assertEquals("", CommentUtils.getUserid(RuntimeEnvironment.getApplication()));
        Intent intent = shadowOf(accounts).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // Passing null keeps the username and password that the login screen filled from the
        // chosen account.
        LoginActivity login = login(intent, null, null);
        assertEquals("admin", ((EditText) login.findViewById(R.id.et_login_username)).getText().toString());
        assertEquals("Admin@123", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
        login.findViewById(R.id.btn_login).performClick();
        Backend.await("login", login::isFinishing);
        assertEquals(DJMenuActivity.class.getName(), Backend.startedActivity(login));
        // u0001 is admin's id, so the session now belongs to the chosen account.
        assertEquals("u0001", CommentUtils.getUserid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void removingAnAccountAsksFirst() {
        AccountManagementActivity accounts = openWithTwoAccounts();
        row(accounts, 0).findViewById(R.id.item_account_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_cancel).performClick();
        // Cancelling the confirm dialog keeps both stored accounts.
        assertEquals(2, CommentUtils.getAccountList(accounts).size());

        row(accounts, 0).findViewById(R.id.item_account_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok).performClick();
        assertEquals(1, CommentUtils.getAccountList(accounts).size());
        assertEquals("wgy01", CommentUtils.getAccountList(accounts).get(0).getUserName());
        assertEquals(1, ((RecyclerView) accounts.findViewById(R.id.account_list)).getAdapter().getItemCount());
        // With one account left, the empty view stays hidden and the list stays shown.
        assertFalse(accounts.findViewById(R.id.account_empty).getVisibility() == View.VISIBLE);
        assertTrue(accounts.findViewById(R.id.account_list).isShown());
    }
}
