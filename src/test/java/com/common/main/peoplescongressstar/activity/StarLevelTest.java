/*
 * Drives the star-level screens end to end against a StubServer started for each test, with an
 * admin session logged in before each test. Each test opens a screen through a service-menu id and
 * waits for rows or text that load asynchronously. It then taps through to the next activity and
 * checks either the views or the documents the server holds in its pdsh collection. Collection
 * sizes are read before and after a submit, so the tests can prove how many documents a tap added.
 * The private choose helper drives the selection dialogs of the report form, which load their
 * items after the form opens.
 */
package com.common.main.peoplescongressstar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.main.peoplescongressstar.view.ActionLabelTextView;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.awaitRows;
import static testsupport.Ui.awaitText;
import static testsupport.Ui.click;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.findText;
import static testsupport.Ui.indexOf;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.openMenu;
import static testsupport.Ui.recycler;

/** 人大星级: rankings (J13) and the representatives' star-level reports (J14), opened from their service-menu items. */
@RunWith(RobolectricTestRunner.class)
public class StarLevelTest {

    /**
     * Shared by the tests and by the find and collection lookups; each test works with the
     * instance started in setUp.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Every test here runs as this admin session, whose user id u0001 shows up later as the
        // oper_id of a saved report.
        login("admin", "Admin@123");
    }

    @After
    public void tearDown() {
        // Runs after a failing test as well, so a failure does not leave this test's server
        // running into the next one.
        server.stop();
    }

    @Test
    public void npcRankingOpensTheUnitsPoints() {
        // Opens the activity bound to this service-menu id; the ranking list is the first
        // RecyclerView found on it.
        Activity ranking = openMenu(server, "mobilezjrdzxpmNew");
        RecyclerView rows = recycler(ranking, 0);
        // Rows arrive from the server asynchronously, so the test waits for all three before it
        // reads any text.
        awaitRows(ranking, rows, 3);
        assertTrue(Screens.visibleTexts(rows).contains("阜安街道人大工委"));
        // The row is located by its text rather than by a fixed position, so the order of the
        // seeded rows does not matter.
        clickRow(ranking, rows, indexOf(rows, "阜安街道人大工委"));

        Activity points = next(ranking);
        // The clicked unit's id is carried in the dwids extra; r001 is the id of the unit row
        // chosen above.
        assertEquals("r001", points.getIntent().getStringExtra("dwids"));
        awaitText(points, "组织代表进站接待选民");
        List<String> texts = Screens.visibleTexts(points.getWindow().getDecorView());
        assertTrue(texts.contains("代表建议按期办结"));
        // The negative check makes sure the page does not list points that belong outside the
        // chosen unit.
        assertFalse(texts.contains("开展专题视察"));
        assertTrue("the unit and those under it", texts.contains("联络站接待选民"));

        // 本级 in the filter keeps the unit's own points only
        click(points.findViewById(R.id.npcstarpoints_list_screen));
        // The filter opens as a popup window rather than a dialog, so it is reached through the
        // application shadow's latest popup.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The confirm button is pressed without touching any other control, so the filter's
        // initial choice is the one applied.
        click(filter.findViewById(R.id.npcstarlist_screenok));
        // The test waits for the subordinate's point to disappear, then checks that the unit's own
        // point remains, proving the filter narrows the list instead of emptying it.
        Backend.await("own points", () -> !Screens.visibleTexts(points.getWindow().getDecorView()).contains("联络站接待选民"));
        assertTrue(Screens.visibleTexts(points.getWindow().getDecorView()).contains("代表建议按期办结"));
    }

    @Test
    public void representativeRankingOpensPointsAndAwardTabs() {
        // A different menu id opens the representative ranking, which has the same list shape as
        // the unit ranking.
        Activity ranking = openMenu(server, "mobiledbxjpmNew");
        RecyclerView rows = recycler(ranking, 0);
        awaitRows(ranking, rows, 3);
        clickRow(ranking, rows, indexOf(rows, "张立新"));

        Activity detail = next(ranking);
        // The detail screen holds two lists, found as recyclers 0 and 1. They load independently,
        // so each one is awaited on its own.
        RecyclerView points = recycler(detail, 0);
        RecyclerView awards = recycler(detail, 1);
        awaitRows(detail, points, 2);
        awaitRows(detail, awards, 1);
        assertTrue(Screens.visibleTexts(points).contains("参加代表小组活动"));
        assertTrue(Screens.visibleTexts(awards).contains("建议获评优秀建议"));
        // Makes sure the awards tab does not also show point items.
        assertFalse(Screens.visibleTexts(awards).contains("参加代表小组活动"));

        clickRow(detail, points, indexOf(points, "进站接待选民"));
        // getNextStartedActivity returns the intent without launching the screen, so its extras
        // can be checked directly.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(StralLevelDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ps002", open.getStringExtra("guid"));
        // The default of false passed to getBooleanExtra makes a missing extra fail this check.
        assertTrue(open.getBooleanExtra("isRanking", false));
    }

    @Test
    public void pointsAreReportedWithoutPhotos() {
        // The representative's own reports list; the next three tests start from it as well.
        Activity list = openMenu(server, "mobiledbxjsbNew");
        RecyclerView mine = recycler(list, 0);
        awaitRows(list, mine, 1);
        assertTrue(Screens.visibleTexts(mine).contains("参加视察调研"));
        // The negative check on a draft's date shows that drafts are kept out of the submitted
        // list.
        assertFalse("drafts stay in the draft box", Screens.visibleTexts(mine).contains("2026-03-06"));
        // The submit button sits two parents above the list, in the same container as the draft
        // button.
        click(((View) mine.getParent().getParent()).findViewById(R.id.npcstarpoints_list_submit_button));

        Activity submit = next(list);
        // choose keeps retrying until its label appears in the dialog, which covers item lists
        // that load only after the category has been chosen.
        choose(submit, R.id.npcstarsubmit_jflb, "代表履职");
        choose(submit, R.id.npcstarsubmit_jfxm, "参加代表小组活动");
        // Picking the item fills in the score field; the 5 matches the 每次计5分 rule shown later on
        // the detail screen.
        assertTrue(Screens.visibleTexts(submit.findViewById(R.id.npcstarsubmit_jffz)).contains("5"));
        ((EditText) submit.findViewById(R.id.npcstarsubmit_bz).findViewById(R.id.labeltext_content_edit)).setText("三月小组活动");
        // Counting before the click lets the test prove that exactly one document is added.
        int before = server.collection("pdsh").size();
        click(submit.findViewById(R.id.npcstarsubmit_submit));
        // The test treats the form finishing as the end of the save.
        Backend.await("reported", submit::isFinishing);
        assertEquals(before + 1, server.collection("pdsh").size());
        // The saved document is found by its note. Its item id, category id and operator u0001
        // follow from the choices made above and from the admin session.
        JsonObject saved = find(server, "pdsh", "bz", "三月小组活动");
        assertEquals("px01", saved.get("pdx_id").getAsString());
        assertEquals("lb01", saved.get("pdlb_id").getAsString());
        assertEquals("1", saved.get("shzt").getAsString());
        assertEquals("u0001", saved.get("oper_id").getAsString());

        // the new row shows its names and date, opens, is withdrawn and submitted again from the drafts
        list = openMenu(server, "mobiledbxjsbNew");
        mine = recycler(list, 0);
        awaitRows(list, mine, 2);
        // The row's own view holder is read, so these checks apply to that single row and not to
        // the whole list.
        List<String> row = Screens.visibleTexts(mine.findViewHolderForAdapterPosition(indexOf(mine, "参加代表小组活动")).itemView);
        assertTrue(row.contains("代表履职"));
        assertTrue(row.contains("# 履职积分"));
        // Today's date, formatted as yyyy-MM-dd from the test's own clock, so the check passes on
        // any day it runs.
        assertTrue(row.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        clickRow(list, mine, indexOf(mine, "参加代表小组活动"));
        Activity detail = next(list);
        awaitText(detail, "参加代表小组活动");
        // The detail screen shows the reporter's name and the chosen item's scoring rule.
        assertTrue(Screens.visibleTexts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("王建国", "每次计5分")));
        click(detail.findViewById(R.id.npcstardetail_delete));
        // Withdrawing asks for confirmation in a dialog, and its ok button confirms.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok));
        Backend.await("withdrawn", detail::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());

        list = openMenu(server, "mobiledbxjsbNew");
        mine = recycler(list, 0);
        awaitRows(list, mine, 1);
        // The draft box is opened from the same container that holds the submit button.
        click(((View) mine.getParent().getParent()).findViewById(R.id.npcstarpoints_list_draft_button));
        Activity drafts = next(list);
        RecyclerView draftRows = drafts.findViewById(R.id.recycler_view);
        // Two drafts are expected: the seeded draft and the report just withdrawn.
        awaitRows(drafts, draftRows, 2);
        clickRow(drafts, draftRows, indexOf(draftRows, "参加代表小组活动"));
        Activity draft = next(drafts);
        awaitText(draft, "参加代表小组活动");
        click(draft.findViewById(R.id.npcstarsubmit_submit));
        Backend.await("submitted again", draft::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // After it is submitted again, the draft field is empty, unlike the "0" a withdrawn report
        // carries in the last test.
        assertEquals("", find(server, "pdsh", "bz", "三月小组活动").get("draft").getAsString());
    }

    @Test
    public void reportWithoutCategoryIsRefused() {
        // Built directly with pdlbAttr set to 1 instead of through the menu, so nothing is chosen
        // before submit.
        Activity submit = Robolectric.buildActivity(StarLevelSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StarLevelSubmitActivity.class).putExtra("pdlbAttr", "1")).setup().get();
        int before = server.collection("pdsh").size();
        click(submit.findViewById(R.id.npcstarsubmit_submit));
        // The checks run without any wait. The toast is already shown, the form stays open and the
        // collection size is unchanged, so no request was sent.
        assertEquals("请选择积分类别！", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        assertEquals(before, server.collection("pdsh").size());
    }

    @Test
    public void draftIsOpenedFromTheDraftBoxAndDeleted() {
        Activity list = openMenu(server, "mobiledbxjsbNew");
        RecyclerView mine = recycler(list, 0);
        awaitRows(list, mine, 1);
        click(((View) mine.getParent().getParent()).findViewById(R.id.npcstarpoints_list_submit_button));
        Activity submit = next(list);
        choose(submit, R.id.npcstarsubmit_jflb, "代表履职");
        choose(submit, R.id.npcstarsubmit_jfxm, "参加视察调研");
        // Save, rather than submit, keeps the report as a draft.
        click(submit.findViewById(R.id.npcstarsubmit_save));
        Backend.await("draft saved", submit::isFinishing);

        // mine still belongs to the first list activity, and its draft button opens the draft box.
        click(((View) mine.getParent().getParent()).findViewById(R.id.npcstarpoints_list_draft_button));
        Activity drafts = next(list);
        RecyclerView rows = drafts.findViewById(R.id.recycler_view);
        awaitRows(drafts, rows, 2);
        // The seeded draft is listed alongside the new one.
        assertTrue(Screens.visibleTexts(rows).contains("进站接待选民"));
        clickRow(drafts, rows, indexOf(rows, "参加视察调研"));

        Activity draft = next(drafts);
        // A form opened from the draft box carries isDraft set to true.
        assertTrue(draft.getIntent().getBooleanExtra("isDraft", false));
        // 每次计4分 is the scoring rule of the item chosen above, and it is shown once the draft's
        // data has loaded.
        awaitText(draft, "每次计4分");
        click(draft.findViewById(R.id.npcstarsubmit_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok));
        Backend.await("deleted", draft::isFinishing);
        // find with two field pairs must match both; a null result means no document with pdx_id
        // px02 and draft "0" is left.
        assertNull(find(server, "pdsh", "pdx_id", "px02", "draft", "0"));
    }

    @Test
    public void unauditedReportIsWithdrawnToTheDrafts() {
        Activity list = openMenu(server, "mobiledbxjsbNew");
        RecyclerView mine = recycler(list, 0);
        awaitRows(list, mine, 1);
        // 参加视察调研 is the seeded submitted report, the document with guid ps004 checked at the end.
        clickRow(list, mine, indexOf(mine, "参加视察调研"));
        Activity detail = next(list);
        awaitText(detail, "参加视察调研");

        click(detail.findViewById(R.id.npcstardetail_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok));
        Backend.await("withdrawn", detail::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // The withdrawn report's own document, looked up by its guid, now has draft set to "0".
        assertEquals("0", find(server, "pdsh", "guid", "ps004").get("draft").getAsString());
    }

    /** Picks an item in an ActionLabelTextView's selection dialog once its items have loaded, and confirms it. */
    private static void choose(Activity activity, int field, String label) {
        // Tapping happens inside the wait because the dialog may open before its items have
        // arrived. Each attempt taps the field again and looks for the label in the newest dialog.
        ActionLabelTextView view = activity.findViewById(field);
        Backend.await(label, () -> {
            view.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), label) != null;
        });
        // After the wait, the latest dialog is the one found to contain the label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(findText(dialog.getWindow().getDecorView(), label));
        // The first click only selects the item; txt_ok confirms the choice.
        click(dialog.findViewById(R.id.txt_ok));
        // The chosen label must be written back into the field's own text view.
        assertEquals(label, ((TextView) view.findViewById(R.id.labeltext_content_text)).getText().toString());
    }
}
