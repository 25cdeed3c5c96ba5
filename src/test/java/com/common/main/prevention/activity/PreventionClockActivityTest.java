/*
 * Tests the clock-in page as reached from the person centre. Each test starts a stub backend and
 * fixes the device position, then logs in and opens the person tab. It clicks the clock-in row and
 * builds PreventionClockActivity from the intent that click started. A clock-in is posted to the
 * kqdk collection and checked field by field. The statistics tab shows the day and clock-in
 * counts, and repeated clock-ins change the button text and today's list.
 */
package com.common.main.prevention.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.common.main.dangyuan.menu.DJMenuActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.click;
import static testsupport.Ui.deviceAt;
import static testsupport.Ui.login;
import static testsupport.Ui.openPersonTab;
import static testsupport.Ui.text;

/** 疫线报到 as the person centre opens it: the clock-in page and its statistics page. */
@RunWith(RobolectricTestRunner.class)
public class PreventionClockActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The fixed position is what reaches the saved record as lat 36.28 and lon 120.01.
        deviceAt(36.28, 120.01);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opened from the person centre's 疫线报到 row; returned once the person's info has arrived. */
    private static PreventionClockActivity openFromPersonCentre(String user, String password, String name) {
        login(user, password);
        DJMenuActivity shell = openPersonTab(name);
        shell.findViewById(R.id.layout_lfclock).performClick();
        // Runs the click's queued work, so the start intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(shell).getNextStartedActivity();
        // Robolectric does not launch started activities by itself, so the recorded intent is
        // built into a fresh activity with setup.
        PreventionClockActivity clock = Robolectric.buildActivity(PreventionClockActivity.class, intent).setup().get();
        // Returns only once the name field shows the person's name, so callers can read the other
        // info fields straight away.
        Backend.await("info", () -> name.equals(text(clock, R.id.prevention_name)));
        return clock;
    }

    @Test
    public void clockInIsSavedWithThePlaceAndThePersonsDefenceArea() {
        PreventionClockActivity clock = openFromPersonCentre("admin", "Admin@123", "王建国");
        assertEquals("阜安街道", text(clock, R.id.prevention_lfqy));
        LinearLayout today = clock.findViewById(R.id.prevention_history);
        // admin has no clock-ins yet today, so the day's list starts empty.
        assertEquals(0, today.getChildCount());

        JsonArray records = server.collection("kqdk");
        // The same JsonArray is read after the click, so the new record is expected at index
        // before.
        int before = records.size();
        clock.findViewById(R.id.prevention_clock_button_layout).performClick();
        Backend.await("saved", () -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, records.size());
        JsonObject saved = records.get(before).getAsJsonObject();
        assertEquals("u0001", saved.get("oper_id").getAsString());
        assertEquals("120.01", saved.get("lon").getAsString());
        assertEquals("36.28", saved.get("lat").getAsString());
        assertEquals("1", saved.get("clock_type").getAsString());
        // The defence-area id and the segment name come from the person's info, not from the
        // device.
        assertEquals("43158", saved.get("qy_dzz_id").getAsString());
        assertEquals("郑州路段", saved.get("xd_dzz_name").getAsString());
        // the page reloads with today's clock-in, and the next one is on the way
        Backend.await("today's list", () -> today.getChildCount() == 1);
        assertTrue(Screens.visibleTexts(today).contains("正常打卡"));
        // After one clock-in the button has turned to 正在路上.
        assertEquals("正在路上", text(clock, R.id.prevention_clock_button_text));
    }

    @Test
    public void statisticsPageShowsDaysAndCounts() {
        PreventionClockActivity clock = openFromPersonCentre("admin", "Admin@123", "王建国");
        click(clock.findViewById(R.id.prevention_history_tab));
        assertEquals(View.VISIBLE, clock.findViewById(R.id.prevention_history_layout).getVisibility());
        assertEquals(View.GONE, clock.findViewById(R.id.prevention_clock_layout).getVisibility());
        // The counts are shown with a trailing space, which the comparisons include: 2 days and 4
        // clock-ins in the stub data.
        assertEquals("2 ", text(clock, R.id.prevention_clock_daycount));
        assertEquals("4 ", text(clock, R.id.prevention_clock_count));

        // two clock-ins today: one more day, two more clock-ins
        click(clock.findViewById(R.id.prevention_clock_button_layout));
        // The second click waits until the button has turned, so it is made from the 正在路上 state;
        // its row, the second today, reads 外勤打卡.
        Backend.await("second type", () -> "正在路上".equals(text(clock, R.id.prevention_clock_button_text)));
        click(clock.findViewById(R.id.prevention_clock_button_layout));
        LinearLayout today = clock.findViewById(R.id.prevention_history);
        Backend.await("two today", () -> today.getChildCount() == 2);
        assertTrue(Screens.visibleTexts(today.getChildAt(1)).contains("外勤打卡"));
        // A newly opened page reloads the statistics: 4 + 2 = 6 clock-ins and 2 + 1 = 3 days.
        PreventionClockActivity again = openFromPersonCentre("admin", "Admin@123", "王建国");
        click(again.findViewById(R.id.prevention_history_tab));
        Backend.await("statistics", () -> "6 ".equals(text(again, R.id.prevention_clock_count)) && "3 ".equals(text(again, R.id.prevention_clock_daycount)));
    }

    @Test
    public void onTheWayTypeTurnsTheButton() {
        PreventionClockActivity clock = openFromPersonCentre("wgy01", "Wgy@1234", "李晓梅");
        // wgy01's page shows 正在路上 with no clock-ins today, before any click.
        assertEquals("正在路上", text(clock, R.id.prevention_clock_button_text));
        assertEquals(0, ((LinearLayout) clock.findViewById(R.id.prevention_history)).getChildCount());
    }
}
