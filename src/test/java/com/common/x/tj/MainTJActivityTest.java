/*
 * Checks that the statistics screen reached from the hub's 党员分类 grid redraws its pie and column
 * charts for each organisation and member kind picked. A fresh stub backend is started and an
 * administrator logged in before the test, and the backend is stopped after it. The test opens the
 * hub, clicks the first grid entry and takes the intent it starts. It then builds MainTJActivity
 * from that intent, so its extras carry over. After that it drives the screen only through the two
 * dialog pickers, reading the charts' data back after each pick.
 */
package com.common.x.tj;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.work.jcdj.JcdjActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;
import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.hubPage;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;

/** 统计分析 (MainTJActivity) as the hub's 党员分类 grid opens it for an administrator. */
@RunWith(RobolectricTestRunner.class)
public class MainTJActivityTest {

    /**
     * Started in setUp before the login and stopped in tearDown, so each test gets its own
     * backend.
     */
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

    /**
     * Counts the columns in the chart's current data, for example 4 on the organisation chart
     * before any pick.
     */
    private static int columns(Activity activity, int chart) {
        ColumnChartView view = activity.findViewById(chart);
        return view.getColumnChartData().getColumns().size();
    }

    /** Opens the field's picker, waits for its entries and picks the one at the index. */
    private static void pick(Activity activity, int field, int entries, int index) {
        activity.findViewById(field).performClick();
        // The picker is the newest dialog, and its id_dialog_list container holds one child view
        // per entry.
        LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        // Entries arrive from the server after the dialog opens, so the count is awaited first;
        // before that, getChildAt(index) would return null and the click would fail.
        Backend.await(entries + " entries", () -> items.getChildCount() == entries);
        items.getChildAt(index).performClick();
    }

    /** The charts show the user's organisation; picking another organisation redraws them with its figures. */
    @Test
    public void chartsFollowThePickedOrganisation() throws Exception {
        JcdjActivity hub = Robolectric.buildActivity(JcdjActivity.class).setup().get();
        GridView grid = hubPage(hub, R.id.mobiledyfl).findViewById(R.id.xczx_gridview);
        // GridView only creates item views when it is laid out, so without the layout pass below
        // getChildAt(0) would have nothing to click.
        Backend.await("grid", () -> grid.getAdapter() != null);
        layout(hub);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Robolectric records the started activity instead of launching it, so the intent is
        // checked and the screen is built by hand.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(MainTJActivity.class.getName(), intent.getComponent().getClassName());
        Activity tj = Robolectric.buildActivity(MainTJActivity.class, intent).setup().get();

        PieChartView pie = tj.findViewById(R.id.pcv_main);
        // Both the slice count and the first value (1864) are awaited. The three column counts are
        // then asserted right away, with no wait of their own.
        Backend.await("charts", () -> pie.getPieChartData().getValues().size() == 2
                && pie.getPieChartData().getValues().get(0).getValue() == 1864f);
        assertEquals(4, columns(tj, R.id.column_chart_org));
        assertEquals(5, columns(tj, R.id.column_chart_star));
        assertEquals(4, columns(tj, R.id.column_chart_age));

        // Index 1 of the three organisations. The field then shows that name, the organisation
        // chart drops to 3 columns and the first slice reads 498.
        pick(tj, R.id.dangOrg_tv, 3, 1);
        assertEquals("阜安街道党工委", ((TextView) tj.findViewById(R.id.dangOrg_tv)).getText().toString());
        Backend.await("redrawn", () -> columns(tj, R.id.column_chart_org) == 3);
        assertEquals(498f, pie.getPieChartData().getValues().get(0).getValue(), 0.1f);

        // Index 0 of the two member kinds narrows the organisation chart to 2 columns and the
        // first slice to 301.
        pick(tj, R.id.dangType_tv, 2, 0);
        Backend.await("rural members", () -> columns(tj, R.id.column_chart_org) == 2);
        assertEquals(301f, pie.getPieChartData().getValues().get(0).getValue(), 0.1f);

        // every organisation and member kind has figures of its own
        pick(tj, R.id.dangType_tv, 2, 1);
        // Only the first slice is awaited here: 197 for member kind 1, then 181 once the third
        // organisation is picked while kind 1 is still chosen.
        Backend.await("office members", () -> pie.getPieChartData().getValues().get(0).getValue() == 197f);
        pick(tj, R.id.dangOrg_tv, 3, 2);
        Backend.await("another organisation", () -> pie.getPieChartData().getValues().get(0).getValue() == 181f);
    }
}
