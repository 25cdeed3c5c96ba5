/*
 * Robolectric tests for the call-response platform, each run against a stub backend started in
 * setUp. Each test logs in as a role and opens CallResponseActivity, either through the menu's
 * grid or with a "menuid" intent. It then reads the tab titles, a tab page's list rows, the list's
 * filter dialog, or the catalogue screen. The helpers find a tab's CallResponseItemFragment among
 * the child fragments of the fragment in R.id.mFragment, keyed by its "menuid" argument. They also
 * force a layout so rows have view holders, and click entries in whichever dictionary picker
 * dialog is showing.
 */
package com.common.work.call.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.main.MenuActivity;
import com.common.work.call.CallResponseActivity;
import com.common.work.call.CallResponseCgDetailActivity;
import com.common.work.call.CallResponseDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;
import com.syrolia.bean.ViewBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;

/** 一呼必应 hub: the grid, the platform's tabs by role, the list filter and the item catalogue. */
@RunWith(RobolectricTestRunner.class)
public class CallResponsFragmentTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so each test starts from the stub's seed
     * data plus the menu record below.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // ServiceFragment's own menu (parent mobilemsfw) is seeded by the 民生服务 part; added here only if missing.
        for (JsonElement e : server.collection("menus")) {
            JsonObject m = e.getAsJsonObject();
            if ("mobilemsfw".equals(m.get("parentid").getAsString()) && "mobilexhxy".equals(m.get("menuid").getAsString())) {
                return;
            }
        }
        // Appended to the shared "menus" collection before any activity is built, so the menu
        // loaded after login already includes it.
        JsonObject m = new JsonObject();
        m.addProperty("parentid", "mobilemsfw");
        m.addProperty("menuid", "mobilexhxy");
        m.addProperty("menuname", "一呼必应");
        server.collection("menus").add(m);
    }

    @After
    public void tearDown() {
        // Runs after failing tests too, so a failed test still releases the stub server.
        server.stop();
    }

    @Test
    public void gridLeadsAGridWorkerToTheTabsWithDrafts() throws Exception {
        MenuActivity menu = loginToMenu("wgy01", "Wgy@1234");
        // Goes through the menu's tab bar and grid rather than a direct intent, so the menuid the
        // grid sends is checked as well.
        CallResponseActivity platform = openPlatformFromGrid(menu, R.id.mobiletabxhxy);
        // A grid worker gets five tabs, the first being the 未呼叫 drafts tab (page mobilexyptwhj).
        assertEquals("[未呼叫, 待响应, 待办结, 待评价, 已评价]", tabTitles(platform).toString());

        CallResponseItemFragment drafts = page(platform, "mobilexyptwhj");
        // Rows come from the stub asynchronously; the count of 2 is the seeded drafts this user
        // can see.
        Backend.await("drafts", () -> drafts.listAdapter.getItemCount() == 2);
        assertEquals("[小区环境整治, 事项类别：住房保障, 事项状态：未呼叫, 呼叫单位：阜安街道]", Screens.visibleTexts(row(drafts, 0)).toString());
        assertEquals("路灯维修", Screens.visibleTexts(row(drafts, 1)).get(0));
        // For this role the filter dialog's unit section (search_dzzlx_layout) stays hidden.
        assertFalse(unitFilterShown(drafts));

        // A draft row opens CallResponseCgDetailActivity with the row's guid and the page's
        // menuid, not the plain detail screen.
        row(drafts, 0).performClick();
        Intent next = shadowOf(platform).getNextStartedActivity();
        assertEquals(CallResponseCgDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("xhxy0002", next.getStringExtra("guid"));
        assertEquals("mobilexyptwhj", next.getStringExtra("menuid"));
    }

    @Test
    public void adminsPlatformHasNoDraftTabButHasTheUnitFilter() throws Exception {
        CallResponseActivity platform = openPlatform("admin", "Admin@123", "mobileyhbyNew");
        // The same menuid gives an admin four tabs, without 未呼叫.
        assertEquals("[待响应, 待办结, 待评价, 已评价]", tabTitles(platform).toString());

        CallResponseItemFragment waiting = page(platform, "mobilexyptdxy");
        Backend.await("calls waiting", () -> waiting.listAdapter.getItemCount() == 2);
        // Only the second waiting call carries the 超时 label; the first must not.
        assertFalse(Screens.visibleTexts(row(waiting, 0)).contains("超时"));
        assertEquals("[井盖缺失修复, 超时, 事项类别：城市管理, 事项状态：待响应, 呼叫单位：阜安街道, 呼叫时间：2026-12-08 08:40]",
                Screens.visibleTexts(row(waiting, 1)).toString());
        // Polled rather than checked once, because the unit section appears only after role data
        // loads; each poll opens and dismisses the dialog.
        Backend.await("role buttons", () -> unitFilterShown(waiting));

        // Rows on a non-draft page open CallResponseDetailActivity instead.
        row(waiting, 1).performClick();
        Intent next = shadowOf(platform).getNextStartedActivity();
        assertEquals(CallResponseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("xhxy0003", next.getStringExtra("guid"));
    }

    @Test
    public void filterByCategoryNarrowsTheListAndResetBringsItBack() throws Exception {
        CallResponseActivity platform = openPlatform("wgy01", "Wgy@1234", "mobileyhbyNew");
        CallResponseItemFragment drafts = page(platform, "mobilexyptwhj");
        Backend.await("drafts", () -> drafts.listAdapter.getItemCount() == 2);

        // img_select opens the filter dialog; the same dialog object is reused below across OK,
        // reset and the date pick.
        drafts.getView().findViewById(R.id.img_select).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Tapping the item field before any category only raises a toast.
        filter.findViewById(R.id.search_mc).performClick();
        assertEquals("请先选择事项类别", ShadowToast.getTextOfLatestToast());

        filter.findViewById(R.id.search_sx).performClick();
        pick("城市管理");
        assertEquals("城市管理", ((TextView) filter.findViewById(R.id.search_sx)).getText().toString());
        // OK reloads the list with category 城市管理, leaving one of the two drafts.
        filter.findViewById(R.id.dialog_score_filter_ok).performClick();
        Backend.await("filtered", () -> drafts.listAdapter.getItemCount() == 1);
        assertEquals("路灯维修", Screens.visibleTexts(row(drafts, 0)).get(0));

        // Reset clears the criteria and brings back both drafts.
        filter.findViewById(R.id.dialog_score_filter_reset).performClick();
        Backend.await("all drafts", () -> drafts.listAdapter.getItemCount() == 2);

        filter.findViewById(R.id.search_sj_start).performClick();
        // Stands in for the date picker activity by feeding its result back with a "date2" extra,
        // which sets the start time.
        shadowOf(platform).receiveResult(shadowOf(platform).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("date2", "2026-12-11 0:0:0"));
        filter.findViewById(R.id.dialog_score_filter_ok).performClick();
        // Only the draft created on or after the 11th remains.
        Backend.await("drafts since the 11th", () -> drafts.listAdapter.getItemCount() == 1);
        assertEquals("小区环境整治", Screens.visibleTexts(row(drafts, 0)).get(0));
    }

    @Test
    public void aNewCategoryDropsTheItemOfTheOldOne() throws Exception {
        CallResponseActivity platform = openPlatform("wgy01", "Wgy@1234", "mobileyhbyNew");
        CallResponseItemFragment drafts = page(platform, "mobilexyptwhj");
        Backend.await("drafts", () -> drafts.listAdapter.getItemCount() == 2);

        drafts.getView().findViewById(R.id.img_select).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // Category, then item, then a different category: the later category should clear the item
        // picked under the first.
        filter.findViewById(R.id.search_sx).performClick();
        pick("城市管理");
        filter.findViewById(R.id.search_mc).performClick();
        pick("路灯维修");
        filter.findViewById(R.id.search_sx).performClick();
        pick("住房保障");
        filter.findViewById(R.id.dialog_score_filter_ok).performClick();
        // One row remains, the 住房保障 draft, so 路灯维修 from the old category was not sent with the
        // filter.
        Backend.await("the new category's draft", () -> drafts.listAdapter.getItemCount() == 1);
        assertEquals("小区环境整治", Screens.visibleTexts(row(drafts, 0)).get(0));
    }

    @Test
    public void catalogueShowsTheDutiesOfTheChosenItem() throws Exception {
        CallResponseActivity platform = openPlatform("admin", "Admin@123", "mobileyhbyNew");
        // The tab strip must exist before the catalogue tab (mobilegzqdNew) can be clicked.
        Backend.await("tabs", () -> platform.findViewById(R.id.viewPager) != null);
        platform.findViewById(R.id.mobilegzqdNew).performClick();
        Backend.await("catalogue", () -> platform.findViewById(R.id.type_tv) != null);
        // Picking the concrete item before a category only raises a toast.
        platform.findViewById(R.id.jtsx_tv).performClick();
        assertEquals("请先选择事件类别", ShadowToast.getTextOfLatestToast());

        platform.findViewById(R.id.type_tv).performClick();
        pick("住房保障");
        platform.findViewById(R.id.jtsx_tv).performClick();
        pick("老旧小区管道维修");
        TextView unit = platform.findViewById(R.id.zrdw_tv);
        // Unit, response time and duties fill in only after the chosen item's data comes back, so
        // the test waits on the unit text.
        Backend.await("duties", () -> "胶州市水务集团".equals(unit.getText().toString()));
        assertEquals("48小时", ((TextView) platform.findViewById(R.id.xysx_tv)).getText().toString());
        assertEquals("市水务集团负责供水管网的抢修", ((TextView) platform.findViewById(R.id.sjbmzz_tv)).getText().toString());
    }

    // ---------- helpers ----------

    private MenuActivity loginToMenu(String user, String password) {
        // Logs in through the shared test helper, then builds MenuActivity through create, start
        // and resume.
        login(user, password);
        final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The grid-management tab turns visible once the role's menus are loaded; it is used as
        // the signal that the menu is ready.
        Backend.await("role menu", () -> menu.findViewById(R.id.tab_bar).findViewById(R.id.mobiletabwggl).getVisibility() == View.VISIBLE);
        return menu;
    }

    private CallResponseActivity openPlatformFromGrid(MenuActivity menu, int tab) {
        // Clicks the given tab, then waits for the grid and its adapter, both of which appear
        // asynchronously.
        menu.findViewById(R.id.tab_bar).findViewById(tab).performClick();
        Backend.await("grid", () -> menu.findViewById(R.id.xczx_gridview) != null
                && ((GridView) menu.findViewById(R.id.xczx_gridview)).getAdapter() != null);
        GridView grid = menu.findViewById(R.id.xczx_gridview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((ViewBean) grid.getAdapter().getItem(i)).getTitle());
        }
        // The grid shows two entries; position 0 (响应平台) is the one clicked.
        assertEquals("[响应平台, 清单管理]", titles.toString());
        // A null view is enough here: the click is dispatched by position 0 and id 0.
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals("mobileyhbyNew", intent.getStringExtra("menuid"));
        // Builds the platform from the very intent the grid started, so its extras reach the
        // activity unchanged.
        return Robolectric.buildActivity(CallResponseActivity.class, intent).setup().get();
    }

    /** Opens the platform with the intent the grid's buttons send (CallResponsFragment). */
    private CallResponseActivity openPlatform(String user, String password, String menuid) {
        login(user, password);
        Intent intent = new Intent().putExtra("menuid", menuid);
        return Robolectric.buildActivity(CallResponseActivity.class, intent).setup().get();
    }

    private static List<String> tabTitles(final CallResponseActivity platform) {
        // Waits for both the pager and its adapter before reading each page title in order.
        Backend.await("tabs", () -> platform.findViewById(R.id.viewPager) != null
                && ((ViewPager) platform.findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = platform.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    private static CallResponseItemFragment page(CallResponseActivity platform, String menuid) {
        // await only polls a boolean, so the fragment is looked up again once it exists.
        Backend.await("page " + menuid, () -> findPage(platform, menuid) != null);
        return findPage(platform, menuid);
    }

    private static CallResponseItemFragment findPage(CallResponseActivity platform, String menuid) {
        // Returns null while the host list fragment is not attached yet, which lets page keep
        // polling.
        Fragment list = platform.getSupportFragmentManager().findFragmentById(R.id.mFragment);
        if (list == null) {
            return null;
        }
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (f instanceof CallResponseItemFragment && menuid.equals(f.getArguments().getString("menuid"))) {
                return (CallResponseItemFragment) f;
            }
        }
        return null;
    }

    private static View row(CallResponseItemFragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Lays the list out 800 high so it creates view holders; the asked position must fall
        // inside that height to have one.
        layout(list, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean unitFilterShown(CallResponseItemFragment page) {
        // Opens the page's filter dialog, reads whether the unit section is visible, and dismisses
        // the dialog before returning.
        page.getView().findViewById(R.id.img_select).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        boolean shown = filter.findViewById(R.id.search_dzzlx_layout).getVisibility() == View.VISIBLE;
        filter.dismiss();
        return shown;
    }

    /** Picks the entry with the given text in the dictionary picker that is showing. */
    private static void pick(String text) {
        // The latest dialog must be the picker; its entries load asynchronously, so the test waits
        // for the text, then clicks the first row whose visible texts contain it.
        final LinearLayout list = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await(text, () -> Screens.visibleTexts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) {
                ((ViewGroup) list.getChildAt(i)).performClick();
                return;
            }
        }
    }
}
