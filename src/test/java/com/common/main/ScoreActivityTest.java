/*
 * Checks where the home page's score icon leads for each kind of login and what each scoreboard
 * shows. A fresh stub backend is started before every test and stopped after it. openScoreboard
 * asserts which activity the menu asked to start, then builds that activity from the same intent,
 * so it gets the extras the menu put there. The grid-worker test then walks board, items and
 * details, handing each screen's intent to the next. The other tests click tab buttons or open the
 * filter dialog and wait for the list text to change.
 */
package com.common.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.awaitText;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.open;
import static testsupport.Ui.texts;

/**
 * 首页左上角的积分图标：网格员版本（mobileversion "wgy"）打开网格员积分榜 → 积分项 → 积分详情，其他用户打开
 * 为民服务积分榜（镇街、市直部门、网格员、积分规则）。
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs the work still queued on the main looper before the stub server stops, so none of
        // it runs against a backend that is already gone.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Logs in, opens the main menu and taps the home page's score icon; returns the screen it opens. */
    private Activity openScoreboard(String user, String password, Class<? extends Activity> expected) {
        Activity menu = open(login(user, password));
        menu.findViewById(R.id.jf_iv).performClick();
        // The click only records the intent and launches nothing; the activity is built from it by
        // hand on the next lines.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the recorded intent rather than a new one keeps every extra the menu set
        // for the target screen.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so row 0 is the first row on
     * screen and exists only after the list has drawn; callers first wait for text to appear.
     */
    private static void clickRow(Activity activity, int row) {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
    }

    @Test
    public void otherUsersGetTheServiceScoreboardWithItsFourTabs() {
        Activity score = openScoreboard("admin", "Admin@123", ScoreActivity.class);
        awaitText(score, "阜安街道");
        assertTrue(texts(score).contains("满意度:97.89%"));

        score.findViewById(R.id.score_sz_btn).performClick();
        awaitText(score, "市城市管理局");
        assertTrue(texts(score).contains("经办:118"));

        score.findViewById(R.id.score_wg_btn).performClick();
        awaitText(score, "阜安街道第一网格（专职网格员）");

        score.findViewById(R.id.score_gz_btn).performClick();
        // The rule resource is matched with its line breaks turned into spaces and its ends
        // trimmed.
        awaitText(score, score.getString(R.string.home_score_rule).replace('\n', ' ').trim());
    }

    @Test
    public void gridWorkersGetTheirBoardThenItemsThenDetails() {
        Activity board = openScoreboard("wgy01", "Wgy@1234", ScoreWgActivity.class);
        awaitText(board, "李晓梅");
        clickRow(board, 0);

        Activity items = next(board, ScoreWgTypeListActivity.class);
        // Tapping the first row passes that worker's id on as wgyid; u0002 is the id the wgy01
        // login gets elsewhere in these tests.
        assertEquals("u0002", items.getIntent().getStringExtra("wgyid"));
        awaitText(items, "政策宣传");
        assertTrue(texts(items).containsAll(Arrays.asList("李晓梅", "阜安街道第一网格（专职网格员）", "事件上报", "48")));
        clickRow(items, 0);

        Activity details = next(items, ScoreWgDetailListActivity.class);
        awaitText(details, "小区楼道堆物清理");
        assertTrue(texts(details).containsAll(Arrays.asList("姓名：李晓梅", "积分项：事件上报", "分值：2")));
        // The details list holds only entries of the chosen item 事件上报, so an entry under another
        // item must be absent.
        assertTrue(!texts(details).contains("走访独居老人王大爷"));
    }

    @Test
    public void gridWorkerBoardSearchesByNameAndFiltersByOrganisation() {
        Activity board = openScoreboard("wgy01", "Wgy@1234", ScoreWgActivity.class);
        awaitText(board, "李晓梅");
        board.findViewById(R.id.score_wg_list_filter_img).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.dialog_score_filter_jd).performClick();
        filter.findViewById(R.id.dialog_score_filter_ok).performClick();
        // Choosing dialog_score_filter_jd reorders the board; the wait ends once 赵丽娜 is listed
        // above 李晓梅.
        Backend.await("quarter ranking", () -> texts(board).indexOf("赵丽娜") < texts(board).indexOf("李晓梅"));

        ((EditText) board.findViewById(R.id.ranking_search_et)).setText("王");
        board.findViewById(R.id.ranking_search_img).performClick();
        Backend.await("search", () -> !texts(board).contains("李晓梅"));
        assertTrue(texts(board).contains("王志刚"));

        ((EditText) board.findViewById(R.id.ranking_search_et)).setText("");
        board.findViewById(R.id.score_wg_list_filter_img).performClick();
        // The same dialog object kept from the first opening is used again, so the test relies on
        // the filter icon showing that instance again rather than a new one.
        filter.findViewById(R.id.search_dzzlx).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list)).getChildAt(2).performClick();
        assertEquals("中云街道", ((TextView) filter.findViewById(R.id.search_dzzlx)).getText().toString());
        filter.findViewById(R.id.dialog_score_filter_ok).performClick();
        // After filtering by 中云街道, 赵丽娜 and 刘晓燕 remain and 王志刚 drops out.
        Backend.await("filter", () -> texts(board).contains("赵丽娜") && !texts(board).contains("王志刚"));
        assertTrue(texts(board).contains("刘晓燕"));
    }
}
