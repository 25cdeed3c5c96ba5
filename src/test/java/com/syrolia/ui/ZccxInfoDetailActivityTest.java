/*
 * Drives ZccxInfoDetailActivity under Robolectric from two entry points against an in-process
 * StubServer: the home menu's news ticker and the policy list on the service tab. Each test first
 * calls loginAsAdmin, which starts the server, logs in and builds the menu, and it also sets the
 * field that tearDown stops. The test then clicks a row and takes the Intent the menu recorded as
 * started. It builds the detail activity from that Intent and waits with Backend.await until the
 * server's reply fills the views.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.main.MenuActivity;
import com.google.gson.JsonElement;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;

/** The information detail: a home news item (掌上胶州) and a policy (政策查询). */
@RunWith(RobolectricTestRunner.class)
public class ZccxInfoDetailActivityTest {

    /**
     * Assigned in loginAsAdmin, so every test calls that before anything else.
     */
    private StubServer server;

    /**
     * Stops the server the test started, after each test.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The order matters: the app is pointed at the server before login, and login finishes before
     * MenuActivity is built, so the menu's requests go to this server.
     */
    private MenuActivity loginAsAdmin() throws Exception {
        server = Backend.start();
        login("admin", "Admin@123");
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Taps the news ticker's item at the position and opens the detail it starts. */
    private ZccxInfoDetailActivity openNews(MenuActivity menu, int position) {
        final ListView ticker = menu.findViewById(R.id.auto_list_view);
        // The ticker is filled by a reply from another thread; waiting for more than one item
        // makes both positions 0 and 1 available.
        Backend.await("news", () -> ticker.getAdapter() != null && ticker.getAdapter().getCount() > 1);
        // The row view comes from the adapter itself, and the position doubles as the item id.
        ticker.performItemClick(ticker.getAdapter().getView(position, null, ticker), position, position);
        // Robolectric records started activities instead of launching them; this takes the last
        // one off the list.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ZccxInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The title extra tells the entry points apart: the ticker passes 掌上胶州, the policy list
        // passes 政策查询.
        assertEquals("掌上胶州", intent.getStringExtra("title"));
        // Built with the Intent so the detail screen reads the same extras the menu put in.
        return Robolectric.buildActivity(ZccxInfoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aHomeNewsItemOpensItsDetail() throws Exception {
        ZccxInfoDetailActivity detail = openNews(loginAsAdmin(), 0);
        final TextView title = detail.findViewById(R.id.detal_title);
        // The title stays empty until the detail reply has arrived and been shown.
        Backend.await("detail", () -> title.getText().length() > 0);
        assertEquals("关于开展“我为群众办实事”活动的通知", title.getText().toString());
        assertEquals("发布单位:中共胶州市委办公室", ((TextView) detail.findViewById(R.id.lrr)).getText().toString());
        assertEquals("发布时间:2026-12-10", ((TextView) detail.findViewById(R.id.lrsj)).getText().toString());
    }

    @Test
    public void aNewsItemWithoutDetailShowsTheServerMessage() throws Exception {
        MenuActivity menu = loginAsAdmin();
        // Removes the record with guid n0002 from the server's data, so the ticker row opened
        // below at position 1 finds no detail on the server.
        for (JsonElement e : server.collection("msfwnews")) {
            if ("n0002".equals(e.getAsJsonObject().get("guid").getAsString())) {
                // The loop breaks right after remove, so iteration does not continue over the
                // changed collection.
                server.collection("msfwnews").remove(e);
                break;
            }
        }
        ZccxInfoDetailActivity detail = openNews(menu, 1);
        // The server's refusal reaches the user only as a toast.
        Backend.await("refusal", () -> "未找到该记录".equals(ShadowToast.getTextOfLatestToast()));
        // No detail was filled in, so the title keeps its empty text.
        assertEquals("", ((TextView) detail.findViewById(R.id.detal_title)).getText().toString());
    }

    @Test
    public void aPolicyFromTheServicePageOpensThePolicyDetail() throws Exception {
        final MenuActivity menu = loginAsAdmin();
        // Switches the menu to its service tab, where the policy entry lives.
        menu.findViewById(R.id.tab_bar).findViewById(R.id.mobiletabmsfw).performClick();
        // The policy entry is usable only once the service page has been built and is visible.
        Backend.await("policy page", () -> menu.findViewById(R.id.mobilezccx) != null
                && menu.findViewById(R.id.mobilezccx).getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.mobilezccx).performClick();
        // The 全部 page appears in a nested fragment only after the click, and its adapter holds the
        // five seeded policies once the reply arrives.
        Backend.await("policy list", () -> allPolicies(menu.getSupportFragmentManager()) != null
                && allPolicies(menu.getSupportFragmentManager()).listAdapter.getItemCount() == 5);
        final RecyclerView list = allPolicies(menu.getSupportFragmentManager()).getView().findViewById(R.id.recycler_view);
        // A view holder for position 0 exists only after the RecyclerView has laid that row out.
        Backend.await("row view", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals("政策查询", intent.getStringExtra("title"));
        ZccxInfoDetailActivity detail = Robolectric.buildActivity(ZccxInfoDetailActivity.class, intent).setup().get();
        final TextView title = detail.findViewById(R.id.detal_title);
        Backend.await("detail", () -> title.getText().length() > 0);
        assertEquals("胶州市2027年耕地地力保护补贴实施方案", title.getText().toString());
        // The policy detail labels its publisher 发布者, where the news detail uses 发布单位.
        assertEquals("发布者:胶州市农业农村局", ((TextView) detail.findViewById(R.id.lrr)).getText().toString());
    }

    /** The 全部 page of 政策查询 (category code ""). */
    private static ZccxTabFragment allPolicies(FragmentManager fm) {
        // Searches depth-first through each fragment and then its child fragment manager, because
        // the policy pages sit inside nested fragments. It returns the first ZccxTabFragment whose
        // dm argument is the empty string, or null if there is none. The instanceof check runs
        // first, so other fragments' arguments are never read.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ZccxTabFragment && "".equals(f.getArguments().getString("dm"))) {
                return (ZccxTabFragment) f;
            }
            ZccxTabFragment child = allPolicies(f.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
