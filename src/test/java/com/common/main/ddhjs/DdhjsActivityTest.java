/*
 * Drives DdhjsActivity against a stub backend that is started fresh for each test. It opens the
 * list with menuid mobileddhjsNew, waits for four rows and checks the first row's two texts. It
 * then clicks rows and inspects the activity each click starts. An article row has to land in
 * XswktDetailActivity with its page URL loaded in the WebView. A video row has to land in
 * XswktVideoActivity with its title and description filled in.
 */
package com.common.main.ddhjs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.main.xswkt.XswktDetailActivity;
import com.common.main.xswkt.XswktVideoActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.next;

/** 党代会精神 from the service menu: articles open in the page viewer, videos in the video page. */
@RunWith(RobolectricTestRunner.class)
public class DdhjsActivityTest {

    /**
     * One stub backend per test, created in setUp and stopped in tearDown; the screens under test
     * fetch their data from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper before the server stops, so pending
        // callbacks finish while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Lays the list out before the lookup, because findViewHolderForAdapterPosition returns null
     * for a position with no bound view; calling it before each click re-binds rows after the list
     * has changed.
     */
    private static View row(RecyclerView list, int position) {
        layout(list, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void articlesOpenTheirPageAndVideosTheirPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DdhjsActivity.class);
        intent.putExtra("menuid", "mobileddhjsNew");
        DdhjsActivity list = Robolectric.buildActivity(DdhjsActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The rows arrive from the stub server after setup, so the test waits for the adapter to
        // report four items before reading any row.
        Backend.await("items", () -> rows.getAdapter().getItemCount() == 4);
        assertEquals("[中共胶州市第十四次代表大会胜利闭幕, 大会选举产生了新一届市委委员、市纪委委员]",
                Screens.visibleTexts(row(rows, 0)).toString());

        row(rows, 0).performClick();
        // next(list) gives the activity the click started from list; each click is followed by its
        // own next call, so the second one yields the video page and not the article.
        Activity article = next(list);
        assertEquals(XswktDetailActivity.class, article.getClass());
        WebView page = article.findViewById(R.id.xswkt_detail_webview);
        // The article's address is read from the WebView shadow's last loaded URL, since
        // Robolectric does not render the page.
        assertEquals("http://127.0.0.1/ddhjs/dd0001.html", shadowOf(page).getLastLoadedUrl());

        row(rows, 1).performClick();
        Activity video = next(list);
        assertEquals(XswktVideoActivity.class, video.getClass());
        assertEquals("党代会报告解读（视频）", ((TextView) video.findViewById(R.id.xswkt_video_title)).getText().toString());
        assertEquals("市委党校教授解读党代会报告", ((TextView) video.findViewById(R.id.xswkt_video_des)).getText().toString());
    }
}
