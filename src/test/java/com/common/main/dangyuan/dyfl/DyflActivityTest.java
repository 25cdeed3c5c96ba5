/*
 * Covers the 党员分类 screen as the party hub's 党员分类 grid opens it. Each test runs with a fresh stub
 * backend and a wgy01 login. openFromHub builds the hub, finds the tile with the given title and
 * clicks it. It then builds DyflActivity from the intent the hub recorded. The ranking test
 * narrows the list first through the sub-kind drop-down and then by name. The rules test checks
 * the kind pages and the rule text.
 */
package com.common.main.dangyuan.dyfl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.work.jcdj.JcdjActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.first;
import static testsupport.Ui.hubPage;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.rows;
import static testsupport.Ui.texts;

/** 党员分类 (DyflActivity) as the hub's 党员分类 grid opens it: the member ranking and the rules. */
@RunWith(RobolectricTestRunner.class)
public class DyflActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login("wgy01", "Wgy@1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the hub's 党员分类 grid button with the given title. */
    private Activity openFromHub(String button) throws Exception {
        // The hub is built directly rather than reached through the menu.
        JcdjActivity hub = Robolectric.buildActivity(JcdjActivity.class).setup().get();
        GridView grid = hubPage(hub, R.id.mobiledyfl).findViewById(R.id.xczx_gridview);
        Backend.await("grid", () -> grid.getAdapter() != null);
        // Laying the hub out gives the grid child views, which getChildAt below needs.
        layout(hub);
        // Every tile with the title is clicked; if none matches, nothing starts and the intent
        // lookup below fails.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (button.equals(((com.syrolia.bean.ViewBean) grid.getAdapter().getItem(i)).getTitle())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(DyflActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DyflActivity.class, intent).setup().get();
    }

    /** The ranking lists the first member kind; its drop-down narrows it to a sub-kind, the search box to a name. */
    @Test
    public void rankingFollowsTheSubKindDropDownAndTheName() throws Exception {
        Activity dyfl = openFromHub("积分排名");
        assertEquals("积分排名", ((TextView) dyfl.findViewById(R.id.title)).getText().toString());
        // All five tabs must be visible for this user.
        for (int tab : new int[]{R.id.mobile_dy_jfpm, R.id.mobile_dy_jfgz, R.id.mobile_dy_dzdyz, R.id.mobile_dy_dnzd, R.id.mobile_dy_djdt}) {
            assertEquals(View.VISIBLE, dyfl.findViewById(tab).getVisibility());
        }
        ViewPager kinds = dyfl.findViewById(R.id.viewPager);
        // The pager holds two member kinds once loaded.
        Backend.await("kinds", () -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 2);
        rows(dyfl, 4);
        assertTrue(texts(dyfl).contains("王秀兰"));

        // The first DropDownMenu in the window is used, and its first child opens the sub-kind
        // popup.
        ViewGroup menu = first(dyfl.getWindow().getDecorView(), com.common.common.wediget.dropdownmenu.DropDownMenu.class);
        Backend.await("drop-down", () -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        ListView subKinds = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 picks the second sub-kind, under which 孙德胜 is listed and 王秀兰 is not.
        subKinds.performItemClick(subKinds.getChildAt(1), 1, 1);
        rows(dyfl, 2);
        List<String> shown = texts(dyfl);
        assertTrue(shown.contains("孙德胜"));
        assertFalse(shown.contains("王秀兰"));

        // The first EditText in the window is the name search box.
        EditText name = first(dyfl.getWindow().getDecorView(), EditText.class);
        name.setText("马");
        first(dyfl.getWindow().getDecorView(), ViewGroup.class).findViewById(R.id.ranking_search_img).performClick();
        rows(dyfl, 1);
        assertTrue(texts(dyfl).contains("马春燕"));
    }

    @Test
    public void rulesPageShowsTheKindsRules() throws Exception {
        Activity dyfl = openFromHub("积分规则");
        ViewPager kinds = dyfl.findViewById(R.id.viewPager);
        Backend.await("kinds", () -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 2);
        // The second kind page is titled 机关党员.
        assertEquals("机关党员", kinds.getAdapter().getPageTitle(1));
        // The shown texts are joined into one string, so rule text that sits inside a longer line
        // still matches.
        Backend.await("rules", () -> texts(dyfl).toString().contains("带头致富每年积10分"));
    }
}
