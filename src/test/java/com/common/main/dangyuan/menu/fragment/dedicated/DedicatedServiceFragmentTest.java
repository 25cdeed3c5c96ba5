/*
 * Robolectric tests for the service tab, tab 2, of the shell, each against a StubServer.
 * openServiceTab waits until the right-hand grid has items. groups lays out and reads the left
 * list, and screens reads the MenuList names from the grid's adapter. chooseGroup taps a group and
 * waits for a known screen to appear, and openScreen clicks a grid item by name. The search tests
 * open SearchMenuActivity from the shell's intent, type into it and click a result. For the map
 * entry, they hand the search's result back to the shell.
 */
package com.common.main.dangyuan.menu.fragment.dedicated;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.common.login.LoginActivity;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.common.main.domian.MenuList;
import com.common.main.message.MessageActivity;
import com.jz.yunfan.R;
import com.syrolia.ui.PersonClockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;

/**
 * The service tab of the party-building shell: role menu groups on the left, the chosen group's screens on the
 * right (launched by their class name), and the menu search.
 */
@RunWith(RobolectricTestRunner.class)
public class DedicatedServiceFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The shell on its service tab, once the left groups and the first group's screens are shown. */
    private static DJMenuActivity openServiceTab() {
        DJMenuActivity shell = Robolectric.buildActivity(DJMenuActivity.class).setup().get();
        shell.tabHost.setCurrentTab(2);
        Backend.await("service menu", () -> shell.findViewById(R.id.rec_right_gridview) != null
                && ((GridView) shell.findViewById(R.id.rec_right_gridview)).getCount() > 0);
        return shell;
    }

    private static List<String> groups(DJMenuActivity shell) {
        RecyclerView left = shell.findViewById(R.id.rec_left);
        // The rows must be laid out before their texts can be read.
        layout(left, 800);
        return Screens.visibleTexts(left);
    }

    private static List<String> screens(DJMenuActivity shell) {
        GridView grid = shell.findViewById(R.id.rec_right_gridview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((MenuList) grid.getItemAtPosition(i)).getMenuname());
        }
        return names;
    }

    private static void chooseGroup(final DJMenuActivity shell, String name, final String screenInIt) {
        RecyclerView left = shell.findViewById(R.id.rec_left);
        layout(left, 800);
        // A name's index in the visible texts is used as its adapter position. This holds only
        // while all groups fit in 800 pixels, and a missing name gives -1 and a null holder.
        View row = left.findViewHolderForAdapterPosition(groups(shell).indexOf(name)).itemView;
        // Only an unselected row is clicked, and the wait below confirms in either case that the
        // wanted group's screens are in the grid.
        if (!row.isSelected()) {
            row.performClick();
        }
        Backend.await(name, () -> screens(shell).contains(screenInIt));
    }

    private static void openScreen(DJMenuActivity shell, String name) {
        GridView grid = shell.findViewById(R.id.rec_right_gridview);
        int position = screens(shell).indexOf(name);
        // No item view is passed. The position doubles as the id, and a name that is not found
        // gives -1.
        grid.performItemClick(null, position, position);
    }

    /** Types the text into the search once its menus have loaded; returns the laid-out results. */
    private static RecyclerView search(SearchMenuActivity search, String text) {
        EditText input = search.findViewById(R.id.search_et_input);
        RecyclerView results = search.findViewById(R.id.filter_list);
        // The method reference hasFocus is the condition the wait checks before any text is typed.
        Backend.await("menus loaded", input::hasFocus);
        input.setText(text);
        layout(results, 800);
        return results;
    }

    @Test
    public void adminSeesItsGroupsAndLaunchesTheChosenScreen() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openServiceTab();
        List<String> groups = groups(shell);
        assertTrue(groups.toString(), groups.containsAll(java.util.Arrays.asList("个人服务", "账号服务", "党建地图")));
        chooseGroup(shell, "个人服务", "履职打卡");
        assertTrue(screens(shell).containsAll(java.util.Arrays.asList("我的消息", "疫线报到", "身份认证")));

        openScreen(shell, "履职打卡");
        Intent started = shadowOf(shell).getNextStartedActivity();
        assertEquals(PersonClockActivity.class.getName(), started.getComponent().getClassName());
        // The launched screen gets its menu id from the menu entry.
        assertEquals("mobiledjlzdkNew", started.getStringExtra("menuid"));

        openScreen(shell, "我的消息");
        assertEquals(MessageActivity.class.getName(), Backend.startedActivity(shell));

        chooseGroup(shell, "账号服务", "切换账号");
        // The account group holds exactly these two screens, in this order, for this account.
        assertEquals(java.util.Arrays.asList("切换账号", "修改密码"), screens(shell));

        RecyclerView left = shell.findViewById(R.id.rec_left);
        // This group shows its screens as rows in a list instead of in the grid. The list is laid
        // out inside the wait because its rows may arrive after the click.
        left.findViewHolderForAdapterPosition(groups(shell).indexOf("双报到")).itemView.performClick();
        RecyclerView rows = shell.findViewById(R.id.rec_right);
        Backend.await("list-type group", () -> {
            layout(rows, 800);
            return Screens.visibleTexts(rows).equals(java.util.Arrays.asList("社区需求", "报到汇总统计", "在线报到"));
        });
    }

    @Test
    public void gridMemberHasNoDutyClockIn() {
        login("wgy01", "Wgy@1234");
        DJMenuActivity shell = openServiceTab();
        chooseGroup(shell, "个人服务", "我的消息");
        assertFalse(screens(shell).contains("履职打卡"));
    }

    @Test
    public void guestSeesOnlyMenusWithoutRoles() {
        DJMenuActivity shell = openServiceTab();
        assertFalse(groups(shell).contains("个人服务"));
        // A guest gets 14 groups, and the personal service group is not among them.
        assertEquals(14, ((RecyclerView) shell.findViewById(R.id.rec_left)).getAdapter().getItemCount());
        chooseGroup(shell, "账号服务", "账号登录");
        assertEquals(java.util.Arrays.asList("账号登录", "切换账号"), screens(shell));
        openScreen(shell, "账号登录");
        Intent entry = shadowOf(shell).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(DJMenuActivity.class.getName(), login(entry, "wgy01", "Wgy@1234").getComponent().getClassName());
    }

    @Test
    public void mapEntrySwitchesToTheMapTab() {
        DJMenuActivity shell = openServiceTab();
        chooseGroup(shell, "党建地图", "党建地图");
        openScreen(shell, "党建地图");
        // The map entry launches nothing and switches the shell to tab 1.
        assertEquals(1, shell.tabHost.getCurrentTab());
    }

    @Test
    public void searchFindsScreensByNameButNotGroups() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openServiceTab();
        shell.findViewById(R.id.search_menu).performClick();
        Intent intent = shadowOf(shell).getNextStartedActivity();
        assertEquals(SearchMenuActivity.class.getName(), intent.getComponent().getClassName());

        SearchMenuActivity search = Robolectric.buildActivity(SearchMenuActivity.class, intent).setup().get();
        final EditText input = search.findViewById(R.id.search_et_input);
        final RecyclerView results = search(search, "打卡");
        // The word for clock-in matches one screen, while the word for service, which appears only
        // in group names, matches nothing. So the search covers screen names and not groups.
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(Screens.visibleTexts(results).get(0).endsWith("履职打卡"));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent clock = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonClockActivity.class.getName(), clock.getComponent().getClassName());
        assertEquals("mobiledjlzdkNew", clock.getStringExtra("menuid"));

        input.setText("服务");
        assertEquals(0, results.getAdapter().getItemCount());

        // the map entry has no screen of its own: the shell shows its map tab
        input.setText("党建地图");
        layout(results, 800);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The map result finishes the search with a result. receiveResult passes it back to the
        // shell with the original intent, and the shell then shows tab 1.
        assertTrue(search.isFinishing());
        shadowOf(shell).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(1, shell.tabHost.getCurrentTab());
    }

    @Test
    public void searchedAccountLoginReturnsToTheShell() {
        DJMenuActivity shell = openServiceTab();
        shell.findViewById(R.id.search_menu).performClick();
        SearchMenuActivity search = Robolectric.buildActivity(SearchMenuActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
        RecyclerView results = search(search, "登录");
        // For a guest, the word for login matches exactly one screen, and that screen starts
        // LoginActivity.
        assertEquals(1, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent entry = shadowOf(search).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(DJMenuActivity.class.getName(), login(entry, "wgy01", "Wgy@1234").getComponent().getClassName());
    }
}
