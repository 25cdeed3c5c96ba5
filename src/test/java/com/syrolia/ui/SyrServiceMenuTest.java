/*
 * Checks the service tab of the party-building shell for two roles, against a stub backend.
 * openServiceTab builds the shell, switches to tab 2, and waits for the groups and the first
 * group's screens. chooseGroup clicks a group by its visible name and waits for a screen known to
 * belong to it. open clicks a grid item by name and returns the intent the shell started. These
 * helpers are used in that order, since each works on what the previous step loaded.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.common.main.dangyuan.menu.DJMenuActivity;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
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
 * The party-building shell's service tab reaches these screens: the left groups (乡村小夜校, 红色物业, 书记履职 …) come
 * from the user's role menus, a group's screens are started by class name with the item's menuid.
 */
@RunWith(RobolectricTestRunner.class)
public class SyrServiceMenuTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static DJMenuActivity openServiceTab() {
        DJMenuActivity shell = Robolectric.buildActivity(DJMenuActivity.class).setup().get();
        shell.tabHost.setCurrentTab(2);
        // the first group's screens load next; a second query sent before they arrive would be dropped
        Backend.await("service menu", () -> groups(shell).contains("乡村小夜校") && screens(shell).size() > 0);
        return shell;
    }

    private static List<String> groups(DJMenuActivity shell) {
        RecyclerView left = shell.findViewById(R.id.rec_left);
        // Returns an empty list before the tab has built its list or adapter, so the caller's
        // await keeps polling.
        if (left == null || left.getAdapter() == null) {
            return new ArrayList<>();
        }
        layout(left, 4000);
        return Screens.visibleTexts(left);
    }

    private static List<String> screens(DJMenuActivity shell) {
        GridView grid = shell.findViewById(R.id.rec_right_gridview);
        List<String> names = new ArrayList<>();
        // Reads the names from the grid's adapter items rather than its views, so items need no
        // layout.
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(((MenuList) grid.getItemAtPosition(i)).getMenuname());
        }
        return names;
    }

    private static void chooseGroup(DJMenuActivity shell, String name, String screenInIt) {
        RecyclerView left = shell.findViewById(R.id.rec_left);
        // Lays the list out first, so that a view holder exists at the index where the name
        // appears among the visible texts.
        groups(shell);
        left.findViewHolderForAdapterPosition(groups(shell).indexOf(name)).itemView.performClick();
        // The grid reloads asynchronously, so the wait is on a screen known to be in the chosen
        // group.
        Backend.await(name, () -> screens(shell).contains(screenInIt));
    }

    private static Intent open(DJMenuActivity shell, String screen) {
        GridView grid = shell.findViewById(R.id.rec_right_gridview);
        int position = screens(shell).indexOf(screen);
        // Clicks the grid item whose position matches the name, using the position as the item id.
        grid.performItemClick(null, position, position);
        return shadowOf(shell).getNextStartedActivity();
    }

    @Test
    public void adminReachesEachGroupsScreensWithTheirMenuId() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openServiceTab();
        assertTrue(groups(shell).containsAll(Arrays.asList("乡村小夜校", "红色物业", "书记履职", "风采展示", "善行义举",
                "企业服务", "随手拍", "党建课堂")));

        chooseGroup(shell, "红色物业", "问题列表");
        assertEquals(Arrays.asList("问题列表", "问题收集", "评价统计"), screens(shell));
        Intent started = open(shell, "评价统计");
        assertEquals(RedPropertyRankingActivity.class.getName(), started.getComponent().getClassName());
        // The started screen receives the menu item's menuid as an extra.
        assertEquals("mobilehswypmNew", started.getStringExtra("menuid"));

        chooseGroup(shell, "书记履职", "书记履职");
        assertEquals(BmxfSjlzListActivity.class.getName(), open(shell, "书记履职").getComponent().getClassName());
        chooseGroup(shell, "党建课堂", "党代会精神");
        // Screens outside this package are also started by their class name.
        assertEquals("com.common.main.ddhjs.DdhjsActivity", open(shell, "党代会精神").getComponent().getClassName());
    }

    @Test
    public void gridMemberHasNoSecretaryGroupNorRanking() {
        login("wgy01", "Wgy@1234");
        DJMenuActivity shell = openServiceTab();
        // The grid-member role gets no secretary group.
        assertFalse(groups(shell).contains("书记履职"));
        chooseGroup(shell, "红色物业", "问题列表");
        // The red-property group for the grid member lacks the ranking screen.
        assertEquals(Arrays.asList("问题列表", "问题收集"), screens(shell));
    }
}
