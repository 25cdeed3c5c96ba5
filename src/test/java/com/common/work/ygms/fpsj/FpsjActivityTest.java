package com.common.work.ygms.fpsj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.common.work.ygms.YgmsActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 扶贫数据 (Y5): the basic-situation pages (area counts, a town picked on the map) and the analysis charts. */
@RunWith(RobolectricTestRunner.class)
public class FpsjActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void householdSituationShowsTheAreaCounts() throws Exception {
        FpsjActivity fpsj = openFromHub();
        fpsj.findViewById(R.id.one).performClick();
        JbqkDetailActivity detail = next(fpsj, JbqkDetailActivity.class);
        assertEquals("贫困户基本情况", ((TextView) detail.findViewById(R.id.bt)).getText().toString());
        TextView counts = detail.findViewById(R.id.ms);
        Backend.await("counts", () -> counts.getText().length() > 0);
        assertEquals("一般贫困户贫困人口：326户712人\n低保贫困户贫困人口：198户354人\n五保贫困户贫困人口：87户91人\n",
                counts.getText().toString());
        assertEquals("file:///android_asset/web/jzmap.html", shadowOf((WebView) detail.findViewById(R.id.pkcinfo)).getLastLoadedUrl());
    }

    @Test
    public void villageCountUsesTheTypeFlag() {
        FpsjActivity fpsj = openFromHub();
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
        call.setAccessible(true);
        call.invoke(bridge, "fajd");
        TextView town = detail.findViewById(R.id.detail);
        Backend.await("town counts", () -> town.getText().length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.div).getVisibility());
        assertEquals("一般贫困户贫困人口：21户46人\n低保贫困户贫困人口：9户17人\n", town.getText().toString());
        assertEquals(3, area.getText().toString().split("\n").length);
        detail.findViewById(R.id.div).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.div).getVisibility());
    }

    @Test
    public void analysisTileShowsItsBarChart() {
        FpsjActivity fpsj = openFromHub();
        fpsj.findViewById(R.id.mobilesjfx).performClick();
        idle();
        fpsj.findViewById(R.id.mobilenljg).performClick();
        SjfxActivity chart = next(fpsj, SjfxActivity.class);
        assertEquals("年龄结构", chart.title.getText().toString());
        Backend.await("chart", () -> chart.mBarData != null);
        assertEquals(View.VISIBLE, chart.findViewById(R.id.sjfx_bar_chart).getVisibility());
        assertEquals(3, chart.mBarData.getDataSets().get(0).getEntryCount());
        assertEquals("60岁以上", chart.mBarData.getXVals().get(2));
        assertEquals(698f, chart.mBarData.getDataSets().get(0).getEntryForIndex(2).getVal(), 0f);
    }

    // ---------- helpers ----------

    private void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = login.findViewById(R.id.tv_login_code);
        Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
        ((EditText) login.findViewById(R.id.et_login_username)).setText("admin");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("Admin@123");
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code.getText());
        login.findViewById(R.id.btn_login).performClick();
        Backend.await("login", login::isFinishing);
    }

    /** Hub → 精准扶贫 tab → 扶贫数据 tile (admin only), as the program goes there. */
    private FpsjActivity openFromHub() {
        YgmsActivity hub = Robolectric.buildActivity(YgmsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YgmsActivity.class)).setup().get();
        Backend.await("role tabs", () -> hub.findViewById(R.id.mobilejzfp).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilejzfp).performClick();
        Backend.await("tiles", () -> hub.findViewById(R.id.mobilejzfpfpsj).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilejzfpfpsj).performClick();
        return next(hub, FpsjActivity.class);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
