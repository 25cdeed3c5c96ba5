/*
 * Checks the poverty-data screens reached from the hub activity, after an admin login against a
 * StubServer started for each test. openFromHub repeats the taps a user makes and waits for each
 * role-gated view to become visible before tapping it, then returns the FpsjActivity. Each test
 * then taps a tile and checks the next activity's text, web view or chart data once the server has
 * replied.
 */
package com.common.work.ygms.fpsj;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.work.ygms.YgmsActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.idle;
import static testsupport.Ui.login;
import static testsupport.Ui.next;

/** 扶贫数据 (Y5): the basic-situation pages (area counts, a town picked on the map) and the analysis charts. */
@RunWith(RobolectricTestRunner.class)
public class FpsjActivityTest {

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
    public void householdSituationShowsTheAreaCounts() throws Exception {
        FpsjActivity fpsj = openFromHub();
        // Tile one opens the detail screen; next is given the expected class and returns that
        // activity.
        fpsj.findViewById(R.id.one).performClick();
        JbqkDetailActivity detail = next(fpsj, JbqkDetailActivity.class);
        assertEquals("贫困户基本情况", ((TextView) detail.findViewById(R.id.bt)).getText().toString());
        TextView counts = detail.findViewById(R.id.ms);
        // The counts arrive asynchronously, so the test waits for non-empty text before comparing
        // it.
        Backend.await("counts", () -> counts.getText().length() > 0);
        // Three lines, one for each household type, and each line ends in a newline.
        assertEquals("一般贫困户贫困人口：326户712人\n低保贫困户贫困人口：198户354人\n五保贫困户贫困人口：87户91人\n",
                counts.getText().toString());
        // The map is a local asset page loaded into the web view.
        assertEquals("file:///android_asset/web/jzmap.html", shadowOf((WebView) detail.findViewById(R.id.pkcinfo)).getLastLoadedUrl());
    }

    @Test
    public void villageCountUsesTheTypeFlag() {
        FpsjActivity fpsj = openFromHub();
        // Tile three shows a single village count with no trailing newline.
        fpsj.findViewById(R.id.three).performClick();
        JbqkDetailActivity detail = next(fpsj, JbqkDetailActivity.class);
        TextView counts = detail.findViewById(R.id.ms);
        Backend.await("counts", () -> counts.getText().length() > 0);
        assertEquals("市定经济薄弱村：25个", counts.getText().toString());
    }

    @Test
    public void townPickedOnTheMapFillsTheTownPanel() throws Exception {
        FpsjActivity fpsj = openFromHub();
        fpsj.findViewById(R.id.one).performClick();
        JbqkDetailActivity detail = next(fpsj, JbqkDetailActivity.class);
        TextView area = detail.findViewById(R.id.ms);
        Backend.await("counts", () -> area.getText().length() > 0);
        // What the map page does when a town is tapped: window.demo.callJavaMethod(<town code>).
        Object bridge = shadowOf((WebView) detail.findViewById(R.id.pkcinfo)).getJavascriptInterface("demo");
        java.lang.reflect.Method call = bridge.getClass().getMethod("callJavaMethod", String.class);
        // setAccessible lets the reflective call succeed even when the object's class is not
        // public.
        call.setAccessible(true);
        call.invoke(bridge, "fajd");
        TextView town = detail.findViewById(R.id.detail);
        Backend.await("town counts", () -> town.getText().length() > 0);
        // The town panel, div, becomes visible once the tapped town's counts arrive.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.div).getVisibility());
        assertEquals("一般贫困户贫困人口：21户46人\n低保贫困户贫困人口：9户17人\n", town.getText().toString());
        // The area counts still have three lines, so the town reply does not overwrite them.
        assertEquals(3, area.getText().toString().split("\n").length);
        detail.findViewById(R.id.div).performClick();
        // Tapping the panel hides it again.
        assertEquals(View.GONE, detail.findViewById(R.id.div).getVisibility());

        // 里岔镇 shows its own counts, not those of 胶北街道
        call.invoke(bridge, "ldz");
        // The test waits for the exact text, because a non-empty check would already pass on the
        // previous town's text before the new reply lands.
        Backend.await("里岔镇 counts", () -> town.getText().toString().equals("一般贫困户贫困人口：24户52人\n"));
    }

    @Test
    public void analysisTileShowsItsBarChart() {
        FpsjActivity fpsj = openFromHub();
        fpsj.findViewById(R.id.mobilesjfx).performClick();
        // The analysis tab is opened and the main looper idled before one of its tiles is tapped.
        idle();
        fpsj.findViewById(R.id.mobilenljg).performClick();
        SjfxActivity chart = next(fpsj, SjfxActivity.class);
        assertEquals("年龄结构", chart.title.getText().toString());
        // mBarData stays null until the chart data arrives.
        Backend.await("chart", () -> chart.mBarData != null);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.sjfx_bar_chart).getVisibility());
        // Three age bars are expected; index 2 is the 60岁以上 bucket, and its value is 698.
        assertEquals(3, chart.mBarData.getDataSets().get(0).getEntryCount());
        assertEquals("60岁以上", chart.mBarData.getXVals().get(2));
        assertEquals(698f, chart.mBarData.getDataSets().get(0).getEntryForIndex(2).getVal(), 0f);
    }

    // ---------- helpers ----------

    /** Hub → 精准扶贫 tab → 扶贫数据 tile (admin only), as the program goes there. */
    private FpsjActivity openFromHub() {
        YgmsActivity hub = Robolectric.buildActivity(YgmsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YgmsActivity.class)).setup().get();
        // The tabs depend on the user's role, so the test waits for them to become visible before
        // tapping.
        Backend.await("role tabs", () -> hub.findViewById(R.id.mobilejzfp).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilejzfp).performClick();
        Backend.await("tiles", () -> hub.findViewById(R.id.mobilejzfpfpsj).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilejzfpfpsj).performClick();
        return next(hub, FpsjActivity.class);
    }
}
