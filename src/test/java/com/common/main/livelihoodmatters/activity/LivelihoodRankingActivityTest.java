/*
 * Checks the 单位排名 list reached through menu id mobilemssxpmNew, against a fresh stub backend, with
 * wgy01 logged in during setup. The one test waits for four rows and checks the title. It then
 * expects 阜安街道 with 97.9% in the first row and 三里河街道 in the fourth, which fixes the order the rows
 * are listed in.
 */
package com.common.main.livelihoodmatters.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import static testsupport.Ui.awaitRows;
import static testsupport.Ui.login;
import static testsupport.Ui.openMenu;

/** 民生事项 单位排名 (J11), opened from its service-menu item. */
@RunWith(RobolectricTestRunner.class)
public class LivelihoodRankingActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Logging in during setup means each test here sees the screen as wgy01.
        login("wgy01", "Wgy@1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unitsAreListedInRankOrder() {
        Activity list = openMenu(server, "mobilemssxpmNew");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        awaitRows(list, rows, 4);
        assertEquals("单位排名", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // Positions 0 and 3 are the first and last of the four awaited rows; the name and the
        // percentage are both looked for in the first one.
        List<String> first = Screens.visibleTexts(rows.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(first.contains("阜安街道"));
        assertTrue(first.contains("97.9%"));
        assertTrue(Screens.visibleTexts(rows.findViewHolderForAdapterPosition(3).itemView).contains("三里河街道"));
    }
}
