/*
 * Exercises the secretary list with its town filter and profile, the showcase feed, and the
 * good-deeds list. Each screen is opened by menu id, with the admin logged in during setUp. The
 * rows helper lays out a list and collects the first visible text of each child except the last.
 * Tests poll on rows until the expected number of entries has loaded.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.click;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.open;

/** 书记履职 (secretaries by town, one's profile and clock-ins), 风采展示 and 开门一件事 from the service menu. */
@RunWith(RobolectricTestRunner.class)
public class SjlzAndShowcaseTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login("admin", "Admin@123");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The first text of each row the list shows (its footer aside). */
    private static List<String> rows(RecyclerView list) {
        layout(list, 4000);
        List<String> firsts = new ArrayList<>();
        // Stops one short of the child count to skip the footer; for example, 5 children give 4
        // rows.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            List<String> texts = Screens.visibleTexts(list.getChildAt(i));
            // A row with no visible text becomes an empty string, so the list keeps one entry per
            // row.
            firsts.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return firsts;
    }

    @Test
    public void secretariesFilteredByTownOpenTheirProfile() {
        BmxfSjlzListActivity secretaries = open(BmxfSjlzListActivity.class, "mobilesjlzlistNew");
        RecyclerView list = secretaries.findViewById(R.id.recycler_view);
        Backend.await("secretaries", () -> rows(list).size() == 4);
        assertEquals("[陈建华, 赵国栋, 刘洪波, 张永强]", rows(list).toString());

        // The filter button only becomes visible after the towns have loaded.
        Backend.await("towns", () -> secretaries.shaixuan.getVisibility() == View.VISIBLE);
        click(secretaries.shaixuan);
        // The town choices open in a popup, fetched as the application's latest popup window.
        PopupWindow towns = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = towns.getContentView().findViewById(R.id.ppp_order_filter_recycler);
        layout(grid, 800);
        assertEquals("[阜安街道, 中云街道, 三里河街道]", Screens.visibleTexts(grid).toString());
        // Choosing the second town narrows the list to the single secretary of that town.
        click(grid.getChildAt(1));
        Backend.await("中云街道", () -> rows(list).toString().equals("[刘洪波]"));

        click(list.getChildAt(0));
        Activity profile = next(secretaries);
        TextView name = profile.findViewById(R.id.username);
        Backend.await("profile", () -> "刘洪波".equals(name.getText().toString()));
        // The profile prefixes the village with its label and joins sex and job with a bar; the
        // first-secretary card is shown for this record.
        assertEquals("任职新村:中云街道新村", ((TextView) profile.findViewById(R.id.rzxc)).getText().toString());
        assertEquals("男|市农业农村局 副主任", ((TextView) profile.findViewById(R.id.sexandwork)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cardview_diyishuji).getVisibility());
    }

    @Test
    public void showcaseFeedShowsEachPostWithItsMedia() {
        DzzFczsListActivity feed = open(DzzFczsListActivity.class, "mobilefczslistNew");
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Polls the adapter's item count rather than laid-out children, then inspects only the
        // post at position 0.
        Backend.await("posts", () -> list.getAdapter().getItemCount() > 3);
        layout(list, 800);
        View post = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screens.visibleTexts(post).contains("兰州东路社区党委：党员志愿服务队走进养老院"));
        // The first post's pager holds its 2 media items.
        assertEquals(2, ((ViewPager) post.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void goodDeedsListOpensTheChosenStory() {
        XcyzSxyjListActivity deeds = open(XcyzSxyjListActivity.class, "mobilesxyjlistNew");
        RecyclerView list = deeds.findViewById(R.id.recycler_view);
        Backend.await("stories", () -> rows(list).size() == 3);
        // Opens the second of the three stories.
        click(list.getChildAt(1));
        Activity story = next(deeds);
        assertEquals("开门一件事：党员带头修缮村内道路", ((TextView) story.findViewById(R.id.titles)).getText().toString());
        assertEquals("2026-12-02", ((TextView) story.findViewById(R.id.date)).getText().toString());
        assertEquals(2, ((ViewPager) story.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The story body is searched among all visible texts of the window.
        assertTrue(Screens.visibleTexts(story.getWindow().getDecorView()).contains(
                "中云街道新村党员自发出工出力，用一周时间修补村内坑洼道路800余米，方便群众出行。"));
    }
}
