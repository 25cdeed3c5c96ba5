/*
 * Tests the 扶贫档案 screens under Robolectric against a stub backend, with admin logged in before
 * each test. One list fragment per tab walks down from towns to villages and, on the household
 * tab, on to households; a back control goes up one level at a time, and its last level opens
 * PkcdaActivity, which loads a server page into a WebView. The visit screens are started directly
 * with the same extras the archive's 走访 button sends. The helpers wait on both the row count and
 * the end of the swipe refresh, and they lay rows out before reading or clicking them.
 */
package com.common.work.ygms.fpda;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.app.AppContext;
import com.common.work.ygms.YgmsActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.idle;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;

/** 扶贫档案 (Y4): towns → villages → households, the archive pages, and the household visits. */
@RunWith(RobolectricTestRunner.class)
public class FpdaActivityTest {

    /**
     * Restarted per test, so seeded counts such as three visit records hold in every test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Every test needs the session, including the visit tests that never pass through the hub.
        login("admin", "Admin@123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void villageTabGoesFromTownToThePovertyVillageArchive() throws Exception {
        // Opens the screen through the hub, since the hub's role tabs and tiles decide whether the
        // entry is shown.
        FpdaActivity fpda = openFromHub();
        MainRecycleViewFragment<?> villages = fragment(fpda, JzfpcFragment.class);
        // The top level lists the 3 towns.
        await(villages, 3);
        assertEquals("阜安街道", rowText(fpda, villages, 0));
        // Clicking a town replaces the rows with that town's villages in the same fragment, and
        // shows the back control.
        clickRow(fpda, villages, 1);
        await(villages, 2);
        assertEquals("后屯村", rowText(fpda, villages, 0));
        assertEquals(View.VISIBLE, villages.getView().findViewById(R.id.loading).getVisibility());
        clickRow(fpda, villages, 1);
        // A village at the bottom level opens the archive instead of going down further.
        PkcdaActivity archive = next(fpda, PkcdaActivity.class);
        assertEquals("精准扶贫村", archive.title.getText().toString());
        // Village archives have no visit button; household archives do.
        assertEquals(View.GONE, archive.findViewById(R.id.module_title_right_tv).getVisibility());
        WebView page = archive.findViewById(R.id.pkcinfo);
        // The page URL carries the clicked row's guid, so the guid ties the archive to the chosen
        // village.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("customized/yunfan/xxfbmgr/jzfp/fpda/jzfpc/jzfpcsj/jzfpcsj.jsp?guid=vc04"));
        // The web view sends the session token as a header, because the page is fetched outside
        // the app's own HTTP client.
        assertEquals(AppContext.getInstance().getToken(), shadowOf(page).getLastAdditionalHttpHeaders().get("token"));
        // shown() refetches the loaded URL with the same headers, so this checks the real page the
        // server returns.
        assertTrue(shown(page).contains("<h3>苑戈庄村</h3><table><tr><th>村名</th><td>苑戈庄村</td></tr><tr><th>所属镇街</th><td>胶西镇</td>"));
    }

    @Test
    public void householdTabSearchesVillagesAndOpensTheHouseholdArchive() throws Exception {
        FpdaActivity fpda = openFromHub();
        // Arrives at the town level with 3 rows loaded.
        MainRecycleViewFragment<?> households = householdTab(fpda);
        clickRow(fpda, households, 0);
        // Town 0 has 2 villages on the household tab.
        await(households, 2);
        ((EditText) households.getView().findViewById(R.id.ranking_search_et)).setText("王家");
        households.getView().findViewById(R.id.ranking_search_img).performClick();
        // The search filters the current village level down to one match.
        await(households, 1);
        assertEquals("王家庄村", rowText(fpda, households, 0));
        clickRow(fpda, households, 0);
        // Going down one level clears the search box, so the filter does not carry into the
        // household list.
        await(households, 2);
        assertEquals("", ((EditText) households.getView().findViewById(R.id.ranking_search_et)).getText().toString());
        assertEquals("李桂兰", rowText(fpda, households, 1));
        clickRow(fpda, households, 0);
        // On the household tab the bottom level is a household, and its archive has the visit
        // button.
        PkcdaActivity archive = next(fpda, PkcdaActivity.class);
        assertEquals("精准扶贫户", archive.title.getText().toString());
        WebView page = archive.findViewById(R.id.pkcinfo);
        // The household page URL adds townId next to the guid, which the village page doesn't
        // have.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("customized/yunfan/xxfbmgr/jzfp/fpda/jzfph/jzfphsj.jsp?guid=fh01&townId=43158"));
        assertTrue(shown(page).contains("<tr><th>户主</th><td>王宝山</td></tr><tr><th>所在村</th><td>王家庄村</td></tr>"));
        TextView visit = archive.findViewById(R.id.module_title_right_tv);
        assertEquals("走访", visit.getText().toString());
        visit.performClick();
        // getNextStartedActivity takes the intent, so nothing else in this test may expect it.
        Intent add = shadowOf(archive).getNextStartedActivity();
        assertTrue(add.getBooleanExtra("add", false));
        // The visit screen gets the household guid, and the new visit is saved under it.
        assertEquals("fh01", add.getStringExtra("fphid"));
    }

    @Test
    public void backControlGoesUpOneLevelAtATime() {
        FpdaActivity fpda = openFromHub();
        MainRecycleViewFragment<?> households = householdTab(fpda);
        // The back control is the view with id loading, and it stays the same view at every level.
        View back = households.getView().findViewById(R.id.loading);
        clickRow(fpda, households, 0);
        await(households, 2);
        clickRow(fpda, households, 1);
        // The target 2 is the same as the village count, so await's refresh check is what stops
        // the stale village rows from passing.
        await(households, 2);
        assertEquals("王宝山", rowText(fpda, households, 0));
        back.performClick();
        await(households, 2);
        assertEquals("大闹埠村", rowText(fpda, households, 0));
        back.performClick();
        await(households, 3);
        assertEquals("阜安街道", rowText(fpda, households, 0));
        // At the top level there is nothing to go up to, so the control is hidden.
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void visitWithoutPhotosIsSavedAndOpensTheHistory() {
        // Starts the visit form directly, as the archive's visit button would for household fh02.
        ZfjlDetailActivity visit = visit(new Intent().putExtra("add", true).putExtra("fphid", "fh02"));
        ((EditText) visit.findViewById(R.id.zfjl_tv)).setText("送去冬季取暖补贴，了解老人身体情况。");
        int before = server.collection("ygms_zfjl").size();
        visit.findViewById(R.id.commit_btn).performClick();
        Backend.await("saved", () -> server.collection("ygms_zfjl").size() == before + 1);
        JsonObject saved = server.collection("ygms_zfjl").get(before).getAsJsonObject();
        assertEquals("fh02", saved.get("fphid").getAsString());
        assertEquals("送去冬季取暖补贴，了解老人身体情况。", saved.get("nr").getAsString());
        // With no photos attached the attachment path is saved as an empty string, not left out.
        assertEquals("", saved.get("fjpath").getAsString());
        // A successful save closes the form and then opens that household's visit history.
        Backend.await("history", visit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        ZfjlListActivity history = next(visit, ZfjlListActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // The history shows the new visit plus the one already stored for this household.
        Backend.await("rows", () -> history.listAdapter.getItemCount() == 2);
        assertEquals("送去冬季取暖补贴，了解老人身体情况。", rowText(history, rows, 0));
    }

    @Test
    public void emptyVisitIsNotSent() {
        ZfjlDetailActivity visit = visit(new Intent().putExtra("add", true).putExtra("fphid", "fh02"));
        visit.findViewById(R.id.commit_btn).performClick();
        idle();
        assertEquals("请填写走访记录", ShadowToast.getTextOfLatestToast());
        // Three is the seeded count; it staying three means the empty text was refused before
        // sending.
        assertEquals(3, server.collection("ygms_zfjl").size());
        assertFalse(visit.isFinishing());
    }

    @Test
    public void historyRowOpensTheVisitReadOnly() {
        ZfjlDetailActivity visit = visit(new Intent().putExtra("add", true).putExtra("fphid", "fh01"));
        // The title-bar right button opens the visit history for the current household.
        visit.findViewById(R.id.module_title_right_tv).performClick();
        ZfjlListActivity history = next(visit, ZfjlListActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        Backend.await("rows", () -> history.listAdapter.getItemCount() == 2);
        assertEquals("2026-11-20 09:30", ((TextView) row(history, rows, 0).findViewById(R.id.item_time)).getText().toString());
        row(history, rows, 1).performClick();
        // Opening a row closes the history, so going back from the detail skips it.
        assertTrue(history.isFinishing());
        ZfjlDetailActivity old = next(history, ZfjlDetailActivity.class);
        EditText text = old.findViewById(R.id.zfjl_tv);
        assertEquals("协助申请公益性岗位，已在村保洁岗上岗。", text.getText().toString());
        // An existing visit opens read-only: text disabled and submit hidden.
        assertFalse(text.isEnabled());
        assertEquals(View.GONE, old.findViewById(R.id.commit_btn).getVisibility());
    }

    // ---------- helpers ----------

    /** Hub → 精准扶贫 tab → 扶贫档案 tile, as the program goes there. */
    private FpdaActivity openFromHub() {
        // Same plain intent the home screen uses; the hub reads the logged-in role itself.
        YgmsActivity hub = Robolectric.buildActivity(YgmsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YgmsActivity.class)).setup().get();
        // The 精准扶贫 tab shows only once roles have loaded, and clicking before that would have no
        // effect.
        Backend.await("role tabs", () -> hub.findViewById(R.id.mobilejzfp).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilejzfp).performClick();
        Backend.await("tiles", () -> hub.findViewById(R.id.mobilejzfpfpda).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilejzfpfpda).performClick();
        return next(hub, FpdaActivity.class);
    }

    private MainRecycleViewFragment<?> householdTab(FpdaActivity fpda) {
        ((RadioButton) fpda.findViewById(R.id.mobilejzfph)).performClick();
        idle();
        MainRecycleViewFragment<?> households = fragment(fpda, JzfphFragment.class);
        await(households, 3);
        return households;
    }

    /** The page the server answers the web view's last load with (the URL and headers the view loaded it with). */
    private static String shown(WebView view) throws Exception {
        // The URL points at the stub server, so a plain URLConnection can fetch what the web view
        // loaded.
        java.net.URLConnection page = new java.net.URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        // The same headers, including the token, are replayed so the server answers this request
        // as it answered the web view.
        shadowOf(view).getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        // Also checks the server marks the page as UTF-8 HTML, which the decoding below relies on.
        assertEquals("text/html;charset=UTF-8", page.getContentType());
        try (java.io.InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The visit screen as PkcdaActivity's 走访 button starts it. */
    private ZfjlDetailActivity visit(Intent extras) {
        // Extras are copied onto an explicit intent so the caller only supplies "add" and "fphid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZfjlDetailActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ZfjlDetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the first fragment of that class, which works because each tab here has only one
     * list fragment.
     */
    private static MainRecycleViewFragment<?> fragment(FpdaActivity host, Class<?> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (MainRecycleViewFragment<?>) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void await(MainRecycleViewFragment<?> list, int rows) {
        SwipeRefreshLayout refresh = list.getView().findViewById(R.id.refresh_layout);
        // Waiting on the count alone could match the old level's rows, e.g. 2 villages before 2
        // households load; the refresh check makes it wait for the new load.
        Backend.await(rows + " rows", () -> !refresh.isRefreshing() && list.listAdapter.getItemCount() == rows);
    }

    private static String rowText(Activity host, MainRecycleViewFragment<?> list, int row) {
        return rowText(host, list.getView().findViewById(R.id.recycler_view), row);
    }

    private static String rowText(Activity host, RecyclerView list, int row) {
        return ((TextView) row(host, list, row).findViewById(R.id.item_title)).getText().toString();
    }

    private static void clickRow(Activity host, MainRecycleViewFragment<?> list, int row) {
        row(host, list.getView().findViewById(R.id.recycler_view), row).performClick();
    }

    private static View row(Activity host, RecyclerView list, int row) {
        // Lays the host out first; without a layout pass the holder for that position can be null.
        layout(host);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }
}
