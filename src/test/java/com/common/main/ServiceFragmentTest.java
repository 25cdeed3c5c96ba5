/*
 * Checks the 民生服务 / 一呼必应 hub on MenuActivity. For an admin and a grid-worker login it checks which
 * page buttons are visible and which 政民互动 tiles are shown. It also checks that the information
 * pages load their lists and open a detail, and that the home banner jumps to the hub. There is no
 * set-up method here: the stub server starts inside login, so every test must call login, directly
 * or through openHub, before tearDown stops it. The helpers read state straight from the view tree
 * and the fragment managers. page walks nested child fragment managers, and loadedPage polls until
 * the matching page exists and has rows.
 */
package com.common.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.work.jcdj.jcdj.view.ViewPagerLock;
import com.jz.yunfan.R;
import com.syrolia.bean.ViewBean;
import com.syrolia.ui.BmrxTabFragment;
import com.syrolia.ui.MqsdActivity;
import com.syrolia.ui.ZccxInfoDetailActivity;
import com.syrolia.ui.ZsjzTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 民生服务 / 一呼必应 hub: its pages and the 政民互动 tiles follow the role menus; the information pages. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, opens the main menu and taps the given bottom tab; returns once the hub's tiles are shown. */
    private MenuActivity openHub(String user, String password, int bottomTab) throws Exception {
        final MenuActivity menu = login(user, password);
        // The bottom tab may not be visible when the menu first appears, so the test waits for it
        // before clicking.
        final View tab = menu.findViewById(R.id.tab_bar).findViewById(bottomTab);
        Backend.await("bottom tab", () -> tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        // The grid is null until the hub's view is inflated and has no adapter until its tiles
        // load, so both checks come before any tile is read.
        Backend.await("tiles", () -> grid(menu) != null && grid(menu).getAdapter() != null);
        return menu;
    }

    private MenuActivity login(String user, String password) throws Exception {
        // Each test gets its own server here, which tearDown later stops.
        server = Backend.start();
        Ui.login(user, password);
        // The menu is built without an intent, using the session that Ui.login left stored.
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static String hubTitle(MenuActivity menu) {
        // Only top-level fragments are searched, and the first ServiceFragment found gives the
        // title; with none the result is null, and the caller's assertEquals then fails.
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) {
                return ((TextView) f.getView().findViewById(R.id.title)).getText().toString();
            }
        }
        return null;
    }

    private static GridView grid(MenuActivity menu) {
        return menu.findViewById(R.id.zmhd_gridview);
    }

    private static List<String> visiblePages(MenuActivity menu) {
        RadioGroup group = menu.findViewById(R.id.msfw_tab_group);
        List<String> titles = new ArrayList<>();
        // Hidden radio buttons are skipped, so the list holds only the pages the logged-in user
        // sees, in group order.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                titles.add(((RadioButton) group.getChildAt(i)).getText().toString());
            }
        }
        return titles;
    }

    private static List<String> tiles(MenuActivity menu) {
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's ViewBean items rather than from child views, so this
        // works before the grid has laid out any rows.
        for (int i = 0; i < grid(menu).getAdapter().getCount(); i++) {
            titles.add(((ViewBean) grid(menu).getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** The list page whose arguments hold key=value, searched through the fragments and their children. */
    private static MainRecycleViewFragment<?> page(FragmentManager fm, Class<?> type, String key, String value) {
        // The search is depth-first: each fragment is tested, then its children, before the next
        // sibling, and the first match wins. value.equals is used so that a missing argument, read
        // as null, never matches.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getArguments() != null && value.equals(f.getArguments().getString(key))) {
                return (MainRecycleViewFragment<?>) f;
            }
            MainRecycleViewFragment<?> child = page(f.getChildFragmentManager(), type, key, value);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static MainRecycleViewFragment<?> loadedPage(MenuActivity menu, Class<?> type, String key, String value) {
        // The page is looked up again on every poll because it may not exist yet; after the wait a
        // fresh lookup is returned.
        Backend.await(value, () -> page(menu.getSupportFragmentManager(), type, key, value) != null
                && page(menu.getSupportFragmentManager(), type, key, value).listAdapter.getItemCount() > 0);
        return page(menu.getSupportFragmentManager(), type, key, value);
    }

    @Test
    public void adminHubHasThePolicyPageAndTheDispatchTiles() throws Exception {
        MenuActivity menu = openHub("admin", "Admin@123", R.id.mobiletabmsfw);
        assertEquals("民生服务", hubTitle(menu));
        assertEquals(Arrays.asList("政民互动", "掌上胶州", "政策查询", "便民热线"), visiblePages(menu));
        assertEquals(4, ((ViewPagerLock) menu.findViewById(R.id.content_viewpager)).getAdapter().getCount());
        assertEquals(Arrays.asList("待批示", "已批示", "已上报", "待办理", "待认领", "处理中", "已办结"), tiles(menu));
        GridView grid = grid(menu);
        // Position 4 is 待认领 in the tile list asserted above, and its click must start MqsdActivity
        // with menuid mobilemsfwdrl.
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MqsdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fragment", intent.getStringExtra("from"));
        assertEquals("mobilemsfwdrl", intent.getStringExtra("menuid"));
    }

    @Test
    public void gridWorkerHubHasTheCallPageAndTheRatingTile() throws Exception {
        MenuActivity menu = openHub("wgy01", "Wgy@1234", R.id.mobiletabxhxy);
        assertEquals("一呼必应", hubTitle(menu));
        assertEquals(Arrays.asList("一呼必应", "政民互动", "掌上胶州", "便民热线"), visiblePages(menu));
        assertEquals(Arrays.asList("待评价", "已上报", "待办理", "已办结"), tiles(menu));
    }

    @Test
    public void informationPagesListByColumnAndOpenTheDetail() throws Exception {
        MenuActivity menu = openHub("admin", "Admin@123", R.id.mobiletabmsfw);
        menu.findViewById(R.id.mobilebmrx).performClick();
        // Page index 3 matches 便民热线, the fourth visible page button for admin.
        assertEquals(3, ((ViewPagerLock) menu.findViewById(R.id.content_viewpager)).getCurrentItem());
        MainRecycleViewFragment<?> all = loadedPage(menu, BmrxTabFragment.class, "dm", "");
        assertEquals(6, all.listAdapter.getItemCount());
        // subList(0, 2) throws unless at least two texts are on screen, so the test waits for them
        // first.
        Backend.await("hotline rows", () -> Screens.visibleTexts(all.getView().findViewById(R.id.recycler_view)).size() >= 2);
        assertEquals(Arrays.asList("胶州市政务服务热线", "12345"),
                Screens.visibleTexts(all.getView().findViewById(R.id.recycler_view)).subList(0, 2));
        // The page filtered by column hotline_xzfwl shows 2 of the 6 rows on the unfiltered page.
        assertEquals(2, loadedPage(menu, BmrxTabFragment.class, "dm", "hotline_xzfwl").listAdapter.getItemCount());

        menu.findViewById(R.id.mobilezsjz).performClick();
        MainRecycleViewFragment<?> news = loadedPage(menu, ZsjzTabFragment.class, "type", "掌上胶州");
        assertEquals(2, news.listAdapter.getItemCount());
        RecyclerView list = news.getView().findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null until row 0 has been laid out.
        Backend.await("row view", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(Screens.visibleTexts(list).contains("胶州市民生服务事项办理情况通报"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ZccxInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the row's guid and the page's name as its title.
        assertEquals("n0002", intent.getStringExtra("guid"));
        assertEquals("掌上胶州", intent.getStringExtra("title"));
    }

    @Test
    public void homeBannerOpensTheHubOnItsNewsPage() throws Exception {
        final MenuActivity menu = login("admin", "Admin@123");
        // The banner's first child holds the banner pages, and the first of them is clicked.
        final ViewGroup pages = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.banner)).getChildAt(0);
        Backend.await("banner", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // The wait ends only when the hub's pager exists with an adapter and the 民生服务 bottom tab
        // is checked; page 1 is then 掌上胶州, second in the admin's page order.
        Backend.await("news page", () -> menu.findViewById(R.id.content_viewpager) != null
                && ((ViewPagerLock) menu.findViewById(R.id.content_viewpager)).getAdapter() != null
                && ((RadioButton) menu.findViewById(R.id.tab_bar).findViewById(R.id.mobiletabmsfw)).isChecked());
        assertTrue(((RadioButton) menu.findViewById(R.id.mobilezsjz)).isChecked());
        assertEquals(1, ((ViewPagerLock) menu.findViewById(R.id.content_viewpager)).getCurrentItem());
    }
}
