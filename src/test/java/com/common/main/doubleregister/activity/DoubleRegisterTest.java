/*
 * Exercises the 双报到 screens end to end against a stub backend. Each test logs in as admin (saved
 * as operid u0001) or as wgy01 (u0002). It then opens a screen by its menu id, or builds the
 * activity directly with extras, and acts on the UI. Afterwards it reads the stub server's
 * collections (sqxq demands, sqxqrl claims, zxbd check-ins) to check what the screen posted. Login
 * state carries over to screens opened later, so switching users means calling login again first.
 * The helpers at the end find check boxes by their text, confirm time and dictionary dialogs, and
 * reach the filter pop-up.
 */
package com.common.main.doubleregister.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.common.main.doubleregister.bean.Baodaobean;
import com.google.gson.Gson;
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
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.open;
import static testsupport.Ui.openMenu;
import static testsupport.Ui.recycler;

/** 双报到 (J8 社区需求, J9 报到汇总统计, J10 在线报到), opened from their service-menu items. */
@RunWith(RobolectricTestRunner.class)
public class DoubleRegisterTest {

    /**
     * Fresh stub backend per test, so records written by one test are not seen by the next.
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

    @Test
    public void publisherSeesHisReleasesAndTheSubmitButtonReporterSeesHisCheckIns() {
        login("admin", "Admin@123");
        Activity admin = openMenu(server, "mobilesqxqNew");
        awaitText(admin, "为高龄老人上门理发");
        // The same menu id gives a different first tab and a different submit-button state,
        // depending only on who is logged in.
        assertEquals("我的发布", tabTitle(admin, 0));
        // isShown also checks the ancestors, so a hidden parent counts as not shown, which
        // getVisibility alone would miss.
        assertTrue(admin.findViewById(R.id.activity_doubleregister_tosubmit).isShown());

        login("wgy01", "Wgy@1234");
        Activity wgy = openMenu(server, "mobilesqxqNew");
        awaitText(wgy, "社区垃圾分类宣传");
        assertEquals("我的报到", tabTitle(wgy, 0));
        assertFalse(wgy.findViewById(R.id.activity_doubleregister_tosubmit).isShown());
    }

    @Test
    public void reporterClaimsADemandOfAnotherTownFromTheCityTab() {
        login("wgy01", "Wgy@1234");
        Activity list = openMenu(server, "mobilesqxqNew");
        // The second page's list is awaited first with 4 + 1 items, so the reporter's own tab has
        // loaded before the pager moves on.
        RecyclerView townDemands = recycler(list, 1);
        Backend.await("the demands of the reporter's town", () -> townDemands.getAdapter() != null
                && townDemands.getAdapter().getItemCount() == 4 + 1);
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The third page is the city-wide list of six demands, and the demand claimed below is
        // looked up in it by its title.
        RecyclerView allDemands = recycler(list, 2);
        awaitRows(list, allDemands, 6);
        clickRow(list, allDemands, indexOf(allDemands, "法律知识进社区"));
        Activity detail = next(list);
        awaitText(detail, "讲解婚姻家庭、物业纠纷常见法律问题");

        click(detail.findViewById(R.id.claim_toclaim));
        Backend.await("claim", () -> "认领成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claim record is looked up by demandid alone, as it is the only claim on xq0005 at
        // this point; operid u0002 is wgy01, and sqdzzid is the community the screen sent.
        JsonObject claim = find(server, "sqxqrl", "demandid", "xq0005");
        assertEquals("u0002", claim.get("operid").getAsString());
        assertEquals("43158", claim.get("sqdzzid").getAsString());
        // the detail reloads with the claim, and the demand is among the claimer's 我的报到
        awaitText(detail, "13800000002");
        // The claim controls are GONE once the reloaded detail shows the claimer's phone number.
        assertEquals(View.GONE, detail.findViewById(R.id.doubleregister_demanddetail_toclaimlayout).getVisibility());
        // recruitednum has gone from nothing to 1, so the server counted exactly this one claim.
        assertEquals("1", find(server, "sqxq", "guid", "xq0005").get("recruitednum").getAsString());
        Activity again = openMenu(server, "mobilesqxqNew");
        RecyclerView mine = recycler(again, 0);
        // Reopening the menu gives a fresh list, which now holds three rows in 我的报到, one of them
        // the claimed demand.
        awaitRows(again, mine, 3);
        assertTrue(Screens.visibleTexts(mine).contains("法律知识进社区"));

        // a second claimer leaves the demand in the first one's 我的报到, with the first one's own claim
        login("admin", "Admin@123");
        // The detail is built directly rather than through a list, with a null claimguid and
        // canAssess false.
        Activity other = openDetail("xq0005", null, false);
        awaitText(other, "讲解婚姻家庭、物业纠纷常见法律问题");
        click(other.findViewById(R.id.claim_toclaim));
        // The wait is on a record matching both demandid and operid u0001, which tells admin's
        // claim apart from wgy01's earlier one.
        Backend.await("second claim", () -> find(server, "sqxqrl", "demandid", "xq0005", "operid", "u0001") != null);
        login("wgy01", "Wgy@1234");
        Activity reopened = openMenu(server, "mobilesqxqNew");
        RecyclerView myClaims = recycler(reopened, 0);
        // The same tab now counts four rows, compared with three earlier in this test.
        awaitRows(reopened, myClaims, 4);
        clickRow(reopened, myClaims, indexOf(myClaims, "法律知识进社区"));
        // The claimguid extra of the intent the row started is compared with the guid of the first
        // claim found above.
        assertEquals(claim.get("guid").getAsString(), shadowOf(reopened).getNextStartedActivity().getStringExtra("claimguid"));
    }

    @Test
    public void demandWithoutPhotosIsPublished() {
        login("admin", "Admin@123");
        Activity list = openMenu(server, "mobilesqxqNew");
        click(list.findViewById(R.id.activity_doubleregister_tosubmit));
        Activity submit = next(list);
        // awaitCheckBox waits because the category boxes appear only after their data has loaded;
        // 医疗健康 is saved as demandcategory 03.
        click(awaitCheckBox(submit, "医疗健康"));
        ((EditText) submit.findViewById(R.id.doubleregister_demandsubmit_demandtitle)).setText("健康讲座");
        ((EditText) submit.findViewById(R.id.doubleregister_demandsubmit_demandcontent)).setText("邀请社区医生讲解慢病管理");
        ((EditText) submit.findViewById(R.id.doubleregister_demandsubmit_recruitsnum)).setText("3");
        // pickTime confirms each dialog's preset time, so no time values are chosen by hand.
        pickTime(submit, R.id.doubleregister_demandsubmit_servestarttime);
        pickTime(submit, R.id.doubleregister_demandsubmit_serveendtime);

        click(submit.findViewById(R.id.doubleregister_demandsubmit_commit));
        // A successful save finishes the submit activity, so isFinishing is the signal that the
        // post went through.
        Backend.await("saved", submit::isFinishing);
        JsonObject saved = find(server, "sqxq", "demandtitle", "健康讲座");
        assertEquals("03", saved.get("demandcategory").getAsString());
        assertEquals("u0001", saved.get("operid").getAsString());
        // recruitsstate 1 is what the detail later shows as 招募中, and the empty fjpath shows that
        // no attachments were sent.
        assertEquals("1", saved.get("recruitsstate").getAsString());
        assertEquals("", saved.get("fjpath").getAsString());

        Activity again = openMenu(server, "mobilesqxqNew");
        RecyclerView mine = recycler(again, 0);
        awaitText(again, "健康讲座");
        clickRow(again, mine, indexOf(mine, "健康讲座"));
        Activity detail = next(again);
        awaitText(detail, "邀请社区医生讲解慢病管理");
        // The status text is searched in the whole window, not in a single list.
        assertTrue(Screens.visibleTexts(detail.getWindow().getDecorView()).contains("招募中"));
    }

    @Test
    public void demandWithoutTitleIsRefusedBeforePosting() {
        login("admin", "Admin@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleRegisterDemandSubmitActivity.class);
        // Built directly rather than through the menu, because only the local check before posting
        // is under test.
        Activity submit = Robolectric.buildActivity(DoubleRegisterDemandSubmitActivity.class, intent).setup().get();
        click(awaitCheckBox(submit, "医疗健康"));
        ((EditText) submit.findViewById(R.id.doubleregister_demandsubmit_demandcontent)).setText("内容");
        pickTime(submit, R.id.doubleregister_demandsubmit_servestarttime);
        pickTime(submit, R.id.doubleregister_demandsubmit_serveendtime);
        // The demand count is taken before the click; an equal count afterwards, together with the
        // toast and the open screen, proves that nothing was posted.
        int before = server.collection("sqxq").size();

        click(submit.findViewById(R.id.doubleregister_demandsubmit_commit));
        assertEquals("请输入需求标题", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        assertEquals(before, server.collection("sqxq").size());
    }

    @Test
    public void claimantWritesFeedbackWithoutPhotos() {
        login("wgy01", "Wgy@1234");
        // Opened with claim rl0004, so that the detail shows the feedback form that is asserted
        // visible below.
        Activity detail = openDetail("xq0006", "rl0004", false);
        awaitText(detail, "社区垃圾分类宣传");
        View form = detail.findViewById(R.id.doubleregister_demanddetail_feedbacklayout);
        assertTrue(form.getVisibility() == View.VISIBLE);
        ((EditText) detail.findViewById(R.id.doubleregister_demanddetail_feedback_content)).setText("共发放宣传册200份");

        click(detail.findViewById(R.id.doubleregister_demanddetail_feedback_submit));
        Backend.await("feedback", () -> "反馈提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject claim = find(server, "sqxqrl", "guid", "rl0004");
        assertEquals("共发放宣传册200份", claim.get("feedbackdesc").getAsString());
        assertEquals("1", claim.get("feedbackstate").getAsString());
        ViewGroup pages = detail.findViewById(R.id.doubleregister_demanddetail_viewPager);
        // The feedback list sits in the second page of the detail's ViewPager and is reached by
        // child index 1.
        View feedback = pages.getChildAt(1).findViewById(R.id.doubleregister_demanddetail_recyclerview);
        Backend.await("feedback shown", () -> {
            // Lays the detail out on every check, so rows bound after the reload become visible to
            // visibleTexts.
            layout(detail);
            return Screens.visibleTexts(feedback).contains("共发放宣传册200份");
        });
    }

    @Test
    public void publisherRatesTheFeedbackAndMarksTheDemandSolved() {
        login("admin", "Admin@123");
        // Opened with an empty claimguid and canAssess true; its first feedback row belongs to
        // claim rl0002, which the rating below is checked on.
        Activity detail = openDetail("xq0002", "", true);
        awaitText(detail, "已上门为三位老人理发");

        // The first rating button decides the row, and its parent holds the star bar and the
        // submit button, so every lookup stays within that one feedback row.
        View row = (View) detail.findViewById(R.id.doubleregister_feedback_tostarsubmit).getParent();
        click(row.findViewById(R.id.doubleregister_feedback_tostarsubmit));
        ((com.iarcuschin.simpleratingbar.SimpleRatingBar) row.findViewById(R.id.doubleregister_feedback_star)).setRating(4);
        click(row.findViewById(R.id.doubleregister_feedback_starsubmit));
        Backend.await("rating", () -> "评价提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", find(server, "sqxqrl", "guid", "rl0002").get("evaluation").getAsString());

        click(detail.findViewById(R.id.doubleregister_demanddetail_feedback_issolve));
        // Marking the demand solved needs the confirmation dialog's OK button, after which
        // demandstate on xq0002 becomes 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok));
        Backend.await("solved", () -> "1".equals(find(server, "sqxq", "guid", "xq0002").get("demandstate").getAsString()));
    }

    @Test
    public void rankingShowsCommunitiesFilteredByTownAndUnits() {
        login("admin", "Admin@123");
        Activity ranking = openMenu(server, "mobilebdtjNew");
        RecyclerView communities = recycler(ranking, 0);
        awaitRows(ranking, communities, 4);
        awaitText(ranking, "胶州市卫健局");

        // The field button opens the filter pop-up; choosing 中云街道 and confirming leaves 中云社区 and
        // drops 阜安社区.
        click(ranking.findViewById(R.id.ninghtschool_teacherscreen_fieldbutton));
        View pop = popup();
        click(checkBoxIn(pop, "中云街道"));
        click(pop.findViewById(R.id.doubleregister_screenok));
        Backend.await("filtered", () -> communities.getAdapter().getItemCount() == 1 + 1); // 中云社区 and the footer
        List<String> texts = Screens.visibleTexts(communities);
        assertTrue(texts.contains("中云社区"));
        assertFalse(texts.contains("阜安社区"));

        RecyclerView units = recycler(ranking, 1);
        awaitRows(ranking, units, 4);
        // In the default order 胶州市司法局 comes before 胶州市教体局, and the radio button must swap the two.
        assertTrue(indexOf(units, "胶州市司法局") < indexOf(units, "胶州市教体局"));
        click(ranking.findViewById(R.id.doubleregister_companyranking_radio_fwcs));
        Backend.await("units by times served", () -> {
            // Lays the ranking out on every check, so the re-sorted rows are bound before their
            // texts are read.
            layout(ranking);
            return Screens.visibleTexts(units).indexOf("胶州市教体局") < Screens.visibleTexts(units).indexOf("胶州市司法局");
        });
    }

    @Test
    public void reporterChecksInOnline() {
        login("wgy01", "Wgy@1234");
        Activity list = openMenu(server, "mobilezxbdNew");
        awaitText(list, "报到社区：阜安社区");
        click(list.findViewById(R.id.module_title_right_tv));
        Activity add = next(list);

        click(add.findViewById(R.id.baodao_shequ));
        // The community picker is not run; its intent is checked for key sqdzz, and its result (id
        // 4323301, name 中云社区) is fed back by hand.
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals("sqdzz", pick.getStringExtra("key"));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("resultid", "4323301").putExtra("resultname", "中云社区"));
        click(add.findViewById(R.id.baodao_xiaoqu));
        Intent estate = shadowOf(add).getNextStartedActivity();
        // The estate picker receives the chosen community as parentid; it is started for real, and
        // its own result intent is handed back to add.
        assertEquals("4323301", estate.getStringExtra("parentid"));
        Activity picker = open(estate);
        RecyclerView estates = picker.findViewById(R.id.recycler_view);
        awaitRows(picker, estates, 1);
        clickRow(picker, estates, indexOf(estates, "云溪小区"));
        click(picker.findViewById(R.id.sures));
        shadowOf(add).receiveResult(estate, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("云溪小区", ((TextView) add.findViewById(R.id.baodao_xiaoqu)).getText().toString());
        click(add.findViewById(R.id.baodao_lingyu));
        // 法律咨询 from the dictionary dialog is saved as operexpertiseid 04.
        chooseInDialog("法律咨询");
        ((EditText) add.findViewById(R.id.baodao_louhao)).setText("2号楼1单元");

        click(add.findViewById(R.id.baodao_add_commit_btn));
        Backend.await("saved", add::isFinishing);
        JsonObject saved = find(server, "zxbd", "buildingno", "2号楼1单元");
        assertEquals("u0002", saved.get("operid").getAsString());
        assertEquals("4323301", saved.get("sqdzzid").getAsString());
        assertEquals("04", saved.get("operexpertiseid").getAsString());
        // A new check-in is saved with approvalstate 1, and xqwgdzzname carries the estate name
        // picked above.
        assertEquals("1", saved.get("approvalstate").getAsString());
        assertEquals("云溪小区", saved.get("xqwgdzzname").getAsString());
    }

    @Test
    public void checkInWithoutCommunityIsRefusedApprovedOneWithdrawnReturnedOneResubmitted() {
        login("wgy01", "Wgy@1234");
        Activity add = Robolectric.buildActivity(BaodaoAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaodaoAddActivity.class).putExtra("flag", "add")).setup().get();
        // Committing with nothing chosen is refused with a toast, and the add screen stays open.
        click(add.findViewById(R.id.baodao_add_commit_btn));
        assertEquals("请选择报到社区", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        Activity list = openMenu(server, "mobilezxbdNew");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        awaitRows(list, rows, 2);
        clickRow(list, rows, indexOf(rows, "报到社区：阜安社区"));
        Activity approved = next(list);
        // The flag extra follows the row: the 阜安社区 check-in opens in cancel mode, the 西湖社区 one in
        // edit mode.
        assertEquals("cancel", approved.getIntent().getStringExtra("flag"));
        click(approved.findViewById(R.id.baodao_cancel_commit_btn));
        Backend.await("withdrawn", approved::isFinishing);
        // Withdrawing sets approvalstate 4 on bd0001, which the reloaded list shows as 已撤销.
        assertEquals("4", find(server, "zxbd", "guid", "bd0001").get("approvalstate").getAsString());

        clickRow(list, rows, indexOf(rows, "报到社区：西湖社区"));
        Activity returned = next(list);
        assertEquals("edit", returned.getIntent().getStringExtra("flag"));
        ((EditText) returned.findViewById(R.id.baodao_louhao)).setText("5号楼3单元");
        click(returned.findViewById(R.id.baodao_add_commit_btn));
        Backend.await("resubmitted", returned::isFinishing);
        JsonObject resubmitted = find(server, "zxbd", "guid", "bd0002");
        // The resubmitted check-in goes back to approvalstate 1 and keeps estate id xqb01, which
        // the edit left untouched.
        assertEquals("1", resubmitted.get("approvalstate").getAsString());
        assertEquals("xqb01", resubmitted.get("xqwgdzzid").getAsString());
        Activity again = openMenu(server, "mobilezxbdNew");
        RecyclerView reloaded = (RecyclerView) again.findViewById(R.id.recycler_view);
        awaitRows(again, reloaded, 2);
        List<String> row = Screens.visibleTexts(reloaded.findViewHolderForAdapterPosition(indexOf(reloaded, "报到社区：阜安社区")).itemView);
        assertTrue(row.contains("已撤销"));
    }

    // ---------- helpers ----------

    private Activity openDetail(String guid, String claimguid, boolean canAssess) {
        // Builds the demand detail straight from its extras, skipping the lists; callers pass a
        // null, empty or real claimguid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleregisterDemandDetailActivity.class)
                .putExtra("guid", guid).putExtra("claimguid", claimguid).putExtra("canAssess", canAssess);
        return Robolectric.buildActivity(DoubleregisterDemandDetailActivity.class, intent).setup().get();
    }

    private static String tabTitle(Activity activity, int index) {
        // String.valueOf turns a null tab text into the string "null" instead of throwing; a
        // missing tab index still throws.
        return String.valueOf(((android.support.design.widget.TabLayout) activity.findViewById(R.id.tab_party)).getTabAt(index).getText());
    }

    private static CheckBox awaitCheckBox(Activity activity, String text) {
        // Waits until a matching box exists, then searches again to return it; the second search
        // finds it because the condition has just held.
        Backend.await(text, () -> checkBoxOrNull(activity.getWindow().getDecorView(), text) != null);
        return checkBoxOrNull(activity.getWindow().getDecorView(), text);
    }

    private static CheckBox checkBoxIn(View root, String text) {
        CheckBox box = checkBoxOrNull(root, text);
        assertNotNull(text, box);
        return box;
    }

    private static CheckBox checkBoxOrNull(View view, String text) {
        // Searches depth-first, children in index order; returns the first CheckBox whose text
        // equals text exactly, or null if none matches.
        if (view instanceof CheckBox && text.equals(((CheckBox) view).getText().toString())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBoxOrNull(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The filter pop-up's content (PopupWindowManager shows it as a drop-down). */
    private static View popup() {
        // getLatestPopupWindow returns the most recently shown window, so this must run right
        // after the click that opens the filter.
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up", window);
        return window.getContentView();
    }

    /** Opens the time dialog of a time field and confirms the picker's time. */
    private static void pickTime(Activity activity, int field) {
        click(activity.findViewById(field));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));
        // A colon in the field's text shows that the confirmed time was written back into the
        // field.
        assertTrue(((TextView) activity.findViewById(field)).getText().toString().contains(":"));
    }

    /** Picks an item in the dictionary dialog that selectDanXuanByUrl opens. */
    private static void chooseInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's items load after it opens, so the wait is for the wanted text to appear.
        Backend.await(text, () -> Screens.visibleTexts(dialog.getWindow().getDecorView()).contains(text));
        View row = findText(dialog.getWindow().getDecorView(), text);
        // The text view's parent row is what gets clicked, not the label itself.
        click(((View) row.getParent()));
    }
}
