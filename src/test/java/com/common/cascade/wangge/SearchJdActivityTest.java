/*
 * Drives the street picker through the UI against the stub backend. Before each test it logs in,
 * walks to the grid screen and opens the picker; tests then expand rows by tapping their
 * btn_layout and wait for child names to appear. Rows are found by the text of their mc view, so
 * tests name places rather than positions.
 */
package com.common.cascade.wangge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.main.GridFragment;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.open;

/** The street picker GridFragment opens (选择街道): a tree over getOrgTree loaded level by level. */
@RunWith(RobolectricTestRunner.class)
public class SearchJdActivityTest {

    private StubServer server;
    private SearchJdActivity picker;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        openPicker();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void leafReturnsItsIdLevelAndTheNamesFromTheTop() {
        expand("胶州市", "阜安街道");
        expand("阜安街道", "阜安第一网格");
        View leaf = row("阜安第一网格");
        // The leaf shows no expand control; tapping the row itself returns the choice.
        assertEquals(View.INVISIBLE, leaf.findViewById(R.id.btn_layout).getVisibility());
        leaf.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("4315801", result.getStringExtra("wgid"));
        assertEquals("阜安第一网格", result.getStringExtra("wgname"));
        assertEquals("5", result.getStringExtra("org_level"));
        // address joins the names from the top level down to the leaf, with no separator.
        assertEquals("胶州市阜安街道阜安第一网格", result.getStringExtra("address"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void expandedLevelFoldsAndReopensWithoutLoadingAgain() {
        expand("胶州市", "中云街道");
        LinearLayout children = row("胶州市").findViewById(R.id.main_child);
        int count = children.getChildCount();
        JsonObject added = new JsonObject();
        added.addProperty("id", "43170");
        added.addProperty("data", "三里河街道");
        added.addProperty("parentid", "43154");
        added.addProperty("isParent", "true");
        // The extra entry goes into the stub only after the first level was loaded; if reopening
        // fetched the level again, the new entry could show up and the child count could change.
        server.collection("orgs").add(added);
        row("胶州市").findViewById(R.id.btn_layout).performClick();
        assertEquals(View.GONE, children.getVisibility());
        row("胶州市").findViewById(R.id.btn_layout).performClick();
        // The assertions after this wait show the rows were reused: the count is the same and the
        // new entry is absent.
        Backend.await("reopened", () -> children.getVisibility() == View.VISIBLE);
        assertEquals(count, children.getChildCount());
        assertNull(row("三里河街道"));
    }

    // ---------- helpers ----------

    /** Logs in, opens 平安胶州 → 网格管理 and taps 选择街道; builds the picker it starts. */
    private void openPicker() {
        Activity menu = open(login("admin", "Admin@123"));
        menu.findViewById(R.id.top_left).performClick();
        final android.support.v4.app.FragmentActivity hub = next(menu);
        // The menu entry becomes visible only later, so the test waits before tapping it.
        Backend.await("role menus", () -> hub.findViewById(R.id.mobilewggl).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobilewggl).performClick();
        // A one-element array lets the lambda below store the fragment's view, since captured
        // locals must be effectively final.
        final View[] grid = new View[1];
        Backend.await("grid", () -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (f instanceof GridFragment && f.getView() != null) {
                    grid[0] = f.getView();
                }
            }
            return grid[0] != null;
        });
        grid[0].findViewById(R.id.jd_select_btn).performClick();
        picker = next(hub);
        Backend.await("top level", () -> row("胶州市") != null);
    }

    private void expand(String parent, String child) {
        row(parent).findViewById(R.id.btn_layout).performClick();
        // Waits for the child's row, since the level loads after the tap.
        Backend.await(child, () -> row(child) != null);
    }

    /** The row (its whole item view) whose name is the given one. */
    private View row(String name) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the name, ignoring case, so
        // the exact check below keeps only the mc view with that very name.
        picker.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() == R.id.mc && name.equals(((TextView) v).getText().toString())) {
                // mc sits two levels inside the item view, so its grandparent is the whole row.
                // null means no such row exists yet, which the waits poll for.
                return (View) v.getParent().getParent();
            }
        }
        return null;
    }
}
