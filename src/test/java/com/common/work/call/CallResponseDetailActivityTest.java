/*
 * Drives a call's workflow through CallResponseDetailActivity and the screens it starts, with each
 * test logging in as the role it checks. The status in "xhxy_calls" moves from "sj_dxy" to
 * "sj_dbj" on a response, from "sj_dbj" to "sj_dpj" on a finish, and from "sj_dpj" to "sj_ypj" on
 * an evaluation; a delete removes the record. Which buttons the detail shows depends on the role.
 * Dates are answered by feeding a result back to the picker activity that was started. Results are
 * checked both on the server and in the progress blocks shown when the detail is opened again
 * through openDetail.
 */
package com.common.work.call;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.main.MenuActivity;
import com.common.work.call.fragment.CallResponseItemFragment;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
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
import static testsupport.Ui.click;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;

/** A call's detail and its workflow: respond (响应), finish (办结), evaluate (评价), delete; buttons by role. */
@RunWith(RobolectricTestRunner.class)
public class CallResponseDetailActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // There is no login here because each test logs in as its own role.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void respondingUnitRespondsToAWaitingCall() {
        login("xydw01", "Xydw@1234");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu is brought up and its call tab awaited before any call screen opens for this
        // account.
        Backend.await("call tab", () -> menu.findViewById(R.id.tab_bar).findViewById(R.id.mobiletabxhxy).getVisibility() == View.VISIBLE);
        CallResponseDetailActivity detail = openDetail("xhxy0004", "mobilexyptdxy");
        assertTrue(Screens.visibleTexts(detail.findViewById(R.id.container)).contains("农贸市场周边占道经营"));
        // The responding unit does not get the delete button.
        assertEquals(View.GONE, detail.findViewById(R.id.mobilemsfwbtnsc).getVisibility());

        click(detail.findViewById(R.id.mobilexyptxy));
        ResponseActivity respond = next(detail, ResponseActivity.class);
        click(respond.findViewById(R.id.submit));
        // Submitting without a promised finish time is refused first.
        assertEquals("请选择承诺办结时间", ShadowToast.getTextOfLatestToast());

        click(respond.findViewById(R.id.time_tv));
        // The time picker is answered by handing its started intent back as RESULT_OK with a
        // "date2" extra, which the form takes as the chosen date.
        shadowOf(respond).receiveResult(shadowOf(respond).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("date2", "2026-12-16"));
        ((EditText) respond.findViewById(R.id.person_tv)).setText("钱军");
        ((EditText) respond.findViewById(R.id.phone_tv)).setText("13955550004");
        ((EditText) respond.findViewById(R.id.comment_content)).setText("已安排执法队员现场整治");
        click(respond.findViewById(R.id.submit));
        Backend.await("response saved", respond::isFinishing);

        JsonObject call = call("xhxy0004");
        assertEquals("sj_dbj", call.get("event_status").getAsString());
        assertEquals("2026-12-16", call.get("respond_limit").getAsString());
        assertEquals("钱军", call.get("respond_opername").getAsString());
        // The phone typed into phone_tv is stored under lxdh.
        assertEquals("13955550004", call.get("lxdh").getAsString());
        assertEquals("响应成功", ShadowToast.getTextOfLatestToast());
        // A successful response also closes the detail that started it.
        assertTrue(detail.isFinishing());
        // progress reopens the call under the "mobilexyptdbj" menu, since the response moved it to
        // that status.
        assertTrue(progress("xhxy0004", "mobilexyptdbj", R.id.container_xyqk).containsAll(Arrays.asList("已安排执法队员现场整治", "钱军", "2026-12-16")));

        // its 待办结 holds the call it answered, not the one addressed to 水务集团
        CallResponseActivity platform = Robolectric.buildActivity(CallResponseActivity.class,
                new Intent().putExtra("menuid", "mobileyhbyNew")).setup().get();
        // The 待办结 page must hold exactly one call, so a call addressed to another unit is not
        // listed for this one.
        Backend.await("待办结", () -> page(platform, "mobilexyptdbj") != null && page(platform, "mobilexyptdbj").listAdapter.getItemCount() == 1);
        layout(page(platform, "mobilexyptdbj").getView(), 1600);
        assertTrue(Screens.visibleTexts(page(platform, "mobilexyptdbj").getView()).contains("占道经营整治"));
    }

    /**
     * Unlike the helper in the other test file, this one does not wait; its caller polls it inside
     * Backend.await.
     */
    private static CallResponseItemFragment page(CallResponseActivity platform, String menuid) {
        Fragment list = platform.getSupportFragmentManager().findFragmentById(R.id.mFragment);
        // An empty list stands in while the host fragment is not yet attached, so the method
        // returns null instead of throwing.
        for (Fragment f : list == null ? java.util.Collections.<Fragment>emptyList() : list.getChildFragmentManager().getFragments()) {
            if (f instanceof CallResponseItemFragment && menuid.equals(f.getArguments().getString("menuid"))) {
                return (CallResponseItemFragment) f;
            }
        }
        return null;
    }

    @Test
    public void respondingAgainShowsTheEarlierResponseLocked() {
        login("swjt01", "Swjt@1234");
        // A call this unit already answered opens its response form with the earlier person and
        // time disabled, while the comment stays editable.
        CallResponseDetailActivity detail = openDetail("xhxy0005", "mobilexyptdbj");
        Backend.await("finish button", () -> detail.findViewById(R.id.mobilemsfwbtnbj).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.mobilexyptxy));
        ResponseActivity respond = next(detail, ResponseActivity.class);
        TextView person = respond.findViewById(R.id.person_tv);
        assertEquals("孙建华", person.getText().toString());
        assertFalse(person.isEnabled());
        assertFalse(respond.findViewById(R.id.time_tv).isEnabled());
        assertTrue(respond.findViewById(R.id.comment_content).isEnabled());
    }

    @Test
    public void respondingUnitFinishesARespondedCallWithoutPhotos() {
        login("swjt01", "Swjt@1234");
        CallResponseDetailActivity detail = openDetail("xhxy0005", "mobilexyptdbj");
        Backend.await("finish button", () -> detail.findViewById(R.id.mobilemsfwbtnbj).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.mobilemsfwbtnbj));
        SetUpActivity finish = next(detail, SetUpActivity.class);
        click(finish.findViewById(R.id.submit));
        // Submitting with no result text is refused before anything is stored.
        assertEquals("请填写最终办理结果", ShadowToast.getTextOfLatestToast());

        ((EditText) finish.findViewById(R.id.comment_content)).setText("管道已更换，恢复供水");
        click(finish.findViewById(R.id.submit));
        Backend.await("finish saved", finish::isFinishing);
        JsonObject call = call("xhxy0005");
        assertEquals("sj_dpj", call.get("event_status").getAsString());
        assertEquals("管道已更换，恢复供水", call.get("finish_content").getAsString());
        // With no photos the finish stores is_self_pj as "self" and moves the status to "sj_dpj".
        assertEquals("self", call.get("is_self_pj").getAsString());
        assertTrue(progress("xhxy0005", "mobilexyptdpj", R.id.container_bjqk).contains("管道已更换，恢复供水"));
    }

    @Test
    public void gridWorkerEvaluatesAFinishedCall() {
        login("wgy01", "Wgy@1234");
        CallResponseDetailActivity detail = openDetail("xhxy0006", "mobilexyptdpj");
        Backend.await("evaluate button", () -> detail.findViewById(R.id.mobilexyptpj).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.mobilemsfwbtnbj).getVisibility());
        click(detail.findViewById(R.id.mobilexyptpj));
        EvaluateListActivity units = next(detail, EvaluateListActivity.class);
        // One responding unit is listed; its row's texts, including the final button text, are
        // compared as one string.
        Backend.await("responding units", () -> units.listAdapter.getItemCount() == 1);
        View row = row(units.findViewById(R.id.recycler_view), 0);
        assertEquals("[1, 胶州市交通运输局, 响应状态:已办结, 时间:2026-12-03 17:30, 评价]", Screens.visibleTexts(row).toString());

        click(row.findViewById(R.id.pingjia));
        EvaluateActivity evaluate = next(units, EvaluateActivity.class);
        click(evaluate.findViewById(R.id.submit));
        assertEquals("请填写办理情况", ShadowToast.getTextOfLatestToast());

        ((SeekBar) evaluate.findViewById(R.id.seekbar1)).setProgress(80);
        assertEquals("评价满意度：80%", ((TextView) evaluate.findViewById(R.id.seek)).getText().toString());
        click(evaluate.findViewById(R.id.box2));
        // Clicking box2 leaves box1 unchecked. With box2 chosen, pj_status is stored as "public".
        assertFalse(((CheckBox) evaluate.findViewById(R.id.box1)).isChecked());
        ((EditText) evaluate.findViewById(R.id.comment_content)).setText("停车区设置合理，接送顺畅多了");
        click(evaluate.findViewById(R.id.submit));
        Backend.await("evaluation saved", evaluate::isFinishing);

        JsonObject call = call("xhxy0006");
        assertEquals("sj_ypj", call.get("event_status").getAsString());
        assertEquals("80", call.get("replies").getAsString());
        assertEquals("public", call.get("pj_status").getAsString());
        assertEquals("停车区设置合理，接送顺畅多了", call.get("handle").getAsString());
        // Saving the evaluation also closes the unit list it came from.
        assertTrue(units.isFinishing());
        assertTrue(progress("xhxy0006", "mobilexyptypj", R.id.container_pjqk).containsAll(Arrays.asList("评价满意度：80%", "停车区设置合理，接送顺畅多了")));
    }

    /**
     * A call that has been rated shows its rating block with the overall score. A finished call
     * that is not yet rated shows its finish block with the rating block hidden.
     */
    @Test
    public void responseInfoShowsTheRatingOnlyOnceEvaluated() {
        login("wgy01", "Wgy@1234");
        CallResponseCgActivity rated = openResponseInfo("xhxy0007");
        assertEquals(View.VISIBLE, rated.findViewById(R.id.pjxx_detail).getVisibility());
        assertEquals("总体评价：90%", ((TextView) rated.findViewById(R.id.seek)).getText().toString());

        CallResponseCgActivity finished = openResponseInfo("xhxy0006");
        assertEquals(View.VISIBLE, finished.findViewById(R.id.bjxx_detail).getVisibility());
        assertEquals(View.GONE, finished.findViewById(R.id.pjxx_detail).getVisibility());
    }

    @Test
    public void gridWorkerDeletesAWaitingCallInsteadOfResponding() {
        login("wgy01", "Wgy@1234");
        // The grid worker gets delete instead of respond on a waiting call, and deleting removes
        // the record.
        CallResponseDetailActivity detail = openDetail("xhxy0004", "mobilexyptdxy");
        Backend.await("delete button", () -> detail.findViewById(R.id.mobilemsfwbtnsc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.mobilexyptxy).getVisibility());
        click(detail.findViewById(R.id.mobilemsfwbtnsc));
        Backend.await("deleted", detail::isFinishing);
        assertNull(call("xhxy0004"));
    }

    @Test
    public void refusedResponseShowsTheServersMessageAndKeepsTheForm() {
        // The guid is one the server does not hold. The server's own message comes back as the
        // toast and the form stays open.
        login("admin", "Admin@123");
        Intent intent = new Intent().putExtra("guid", "xhxy9999").putExtra("res_xy_limit", true);
        ResponseActivity respond = Robolectric.buildActivity(ResponseActivity.class, intent).setup().get();
        click(respond.findViewById(R.id.time_tv));
        shadowOf(respond).receiveResult(shadowOf(respond).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("date2", "2026-12-16"));
        ((EditText) respond.findViewById(R.id.person_tv)).setText("钱军");
        ((EditText) respond.findViewById(R.id.phone_tv)).setText("13955550004");
        ((EditText) respond.findViewById(R.id.comment_content)).setText("已安排");
        click(respond.findViewById(R.id.submit));
        Backend.await("refusal", () -> "未找到该记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(respond.isFinishing());
    }

    // ---------- helpers ----------

    /** Opens the detail with the extras a list row sends (CallResponseItemFragment.onItemClick). */
    private static CallResponseDetailActivity openDetail(String guid, String menuid) {
        Intent intent = new Intent().putExtra("guid", guid).putExtra("menuid", menuid);
        final CallResponseDetailActivity detail = Robolectric.buildActivity(CallResponseDetailActivity.class, intent).setup().get();
        // The wait ends once the title field is filled, meaning the detail has loaded.
        Backend.await("detail", () -> ((TextView) detail.findViewById(R.id.add_mc_et)).getText().length() > 0);
        return detail;
    }

    /** The texts the call's progress block (响应 / 办结 / 评价情况) shows once its detail is opened again. */
    private static List<String> progress(String guid, String menuid, int block) {
        CallResponseDetailActivity detail = openDetail(guid, menuid);
        // The block is filled after the detail loads, so this waits until it has children before
        // reading its visible texts.
        Backend.await("progress", () -> ((ViewGroup) detail.findViewById(block)).getChildCount() > 0);
        return Screens.visibleTexts(detail.findViewById(block));
    }

    /** Opens 响应信息 the way the evaluation list does: a click on the unit's row. */
    private static CallResponseCgActivity openResponseInfo(String guid) {
        Intent intent = new Intent().putExtra("guid", guid);
        final EvaluateListActivity units = Robolectric.buildActivity(EvaluateListActivity.class, intent).setup().get();
        // The list must first show its single unit row; clicking that row opens the response info,
        // awaited until the operator name shows.
        Backend.await("responding units", () -> units.listAdapter.getItemCount() == 1);
        row(units.findViewById(R.id.recycler_view), 0).performClick();
        final CallResponseCgActivity info = next(units, CallResponseCgActivity.class);
        Backend.await("response info", () -> ((TextView) info.findViewById(R.id.respond_opername)).getText().length() > 0);
        return info;
    }

    private static View row(RecyclerView list, int position) {
        // Laid out at a height of 800 first, because findViewHolderForAdapterPosition returns null
        // for rows never laid out.
        layout(list, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns null once the call has been deleted.
     */
    private JsonObject call(String guid) {
        return find(server, "xhxy_calls", "guid", guid);
    }
}
