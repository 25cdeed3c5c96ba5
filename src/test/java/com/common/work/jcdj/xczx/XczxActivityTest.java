/*
 * Exercises the 乡村振兴 screens against a stub server, reaching each one through the hub's grid as a
 * user would. Tests cover the news and notice lists, the ranking with its year drop-down, the
 * rules tabs, the report form's choice dialogs and checks, drafts, withdrawal and auditing. Some
 * tests build the report form directly to skip the hub. Server collections are read before and
 * after each post to tell refused submissions from stored ones.
 */
package com.common.work.jcdj.xczx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.work.jcdj.JcdjActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.hubPage;
import static testsupport.Ui.indexOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.open;
import static testsupport.Ui.rows;
import static testsupport.Ui.texts;

/** 乡村振兴: the grid's screens (XczxActivity), the points report form (JfsbActivity) and the draft box (CkcgActivity). */
@RunWith(RobolectricTestRunner.class)
public class XczxActivityTest {

    /**
     * Started before each test and stopped after it; tests read and count its collections
     * directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login("admin", "Admin@123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the hub's 乡村振兴 page and taps the grid button at the index, as a user would. */
    private Activity openFromHub(int button) throws Exception {
        JcdjActivity hub = Robolectric.buildActivity(JcdjActivity.class).setup().get();
        GridView grid = hubPage(hub, R.id.mobilexczx).findViewById(R.id.xczx_gridview);
        // The grid is tapped only after its adapter is set.
        Backend.await("grid", () -> grid.getAdapter() != null);
        // Laying out the hub gives the grid its child views; before that getChildAt would return
        // null.
        layout(hub);
        // The index is passed as the view's position, as its id, and to pick the child.
        grid.performItemClick(grid.getChildAt(button), button, button);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(XczxActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Taps a text field that opens a list dialog, waits for its choices and picks the one shown as the text. */
    private static void choose(Activity activity, int field, String choice) {
        // Tapped once; the latest dialog is taken to be the one this tap opened.
        activity.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout items = dialog.findViewById(R.id.id_dialog_list);
        // The choices fill in after the dialog opens, so at least one is awaited.
        Backend.await("choices for " + choice, () -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Each item must hold a tv_content text. The first item whose text matches is tapped,
            // and that tap alone makes the choice; there is no confirm step.
            if (choice.equals(((TextView) item.findViewById(R.id.tv_content)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // Reached only when no item carries the label.
        throw new AssertionError("no choice " + choice);
    }

    @Test
    public void workNewsListOpensTheActivity() throws Exception {
        Activity x = openFromHub(0);
        // Three rows are expected; row 0 must open ThemeDetailActivity.
        RecyclerView list = rows(x, 3);
        assertTrue(texts(x).contains("全市乡村振兴工作现场推进会召开"));
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(x).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(intent);
        Backend.await("detail", () -> ((TextView) detail.findViewById(R.id.detal_title)).length() > 0);
        assertEquals("发布者:胶州市委农办", ((TextView) detail.findViewById(R.id.lrr)).getText().toString());

        // This tab reloads the list within the same activity, so the rows are awaited again before
        // checking.
        x.findViewById(R.id.mobilexczxtbgz).performClick();
        rows(x, 3);
        assertTrue(texts(x).contains("关于开展乡村振兴“十百千”工程的通知"));
    }

    /** The ranking starts on this year; the year drop-down re-queries, and a row opens that person's points. */
    @Test
    public void rankingFollowsTheYearDropDown() throws Exception {
        Activity x = openFromHub(2);
        RecyclerView list = rows(x, 3);
        List<String> shown = texts(x);
        assertTrue(shown.contains("王秀兰"));
        // Before the year changes, the ranking shows one name and not the other.
        assertFalse(shown.contains("孙德胜"));

        View menu = x.findViewById(R.id.menu);
        ((ViewGroup) menu).getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView years = (ListView) popup.getContentView();
        // Picks the second year in the popup list, at position 1 with id 1.
        years.performItemClick(years.getChildAt(1), 1, 1);
        // One row is expected after the re-query.
        rows(x, 1);
        assertTrue(texts(x).contains("孙德胜"));

        // The same RecyclerView is reused; its first row after the re-query must start
        // CkcgActivity for jfrid dy01.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(x).getNextStartedActivity();
        assertEquals(CkcgActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dy01", intent.getStringExtra("jfrid"));
        Activity points = open(intent);
        rows(points, 1);
        assertTrue(texts(points).contains("参加组织生活(王秀兰)"));
    }

    @Test
    public void rulesPageShowsTheRulesOfEachKind() throws Exception {
        Activity x = openFromHub(3);
        ViewPager pages = x.findViewById(R.id.viewPager);
        Backend.await("rule tabs", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        Backend.await("rules", () -> texts(x).toString().contains("参加组织生活每次积2分"));
        // Page titles are read straight from the adapter; index 2 is the third tab.
        assertEquals("村党组织书记", pages.getAdapter().getPageTitle(2));
    }

    @Test
    public void reportSavedWithoutPhotos() throws Exception {
        Activity x = openFromHub(4);
        // The report button shows only after the page has loaded, so it is awaited before tapping.
        Backend.await("buttons", () -> x.findViewById(R.id.mobileplatjfsb).getVisibility() == View.VISIBLE);
        x.findViewById(R.id.mobileplatjfsb).performClick();
        Activity form = open(shadowOf(x).getNextStartedActivity());
        choose(form, R.id.jflb_tv, "村党组织书记");
        choose(form, R.id.jfdx_tv, "周振东");
        choose(form, R.id.jfxm_tv, "按时召开“三会一课”");
        // Switching the category after choosing a person and an item leaves no person chosen, as
        // the refusal toast on commit shows.
        choose(form, R.id.jflb_tv, "农村党员");
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择积分对象", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.jfdx_tv, "王秀兰");
        // Choosing the person fills in gjsq_tv from that person.
        assertEquals("东庄村党支部", ((TextView) form.findViewById(R.id.gjsq_tv)).getText().toString());
        choose(form, R.id.jfxm_tv, "参与志愿服务");
        // Choosing the item fills in the score shown in jfz_tv.
        assertEquals("3", ((TextView) form.findViewById(R.id.jfz_tv)).getText().toString());
        // Counted before committing; the new record is expected at index before.
        int before = server.collection("jcdj_xczx_jf").size();
        form.findViewById(R.id.commit_btn).performClick();
        Backend.await("saved", form::isFinishing);
        assertEquals("处理成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.collection("jcdj_xczx_jf").size());
        JsonObject saved = server.collection("jcdj_xczx_jf").get(before).getAsJsonObject();
        assertEquals("dy01", saved.get("jfrid").getAsString());
        assertEquals("参与志愿服务", saved.get("jfxid").getAsString());
        assertEquals("0", saved.get("isdraft").getAsString());
        assertEquals("", saved.get("fjpath").getAsString());

        Activity platform = openFromHub(4);
        RecyclerView reports = rows(platform, 4);
        // The row is found by its label, since its position among the reports may vary.
        View row = reports.findViewHolderForAdapterPosition(indexOf(reports, "参与志愿服务(王秀兰)")).itemView;
        assertTrue(Screens.visibleTexts(row).contains("审核状态：待审核"));
        // Tapping the pending report opens a history screen that offers the withdraw button.
        row.performClick();
        Activity history = open(shadowOf(platform).getNextStartedActivity());
        Backend.await("withdraw button", () -> history.findViewById(R.id.dj_withdraw_btn).getVisibility() == View.VISIBLE);
        history.findViewById(R.id.dj_withdraw_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok).performClick();
        Backend.await("withdrawn", history::isFinishing);
        // Reads the object fetched before the withdrawal, so it passes only if the server changes
        // that same object in place.
        assertEquals("1", saved.get("isdraft").getAsString());
    }

    @Test
    public void reportWithoutItsPersonIsRefusedBeforePosting() throws Exception {
        // Built directly with only a title extra, skipping the hub and the grid.
        Activity form = Robolectric.buildActivity(JfsbActivity.class,
                new Intent().putExtra("title", "积分上报")).setup().get();
        choose(form, R.id.jflb_tv, "农村党员");
        int before = server.collection("jcdj_xczx_jf").size();
        form.findViewById(R.id.commit_btn).performClick();
        // The refusal is checked right after the tap, without awaiting, so it must be raised on
        // the tap itself.
        assertEquals("请选择积分对象", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.collection("jcdj_xczx_jf").size());
    }

    /** A draft is kept in the draft box; a pending report of one's own is withdrawn into it too. */
    @Test
    public void draftKeptAndReportWithdrawn() throws Exception {
        Activity form = Robolectric.buildActivity(JfsbActivity.class,
                new Intent().putExtra("title", "积分上报")).setup().get();
        choose(form, R.id.jflb_tv, "农村党员");
        choose(form, R.id.jfdx_tv, "刘建华");
        choose(form, R.id.jfxm_tv, "参加组织生活");
        ((EditText) form.findViewById(R.id.bz_tv)).setText("会议记录待补");
        form.findViewById(R.id.save_btn).performClick();
        Backend.await("draft", form::isFinishing);
        assertNotNull(find(server, "jcdj_xczx_jf", "bz", "会议记录待补"));
        assertEquals("1", find(server, "jcdj_xczx_jf", "bz", "会议记录待补").get("isdraft").getAsString());

        Activity x = openFromHub(4);
        RecyclerView list = rows(x, 3);
        // The third row opens the history screen; after withdrawal, jf03 is the record that must
        // be back to isdraft "1".
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(x).getNextStartedActivity();
        assertEquals("历史记录", intent.getStringExtra("title"));
        Activity history = open(intent);
        Backend.await("withdraw button", () -> history.findViewById(R.id.dj_withdraw_btn).getVisibility() == View.VISIBLE);
        history.findViewById(R.id.dj_withdraw_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok).performClick();
        Backend.await("withdrawn", history::isFinishing);
        assertEquals("1", find(server, "jcdj_xczx_jf", "guid", "jf03").get("isdraft").getAsString());

        // The draft box is opened from the same platform activity.
        x.findViewById(R.id.mobileplatckcg).performClick();
        Activity drafts = open(shadowOf(x).getNextStartedActivity());
        RecyclerView draftRows = rows(drafts, 3);
        List<String> shown = texts(drafts);
        assertTrue(shown.contains("按时召开“三会一课”(周振东)"));
        // The draft box also shows its retention hint among the rows' texts.
        assertTrue(shown.contains("提示：草稿只保存7天，超期自动删除！"));

        // the saved draft reopens with its person's names and is submitted from there
        draftRows.findViewHolderForAdapterPosition(indexOf(draftRows, "参加组织生活(刘建华)")).itemView.performClick();
        Activity draft = open(shadowOf(drafts).getNextStartedActivity());
        // The draft's fields load after the form opens, so a filled person field is awaited first.
        Backend.await("draft", () -> ((TextView) draft.findViewById(R.id.jfdx_tv)).length() > 0);
        assertEquals("刘建华", ((TextView) draft.findViewById(R.id.jfdx_tv)).getText().toString());
        assertEquals("农村党员", ((TextView) draft.findViewById(R.id.jflb_tv)).getText().toString());
        // The branch and village fields are restored from the draft's person, not typed in this
        // test.
        assertEquals("西庄村党支部", ((TextView) draft.findViewById(R.id.gjsq_tv)).getText().toString());
        assertEquals("阜安街道西庄村", ((TextView) draft.findViewById(R.id.slcj_tv)).getText().toString());
        draft.findViewById(R.id.commit_btn).performClick();
        Backend.await("submitted", draft::isFinishing);
        Activity platform = openFromHub(4);
        rows(platform, 3);
        // The submitted draft must now be listed among the platform's reports.
        assertTrue(texts(platform).contains("参加组织生活(刘建华)"));
    }

    @Test
    public void auditorRecordsTheResult() throws Exception {
        Activity x = openFromHub(4);
        RecyclerView list = rows(x, 3);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(x).getNextStartedActivity();
        // Row 0 opens the form in audit mode, which the title extra shows.
        assertEquals("积分审核", intent.getStringExtra("title"));
        Activity audit = open(intent);
        Backend.await("detail", () -> ((TextView) audit.findViewById(R.id.jfdx_tv)).length() > 0);
        TextView auditButton = audit.findViewById(R.id.commit_btn);
        // In audit mode the commit button is visible and labelled 审核.
        assertEquals(View.VISIBLE, auditButton.getVisibility());
        assertEquals("审核", auditButton.getText().toString());
        auditButton.performClick();
        // Committing with no result chosen is refused with a toast.
        assertEquals("请选择审核结果", ShadowToast.getTextOfLatestToast());
        choose(audit, R.id.shjg_tv, "审核通过");
        ((EditText) audit.findViewById(R.id.shyj_tv)).setText("同意");
        audit.findViewById(R.id.commit_btn).performClick();
        Backend.await("audited", audit::isFinishing);
        JsonObject jf01 = find(server, "jcdj_xczx_jf", "guid", "jf01");
        // A passed audit stores spzt "1", and spyj holds the typed opinion.
        assertEquals("1", jf01.get("spzt").getAsString());
        assertEquals("同意", jf01.get("spyj").getAsString());

        Activity platform = openFromHub(4);
        RecyclerView reports = rows(platform, 3);
        View row = reports.findViewHolderForAdapterPosition(indexOf(reports, "参加组织生活(王秀兰)")).itemView;
        // The list row must show the new audit state.
        assertTrue(Screens.visibleTexts(row).contains("审核状态：审核通过"));
    }
}
