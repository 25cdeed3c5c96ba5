/*
 * Checks the main menu after logging in under different roles against the stub backend. loginAs
 * starts the server, logs in through Ui.login, builds a MenuActivity and waits until the wggl tab
 * is visible as the sign that the role menus have arrived. The server is started there or in the
 * test itself and stopped in tearDown. The tests compare tab visibility, home-page counters and
 * news between the admin and the grid worker. They also check that recreating the activity keeps
 * one HomeFragment, and that an expired session leads to the re-login dialog and the login screen.
 */
package com.common.main;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;

/** The main menu after login: tabs and home page by role, and an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The server is started before login because the login request goes to it, and tearDown stops
     * this same instance.
     */
    private MenuActivity loginAs(String user, String password) throws Exception {
        server = Backend.start();
        login(user, password);
        final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Tabs are looked up inside tab_bar. The wggl tab turning visible is the signal that the
        // role menus are loaded.
        Backend.await("role menu", () -> tab(menu, R.id.mobiletabwggl).getVisibility() == View.VISIBLE);
        return menu;
    }

    private static View tab(MenuActivity menu, int id) {
        return menu.findViewById(R.id.tab_bar).findViewById(id);
    }

    @Test
    public void adminGetsTheServiceTabAndHomeCountsAndNews() throws Exception {
        final MenuActivity menu = loginAs("admin", "Admin@123");
        assertEquals(View.VISIBLE, tab(menu, R.id.mobiletabmsfw).getVisibility());
        assertEquals(View.GONE, tab(menu, R.id.mobiletabxhxy).getVisibility());
        final TextView ysb = menu.findViewById(R.id.ysb_num_tv);
        // The counters fill in after the tabs, so they are awaited separately.
        Backend.await("counts", () -> "(3)".equals(ysb.getText().toString()));
        Backend.await("home menu", () -> menu.findViewById(R.id.mobiletabdps).getVisibility() == View.VISIBLE);
        assertTrue(testsupport.Screens.visibleTexts(menu.getWindow().getDecorView())
                .contains("关于开展“我为群众办实事”活动的通知"));
    }

    @Test
    public void recreatedMenuKeepsOneHomePage() throws Exception {
        server = Backend.start();
        login("admin", "Admin@123");
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        // recreate tears the activity down and builds it again; the count below catches a home
        // fragment added on top of the restored one.
        controller.recreate();
        int homes = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                homes++;
            }
        }
        assertEquals(1, homes);
    }

    @Test
    public void gridWorkerGetsTheCallTabAndFewerCounts() throws Exception {
        final MenuActivity menu = loginAs("wgy01", "Wgy@1234");
        // The grid worker gets the xhxy tab and not the msfw tab, the reverse of the admin.
        assertEquals(View.VISIBLE, tab(menu, R.id.mobiletabxhxy).getVisibility());
        assertEquals(View.GONE, tab(menu, R.id.mobiletabmsfw).getVisibility());
        final TextView dbl = menu.findViewById(R.id.dbl_num_tv);
        Backend.await("counts", () -> "(1)".equals(dbl.getText().toString()));
        // 已上报 counts the cases this user reported, as its list shows them, whatever state they are in
        assertEquals("(2)", ((TextView) menu.findViewById(R.id.ysb_num_tv)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.mobiletabdps).getVisibility());
    }

    @Test
    public void expiredSessionAsksToLogInAgainAndOpensLogin() throws Exception {
        MenuActivity menu = loginAs("admin", "Admin@123");
        // Expires every session on the server, so the next request from searchData gets the
        // expired-session reply.
        server.expireSessions();
        menu.searchData();
        Backend.await("session dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("会话失效，请重新登录", ((TextView) alert.findViewById(R.id.dialog_alert_message)).getText().toString());
        alert.findViewById(R.id.dialog_alert_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // Confirming the dialog starts LoginActivity from the application and finishes the menu.
        assertTrue(menu.isFinishing());
    }
}
