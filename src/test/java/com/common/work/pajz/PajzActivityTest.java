/*
 * Checks the 平安胶州 hub, reached from the home page's tile, for each role. The tests cover which
 * role tabs are visible and how a tab moves the pager. They also follow title lists into lists and
 * into item details. Helpers find the current pager page by searching every fragment, including
 * nested ones, for the user-visible one whose view sits in that pager. Rows are laid out before
 * any read or tap so their view holders exist. The hub field is set by the open helper, so each
 * test calls it first.
 */
package com.common.work.pajz;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.main.GridFragment;
import com.google.gson.JsonElement;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.text;

/** 平安胶州: the hub opened from the home page, its role pages, their lists and item details. */
@RunWith(RobolectricTestRunner.class)
public class PajzActivityTest {

    /**
     * With all eight tabs shown, a tab's index here is also its pager position, so the last one
     * moves the pager to 7.
     */
    private static final int[] TABS = {R.id.mobilejzga, R.id.mobilesfwm, R.id.mobilezzfxj, R.id.mobileqxfw,
            R.id.mobilejzaj, R.id.mobilejzxm, R.id.mobilesyaq, R.id.mobilewggl};

    private StubServer server;
    /**
     * Set by open; null until a test calls it.
     */
    private PajzActivity hub;

    @Before
    public void setUp() throws Exception {
        // No login here; each test logs in through open with its own role.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adminSeesAllEightPagesAndATabMovesThePager() {
        open("admin", "Admin@123");
        for (int id : TABS) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        assertTrue(((RadioButton) hub.findViewById(R.id.mobilejzga)).isChecked());
        hub.findViewById(R.id.mobilewggl).performClick();
        assertEquals(7, pager().getCurrentItem());
        // The page's fragment attaches after the pager moves, so its type is awaited.
        Backend.await("grid page", () -> page(pager()) instanceof GridFragment);
    }

    @Test
    public void gridWorkerSeesOnlyItsFourPages() {
        open("wgy01", "Wgy@1234");
        assertEquals(View.GONE, hub.findViewById(R.id.mobilezzfxj).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.mobilejzaj).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.mobilejzxm).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.mobilesyaq).getVisibility());
        // Hiding four tabs also drops their pages, so the remaining tabs take positions 0 to 3.
        assertEquals(4, pager().getAdapter().getCount());
        hub.findViewById(R.id.mobilewggl).performClick();
        assertEquals(3, pager().getCurrentItem());
        hub.findViewById(R.id.mobileqxfw).performClick();
        assertEquals(2, pager().getCurrentItem());
    }

    @Test
    public void policeNavigationShowsAddressesAndPhonesAndOpensNoDetail() throws Exception {
        open("admin", "Admin@123");
        Activity list = openTitle(R.id.mobilejzga, 0, "警务导航");
        assertEquals("警务导航", ((TextView) list.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        List<String> texts = rowTexts(rows);
        assertTrue(texts.toString(), texts.contains("阜安派出所"));
        assertTrue(texts.toString(), texts.contains("胶州市扬州西路10号"));
        assertTrue(texts.toString(), texts.contains("0532-82281110"));
        click(rows, 0);
        // Tapping a navigation row starts no activity.
        assertNull(Backend.startedActivity(list));
    }

    @Test
    public void policeNewsListOpensTheItemDetail() throws Exception {
        open("admin", "Admin@123");
        Activity list = openTitle(R.id.mobilejzga, 1, "警情播报");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        List<String> texts = rowTexts(rows);
        assertTrue(texts.toString(), texts.contains("胶州公安破获一起电信诈骗案"));
        assertFalse("安全知识 rows belong to the other title", texts.contains("家庭防火安全常识"));
        click(rows, 0);
        Activity info = next(list);
        assertEquals(ItemInfoActivity.class, info.getClass());
        Backend.await("detail", () -> "胶州公安破获一起电信诈骗案".equals(text(info, R.id.detail_title)));
        assertEquals("发布时间：2026-11-28", text(info, R.id.tv_detail_time));
        WebView body = info.findViewById(R.id.tv_detail_info);
        // The body is loaded with loadDataWithBaseURL, and the shadow keeps the data it was given.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("追回被骗资金12万元"));
    }

    @Test
    public void lawyerServiceListUsesTheLawyerDetail() throws Exception {
        open("admin", "Admin@123");
        // -1 because this hub page is itself the title list.
        Activity list = openTitle(R.id.mobilesfwm, -1, "律师服务");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(rowTexts(rows).contains("青岛少海律师事务所"));
        // Row 1 must be the firm's row, since the detail's title is then awaited to match it.
        click(rows, 1);
        Activity info = next(list);
        Backend.await("lawyer", () -> "青岛少海律师事务所".equals(text(info, R.id.detail_title)));
        WebView body = info.findViewById(R.id.tv_detail_info);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("劳动争议"));
    }

    @Test
    public void mediationRowOpensTheStaticMediationPage() throws Exception {
        open("admin", "Admin@123");
        hub.findViewById(R.id.mobilesfwm).performClick();
        Backend.await("司法为民", () -> page(pager()) instanceof TitleListFragment);
        RecyclerView rows = page(pager()).getView().findViewById(R.id.recycler_view);
        // The sixth row, at position 5, must be the mediation title.
        assertEquals("N+1+1调解组织", rowTexts(rows).get(5));
        click(rows, 5);
        Activity tjzz = next(hub);
        assertEquals(TjzzActivity.class, tjzz.getClass());
        // This page's text is checked across the whole window's visible texts.
        assertTrue(Screens.visibleTexts(tjzz.getWindow().getDecorView()).contains("“N+1+1”调解组织体系"));
    }

    @Test
    public void weatherPageListsEachTabAndOpensTheDetail() throws Exception {
        open("wgy01", "Wgy@1234");
        hub.findViewById(R.id.mobileqxfw).performClick();
        // Waits for both the fragment type and its view, since the nested pager is looked up in
        // that view.
        Backend.await("气象服务", () -> page(pager()) instanceof TabListFragment && page(pager()).getView() != null);
        ViewPager tabs = page(pager()).getView().findViewById(R.id.viewPager);
        assertEquals(4, tabs.getAdapter().getCount());
        tabs.setCurrentItem(3);
        // The fourth sub-tab's rows are loaded after it becomes current, so the warning title is
        // awaited.
        Backend.await("预警信息", () -> page(tabs) != null && page(tabs).getView() != null
                && rowTexts(page(tabs).getView().findViewById(R.id.recycler_view)).contains("胶州市气象台发布寒潮蓝色预警"));
        click(page(tabs).getView().findViewById(R.id.recycler_view), 0);
        Activity info = next(hub);
        // The detail receives the title extra "5" as given.
        assertEquals("5", info.getIntent().getStringExtra("title"));
        Backend.await("detail", () -> "胶州市气象台发布寒潮蓝色预警".equals(text(info, R.id.detail_title)));
    }

    @Test
    public void sharedTitlesAskEachPageForItsOwnColumn() throws Exception {
        open("admin", "Admin@123");
        // The same title on two pages must list different rows, as the contains and
        // does-not-contain checks show.
        Activity fxj = openTitle(R.id.mobilezzfxj, -1, "法律法规");
        assertTrue(rowTexts(fxj.findViewById(R.id.recycler_view)).contains("《反邪教工作条例》要点解读"));
        Activity aj = openTitle(R.id.mobilejzaj, 0, "法律法规");
        List<String> ajRows = rowTexts(aj.findViewById(R.id.recycler_view));
        assertTrue(ajRows.toString(), ajRows.contains("《安全生产法》第三次修正要点"));
        assertFalse(ajRows.contains("《反邪教工作条例》要点解读"));
        Activity xm = openTitle(R.id.mobilejzxm, 0, "畜牧导航");
        List<String> xmRows = rowTexts(xm.findViewById(R.id.recycler_view));
        assertTrue(xmRows.toString(), xmRows.contains("0532-87216520"));
        assertTrue(xmRows.contains("传真号码："));
    }

    @Test
    public void detailWhoseRecordIsGoneShowsTheServerMessage() throws Exception {
        open("admin", "Admin@123");
        Activity list = openTitle(R.id.mobilejzga, 1, "警情播报");
        click(list.findViewById(R.id.recycler_view), 0);
        JsonElement gone = null;
        // If several records share the title, the last one wins.
        for (JsonElement e : server.collection("xxfb")) {
            if ("胶州公安破获一起电信诈骗案".equals(e.getAsJsonObject().get("title").getAsString())) {
                gone = e;
            }
        }
        // Removed after the tap but before next builds the detail. The detail's request therefore
        // runs against a collection without the record.
        server.collection("xxfb").remove(gone);
        Activity info = next(list);
        Backend.await("refusal", () -> "未找到该记录".equals(ShadowToast.getTextOfLatestToast()));
        // The error view is shown, and the detail title stays empty.
        assertEquals(View.VISIBLE, info.findViewById(R.id.module_prompt_loading_error).getVisibility());
        assertEquals("", text(info, R.id.detail_title));
    }

    // ---------- helpers ----------

    /** Logs in, opens the home page and taps its 平安胶州 tile, then waits for the role menus. */
    private void open(String user, String password) {
        // The home page activity is built from the intent returned by login.
        Activity menu = Ui.open(login(user, password));
        Backend.await("home", () -> menu.findViewById(R.id.top_left) != null);
        menu.findViewById(R.id.top_left).performClick();
        hub = next(menu);
        // Waits until the hub's pager has an adapter and its current page has a view.
        Backend.await("role menus", () -> pager().getAdapter() != null && page(pager()) != null
                && page(pager()).getView() != null);
    }

    /** Taps a hub tab, picks a sub-tab (-1: the page is a title list itself) and taps a title row. */
    private Activity openTitle(int tab, int subTab, String title) {
        hub.findViewById(tab).performClick();
        Backend.await("page", () -> page(pager()) != null && page(pager()).getView() != null);
        Fragment titles = page(pager());
        if (subTab >= 0) {
            ViewPager tabs = titles.getView().findViewById(R.id.viewPager);
            // The sub-tab is moved only when it is not already current.
            if (tabs.getCurrentItem() != subTab) {
                tabs.setCurrentItem(subTab);
            }
            Backend.await("sub-tab", () -> page(tabs) != null && page(tabs).getView() != null);
            titles = page(tabs);
        }
        RecyclerView rows = titles.getView().findViewById(R.id.recycler_view);
        // indexOf finds the title among the visible row texts, and its position is the row tapped.
        click(rows, rowTexts(rows).indexOf(title));
        Activity list = next(hub);
        // The list counts as loaded once its closing 到底了 row appears.
        Backend.await(title, () -> rowTexts(list.findViewById(R.id.recycler_view)).contains("到底了"));
        return list;
    }

    private ViewPager pager() {
        return hub.findViewById(R.id.vp_jichu);
    }

    /** The fragment shown as the pager's current page. */
    private static Fragment page(ViewPager pager) {
        List<Fragment> all = new ArrayList<>();
        collect(((FragmentActivity) pager.getContext()).getSupportFragmentManager(), all);
        for (Fragment f : all) {
            if (f.getUserVisibleHint() && f.getView() != null && f.getView().getParent() == pager) {
                return f;
            }
        }
        return null;
    }

    /**
     * Depth-first over every fragment and its child fragments, so pages of nested pagers are
     * included.
     */
    private static void collect(FragmentManager fm, List<Fragment> out) {
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            collect(f.getChildFragmentManager(), out);
        }
    }

    private static List<String> rowTexts(RecyclerView rows) {
        // Laid out at a height of 1600 first, so rows are bound before their texts are read.
        layout(rows, 1600);
        return Screens.visibleTexts(rows);
    }

    private static void click(RecyclerView rows, int position) {
        layout(rows, 1600);
        // Laying out first gives the position a view holder to find.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
