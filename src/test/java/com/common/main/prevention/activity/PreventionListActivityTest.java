/*
 * Runs the 联防综评 statistics list as admin against a fresh stub backend. After three rows load, the
 * filter pop-up is opened and an area is picked, which loads that area's segments into the same
 * pop-up. A segment is then picked and the filter confirmed. The list has to shrink to one person
 * and the condition bar has to show two tags. A click on the row must then request
 * PreventionClockActivity for that person with isLfzp set.
 */
package com.common.main.prevention.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.awaitRows;
import static testsupport.Ui.awaitText;
import static testsupport.Ui.click;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.findText;
import static testsupport.Ui.login;
import static testsupport.Ui.openMenu;

/** 联防综评 (J16), opened from its service-menu item: the statistics list and its area / segment filter. */
@RunWith(RobolectricTestRunner.class)
public class PreventionListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login("admin", "Admin@123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statisticsAreFilteredByAreaAndSegment() {
        Activity list = openMenu(server, "mobilelfzpNew");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        awaitRows(list, rows, 3);
        click(list.findViewById(R.id.btn_filter));
        // The pop-up is taken from the application shadow right after the filter click, and its
        // areas load into it afterwards.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.await("areas", () -> findText(pop, "阜安街道") != null);
        click(findText(pop, "阜安街道"));
        Backend.await("segments of the area", () -> findText(pop, "阜安第二线段") != null);
        // Once 阜安街道 is picked, a segment of another area must not be offered.
        assertNull(findText(pop, "中云第一线段"));
        click(findText(pop, "阜安第二线段"));
        click(pop.findViewById(R.id.prevention_filter_screenok));

        Backend.await("filtered", () -> rows.getAdapter().getItemCount() == 1 + 1); // one person and the footer
        awaitText(list, "周敏");
        List<String> tags = Screens.visibleTexts(list.findViewById(R.id.preventionlist_conditions));
        // Only the tag count and the segment tag are checked; the second tag's text is not
        // asserted.
        assertEquals(2, tags.size());
        assertTrue(tags.contains("阜安第二线段"));

        clickRow(list, rows, 0);
        // The clock page is not opened; only its intent is checked, and getBooleanExtra defaults
        // to false so a missing isLfzp extra fails.
        Intent clock = shadowOf(list).getNextStartedActivity();
        assertEquals(PreventionClockActivity.class.getName(), clock.getComponent().getClassName());
        assertEquals("u0202", clock.getStringExtra("userId"));
        assertTrue(clock.getBooleanExtra("isLfzp", false));
    }
}
