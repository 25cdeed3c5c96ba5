/*
 * Robolectric tests drive the shell activity against a StubServer that each test starts in setUp
 * and stops in tearDown. The helpers open the shell and wait for its first tab list, read the news
 * ticker's visible text, and lay out a RecyclerView so that one of its rows can be clicked. A test
 * logs in either through the Ui.login helper before the shell opens or through the LoginActivity
 * intent that the shell starts. The assertions check view visibility and the class and extras of
 * each activity the shell launches. Several tests also read server collections to compare list
 * sizes or to see records change.
 */
package com.common.main.dangyuan.menu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.common.main.message.MessageActivity;
import com.common.main.xcfc.TaocandetialActivity;
import com.common.main.xswkt.XswktDetailActivity;
import com.common.main.xswkt.XswktVideoActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;
import com.syrolia.ui.ZccxInfoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;
import static testsupport.Ui.open;
import static testsupport.Ui.text;

/**
 * The party-building shell (second launcher): its home page for guests and for signed-in users, and the ways the
 * home page leads on (news ticker, content tabs, message bell, service tiles).
 */
@RunWith(RobolectricTestRunner.class)
public class DJMenuActivityTest {

    /**
     * Kept from setUp so that tearDown can stop it and tests can read its collections, such as the
     * first tab's items or the stored messages.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs create, start and resume, and the wait for a non-empty first list means every
     * caller begins from a loaded home page.
     */
    private static DJMenuActivity openShell() {
        DJMenuActivity shell = Robolectric.buildActivity(DJMenuActivity.class).setup().get();
        final RecyclerView tylh = shell.findViewById(R.id.tylhList);
        // The adapter can still be null before the list arrives, so the null check has to come
        // before getItemCount.
        Backend.await("first tab list", () -> tylh.getAdapter() != null && tylh.getAdapter().getItemCount() > 0);
        return shell;
    }

    private static String tip(DJMenuActivity shell) {
        // The list of visible texts is joined with List.toString into one string, so callers can
        // test for a phrase with contains.
        return Screens.visibleTexts(shell.findViewById(R.id.auto_tip_view)).toString();
    }

    private static void clickItem(RecyclerView list, int position) {
        // RecyclerView binds no view holders until it is measured and laid out. With a width of
        // exactly 480 and a height of at most 800, the rows that fit are bound. A position outside
        // those rows gives a null holder, and the next line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void guestLogsInFromTheHomeAndComesBackToTheShellSignedIn() {
        DJMenuActivity shell = openShell();
        // A fresh shell with no login is the guest state: the guest label shows while the bell and
        // the counters stay hidden.
        TextView guest = shell.findViewById(R.id.textView_youke);
        assertEquals(View.VISIBLE, guest.getVisibility());
        assertEquals(View.GONE, shell.findViewById(R.id.imgring).getVisibility());
        assertEquals(View.GONE, shell.findViewById(R.id.home_statistics_layout).getVisibility());
        Backend.await("news", () -> tip(shell).contains("我为群众办实事"));

        guest.performClick();
        // getNextStartedActivity hands back started intents in order, one per call, so each call
        // checks the next launch.
        Intent entry = shadowOf(shell).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), entry.getComponent().getClassName());
        // The login helper finishes sign-in from the captured intent, and the resulting intent is
        // opened as a new shell that must show the signed-in state.
        DJMenuActivity signedIn = open(login(entry, "admin", "Admin@123"), DJMenuActivity.class);
        assertEquals(View.GONE, signedIn.findViewById(R.id.textView_youke).getVisibility());
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.imgring).getVisibility());
        Backend.await("counters", () -> signedIn.findViewById(R.id.home_statistics_layout).getVisibility() == View.VISIBLE);
        // Index 3 is the person tab. Its username view exists only after that page has inflated,
        // hence the null check inside the wait.
        signedIn.tabHost.setCurrentTab(3);
        Backend.await("person page", () -> signedIn.findViewById(R.id.username) != null
                && "王建国".equals(text(signedIn, R.id.username)));
    }

    @Test
    public void signedInHomeShowsNewsAndTheCountersItsRoleAllows() {
        // Logging in before the shell is built lets the shell see the signed-in user from its
        // first creation.
        login("admin", "Admin@123");
        DJMenuActivity shell = openShell();
        assertEquals(View.GONE, shell.findViewById(R.id.textView_youke).getVisibility());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.imgring).getVisibility());
        Backend.await("counters shown for the admin role",
                () -> shell.findViewById(R.id.home_statistics_layout).getVisibility() == View.VISIBLE);
        Backend.await("news", () -> tip(shell).contains("我为群众办实事"));

        // Tapping the ticker opens the news detail screen with the guid of the shown item as its
        // extra.
        shell.findViewById(R.id.auto_tip_view).performClick();
        Intent news = shadowOf(shell).getNextStartedActivity();
        assertEquals(ZccxInfoDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n0001", news.getStringExtra("guid"));
    }

    @Test
    public void gridMemberHomeHasNoCounters() {
        login("wgy01", "Wgy@1234");
        DJMenuActivity shell = openShell();
        // The test waits for the news first so that the page has finished loading for this user.
        // Checking GONE straight away would pass even if the counters appeared a moment later.
        Backend.await("news", () -> tip(shell).contains("民生服务事项"));
        assertEquals(View.GONE, shell.findViewById(R.id.home_statistics_layout).getVisibility());
    }

    @Test
    public void contentTabsLoadTheirListsAndOpenTheDetailScreens() {
        DJMenuActivity shell = openShell();
        RecyclerView tylh = shell.findViewById(R.id.tylhList);
        // The first request returns at most ten rows. A collection of 25 items gives 10, and one
        // of 6 gives 6.
        int firstPage = Math.min(10, server.collection("tylh").size());
        assertEquals(firstPage, tylh.getAdapter().getItemCount());
        clickItem(tylh, 0);
        Intent detail = shadowOf(shell).getNextStartedActivity();
        assertEquals(TaocandetialActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen learns which list the item came from through menuid, and which item it
        // is through xcguid.
        assertEquals("mobiletylhNew", detail.getStringExtra("menuid"));
        assertEquals("ty1001", detail.getStringExtra("xcguid"));

        // The second tab header swaps in its own list and hides the first one, as the visibility
        // check below confirms.
        shell.findViewById(R.id.action_name2).performClick();
        RecyclerView xcfc = shell.findViewById(R.id.xcfcList);
        Backend.await("second tab", () -> xcfc.getAdapter() != null);
        assertEquals(View.GONE, tylh.getVisibility());
        clickItem(xcfc, 1);
        detail = shadowOf(shell).getNextStartedActivity();
        assertEquals("mobilexcfcNew", detail.getStringExtra("menuid"));
        assertEquals("xc1002", detail.getStringExtra("xcguid"));

        shell.findViewById(R.id.action_name3).performClick();
        RecyclerView lessons = shell.findViewById(R.id.lv);
        Backend.await("third tab", () -> lessons.getAdapter() != null);
        clickItem(lessons, 0);
        detail = shadowOf(shell).getNextStartedActivity();
        assertEquals(XswktDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The lesson rows open different screens: row 0 opens the detail screen with a page URL,
        // and row 1 opens the video screen. Backend.startedActivity is compared with a class name.
        assertEquals("http://127.0.0.1/xswkt/wk0001.html", detail.getStringExtra("newsUrl"));
        clickItem(lessons, 1);
        assertEquals(XswktVideoActivity.class.getName(), Backend.startedActivity(shell));

        // going back to a tab shows the list it already has, without asking again
        shell.findViewById(R.id.action_name1).performClick();
        assertEquals(View.VISIBLE, tylh.getVisibility());
        // An unchanged count shows the first list was neither reloaded with more rows nor appended
        // to.
        assertEquals(firstPage, tylh.getAdapter().getItemCount());
    }

    @Test
    public void homeTabShowsItsListAgainAfterAnotherTab() {
        DJMenuActivity shell = openShell();
        int firstPage = Math.min(10, server.collection("tylh").size());
        // This goes out to the service tab and back through tabHost rather than through the header
        // views. The wait then requires exactly one first page, so a duplicated load would fail.
        shell.tabHost.setCurrentTab(2);
        shell.tabHost.setCurrentTab(0);
        RecyclerView tylh = shell.findViewById(R.id.tylhList);
        Backend.await("home list again", () -> tylh.getAdapter() != null && tylh.getAdapter().getItemCount() == firstPage);
    }

    @Test
    public void bellOpensMyMessagesWhereMarkingOneReadChangesTheStore() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openShell();
        shell.findViewById(R.id.imgring).performClick();
        Intent intent = shadowOf(shell).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());

        // The message screen is built from the captured intent, so it gets whatever extras the
        // shell put on the bell's launch.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        Backend.await("messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertTrue(Screens.visibleTexts(list).contains("您有一条民生事项待认领：阜安街道路灯损坏"));
        assertFalse(Screens.visibleTexts(list).contains("网格内楼道堆物事项待办理，请及时处理"));

        // Marking row 0 must set readnum to "1" for m0001 on the server, while m0002 stays "0".
        // This proves only the tapped message changed and that the list hid its mark after
        // reloading.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mark).performClick();
        Backend.await("marked read", () -> "1".equals(message("m0001").get("readnum").getAsString()));
        Backend.await("list reloaded", () -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mark).getVisibility() != View.VISIBLE);
        assertEquals("0", message("m0002").get("readnum").getAsString());
    }

    /**
     * This is a linear scan of the server's messages by guid. An id that is not found fails the
     * test with an AssertionError that names it.
     */
    private JsonObject message(String guid) {
        for (com.google.gson.JsonElement e : server.collection("messages")) {
            if (guid.equals(e.getAsJsonObject().get("guid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(guid);
    }

    @Test
    public void serviceTileSwitchesToTheServiceTab() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openShell();
        // The tile changes to tab 2 at once, which the next assertion checks straight away. The
        // test then waits for the service groups, and for getClickBtnId to return null once the
        // shell has used the tile's pending click.
        shell.findViewById(R.id.corner_fwsbd).performClick();
        assertEquals(2, shell.tabHost.getCurrentTab());
        Backend.await("service groups", () -> shell.findViewById(R.id.rec_left) != null
                && ((RecyclerView) shell.findViewById(R.id.rec_left)).getAdapter() != null);
        Backend.await("tile request used", () -> shell.getClickBtnId() == null);
    }
}
