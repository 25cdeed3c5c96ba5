/*
 * Exercises the 党建考核 screens end to end against a stub server, driving real activities the way a
 * user would. Each test starts the stub server, logs in, opens the hub, taps one of its buttons
 * and follows the started intents screen by screen. Each next activity is built from the intent
 * the previous one recorded. The tests check both what the screens show and the records the server
 * holds afterwards. Server collections are counted before and after a post, so a test can tell a
 * refused submission from a stored one.
 */
package com.common.work.jcdj.djkh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.main.peoplescongressstar.activity.NPCStarPointsDetailActivity;
import com.common.main.peoplescongressstar.activity.NPCStarPointsSubmitActivity;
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
import static testsupport.Ui.login;
import static testsupport.Ui.open;
import static testsupport.Ui.rows;
import static testsupport.Ui.texts;

/**
 * 党建考核: the hub page's three buttons (DjkhActivity), the points report form and detail in 党建考核 mode
 * (NPCStarPointsSubmitActivity / NPCStarPointsDetailActivity with isDjkh), the draft box and the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class DjkhActivityTest {

    /**
     * Started in setUp and stopped in tearDown; tests read and count its collections to check what
     * the screens posted.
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

    /** Opens the hub's 党建考核 page and taps one of its buttons, as a user would. */
    private Activity openFromHub(int button) throws Exception {
        // setup() drives the hub through create, start and resume, so its pages exist before
        // hubPage looks one up.
        JcdjActivity hub = Robolectric.buildActivity(JcdjActivity.class).setup().get();
        View page = hubPage(hub, R.id.mobiledjkh);
        // Polls until the button is visible, so the tap below never lands on a hidden view.
        Backend.await("buttons", () -> page.findViewById(button).getVisibility() == View.VISIBLE);
        page.findViewById(button).performClick();
        // Under Robolectric, startActivity only records the intent. It is popped here and turned
        // into an activity by open, so the caller decides when the next screen is created.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(DjkhActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Taps a choice row of the form, waits for its choices and confirms the one with the given label. */
    private static void choose(Activity activity, int field, String choice) {
        View row = activity.findViewById(field);
        // The row is tapped again on every poll until the latest dialog is showing, so a tap made
        // before the choices are ready is simply retried.
        Backend.await("choices for " + choice, () -> {
            row.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The choice items are searched inside the dialog, not the activity.
        ViewGroup items = dialog.findViewById(R.id.lLayout_content);
        TextView item = null;
        // Every item is scanned, so when several items share the label the last one found is the
        // one tapped.
        for (TextView t : textViews(items)) {
            if (choice.equals(t.getText().toString())) {
                item = t;
            }
        }
        // Fails with the missing label rather than with a null pointer on the next line.
        assertNotNull("no choice " + choice, item);
        item.performClick();
        // The dialog's ok button is tapped only after the item, confirming the selection just
        // made.
        dialog.findViewById(R.id.txt_ok).performClick();
    }

    /**
     * Breadth-first walk over root and all its descendants, collecting each view whose id is
     * view_action_item_text in visiting order. Such a view must be a TextView or the cast throws;
     * with no match the array is empty.
     */
    private static TextView[] textViews(ViewGroup root) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == R.id.view_action_item_text) {
                out.add((TextView) v);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return out.toArray(new TextView[0]);
    }

    /**
     * Opens the points form through the hub and the platform's report button. The intent must
     * carry isDjkh as true; an intent without that extra fails, since the default is false.
     */
    private Activity reportForm() throws Exception {
        Activity platform = openFromHub(R.id.mobilewskpNew);
        Backend.await("report button", () -> platform.findViewById(R.id.mobileplatjfsb).getVisibility() == View.VISIBLE);
        platform.findViewById(R.id.mobileplatjfsb).performClick();
        Intent intent = shadowOf(platform).getNextStartedActivity();
        assertEquals(NPCStarPointsSubmitActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isDjkh", false));
        return open(intent);
    }

    @Test
    public void platformListsTheUnitsReports() throws Exception {
        Activity platform = openFromHub(R.id.mobilewskpNew);
        assertEquals("网上考评", ((TextView) platform.findViewById(R.id.title)).getText().toString());
        assertTrue(((RadioButton) platform.findViewById(R.id.mobilewskpNew)).isChecked());
        // Three rows are expected here; the third one is opened further down.
        RecyclerView list = rows(platform, 3);
        List<String> shown = texts(platform);
        assertTrue(shown.contains("审核状态：审核退回"));
        // Fails only when both texts are on screen at once; either one alone is allowed.
        assertFalse(shown.contains("开展主题党日活动") && shown.contains("审核状态：草稿"));
        // the audit button follows the role's buttons, which come in their own reply
        Backend.await("audit button", () -> texts(platform) != null
                && list.getChildAt(0).findViewById(R.id.sh_btn).getVisibility() == View.VISIBLE);

        // The third row must open the form as a returned report, which the isReturn extra marks.
        list.getChildAt(2).performClick();
        Intent returned = shadowOf(platform).getNextStartedActivity();
        assertEquals(NPCStarPointsSubmitActivity.class.getName(), returned.getComponent().getClassName());
        assertTrue(returned.getBooleanExtra("isReturn", false));
        Activity form = open(returned);
        // The return reason and the report's item arrive after the form opens, so both are
        // awaited.
        Backend.await("returned report", () -> texts(form).contains("缺少会议照片，请补充"));
        Backend.await("its item", () -> texts(form).contains("党员发展工作规范"));
    }

    /** An auditor's tap on a pending row opens it for auditing; the audit's state shows in the list. */
    @Test
    public void pendingReportAudited() throws Exception {
        Activity platform = openFromHub(R.id.mobilewskpNew);
        RecyclerView list = rows(platform, 3);
        // Row 0 is tapped only once its audit button shows, and the tap must then open
        // DcsbActivity for auditing.
        Backend.await("audit button", () -> texts(platform) != null && list.getChildAt(0).findViewById(R.id.sh_btn).getVisibility() == View.VISIBLE);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(platform).getNextStartedActivity();
        assertEquals(DcsbActivity.class.getName(), intent.getComponent().getClassName());
        Activity form = open(intent);
        assertEquals("积分审核", ((TextView) form.findViewById(R.id.title)).getText().toString());
        Backend.await("report", () -> texts(form).contains("提供会议记录及照片"));
        form.findViewById(R.id.shjg_tv).performClick();
        // The result choices are children of id_dialog_list. The tapped child's index is the
        // label's position in visibleTexts, which assumes one visible text per child, in child
        // order.
        LinearLayout results = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await("results", () -> Screens.visibleTexts(results).contains("审核通过"));
        results.getChildAt(Screens.visibleTexts(results).indexOf("审核通过")).performClick();
        ((EditText) form.findViewById(R.id.dj_shyj_tv)).setText("同意");
        form.findViewById(R.id.dj_commit_btn).performClick();
        // The form finishing marks the audit as posted. The list must then show the new state, and
        // row 0's audit button must no longer be visible.
        Backend.await("audited", form::isFinishing);
        Backend.await("list", () -> texts(platform).contains("审核状态：审核通过")
                && list.getChildAt(0).findViewById(R.id.sh_btn).getVisibility() != View.VISIBLE);
        // The server record kh01 must hold the opinion typed into dj_shyj_tv as shsm.
        assertEquals("同意", find(server, "jcdj_djkh_jf", "guid", "kh01").get("shsm").getAsString());
    }

    @Test
    public void reportSubmittedWithoutPhotos() throws Exception {
        Activity form = reportForm();
        choose(form, R.id.npcstarsubmit_jflb, "组织建设");
        choose(form, R.id.npcstarsubmit_jfxm, "党员发展工作规范");
        assertTrue(texts(form).contains("提供发展党员台账"));
        // Counted before submitting: the new record is expected to be appended, so it is read back
        // at index before.
        int before = server.collection("jcdj_djkh_jf").size();
        form.findViewById(R.id.npcstarsubmit_submit).performClick();
        Backend.await("submitted", form::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.collection("jcdj_djkh_jf").size());
        JsonObject saved = server.collection("jcdj_djkh_jf").get(before).getAsJsonObject();
        assertEquals("党员发展工作规范", saved.get("jfmm").getAsString());
        // No score is typed anywhere in this test, so jffz "4" can only come from the chosen item.
        assertEquals("4", saved.get("jffz").getAsString());
        assertEquals("未审核", saved.get("zt").getAsString());
        assertEquals("0", saved.get("isdraft").getAsString());
        // Nothing is attached, so fjpath is stored as the empty string.
        assertEquals("", saved.get("fjpath").getAsString());
    }

    @Test
    public void reportWithoutCategoryIsRefusedBeforePosting() throws Exception {
        Activity form = reportForm();
        int before = server.collection("jcdj_djkh_jf").size();
        // Pressed with no category chosen.
        form.findViewById(R.id.npcstarsubmit_submit).performClick();
        // The form's click binding takes further clicks again only once its posted reset has run.
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is shown as a toast, the form stays open and the collection size is
        // unchanged.
        assertEquals("请选择积分类别！", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.collection("jcdj_djkh_jf").size());
    }

    /** A saved draft waits in the draft box and is submitted from there; its author withdraws it back into it. */
    @Test
    public void draftKeptAndReportWithdrawn() throws Exception {
        Activity form = reportForm();
        choose(form, R.id.npcstarsubmit_jflb, "组织建设");
        choose(form, R.id.npcstarsubmit_jfxm, "党员发展工作规范");
        ((EditText) form.findViewById(R.id.npcstarsubmit_bz).findViewById(R.id.labeltext_content_edit)).setText("十二月主题党日");
        // The bz text set just before is the key used to find this record again later in the test.
        form.findViewById(R.id.npcstarsubmit_save).performClick();
        Backend.await("draft", form::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Saving stores isdraft "1"; submitting the same draft later turns it into "0".
        assertEquals("1", find(server, "jcdj_djkh_jf", "bz", "十二月主题党日").get("isdraft").getAsString());

        Activity hub = openFromHub(R.id.mobilewskpNew);
        Backend.await("draft box", () -> hub.findViewById(R.id.mobileplatckcg).getVisibility() == View.VISIBLE);
        hub.findViewById(R.id.mobileplatckcg).performClick();
        Activity drafts = open(shadowOf(hub).getNextStartedActivity());
        RecyclerView draftRows = rows(drafts, 2);
        // The draft row is located by its item label rather than by position, since other drafts
        // may sit in the box.
        View saved = draftRows.findViewHolderForAdapterPosition(indexOf(draftRows, "党员发展工作规范")).itemView;
        assertTrue(Screens.visibleTexts(saved).contains("审核标准：提供发展党员台账"));
        saved.performClick();
        Intent draft = shadowOf(drafts).getNextStartedActivity();
        // A draft opens the form with isDraft set, and the reopened form must load the draft's
        // item before it is submitted.
        assertTrue(draft.getBooleanExtra("isDraft", false));
        Activity reopened = open(draft);
        Backend.await("its item", () -> texts(reopened).contains("党员发展工作规范"));
        reopened.findViewById(R.id.npcstarsubmit_submit).performClick();
        Backend.await("submitted", reopened::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", find(server, "jcdj_djkh_jf", "bz", "十二月主题党日").get("isdraft").getAsString());

        // the author's own pending report is not theirs to audit: it opens the detail, which withdraws it
        Activity platform = openFromHub(R.id.mobilewskpNew);
        // Four rows now; row 0 is the report this test just submitted.
        RecyclerView list = rows(platform, 4);
        // Row 1's audit button is awaited, because row 0, the author's own report, keeps its
        // button GONE.
        Backend.await("audit buttons", () -> texts(platform) != null && list.getChildAt(1).findViewById(R.id.sh_btn).getVisibility() == View.VISIBLE);
        assertTrue(Screens.visibleTexts(list.getChildAt(0)).contains("党员发展工作规范"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.sh_btn).getVisibility());
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(platform).getNextStartedActivity();
        assertEquals(NPCStarPointsDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(intent);
        Backend.await("withdraw", () -> detail.findViewById(R.id.npcstardetail_delete_layout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.npcstardetail_delete).performClick();
        // The withdraw only happens once the confirmation alert's ok is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok).performClick();
        Backend.await("withdrawn", detail::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // After withdrawal the record's zt is 草稿 again.
        assertEquals("草稿", find(server, "jcdj_djkh_jf", "bz", "十二月主题党日").get("zt").getAsString());
    }

    /** The ranking's type drop-down narrows the units; a unit opens its points, a point its detail. */
    @Test
    public void rankingFollowsTheTypeDropDown() throws Exception {
        Activity ranking = openFromHub(R.id.mobilejfpmNew);
        RecyclerView list = rows(ranking, 4);
        ViewGroup menu = ranking.findViewById(R.id.menu);
        Backend.await("drop-down", () -> menu.getChildCount() > 0);
        // Row 0 is tapped before the filter changes; its intent is kept and only opened further
        // down.
        list.getChildAt(0).performClick();
        Intent unit = shadowOf(ranking).getNextStartedActivity();
        assertEquals(DcsbCgActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals("43158", unit.getStringExtra("dwid"));

        menu.getChildAt(0).performClick();
        // The type list is the content view of the latest popup window the app showed.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picks position 2, with id 2, of the type list.
        types.performItemClick(types.getChildAt(2), 2, 2);
        // Two rows remain once the type narrows the ranking.
        rows(ranking, 2);
        List<String> shown = texts(ranking);
        assertTrue(shown.contains("里岔镇党委"));
        assertFalse(shown.contains("阜安街道党工委"));

        // Opens the intent taken before filtering, so these points belong to unit 43158 whatever
        // the filter now shows.
        Activity points = open(unit);
        RecyclerView pointRows = rows(points, 2);
        pointRows.getChildAt(0).performClick();
        Intent detail = shadowOf(points).getNextStartedActivity();
        // The point's detail is started with viewType 4.
        assertEquals(4, detail.getIntExtra("viewType", 0));
        Activity shown4 = open(detail);
        Backend.await("detail", () -> ((TextView) shown4.findViewById(R.id.dj_jfmm_tv)).length() > 0);
        assertEquals("按期召开“三会一课”", ((TextView) shown4.findViewById(R.id.dj_jfmm_tv)).getText().toString());
        assertEquals("审核通过", ((TextView) shown4.findViewById(R.id.shjg_tv)).getText().toString());
    }

    @Test
    public void rulesPageShowsEachTypesRules() throws Exception {
        Activity rules = openFromHub(R.id.mobiledjkhjfgz);
        ViewPager pages = rules.findViewById(R.id.viewPager);
        // The tabs are built after the rules arrive, so the adapter and its count of two are
        // awaited.
        Backend.await("rule tabs", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The shown texts are joined by toString, so the rule sentence only needs to appear inside
        // one of them.
        Backend.await("rules", () -> texts(rules).toString().contains("组织建设占40分"));
    }
}
