/*
 * Tests the case detail screen's workflow actions against the stub server. openCase starts the
 * server and logs in, then open() walks home counter, list tab, matching row and detail, building
 * each screen from the Intent the previous one recorded. Actions go through openAction, which
 * waits for a button to show, clicks it and returns the latest dialog, and withOpinion fills that
 * dialog's opinion field and confirms. Results are checked both in the server's "msfwcases"
 * records through stored() and by reopening the case and reading its 处理过程 with process().
 */
package com.syrolia.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.main.MenuActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;
import com.syrolia.view.DetailDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.deviceWithCamera;
import static testsupport.Ui.login;
import static testsupport.Ui.takePhoto;

/** A case's detail and its workflow buttons (DetailDialog, the person picker, the rating form). */
@RunWith(RobolectricTestRunner.class)
public class MqsdDetailActivityTest {

    /**
     * Set by openCase, or directly in the reporter test; tearDown needs it set.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, taps the home counter, the list tab and the case's first row, and opens the detail it starts. */
    private MqsdDetailActivity openCase(String user, String password, int counter, String tab, String menuid) throws Exception {
        server = Backend.start();
        login(user, password);
        return open(counter, tab, menuid, "");
    }

    /** Taps the home counter, the list tab and the first row that shows the text, and opens the detail it starts. */
    static MqsdDetailActivity open(int counter, String tab, String menuid, String text) {
        // A new home screen is built on every call, so open also works after a second login in the
        // same test.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(counter).performClick();
        final MqsdActivity list = Robolectric.buildActivity(MqsdActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        final TabLayout tabs = list.findViewById(R.id.tab_party);
        Backend.await("tabs", () -> tabs.getTabCount() > 0);
        // Every tab whose title equals the given one is selected; if none matches, the tab
        // selected on opening stays in place.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // row() searches again on every check, and again for the click, because holders only exist
        // for rows that have been laid out.
        Backend.await("row", () -> row(list, menuid, text) != null);
        row(list, menuid, text).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        MqsdDetailActivity detail = Robolectric.buildActivity(MqsdDetailActivity.class, intent).setup().get();
        final TextView content = detail.findViewById(R.id.mqsd_detail_dest);
        // The detail counts as loaded once its description text is non-empty.
        Backend.await("detail", () -> content.getText().length() > 0);
        return detail;
    }

    /**
     * For each attached list fragment with this menuid and a set adapter, asks the RecyclerView
     * for the holder at each adapter position; positions without a bound holder give null and are
     * skipped, and null is returned when no row matches.
     */
    private static View row(MqsdActivity list, String menuid, String text) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && menuid.equals(f.getArguments().getString("menuid"))
                    && ((MainRecycleViewFragment<?>) f).listAdapter != null) {
                for (int i = 0; i < ((MainRecycleViewFragment<?>) f).listAdapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder holder = ((RecyclerView) f.getView().findViewById(R.id.recycler_view))
                            .findViewHolderForAdapterPosition(i);
                    // The match is against the string form of the row's whole list of visible
                    // texts, so the text can be part of a single entry, such as "垃圾" inside a
                    // longer title.
                    if (holder != null && Screens.visibleTexts(holder.itemView).toString().contains(text)) {
                        return holder.itemView;
                    }
                }
            }
        }
        return null;
    }

    private JsonObject stored(String guid) {
        return find(server, "msfwcases", "guid", guid);
    }

    /**
     * Which buttons show depends on the loaded case and user, so the wait runs first; the returned
     * dialog is the last one ShadowDialog recorded, so the click has to open a dialog.
     */
    static Dialog openAction(MqsdDetailActivity detail, int button) {
        final View view = detail.findViewById(button);
        Backend.await("button", () -> view.getVisibility() == View.VISIBLE);
        view.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The case's action with its opinion, once the detail closes. */
    static void withOpinion(MqsdDetailActivity detail, int button, String opinion) {
        Dialog dialog = openAction(detail, button);
        ((EditText) dialog.findViewById(R.id.detail_dialog_content_tv)).setText(opinion);
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        // Success is judged by the detail finishing; a refused action leaves it open and the wait
        // does not end in success.
        Backend.await("done", detail::isFinishing);
    }

    /**
     * Finishing a case in progress stores state "ybj" and the result text, moves it to 已办结, and
     * sending it back from there puts it in 处理中 again with a 退回 entry in its process.
     */
    @Test
    public void finishingACaseInProgressMovesItToFinished() throws Exception {
        MqsdDetailActivity detail = openCase("admin", "Admin@123", R.id.mobiletabclz, "处理中", "mobilemsfwclz");
        assertEquals("垃圾清运不及时", ((TextView) detail.findViewById(R.id.mqsd_detail_title)).getText().toString());
        // The fixture case starts with two entries in its process layout.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.mqsd_detail_replay_detail_layout)).getChildCount());
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnbj);
        // Checked after the dialog opens: the 批示 button stays hidden for a case in this state.
        assertEquals(View.GONE, detail.findViewById(R.id.mobilemsfwbtnps).getVisibility());
        assertTrue(dialog instanceof DetailDialog);
        assertEquals("事件办结", ((TextView) dialog.findViewById(R.id.detail_dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.detail_dialog_content_tv)).setText("已安排两车次清运完毕");
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("finished", detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The stored state changes from "clz" to "ybj", and the typed opinion is saved as "bljg".
        assertEquals("ybj", stored("e0003").get("zt").getAsString());
        assertEquals("已安排两车次清运完毕", stored("e0003").get("bljg").getAsString());
        MqsdDetailActivity finished = open(R.id.mobiletabybj, "已办结", "mobilemsfwybj", "垃圾");
        assertEquals("已安排两车次清运完毕", ((TextView) finished.findViewById(R.id.mqsd_detail_result_opinion)).getText().toString());

        // Each process entry is the acting user's name, the action word and the opinion, as in
        // "退回：" followed by the text.
        withOpinion(finished, R.id.MsfwHtButton, "清运不彻底，请复查");
        assertTrue(process(open(R.id.mobiletabclz, "处理中", "mobilemsfwclz", "垃圾"), "王建国退回：清运不彻底，请复查"));
    }

    /** Whether the case's 处理过程 shows an entry holding the text. */
    private static boolean process(MqsdDetailActivity detail, String entry) {
        // Joins the layout's visible texts into one string, so an entry matches even when the text
        // sits inside a longer line.
        return Screens.visibleTexts(detail.findViewById(R.id.mqsd_detail_replay_detail_layout)).toString().contains(entry);
    }

    /** 督查 and 转发 each leave an entry with their opinion in the case's 处理过程. */
    @Test
    public void supervisingAndForwardingShowInTheProcess() throws Exception {
        MqsdDetailActivity detail = openCase("admin", "Admin@123", R.id.mobiletabclz, "处理中", "mobilemsfwclz");
        // 督查 finishes the detail, so the case is opened afresh to read its process.
        withOpinion(detail, R.id.mobilemsfwbtndc, "请加快清运进度");

        MqsdDetailActivity again = open(R.id.mobiletabclz, "处理中", "mobilemsfwclz", "垃圾");
        assertTrue(process(again, "王建国督查：请加快清运进度"));
        // 转发 needs a department, chosen through a second dialog opened from the first; the wait
        // makes sure its three rows are loaded before the first one is picked.
        Dialog forward = openAction(again, R.id.mobilemsfwbtnzf);
        forward.findViewById(R.id.detail_dialog_repeat_layout).performClick();
        Dialog departments = ShadowDialog.getLatestDialog();
        LinearLayout rows = departments.findViewById(R.id.id_dialog_list);
        Backend.await("departments", () -> rows.getChildCount() == 3);
        rows.getChildAt(0).performClick();
        departments.findViewById(R.id.id_dialog_ok).performClick();
        ((EditText) forward.findViewById(R.id.detail_dialog_content_tv)).setText("转交警大队处理");
        forward.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("forwarded", again::isFinishing);
        // A forwarded case leaves 处理中 and is found under 待认领 with its 转发 entry.
        assertTrue(process(open(R.id.mobiletabdrl, "待认领", "mobilemsfwdrl", "垃圾"), "王建国转发：转交警大队处理"));
    }

    /**
     * With no opinion typed, confirming shows a toast, the dialog stays open, the detail stays
     * open, and the stored state is still "clz".
     */
    @Test
    public void anEmptyOpinionIsRefusedBeforePosting() throws Exception {
        MqsdDetailActivity detail = openCase("admin", "Admin@123", R.id.mobiletabclz, "处理中", "mobilemsfwclz");
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnbj);
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        assertEquals("请填写处理意见", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(detail.isFinishing());
        assertEquals("clz", stored("e0003").get("zt").getAsString());
    }

    /**
     * 批示 takes a department from a dialog and a person from a picker screen; the stored record
     * then holds their ids, an id for the instruction, the opinion and state "yps".
     */
    @Test
    public void instructingSendsTheChosenDepartmentAndPerson() throws Exception {
        MqsdDetailActivity detail = openCase("admin", "Admin@123", R.id.mobiletabdps, "待批示", "mobilemsfwdps");
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnps);
        dialog.findViewById(R.id.detail_dialog_bm_layout).performClick();
        final Dialog departments = ShadowDialog.getLatestDialog();
        final LinearLayout rows = departments.findViewById(R.id.id_dialog_list);
        Backend.await("departments", () -> rows.getChildCount() == 3);
        assertEquals("胶州市市政工程服务中心", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        rows.getChildAt(0).performClick();
        departments.findViewById(R.id.id_dialog_ok).performClick();
        // The chosen department's name replaces the text on the dialog's department button.
        assertEquals("胶州市市政工程服务中心", ((TextView) dialog.findViewById(R.id.detail_dialog_bm_btn)).getText().toString());

        choosePerson(detail, dialog);
        ((EditText) dialog.findViewById(R.id.detail_dialog_content_tv)).setText("请市政工程服务中心三日内修复");
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("sent", detail::isFinishing);
        JsonObject stored = stored("e0001");
        assertEquals("yps", stored.get("zt").getAsString());
        assertEquals("sz01", stored.get("psdw").getAsString());
        assertEquals("u0002", stored.get("psry").getAsString());
        assertEquals("ps0001", stored.get("psid").getAsString());
        assertEquals("请市政工程服务中心三日内修复", stored.get("psyj").getAsString());
        MqsdDetailActivity instructed = open(R.id.mobiletabyps, "已批示", "mobilemsfwyps", "路灯");
        // Reopened from 已批示, the instruction's opinion shows in the leader section of the detail.
        assertTrue(Screens.visibleTexts(instructed.findViewById(R.id.mqsd_detail_leader_layout)).contains("请市政工程服务中心三日内修复"));
    }

    /** Opens the dialog's person picker and picks its first person, 李晓梅. */
    private static void choosePerson(MqsdDetailActivity detail, Dialog dialog) {
        // The picker is its own activity started from the detail; clicking its first row finishes
        // it, and no activity result is delivered by the test before the dialog's button is
        // checked.
        dialog.findViewById(R.id.detail_dialog_repeat_layout).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(JgryListActivity.class.getName(), pick.getComponent().getClassName());
        final JgryListActivity people = Robolectric.buildActivity(JgryListActivity.class, pick).setup().get();
        final RecyclerView list = people.findViewById(R.id.recycler_view);
        Backend.await("people", () -> people.listAdapter.getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(people.isFinishing());
        assertEquals("李晓梅", ((TextView) dialog.findViewById(R.id.detail_dialog_repeat_btn)).getText().toString());
    }

    /**
     * The case record is deleted from the server after the detail loaded, so the delete request
     * fails; the server's message shows as a toast and the detail stays open.
     */
    @Test
    public void aCaseRemovedMeanwhileShowsTheServerMessageAndStaysOpen() throws Exception {
        MqsdDetailActivity detail = openCase("admin", "Admin@123", R.id.mobiletabdps, "待批示", "mobilemsfwdps");
        server.collection("msfwcases").remove(stored("e0001"));
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnsc);
        // The delete dialog shows a fixed question instead of an opinion field.
        assertEquals("您确定删除详情？", ((TextView) dialog.findViewById(R.id.detail_dialog_content_tv)).getText().toString());
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("refusal", () -> "未找到该记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    /**
     * An admin breaks the case down to a chosen person; after logging in as the grid worker on the
     * same server, that user finds it under 待办理 and finishes it with 办理.
     */
    @Test
    public void gridWorkerHandlesACaseAssignedByBreakingItDown() throws Exception {
        MqsdDetailActivity assigning = openCase("admin", "Admin@123", R.id.mobiletabclz, "处理中", "mobilemsfwclz");
        Dialog breakDown = openAction(assigning, R.id.mobilemsfwbtnfj);
        choosePerson(assigning, breakDown);
        ((EditText) breakDown.findViewById(R.id.detail_dialog_content_tv)).setText("请阜安第一网格督促清运");
        breakDown.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("assigned", assigning::isFinishing);

        // The server is not restarted, so the assignment made above is still stored for the second
        // user.
        login("wgy01", "Wgy@1234");
        MqsdDetailActivity detail = open(R.id.mobiletabdbl, "待办理", "mobilemsfwdbl", "垃圾");
        assertTrue(process(detail, "王建国分解：请阜安第一网格督促清运"));
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnbl);
        // For this user and state 办结 is hidden and only 办理 is offered; its dialog is titled 事件办理.
        assertEquals(View.GONE, detail.findViewById(R.id.mobilemsfwbtnbj).getVisibility());
        assertEquals("事件办理", ((TextView) dialog.findViewById(R.id.detail_dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.detail_dialog_content_tv)).setText("已联系环卫清运完毕");
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("handled", detail::isFinishing);
        // 办理 by the assignee ends in the same stored state "ybj" as 办结.
        assertEquals("ybj", stored("e0003").get("zt").getAsString());

        // the case it finished is in the assignee's 已办结
        MqsdDetailActivity handled = open(R.id.mobiletabybj, "已办结", "mobilemsfwybj", "垃圾");
        assertEquals("已联系环卫清运完毕", ((TextView) handled.findViewById(R.id.mqsd_detail_result_opinion)).getText().toString());
    }

    /**
     * The reporter must give a satisfaction rating before a follow-up comment is allowed; once
     * rated, the rating button hides, the rating shows, and the follow-up form accepts a photo
     * that the detail then shows.
     */
    @Test
    public void reporterRatesAFinishedCaseFromTheReportedList() throws Exception {
        server = Backend.start();
        login("wgy01", "Wgy@1234");
        MqsdDetailActivity detail = open(R.id.mobiletabysb, "已上报", "mobilemsfwysb", "井盖缺失");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mobilemsfwbtnmydpj).getVisibility());
        detail.findViewById(R.id.mqsd_wgydpj_btn).performClick();
        // 追评 is refused with a toast while no rating exists.
        assertEquals("请先完成满意度评价！", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.mqsd_detail_common_btn).performClick();
        // Rating needs only the confirmation alert; no form is filled in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok).performClick();
        Backend.await("rated", detail::isFinishing);

        // The rated case is opened again so the checks read state loaded after the rating.
        MqsdDetailActivity rated = open(R.id.mobiletabysb, "已上报", "mobilemsfwysb", "井盖缺失");
        assertEquals(View.GONE, rated.findViewById(R.id.mobilemsfwbtnmydpj).getVisibility());
        assertTrue(Screens.visibleTexts(rated.findViewById(R.id.mqsd_detail_comment_layout)).containsAll(Arrays.asList("李晓梅", "满意")));
        rated.findViewById(R.id.mqsd_wgydpj_btn).performClick();
        Intent follow = shadowOf(rated).getNextStartedActivity();
        assertEquals(MqsdPjAddActivity.class.getName(), follow.getComponent().getClassName());

        // 追评 asks for a photo, which the detail then shows with the comment
        deviceWithCamera();
        MqsdPjAddActivity comment = Robolectric.buildActivity(MqsdPjAddActivity.class, follow).setup().get();
        GridView photos = comment.findViewById(R.id.mqsd_add_imgs);
        // Position 0 of the photo grid starts the photo capture; one photo raises the form's count
        // to 2 while the detail later shows 1, so the form grid holds one entry besides the
        // photos.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        takePhoto(comment);
        Backend.await("photo shown", () -> photos.getAdapter().getCount() == 2);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("井盖很牢固，谢谢");
        comment.findViewById(R.id.submit).performClick();
        Backend.await("commented", comment::isFinishing);
        MqsdDetailActivity commented = open(R.id.mobiletabysb, "已上报", "mobilemsfwysb", "井盖缺失");
        // The follow-up photo shows in its own section of the detail.
        assertEquals(View.VISIBLE, commented.findViewById(R.id.layout_photo_pj).getVisibility());
        assertEquals(1, ((GridView) commented.findViewById(R.id.photo_pj)).getAdapter().getCount());
    }
}
