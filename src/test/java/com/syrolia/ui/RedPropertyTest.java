/*
 * Drives the red-property screens under Robolectric against a stub backend that is started before
 * each test and stopped after the main looper has been idled. Each test logs in as either the
 * admin or a resident account and opens a screen by its menu id. It then waits for asynchronous
 * loads with Backend.await and acts through the views. Finally it checks what the screen shows and
 * what the stub server's collections now hold. The helpers row and openIssue find a list row by
 * its visible text and follow it into the detail screen, and several tests rely on issue records
 * seeded under fixed guids.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.click;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.open;

/**
 * 红色物业: residents report issues of their community, the property side (source "0") answers them, residents assess
 * the answers; 评价统计 ranks the communities.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPropertyTest {

    /**
     * Assigned a new server in setUp before every test; tests read and edit its collections
     * directly to check what the screens posted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs the main looper's queued tasks before the server is stopped, so work the screens
        // posted still runs while the backend is up.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Polls until some laid-out child of the list has the text among its visible texts, then
     * returns that child; the one-slot array exists only because the lambda cannot assign a local.
     */
    private static View row(RecyclerView list, String text) {
        final View[] found = new View[1];
        Backend.await(text, () -> {
            // Only the children present after this layout call are searched, so a row the list has
            // not laid out yet is not matched on that poll.
            layout(list, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** 问题列表 → the issue whose content is shown, once its detail has loaded. */
    private static Activity openIssue(String content, String title) {
        // The issue list is opened with menu id mobilehswylistNew, the same id the service menu
        // passes to this screen.
        RedPropertyEventListActivity issues = open(RedPropertyEventListActivity.class, "mobilehswylistNew");
        click(row(issues.findViewById(R.id.recycler_view), content));
        Activity detail = next(issues);
        // The detail loads asynchronously, so waiting until the title text matches ensures the
        // caller gets a filled screen and not a blank one.
        Backend.await("detail", () -> title.equals(((TextView) detail.findViewById(R.id.redproperty_detail_sxname)).getText().toString()));
        return detail;
    }

    @Test
    public void propertySideAnswersAnOpenIssue() {
        login("admin", "Admin@123");
        Activity detail = openIssue("东门门禁刷卡无反应已三天，外来人员随意进出，请尽快维修。", "小区东门门禁损坏");
        View commit = detail.findViewById(R.id.redproperty_detail_feedback_commit);
        // This issue has not been answered yet, and the admin is shown the feedback form for it.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.redproperty_detail_feedback_commitlayout).getVisibility());

        click(commit);
        // An empty answer is refused with a toast at once, so no wait is needed before checking
        // it.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.redproperty_detail_feedback_content)).setText("已更换门禁读卡器，恢复正常。");
        ((CompoundButton) detail.findViewById(R.id.redproperty_detail_feedback_issolve_switch)).setChecked(true);
        click(commit);
        // The form hides after a successful post, which is the signal that the server has stored
        // the answer.
        Backend.await("answer shown", () -> detail.findViewById(R.id.redproperty_detail_feedback_commitlayout).getVisibility() == View.GONE);
        JsonObject issue = find(server, "hswyIssues", "guid", "hs0001");
        // The saved issue now carries isfeedback 1, issolve 1 from the checked switch, and the
        // typed content.
        assertEquals("1", issue.get("isfeedback").getAsString());
        assertEquals("1", issue.get("issolve").getAsString());
        assertEquals("已更换门禁读卡器，恢复正常。", issue.get("feedbackcontent").getAsString());
        assertEquals("已解决", ((TextView) detail.findViewById(R.id.redproperty_detail_feedback_issolve_text)).getText().toString());
    }

    @Test
    public void residentAssessesAnAnsweredIssue() {
        login("wgy01", "Wgy@1234");
        Activity detail = openIssue("地下车库B区多处灯管损坏，晚上停车看不清。", "地下车库照明不足");
        // For the resident, the answered issue shows no feedback form; only the assess button is
        // offered.
        assertEquals(View.GONE, detail.findViewById(R.id.redproperty_detail_feedback_commitlayout).getVisibility());
        click(detail.findViewById(R.id.redproperty_detail_feedback_toassess));
        Dialog assess = ShadowDialog.getLatestDialog();
        // The dialog's content holds a form whose second child is the comment field, so this
        // depends on the dialog's layout order.
        ViewGroup form = (ViewGroup) ((ViewGroup) assess.findViewById(R.id.lLayout_content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("反馈及时，希望尽快修好");
        click(assess.findViewById(R.id.txt_ok));
        Backend.await("assessment saved", () -> find(server, "hswyAssess", "guid", "hs0003") != null);
        JsonObject saved = find(server, "hswyAssess", "guid", "hs0003");
        assertEquals("u0002", saved.get("userid").getAsString());
        // The test never touches the rating, so the 5 stored here is the level the dialog submits
        // by default.
        assertEquals("5", saved.get("assessLevel").getAsString());
        assertEquals("反馈及时，希望尽快修好", saved.get("assessContent").getAsString());
    }

    @Test
    public void residentReportsAnIssueOfTheirCommunity() {
        login("wgy01", "Wgy@1234");
        RedPropertyEventSubmitActivity form = open(RedPropertyEventSubmitActivity.class, "mobilehswyaddNew");
        TextView community = form.findViewById(R.id.redproperty_assesssubmit_community);
        // Waits until the resident's community name has loaded into the form before any clicks.
        Backend.await("community", () -> "广州北路社区".equals(community.getText().toString()));

        click(form.findViewById(R.id.redproperty_eventsubmit_commit));
        // Submitting with an empty title is refused at once with a toast.
        assertEquals("请输入需求标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.redproperty_eventsubmit_sxname)).setText("单元门口路灯不亮");
        ((EditText) form.findViewById(R.id.redproperty_eventsubmit_sxcontent)).setText("5号楼一单元门口路灯坏了一周，晚上进出不安全。");
        ((RadioButton) form.findViewById(R.id.redproperty_eventsubmit_sxtype_hjws)).setChecked(true);
        click(form.findViewById(R.id.redproperty_eventsubmit_commit));
        // The form closes itself once the report is accepted, so isFinishing marks completion.
        Backend.await("reported", form::isFinishing);
        JsonObject issue = find(server, "hswyIssues", "sxname", "单元门口路灯不亮");
        // The checked radio button is stored as sxtype 环境卫生; the seeded organisation id is stored
        // too, and isfeedback is 0 because the issue is unanswered.
        assertEquals("环境卫生", issue.get("sxtype").getAsString());
        assertEquals("4315802", issue.get("orgid").getAsString());
        assertEquals("0", issue.get("isfeedback").getAsString());
        // fjpath is empty because no attachment was added.
        assertEquals("", issue.get("fjpath").getAsString());
    }

    @Test
    public void anIssueRemovedMeanwhileShowsTheServersMessage() {
        login("wgy01", "Wgy@1234");
        RedPropertyEventListActivity issues = open(RedPropertyEventListActivity.class, "mobilehswylistNew");
        // The row is located while hs0004 still exists, and the record is then removed from the
        // server, so the detail request finds nothing.
        View stale = row(issues.findViewById(R.id.recycler_view), "小区中心花园绿化带杂草丛生，影响居住环境。");
        server.collection("hswyIssues").remove(find(server, "hswyIssues", "guid", "hs0004"));
        click(stale);
        Activity detail = next(issues);
        Backend.await("refusal", () -> "该问题不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal reaches the user as a toast, and the detail title stays empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.redproperty_detail_sxname)).getText().toString());
    }

    @Test
    public void rankingListsTheCommunitiesForTheMonthAndTheYear() {
        login("admin", "Admin@123");
        RedPropertyRankingActivity ranking = open(RedPropertyRankingActivity.class, "mobilehswypmNew");
        RecyclerView list = ranking.findViewById(R.id.recycler_view);
        List<String> first = Screens.visibleTexts(row(list, "兰州东路社区党委"));
        // A row shows the community, its property company and two counts, in that order.
        assertEquals("[兰州东路社区党委, 胶州市安居物业有限公司, 18, 16]", first.toString());
        assertTrue(((RadioButton) ranking.findViewById(R.id.redproperty_ranking_month)).isChecked());
        // the property side's communities of this month, and of this year (the same in January); a footer after them
        boolean january = new java.text.SimpleDateFormat("MM").format(new java.util.Date()).equals("01");
        // Worked example: outside January, 2 communities plus the footer give 3 items; in January,
        // the 4 of the year plus the footer give 5.
        assertEquals(january ? 5 : 3, list.getAdapter().getItemCount());
        click(ranking.findViewById(R.id.redproperty_ranking_year));
        assertFalse(((RadioButton) ranking.findViewById(R.id.redproperty_ranking_month)).isChecked());
        // Waiting for a community that only the year view contains ensures the reload has arrived
        // before the count is checked.
        row(list, "中云街道新村社区党委");
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
