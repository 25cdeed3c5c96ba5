/*
 * Logs in through the Ui helpers, opens the hub from the menu's top-left button and switches to
 * its grid tab, then drives the GridFragment found in the hub's fragment manager. The fields hub
 * and grid are set by open and used by every helper, so open must run first in each test. search
 * opens the query panel, types a name and waits until every result row contains it. rows forces a
 * layout pass on the recycler view so its items are bound before their texts are read. Each
 * overview is checked by which one of the six panels is visible and by fields inside it.
 */
package com.common.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.common.cascade.wangge.SearchJdActivity;
import com.common.work.pajz.PajzActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;
import static testsupport.Ui.next;

/** 网格管理 page of 平安胶州: the organisation overview, the name search and the street picker. */
@RunWith(RobolectricTestRunner.class)
public class GridFragmentTest {

    /**
     * The six overview panels of the fragment; assertOnlyPanel expects exactly one of them
     * visible.
     */
    private static final int[] PANELS = {R.id.jzswggk_ui, R.id.gqwggk_ui, R.id.czwggk_ui, R.id.xqwggk_ui,
            R.id.zjwggk_ui, R.id.pcwggk_ui};

    private StubServer server;
    private PajzActivity hub;
    private View grid;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void overviewStartsAtTheCityAndSearchOpensTheTappedOrganisation() {
        open("admin", "Admin@123");
        assertEquals("胶州市组织网格概况", text(R.id.wg_name_title));
        // The overview body is loaded into a WebView as data, so the last loaded data is searched
        // for the city's figure.
        assertTrue(shadowOf((WebView) grid.findViewById(R.id.tv_wgjs)).getLastLoadDataWithBaseURL().data.contains("1286"));
        List<String> rows = search("阜安");
        // rows includes the trailing end-of-list footer row, so subtracting one leaves the three
        // matching organisations.
        assertEquals(3, rows.size() - 1);
        assertTrue(rows.contains("胶州市阜安街道阜安第一网格"));
        tap("胶州市阜安街道阜安第一网格");
        Backend.await("网格 overview", () -> grid.findViewById(R.id.gqwggk_ui).getVisibility() == View.VISIBLE);
        // Opening an organisation also hides the cx_ll search list.
        assertEquals(View.GONE, grid.findViewById(R.id.cx_ll).getVisibility());
        assertEquals("阜安第一网格组织网格概况", text(R.id.wg_name_title));
        assertEquals("李晓梅", text(R.id.tv_wgzxm_gk));
        assertEquals("女", text(R.id.tv_wgzxb_gk));
        assertOnlyPanel(R.id.gqwggk_ui);
    }

    @Test
    public void eachOrganisationTypeShowsItsOwnPanel() {
        open("admin", "Admin@123");
        // An empty name matches every organisation, so each tapped row is in the result list.
        search("");
        tap("胶州市阜安街道阜安第二网格");
        Backend.await("村庄", () -> grid.findViewById(R.id.czwggk_ui).getVisibility() == View.VISIBLE);
        assertOnlyPanel(R.id.czwggk_ui);
        assertEquals("王建华", text(R.id.tv_csjxm_cz));
        search("");
        tap("胶州市中云街道中云社区");
        Backend.await("社区", () -> grid.findViewById(R.id.xqwggk_ui).getVisibility() == View.VISIBLE);
        assertOnlyPanel(R.id.xqwggk_ui);
        assertEquals("赵刚", text(R.id.tv_fzrxm_jm));
        search("");
        tap("胶州市中云街道中云社区第一网格");
        Backend.await("片区", () -> grid.findViewById(R.id.pcwggk_ui).getVisibility() == View.VISIBLE);
        assertOnlyPanel(R.id.pcwggk_ui);
        assertEquals("陈静", text(R.id.tv_wgyname_pc));
    }

    @Test
    public void gridWorkerSearchCoversOnlyItsOwnStreet() {
        open("wgy01", "Wgy@1234");
        List<String> rows = search("");
        // Passing rows.toString() as the message prints the whole list on failure. The grid
        // worker's results hold its own street's organisations but not another street's.
        assertTrue(rows.toString(), rows.contains("胶州市阜安街道阜安第二网格"));
        assertFalse(rows.toString(), rows.contains("胶州市中云街道"));
    }

    @Test
    public void streetPickedInThePickerLoadsThatStreet() {
        open("admin", "Admin@123");
        grid.findViewById(R.id.jd_select_btn).performClick();
        Intent request = shadowOf(hub).getNextStartedActivity();
        assertEquals(SearchJdActivity.class.getName(), request.getComponent().getClassName());
        // The default of true makes a missing extra fail this check as well.
        assertFalse(request.getBooleanExtra("isselectend", true));
        SearchJdActivity picker = Robolectric.buildActivity(SearchJdActivity.class, request).setup().get();
        Backend.await("胶州市", () -> row(picker, "胶州市") != null);
        // Tapping the city's btn_layout expands it to its streets, while tapping a street's whole
        // row selects it and closes the picker with RESULT_OK.
        row(picker, "胶州市").findViewById(R.id.btn_layout).performClick();
        Backend.await("中云街道", () -> row(picker, "中云街道") != null);
        row(picker, "中云街道").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is delivered to the hub by hand, paired with the original request
        // intent.
        shadowOf(hub).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Backend.await("中云街道 overview", () -> "周丽".equals(text(R.id.tv_wgzxm_zj)));
        assertEquals("中云街道组织网格概况", text(R.id.wg_name_title));
        assertOnlyPanel(R.id.zjwggk_ui);
    }

    // ---------- helpers ----------

    /** Logs in, opens 平安胶州 from the home page and its 网格管理 tab; waits for the first overview. */
    private void open(String user, String password) {
        Activity menu = Ui.open(login(user, password));
        menu.findViewById(R.id.top_left).performClick();
        hub = next(menu);
        // The grid tab becomes visible only once the role menus arrive.
        Backend.await("role menus", () -> hub.findViewById(R.id.mobilewggl).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilewggl).performClick();
        // gridView() stays null until the fragment has created its view, so both conditions are
        // checked.
        Backend.await("overview", () -> gridView() != null
                && gridView().findViewById(R.id.jzswggk_ui).getVisibility() == View.VISIBLE);
        grid = gridView();
        // Waits for the end-of-list footer so the first list is complete before any search
        // replaces it.
        Backend.await("first list", () -> rows().contains("到底了"));
    }

    /**
     * Returns the view of the first GridFragment that has one, or null while none does.
     */
    private View gridView() {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof GridFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** 查询 in the title, the name, then the panel's 查询; returns the result rows' texts. */
    private List<String> search(String name) {
        grid.findViewById(R.id.module_title_right_tv).performClick();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.cxwggk_ui).getVisibility());
        ((EditText) grid.findViewById(R.id.cx_et)).setText(name);
        grid.findViewById(R.id.cx_btn).performClick();
        assertEquals(View.GONE, grid.findViewById(R.id.cxwggk_ui).getVisibility());
        // the first list (every organisation, loaded by open) ends in 到底了 too: wait for rows that all hold the name
        Backend.await("results", () -> rows().contains("到底了")
                && rows().stream().allMatch(row -> row.contains(name) || row.equals("到底了")));
        return rows();
    }

    private List<String> rows() {
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // Measures and lays out the list at a fixed 480 by 1600 size so the RecyclerView binds its
        // rows. Without a layout pass it has no children to read, and rows below that height are
        // not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return Screens.visibleTexts(list);
    }

    private void tap(String row) {
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        // Uses the text's index among the visible texts as the adapter position and clicks that
        // holder's item view.
        list.findViewHolderForAdapterPosition(rows().indexOf(row)).itemView.performClick();
    }

    private void assertOnlyPanel(int visible) {
        for (int id : PANELS) {
            assertEquals(id == visible ? View.VISIBLE : View.GONE, grid.findViewById(id).getVisibility());
        }
    }

    private String text(int id) {
        return ((TextView) grid.findViewById(id)).getText().toString();
    }

    /** The picker row (its whole item view) whose name is the given one. */
    private static View row(Activity picker, String name) {
        List<View> found = new java.util.ArrayList<>();
        // findViewsWithText fills an ArrayList, hence the cast. It matches by contained text, so
        // the loop below keeps only an mc label whose text is exactly the name.
        picker.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, name,
                View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() == R.id.mc && name.equals(((TextView) v).getText().toString())) {
                // Climbs two parents from the mc label to reach the row's item view.
                return (View) v.getParent().getParent();
            }
        }
        return null;
    }
}
