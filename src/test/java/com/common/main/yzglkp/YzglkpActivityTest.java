/*
 * Tests the screen opened by "mobileyzglkpNew" as admin, a fresh server per test. Page 0 lists
 * score rows that expand in place to show their grids and shrink to one town's rows when a town is
 * picked in a popup and confirmed. Page 1 lists duty rows, where only some rows show a sign-in
 * button. Tapping it stores a "kqzb" record for the user with a yyyy-MM-dd date.
 */
package com.common.main.yzglkp;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.awaitRows;
import static testsupport.Ui.awaitText;
import static testsupport.Ui.click;
import static testsupport.Ui.findText;
import static testsupport.Ui.indexOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.openMenu;
import static testsupport.Ui.recycler;

/** 新村(社区)运转考评 (J19), opened from its service-menu item: online scores with the town filter, and the duty sign-in. */
@RunWith(RobolectricTestRunner.class)
public class YzglkpActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Both tests run as admin, logged in before each.
        login("admin", "Admin@123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scoresAreFilteredByTownAndShowTheirGrids() {
        Activity screen = openMenu(server, "mobileyzglkpNew");
        RecyclerView scores = recycler(screen, 0);
        awaitRows(screen, scores, 3);
        View first = scores.findViewHolderForAdapterPosition(indexOf(scores, "阜安社区")).itemView;
        // The arrow expands the row in place. layout must run before reading texts, because the
        // child rows are only measured and visible after a pass.
        click(first.findViewById(R.id.openarror));
        layout(screen);
        assertTrue(Screens.visibleTexts(first).contains("阜安第一网格"));

        click(screen.findViewById(R.id.yzglkp_right));
        // Town choices live in a popup window outside the activity's views; the ok button applies
        // the choice.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(findText(pop, "中云街道"));
        click(pop.findViewById(R.id.doubleregister_screenok));
        // The footer counts too, so 1 + 1 leaves one community row.
        Backend.await("filtered", () -> scores.getAdapter().getItemCount() == 1 + 1); // 中云社区 and the footer
        awaitText(screen, "中云社区");
    }

    @Test
    public void onDutyCommunitySignsIn() {
        Activity screen = openMenu(server, "mobileyzglkpNew");
        RecyclerView duty = recycler(screen, 1);
        awaitRows(screen, duty, 3);
        View row = duty.findViewHolderForAdapterPosition(indexOf(duty, "阜安社区")).itemView;
        assertTrue(Screens.visibleTexts(row).contains("*本周已值班3天"));
        // The second row's button is not shown, so the sign-in is offered only to some rows.
        assertFalse(duty.findViewHolderForAdapterPosition(indexOf(duty, "西湖社区")).itemView.findViewById(R.id.click).isShown());

        click(row.findViewById(R.id.click));
        Backend.await("signed", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sign = find(server, "kqzb", "userid", "u0001");
        assertNotNull(sign);
        // Checked by pattern rather than by value, so the test passes on any day.
        assertTrue(sign.get("date").getAsString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
