/*
 * Drives the case-list screen end to end under Robolectric against a stub server that loginAs
 * starts before logging in and building the home MenuActivity. Each test taps a home counter
 * through openFromHome, checks the extras on the Intent it records, and builds MqsdActivity from
 * that same Intent. tab() then selects a tab by title and finds the list fragment whose arguments
 * carry the matching "menuid". Lists are read back as visible texts through rows(), so order
 * checks compare the indexes of two texts.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.main.MenuActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;

/** 民情速递 case lists: opened from the home counters, one tab per role menu, search, and the 待评价 list. */
@RunWith(RobolectricTestRunner.class)
public class MqsdActivityTest {

    /**
     * Set only by loginAs, and tearDown dereferences it, so every test here must call loginAs
     * before it ends.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The backend starts before login so the login request has a server to answer it; setup()
     * takes the home screen through create, start and resume before it is returned.
     */
    private MenuActivity loginAs(String user, String password) throws Exception {
        server = Backend.start();
        login(user, password);
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Taps a home counter and opens the case list it starts. */
    private MqsdActivity openFromHome(MenuActivity menu, int counter, String menuid) {
        // The click only records the started Intent on the shadow and creates no activity, so the
        // Intent is fetched and the activity is built by hand below.
        menu.findViewById(counter).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MqsdActivity.class.getName(), intent.getComponent().getClassName());
        // These assertions pin the two extras the counter passes, and handing the unchanged Intent
        // to buildActivity means the list starts with exactly those extras.
        assertEquals("tab", intent.getStringExtra("from"));
        assertEquals(menuid, intent.getStringExtra("menuid"));
        return Robolectric.buildActivity(MqsdActivity.class, intent).setup().get();
    }

    /** Selects the tab with the given title, as a tap on it does, and returns its list once built. */
    private static MainRecycleViewFragment<?> tab(MqsdActivity activity, String title, String menuid) {
        // Titles may not exist yet when the activity is set up, so the wait comes first; tabs()
        // lists titles in TabLayout order, so indexOf gives the position to select.
        Backend.await("tabs", () -> tabs(activity).contains(title));
        TabLayout tabLayout = activity.findViewById(R.id.tab_party);
        tabLayout.getTabAt(tabs(activity).indexOf(title)).select();
        // Selecting a tab does not guarantee that its fragment is attached with an adapter, so the
        // wait checks both; find is run again on each check because it returns a fresh lookup.
        Backend.await("tab " + menuid, () -> find(activity, menuid) != null && find(activity, menuid).listAdapter != null);
        return find(activity, menuid);
    }

    /**
     * Returns the first attached fragment whose arguments hold this "menuid", or null if none is
     * attached yet; fragments without arguments are skipped, and a match is cast on the assumption
     * that it is a list fragment.
     */
    private static MainRecycleViewFragment<?> find(MqsdActivity activity, String menuid) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && menuid.equals(f.getArguments().getString("menuid"))) {
                return (MainRecycleViewFragment<?>) f;
            }
        }
        return null;
    }

    /**
     * String.valueOf turns a tab with no text into "null" rather than throwing, so such a tab
     * never equals a real title.
     */
    private static List<String> tabs(MqsdActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tab_party);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /** Opens the 类别 drop-down of a list and picks the category. */
    private static void chooseCategory(MainRecycleViewFragment<?> list, String name) {
        // The list's drop-down columns are the children of R.id.menu; the first child is taken to
        // be the 类别 column, so this depends on that column coming first.
        final ViewGroup menu = list.getView().findViewById(R.id.menu);
        Backend.await("categories", () -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        // The options are read from the latest popup window Robolectric recorded for the
        // application, which has to be the one the click just opened.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each option row is built fresh from the adapter with no recycled view, and its
            // position is passed to the click as both position and id.
            View row = items.getAdapter().getView(i, null, items);
            if (Screens.visibleTexts(row).contains(name)) {
                items.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    private static List<String> rows(MainRecycleViewFragment<?> fragment) {
        return Screens.visibleTexts(fragment.getView().findViewById(R.id.recycler_view));
    }

    /**
     * The counter's text is the list size in brackets, so a list of 3 cases must read "(3)"; the
     * 处理中 tab is already selected on opening, and btn_sort reverses the order of the two fixture
     * names.
     */
    @Test
    public void homeCounterOpensTheRoleTabsAndItsCountMatchesTheList() throws Exception {
        MenuActivity menu = loginAs("admin", "Admin@123");
        TextView count = menu.findViewById(R.id.clz_num_tv);
        Backend.await("counts", () -> count.getText().length() > 0);
        MqsdActivity activity = openFromHome(menu, R.id.mobiletabclz, "mobilemsfwclz");
        Backend.await("tabs", () -> tabs(activity).size() > 0);
        assertEquals(java.util.Arrays.asList("待批示", "已批示", "已上报", "待办理", "待认领", "处理中", "已办结"), tabs(activity));
        TabLayout tabLayout = activity.findViewById(R.id.tab_party);
        assertEquals("处理中", tabs(activity).get(tabLayout.getSelectedTabPosition()));
        MainRecycleViewFragment<?> clz = tab(activity, "处理中", "mobilemsfwclz");
        Backend.await("rows", () -> rows(clz).contains("福州路小区北门垃圾桶已满溢三天，异味较大，请尽快清运。"));
        // The expected value is built from the adapter, so 3 items give "(3)"; the wait on the
        // fixture row ensures the adapter is filled before the comparison.
        assertEquals(count.getText().toString(), "(" + clz.listAdapter.getItemCount() + ")");
        assertTrue(rows(clz).contains("处理中"));
        // Before sorting, the later-listed name appears after the other; the sort button must swap
        // them.
        assertTrue(rows(clz).indexOf("孙丽") > rows(clz).indexOf("刘桂芳"));
        clz.getView().findViewById(R.id.btn_sort).performClick();
        Backend.await("oldest first", () -> rows(clz).indexOf("孙丽") < rows(clz).indexOf("刘桂芳"));
    }

    /**
     * Search text and category filter stack: "路灯" leaves nothing, "垃圾" leaves one case, a
     * non-matching category empties the list, and the matching category brings the case back.
     */
    @Test
    public void searchTextAndCategoryNarrowTheListAndAClickOpensTheCase() throws Exception {
        MenuActivity menu = loginAs("admin", "Admin@123");
        MqsdActivity activity = openFromHome(menu, R.id.mobiletabclz, "mobilemsfwclz");
        MainRecycleViewFragment<?> clz = tab(activity, "处理中", "mobilemsfwclz");
        Backend.await("rows", () -> rows(clz).contains("福州路小区北门垃圾桶已满溢三天，异味较大，请尽快清运。"));
        EditText search = clz.getView().findViewById(R.id.ranking_search_et);
        search.setText("路灯");
        clz.getView().findViewById(R.id.ranking_search_img).performClick();
        // The search applies only when the search icon is clicked; setting the text alone changes
        // nothing the test relies on.
        Backend.await("no rows", () -> clz.listAdapter.getItemCount() == 0);
        search.setText("垃圾");
        clz.getView().findViewById(R.id.ranking_search_img).performClick();
        Backend.await("one row", () -> clz.listAdapter.getItemCount() == 1);
        chooseCategory(clz, "民生事项");
        Backend.await("other category", () -> clz.listAdapter.getItemCount() == 0);
        chooseCategory(clz, "生态环境保护");
        Backend.await("its category", () -> clz.listAdapter.getItemCount() == 1);
        RecyclerView list = clz.getView().findViewById(R.id.recycler_view);
        // The row's view holder exists only after a layout pass binds position 0, so the wait
        // guards the click below.
        Backend.await("row view", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MqsdDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail Intent carries the case guid and the list's menuid.
        assertEquals("e0003", detail.getStringExtra("guid"));
        assertEquals("mobilemsfwclz", detail.getStringExtra("menuid"));
    }

    /**
     * The sort column is the last child of the column bar and can be opened while no category has
     * been chosen; its first option is 正序 and puts the older case first.
     */
    @Test
    public void sortColumnOpensBeforeACategoryIsChosen() throws Exception {
        MenuActivity menu = loginAs("admin", "Admin@123");
        MqsdActivity activity = openFromHome(menu, R.id.mobiletabclz, "mobilemsfwclz");
        MainRecycleViewFragment<?> clz = tab(activity, "处理中", "mobilemsfwclz");
        Backend.await("rows", () -> rows(clz).contains("孙丽"));
        ViewGroup columns = clz.getView().findViewById(R.id.menu);
        View sort = columns.getChildAt(columns.getChildCount() - 1);
        assertTrue(Screens.visibleTexts(sort).contains("排序"));
        sort.performClick();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View ascending = items.getAdapter().getView(0, null, items);
        assertTrue(Screens.visibleTexts(ascending).contains("正序"));
        items.performItemClick(ascending, 0, 0);
        Backend.await("oldest first", () -> rows(clz).indexOf("孙丽") < rows(clz).indexOf("刘桂芳"));
    }

    /**
     * A grid worker sees a different set of tabs; the 待评价 tab's fragment is MqsdDpjListFragment
     * under menuid "msfwwgydpj", and rating its single case saves the rating and empties that
     * list.
     */
    @Test
    public void gridWorkerRatesAFinishedCaseFromTheToBeRatedList() throws Exception {
        MenuActivity menu = loginAs("wgy01", "Wgy@1234");
        MqsdActivity activity = openFromHome(menu, R.id.mobiletabybj, "mobilemsfwybj");
        Backend.await("tabs", () -> tabs(activity).size() > 0);
        assertEquals(java.util.Arrays.asList("待评价", "已上报", "待办理", "已办结"), tabs(activity));
        MainRecycleViewFragment<?> dpj = tab(activity, "待评价", "msfwwgydpj");
        assertTrue(dpj instanceof MqsdDpjListFragment);
        Backend.await("rows", () -> rows(dpj).contains("井盖缺失"));
        assertEquals(1, dpj.listAdapter.getItemCount());
        RecyclerView list = dpj.getView().findViewById(R.id.recycler_view);
        Backend.await("row view", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MqsdDpjDetailActivity.class.getName(), intent.getComponent().getClassName());
        MqsdDpjDetailActivity detail = Robolectric.buildActivity(MqsdDpjDetailActivity.class, intent).setup().get();
        TextView result = detail.findViewById(R.id.mqsd_detail_result_opinion);
        Backend.await("detail", () -> result.getText().length() > 0);
        assertEquals("已补装球墨铸铁井盖并恢复人行道通行。", result.getText().toString());
        // The rating button is visible on the detail opened from this list, and
        // mqsd_detail_common_btn starts the rating form.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mobilemsfwbtnmydpj).getVisibility());
        detail.findViewById(R.id.mqsd_detail_common_btn).performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();
        assertEquals(MqsdPjAddActivity.class.getName(), rate.getComponent().getClassName());
        MqsdPjAddActivity form = Robolectric.buildActivity(MqsdPjAddActivity.class, rate).setup().get();
        // An empty comment is refused with a toast and the form stays open; only after a comment
        // is typed does the submit end the form.
        form.findViewById(R.id.submit).performClick();
        assertEquals("意见不能为空，请填写意见", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.comment_content)).setText("井盖补得很及时");
        form.findViewById(R.id.submit).performClick();
        Backend.await("saved", form::isFinishing);
        JsonObject stored = null;
        // The loop keeps the last record with guid "e0005"; if none matches, stored stays null and
        // the next line fails with a NullPointerException rather than an assertion message.
        for (com.google.gson.JsonElement e : server.collection("msfwcases")) {
            if ("e0005".equals(e.getAsJsonObject().get("guid").getAsString())) {
                stored = e.getAsJsonObject();
            }
        }
        // Submitting sets "assess_end" to "1" and stores the comment as "pj_content".
        assertEquals("1", stored.get("assess_end").getAsString());
        assertEquals("井盖补得很及时", stored.get("pj_content").getAsString());
        // The rated case leaves the 待评价 list once the list is loaded again.
        Backend.await("list refreshed", () -> dpj.listAdapter.getItemCount() == 0);
    }
}
