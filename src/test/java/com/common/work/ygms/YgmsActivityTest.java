/*
 * Drives the 阳光民生 hub end to end under Robolectric against a stub HTTP backend. Each test logs in,
 * opens the hub, switches role tabs or tiles, waits for asynchronous loads through Backend.await,
 * and then checks the screens and the rows the stub server stored. The helpers at the bottom find
 * list fragments by their "type" and "title" arguments, lay views out before reading or clicking
 * rows, and pick entries in single-select dialogs. Tests that change data count the stub
 * collection's rows before and after, so seeded rows and new ones can be told apart.
 */
package com.common.work.ygms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.activity.MainRecycleViewFragment;
import com.common.login.utils.CommentUtils;
import com.common.main.MenuActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
import static testsupport.Ui.open;

/** 阳光民生 hub (Y1-Y3): role tabs, the lists and details of each tab, the 999 hotline and the 融通胶州 forms. */
@RunWith(RobolectricTestRunner.class)
public class YgmsActivityTest {

    /**
     * Started fresh for every test, so seeded collections (two hotline records, two financing
     * demands) are back to their initial size in each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before any login or activity starts, because those make
        // requests as soon as they are created.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Stopping per test keeps rows one test adds from leaking into another test's size checks.
        server.stop();
    }

    // ---------- hub and roles ----------

    @Test
    public void homeOpensTheHubWithEveryTabForAdmin() {
        // Goes through the real launcher path: login hands back the intent that would start the
        // menu, and the hub is reached by the menu's top-right control rather than a hand-built
        // intent.
        Intent started = login("admin", "Admin@123");
        CommentUtils.setBgm(RuntimeEnvironment.getApplication(), "0");
        MenuActivity menu = open(started, MenuActivity.class);
        menu.findViewById(R.id.top_right).performClick();
        YgmsActivity hub = next(menu, YgmsActivity.class);
        RadioButton first = hub.findViewById(R.id.mobilesjssxm);
        // The first role tab is checked only once the role answer has arrived, so this wait gates
        // every visibility check below it.
        Backend.await("role tabs", first::isChecked);
        // Admin sees all five role tabs; the grid-worker test below checks the opposite case.
        for (int id : new int[]{R.id.mobilesjssxm, R.id.mobileygmsjjj, R.id.mobilejyxx, R.id.mobilejzfp, R.id.mobilertjz}) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        // The project list is a SjssxmFragment whose "type" argument names the list; page() finds
        // it by that argument.
        MainRecycleViewFragment<?> projects = page(hub, SjssxmFragment.class, "市级双十项目");
        await(projects, 4);
        assertEquals("胶州湾北部污水处理厂扩建工程", rowText(hub, projects, 0));
    }

    @Test
    public void gridWorkerSeesNoFinanceTabNorPovertyData() {
        YgmsActivity hub = hub("wgy01", "Wgy@1234");
        // Role filtering hides a whole tab (GONE, not just disabled) and hides single tiles inside
        // a tab that stays visible.
        assertEquals(View.GONE, hub.findViewById(R.id.mobilertjz).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.mobilejzfp).getVisibility());
        tab(hub, R.id.mobilejzfp);
        // Waiting on a tile that this role can see proves the tab's tiles have loaded, so the GONE
        // check that follows is not read too early.
        Backend.await("poverty tiles", () -> hub.findViewById(R.id.mobilejzfpfpda).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hub.findViewById(R.id.mobilejzfpfpsj).getVisibility());
    }

    // ---------- Y1 lists and details ----------

    @Test
    public void cityProjectOpensItsDetailWithTasks() {
        YgmsActivity hub = hub("admin", "Admin@123");
        MainRecycleViewFragment<?> projects = page(hub, SjssxmFragment.class, "市级双十项目");
        await(projects, 4);
        // Opening a row starts InfoDetailActivity; next() returns the activity that the click
        // started.
        clickRow(hub, projects, 0);
        InfoDetailActivity detail = next(hub, InfoDetailActivity.class);
        TextView tcr = detail.findViewById(R.id.tcr_tv);
        Backend.await("detail", () -> tcr.getText().length() > 0);
        assertEquals("市人大代表 张立军", tcr.getText().toString());
        // Both detail sections are filled in by adding child views, so their child counts are the
        // number of records returned.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ssxm_detail_ll)).getChildCount());
        ViewGroup tasks = detail.findViewById(R.id.ssxm_ndrw_ll);
        // Task rows are inflated one per task, each with its own ndrw_tv, which is why the text is
        // read from child 1 and not from the container.
        assertEquals(2, tasks.getChildCount());
        assertEquals("铺设配套污水管网8公里", ((TextView) tasks.getChildAt(1).findViewById(R.id.ndrw_tv)).getText().toString());
    }

    @Test
    public void jobInfoOpensItsDetail() {
        YgmsActivity hub = hub("admin", "Admin@123");
        // The job list's fragment only exists after its tab is selected, so the tab is switched
        // before page() looks for it.
        tab(hub, R.id.mobilejyxx);
        MainRecycleViewFragment<?> jobs = page(hub, SjssxmFragment.class, "就业信息");
        await(jobs, 3);
        clickRow(hub, jobs, 1);
        // Job rows open YgmsInfoActivity, a different detail screen from the project rows above,
        // even though both lists use the same fragment class.
        YgmsInfoActivity detail = next(hub, YgmsInfoActivity.class);
        TextView title = detail.findViewById(R.id.tv_detail_title);
        Backend.await("detail", () -> title.getText().length() > 0);
        assertEquals("高校毕业生就业见习岗位征集", title.getText().toString());
        assertEquals("发布时间：2026-11-26", ((TextView) detail.findViewById(R.id.tv_detail_time)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_detail_1)).getText().toString().startsWith("面向离校未就业"));
    }

    @Test
    public void listPagingStopsAtTheLastPage() {
        // 17 added rows plus the 3 seeded job rows make 20 in total: the first load shows 15, one
        // load-more adds the last 5.
        for (int i = 0; i < 17; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("guid", "jyp" + i);
            row.addProperty("title", "招聘信息" + i);
            row.addProperty("create_time", String.format("2026-08-%02d", i + 1));
            server.collection("ygms_jyxx").add(row);
        }
        YgmsActivity hub = hub("admin", "Admin@123");
        tab(hub, R.id.mobilejyxx);
        MainRecycleViewFragment<?> jobs = page(hub, SjssxmFragment.class, "就业信息");
        await(jobs, 15);
        // With only 15 of 20 rows loaded, the presenter must still allow paging.
        assertFalse(jobs.mListSearchPresenter.isend);
        jobs.mListSearchPresenter.onLoadMore();
        await(jobs, 20);
        // The second page returned fewer than a full page, which is what marks the end.
        assertTrue(jobs.mListSearchPresenter.isend);
        // A load-more after the end must not request or append anything: the count stays 20 and
        // page_goto stays at 2.
        jobs.mListSearchPresenter.onLoadMore();
        // idle() flushes any request the extra load-more might have queued, so the assertions
        // below see its effect, if any.
        idle();
        assertEquals(20, jobs.listAdapter.getItemCount());
        assertEquals(2, jobs.mListSearchPresenter.page_goto);
    }

    // ---------- Y2 999 hotline ----------

    @Test
    public void hotlineLooksUpARecordByCodeAndNewClearsIt() {
        // The hotline form and its code search live on the same hub tab.
        YgmsActivity hub = hub("admin", "Admin@123");
        tab(hub, R.id.mobileygmsjjj);
        ((EditText) hub.findViewById(R.id.ranking_search_et)).setText("RX20261202");
        // The lookup fills the form from the record with that code and shows the status row.
        hub.findViewById(R.id.ranking_search_img).performClick();
        TextView name = hub.findViewById(R.id.xm_tv);
        Backend.await("record", () -> name.getText().length() > 0);
        assertEquals("王强", name.getText().toString());
        assertEquals("处理中", ((TextView) hub.findViewById(R.id.zt_tv)).getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.zt_ll).getVisibility());
        // A record loaded by code is read-only, so submitting is disabled while it is shown.
        assertFalse(hub.findViewById(R.id.commit_btn).isEnabled());
        // "New" resets the form: fields are cleared, the status row is hidden and submit is
        // enabled again.
        hub.findViewById(R.id.add_btn).performClick();
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, hub.findViewById(R.id.zt_ll).getVisibility());
        assertTrue(hub.findViewById(R.id.commit_btn).isEnabled());
    }

    @Test
    public void hotlineUnknownCodeShowsTheServerMessage() {
        YgmsActivity hub = hub("admin", "Admin@123");
        tab(hub, R.id.mobileygmsjjj);
        ((EditText) hub.findViewById(R.id.ranking_search_et)).setText("RX0000");
        hub.findViewById(R.id.ranking_search_img).performClick();
        // The refusal text is the server's message shown as a toast, so the wait polls the latest
        // toast rather than the form.
        Backend.await("refusal", () -> "未查询到该编码的受理信息".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code must leave the form empty rather than half-filled.
        assertEquals("", ((TextView) hub.findViewById(R.id.xm_tv)).getText().toString());
    }

    @Test
    public void hotlineSubmitSavesTheForm() {
        // Fills every required field through the same dialogs a user would use, submits, and then
        // reads the new record back by its generated code.
        YgmsActivity hub = hub("admin", "Admin@123");
        tab(hub, R.id.mobileygmsjjj);
        ((EditText) hub.findViewById(R.id.xm_tv)).setText("赵敏");
        ((EditText) hub.findViewById(R.id.phone_tv)).setText("13700001111");
        hub.findViewById(R.id.sex_tv).performClick();
        // Sex, town and category are chosen from single-select dialogs; pick() clicks the entry by
        // its shown text.
        pick(ShadowDialog.getLatestDialog(), "女");
        hub.findViewById(R.id.zj_tv).performClick();
        Dialog towns = ShadowDialog.getLatestDialog();
        // The town dialog's entries come from the server, so the wait runs until both rows are in
        // the dialog before picking.
        Backend.await("towns", () -> ((ViewGroup) towns.findViewById(R.id.id_dialog_list)).getChildCount() == 2);
        pick(towns, "中云街道");
        hub.findViewById(R.id.lb_tv).performClick();
        pick(ShadowDialog.getLatestDialog(), "社会保障");
        ((EditText) hub.findViewById(R.id.dz_tv)).setText("中云街道福州路20号");
        ((EditText) hub.findViewById(R.id.nr_tv)).setText("咨询医保转移接续。");
        // Counting first makes get(before) below the row this submit added, whatever the seed
        // holds.
        int before = server.collection("ygms_rx").size();
        hub.findViewById(R.id.commit_btn).performClick();
        Backend.await("saved", () -> server.collection("ygms_rx").size() == before + 1);
        // Field names are the backend's column names; the picks are stored as codes, not as the
        // labels shown in the dialogs.
        JsonObject saved = server.collection("ygms_rx").get(before).getAsJsonObject();
        assertEquals("赵敏", saved.get("lxrxm").getAsString());
        assertEquals("2", saved.get("cx_xb").getAsString());
        assertEquals("43162", saved.get("cx_jd").getAsString());
        assertEquals("02", saved.get("cx_lb").getAsString());
        // The saved row carries a user id the form never asks for, taken from the login.
        assertEquals("u0001", saved.get("userid").getAsString());
        // The confirmation is a custom alert dialog; the wait checks that its message view exists
        // before reading it.
        Backend.await("confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_message) != null);
        assertEquals("提交成功，我们会尽快办理", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_alert_message)).getText().toString());
        // After a successful save the form is cleared for the next entry.
        assertEquals("", ((TextView) hub.findViewById(R.id.xm_tv)).getText().toString());

        ((EditText) hub.findViewById(R.id.ranking_search_et)).setText(saved.get("cxbh").getAsString());
        // The server generated cxbh; searching for it shows that the codes read back as the same
        // labels that were picked.
        hub.findViewById(R.id.ranking_search_img).performClick();
        Backend.await("record", () -> "赵敏".equals(((TextView) hub.findViewById(R.id.xm_tv)).getText().toString()));
        assertEquals("女", ((TextView) hub.findViewById(R.id.sex_tv)).getText().toString());
        assertEquals("中云街道", ((TextView) hub.findViewById(R.id.zj_tv)).getText().toString());
        assertEquals("社会保障", ((TextView) hub.findViewById(R.id.lb_tv)).getText().toString());
    }

    @Test
    public void hotlineIncompleteFormIsNotSent() {
        YgmsActivity hub = hub("admin", "Admin@123");
        tab(hub, R.id.mobileygmsjjj);
        ((EditText) hub.findViewById(R.id.xm_tv)).setText("赵敏");
        // Only the name is filled, so validation must refuse before any request is made.
        hub.findViewById(R.id.commit_btn).performClick();
        idle();
        assertEquals("您输入的信息不完整，请检查!", ShadowToast.getTextOfLatestToast());
        // Two is the seeded count; it still being two proves nothing was sent.
        assertEquals(2, server.collection("ygms_rx").size());
        // The button stays enabled so the user can complete the form and try again.
        assertTrue(hub.findViewById(R.id.commit_btn).isEnabled());
    }

    // ---------- Y3 精准扶贫 / 融通胶州 tiles ----------

    @Test
    public void povertyNewsTabsFilterByCategoryAndOpenDetail() {
        // The news screen holds two SjssxmFragment pages that share type "工作动态" and differ by
        // their "title" argument.
        YgmsActivity hub = hub("admin", "Admin@123");
        GzdtActivity news = tile(hub, R.id.mobilejzfp, R.id.mobilejzfpgzdt, GzdtActivity.class);
        TabLayout tabs = news.findViewById(R.id.tab_party);
        assertEquals("市镇动态", tabs.getTabAt(0).getText().toString());
        assertEquals("村庄动态", tabs.getTabAt(1).getText().toString());
        // Both tab pages exist at once, so each one is found by its title and checked for its own
        // row count.
        MainRecycleViewFragment<?> village = page(news, SjssxmFragment.class, "工作动态", "村庄动态");
        await(village, 1);
        assertEquals("后屯村特色种植合作社分红到户", rowText(news, village, 0));
        // The town page holds 2 rows and the village page 1, which shows the tabs filter by
        // category.
        assertEquals(2, page(news, SjssxmFragment.class, "工作动态", "市镇动态").listAdapter.getItemCount());
        // The village page has to be the selected tab before its row can be laid out and clicked.
        tabs.getTabAt(1).select();
        clickRow(news, village, 0);
        YgmsInfoActivity detail = next(news, YgmsInfoActivity.class);
        TextView fbbm = detail.findViewById(R.id.tv_detail_fbbm);
        Backend.await("detail", () -> fbbm.getText().length() > 0);
        assertEquals("发布部门：胶西镇后屯村", fbbm.getText().toString());
    }

    @Test
    public void typicalExperienceListOpensDetail() {
        YgmsActivity hub = hub("admin", "Admin@123");
        // Typical experience uses the activity-based list (DxjyActivity), so rows are reached
        // through its recycler_view, not a fragment.
        DxjyActivity list = tile(hub, R.id.mobilejzfp, R.id.mobilejzfpdxjy, DxjyActivity.class);
        assertEquals("典型经验", list.title.getText().toString());
        await(list, 2);
        // Row 1 is clicked to show the detail depends on the clicked row, not just the first.
        clickRow(list, list.findViewById(R.id.recycler_view), 1);
        YgmsInfoActivity detail = next(list, YgmsInfoActivity.class);
        TextView title = detail.findViewById(R.id.tv_detail_title);
        Backend.await("detail", () -> title.getText().length() > 0);
        assertEquals("铺集镇光伏扶贫电站运营做法", title.getText().toString());
    }

    @Test
    public void financeNewsListOnlyItsCategoryAndOpenTheFinanceDetail() {
        YgmsActivity hub = hub("admin", "Admin@123");
        // The finance news tile reuses DxjyActivity, filtered to its own category.
        DxjyActivity list = tile(hub, R.id.mobilertjz, R.id.mobilertjzgzdt, DxjyActivity.class);
        await(list, 2);
        assertEquals("市金融办召开银企对接会", rowText(list, list.findViewById(R.id.recycler_view), 0));
        clickRow(list, list.findViewById(R.id.recycler_view), 1);
        // The started intent is peeked, not taken, so next() below can still take it; the "type"
        // extra tells the detail screen which category it shows.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        assertEquals("融通胶州", opened.getStringExtra("type"));
        YgmsInfoActivity detail = next(list, YgmsInfoActivity.class);
        TextView title = detail.findViewById(R.id.tv_detail_title);
        Backend.await("detail", () -> title.getText().length() > 0);
        assertEquals("普惠金融服务站覆盖全部行政村", title.getText().toString());
    }

    @Test
    public void financePolicyTabsSplitByLevel() {
        YgmsActivity hub = hub("admin", "Admin@123");
        GzdtActivity policy = tile(hub, R.id.mobilertjz, R.id.mobilertjzjrzc, GzdtActivity.class);
        // The policy screen splits one type into two title pages, one per policy level.
        MainRecycleViewFragment<?> upper = page(policy, SjssxmFragment.class, "金融政策", "上级政策");
        MainRecycleViewFragment<?> local = page(policy, SjssxmFragment.class, "金融政策", "市级(街道)政策");
        await(upper, 1);
        await(local, 1);
        assertEquals("关于进一步加大小微企业信贷支持的通知", rowText(policy, upper, 0));
        assertEquals("胶州市中小企业转贷引导基金管理办法", rowText(policy, local, 0));
    }

    @Test
    public void financingDemandAddSavesAndRefreshesTheList() {
        YgmsActivity hub = hub("admin", "Admin@123");
        // The demand list page is titled "已上报"; the screen's title-bar right text acts as the add
        // button.
        GzdtActivity demands = tile(hub, R.id.mobilertjz, R.id.mobilertjzrzxq, GzdtActivity.class);
        MainRecycleViewFragment<?> list = page(demands, SjssxmFragment.class, "融资需求", "已上报");
        await(list, 2);
        TextView add = demands.findViewById(R.id.module_title_right_tv);
        assertEquals("新增", add.getText().toString());
        add.performClick();
        RzxqAddActivity form = next(demands, RzxqAddActivity.class);
        // fillDemand sets every field; "120" is the amount, and the empty string is the invalid
        // case in the next test.
        fillDemand(form, "120");
        form.findViewById(R.id.commit_btn).performClick();
        // The seed holds 2 demands, so 3 means exactly this submit was stored, at index 2.
        Backend.await("saved", () -> server.collection("ygms_rzxq").size() == 3);
        JsonObject saved = server.collection("ygms_rzxq").get(2).getAsJsonObject();
        assertEquals("胶州市海德食品有限公司", saved.get("frdwmc").getAsString());
        assertEquals("120", saved.get("rzxqje").getAsString());
        // The "资金" pick is stored as a code, not as the label.
        assertEquals("1", saved.get("rzxqfs").getAsString());
        // The form closes itself after a successful save, and the wait covers that asynchronous
        // close.
        Backend.await("closed", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Back on the list, the new demand appears without a manual refresh.
        await(list, 3);
    }

    @Test
    public void financingDemandMissingAmountIsRefused() {
        // Opened directly with "add" set, as the list's add button opens it, without going through
        // the hub.
        RzxqAddActivity form = Robolectric.buildActivity(RzxqAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RzxqAddActivity.class).putExtra("add", true)).setup().get();
        fillDemand(form, "");
        form.findViewById(R.id.commit_btn).performClick();
        idle();
        assertEquals("请填写融资金额", ShadowToast.getTextOfLatestToast());
        // The seeded 2 demands remain: the missing amount was caught before sending.
        assertEquals(2, server.collection("ygms_rzxq").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void financingDemandRowOpensReadOnly() {
        // A row opens the same form class without "add", which puts it in view mode.
        YgmsActivity hub = hub("admin", "Admin@123");
        GzdtActivity demands = tile(hub, R.id.mobilertjz, R.id.mobilertjzrzxq, GzdtActivity.class);
        MainRecycleViewFragment<?> list = page(demands, SjssxmFragment.class, "融资需求", "已上报");
        await(list, 2);
        clickRow(demands, list, 1);
        RzxqAddActivity view = next(demands, RzxqAddActivity.class);
        EditText name = view.findViewById(R.id.frmc_tv);
        Backend.await("detail", () -> name.getText().length() > 0);
        assertEquals("胶州市绿源农业合作社", name.getText().toString());
        assertEquals("技术", ((TextView) view.findViewById(R.id.rzxq_tv)).getText().toString());
        // Fields are disabled and submit is hidden in view mode, so an existing demand can't be
        // edited.
        assertFalse(name.isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.commit_btn).getVisibility());
    }

    // ---------- helpers ----------

    /** Logs in and opens the hub as HomeFragment does (a plain intent); waits for the role tabs. */
    private YgmsActivity hub(String user, String password) {
        // Login leaves the session in place; its returned intent is not needed because the hub is
        // built directly.
        login(user, password);
        YgmsActivity hub = Robolectric.buildActivity(YgmsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YgmsActivity.class)).setup().get();
        RadioButton first = hub.findViewById(R.id.mobilesjssxm);
        Backend.await("role tabs", first::isChecked);
        return hub;
    }

    /**
     * Switching tabs loads the tab's content; idle() lets the click's queued work run before the
     * caller looks up views.
     */
    private void tab(YgmsActivity hub, int id) {
        hub.findViewById(id).performClick();
        idle();
    }

    /** Opens a hub tab, waits for its role tiles and clicks one; returns the screen the tile starts. */
    private <T extends Activity> T tile(YgmsActivity hub, int tab, int tile, Class<T> type) {
        // The tile's visibility depends on the role answer for that tab, so the wait runs before
        // the click.
        tab(hub, tab);
        Backend.await("tiles", () -> hub.findViewById(tile).getVisibility() == View.VISIBLE);
        hub.findViewById(tile).performClick();
        return next(hub, type);
    }

    /**
     * args[0] is matched to the fragment's "type" argument; an optional args[1] is matched to its
     * "title" argument.
     */
    private static MainRecycleViewFragment<?> page(FragmentActivity host, Class<?> type, String... args) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // With one argument any fragment of that type matches, so the first one found in the
            // manager's order is returned.
            if (type.isInstance(f) && args[0].equals(f.getArguments().getString("type"))
                    && (args.length == 1 || args[1].equals(f.getArguments().getString("title")))) {
                return (MainRecycleViewFragment<?>) f;
            }
        }
        // Failing with the searched path makes a missing page easy to spot.
        throw new AssertionError("no page " + String.join("/", args));
    }

    /**
     * listAdapter is read without a null check, so this should only be called on a page that has
     * been created.
     */
    private static void await(MainRecycleViewFragment<?> list, int rows) {
        Backend.await(rows + " rows", () -> list.listAdapter.getItemCount() == rows);
    }

    /**
     * Activity lists may not have an adapter until their first load, so null counts as not ready
     * yet.
     */
    private static void await(MainRecycleViewActivity<?> list, int rows) {
        Backend.await(rows + " rows", () -> list.listAdapter != null && list.listAdapter.getItemCount() == rows);
    }

    private static String rowText(Activity host, MainRecycleViewFragment<?> list, int row) {
        return rowText(host, list.getView().findViewById(R.id.recycler_view), row);
    }

    private static String rowText(Activity host, RecyclerView list, int row) {
        // Rows are only bound after a layout pass; without it the holder lookup can return null.
        layout(host);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_title)).getText().toString();
    }

    private static void clickRow(Activity host, MainRecycleViewFragment<?> list, int row) {
        clickRow(host, list.getView().findViewById(R.id.recycler_view), row);
    }

    private static void clickRow(Activity host, RecyclerView list, int row) {
        // Same layout need as in rowText: the row's view must exist before it can be clicked.
        layout(host);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Clicks the row of a single-select dialog that shows the given text. */
    private static void pick(Dialog dialog, String text) {
        // Single-select dialogs inflate one child per choice into id_dialog_list, each with its
        // text in tv_content.
        ViewGroup rows = dialog.findViewById(R.id.id_dialog_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matches the whole shown text exactly, so picking depends on the labels and not on
            // the order of the choices.
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_content)).getText().toString())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Throws if no entry has that text, so a changed or unloaded choice list fails here and
        // not later.
        throw new AssertionError("no choice " + text);
    }

    /**
     * Fills every required demand field; the amount is a parameter so one helper serves both the
     * valid case and the refused case.
     */
    private static void fillDemand(RzxqAddActivity form, String amount) {
        ((EditText) form.findViewById(R.id.frmc_tv)).setText("胶州市海德食品有限公司");
        ((EditText) form.findViewById(R.id.frdz_tv)).setText("胶州市胶东街道海尔大道9号");
        ((EditText) form.findViewById(R.id.rzje_tv)).setText(amount);
        // The demand kind is a dialog pick, not a typed field.
        form.findViewById(R.id.rzxq_tv).performClick();
        pick(ShadowDialog.getLatestDialog(), "资金");
        ((EditText) form.findViewById(R.id.dywjz_tv)).setText("冷库设备，价值260万元");
        ((EditText) form.findViewById(R.id.lxr_tv)).setText("高峰");
        ((EditText) form.findViewById(R.id.lxdh_tv)).setText("13608960033");
    }
}
