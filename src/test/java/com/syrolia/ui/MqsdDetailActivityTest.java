package com.syrolia.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.login;

/** A case's detail and its workflow buttons (DetailDialog, the person picker, the rating form). */
@RunWith(RobolectricTestRunner.class)
public class MqsdDetailActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in, taps the home counter, the list tab and the case's row, and opens the detail it starts. */
    private MqsdDetailActivity openCase(String user, String password, int counter, String tab, String menuid) throws Exception {
        server = Backend.start();
        login(user, password);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(counter).performClick();
        final MqsdActivity list = Robolectric.buildActivity(MqsdActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        final TabLayout tabs = list.findViewById(R.id.tab_party);
        Backend.await("tabs", () -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        Backend.await("row", () -> row(list, menuid) != null);
        row(list, menuid).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        MqsdDetailActivity detail = Robolectric.buildActivity(MqsdDetailActivity.class, intent).setup().get();
        final TextView title = detail.findViewById(R.id.mqsd_detail_title);
        Backend.await("detail", () -> title.getText().length() > 0);
        return detail;
    }

    private static View row(MqsdActivity list, String menuid) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && menuid.equals(f.getArguments().getString("menuid"))
                    && ((MainRecycleViewFragment<?>) f).listAdapter != null
                    && ((MainRecycleViewFragment<?>) f).listAdapter.getItemCount() > 0) {
                RecyclerView.ViewHolder holder = ((RecyclerView) f.getView().findViewById(R.id.recycler_view))
                        .findViewHolderForAdapterPosition(0);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private JsonObject stored(String guid) {
        return find(server, "msfwcases", "guid", guid);
    }

    private static Dialog openAction(MqsdDetailActivity detail, int button) {
        final View view = detail.findViewById(button);
        Backend.await("button", () -> view.getVisibility() == View.VISIBLE);
        view.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void finishingACaseInProgressMovesItToFinished() throws Exception {
        MqsdDetailActivity detail = openCase("admin", "Admin@123", R.id.mobiletabclz, "处理中", "mobilemsfwclz");
        assertEquals("垃圾清运不及时", ((TextView) detail.findViewById(R.id.mqsd_detail_title)).getText().toString());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.mqsd_detail_replay_detail_layout)).getChildCount());
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnbj);
        assertEquals(View.GONE, detail.findViewById(R.id.mobilemsfwbtnps).getVisibility());
        assertTrue(dialog instanceof DetailDialog);
        assertEquals("事件办结", ((TextView) dialog.findViewById(R.id.detail_dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.detail_dialog_content_tv)).setText("已安排两车次清运完毕");
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("finished", detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ybj", stored("e0003").get("zt").getAsString());
        assertEquals("已安排两车次清运完毕", stored("e0003").get("bljg").getAsString());
    }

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
        assertEquals("胶州市市政工程服务中心", ((TextView) dialog.findViewById(R.id.detail_dialog_bm_btn)).getText().toString());

        dialog.findViewById(R.id.detail_dialog_repeat_layout).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(JgryListActivity.class.getName(), pick.getComponent().getClassName());
        final JgryListActivity people = Robolectric.buildActivity(JgryListActivity.class, pick).setup().get();
        final RecyclerView list = people.findViewById(R.id.recycler_view);
        Backend.await("people", () -> people.listAdapter.getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(people.isFinishing());
        assertEquals("李晓梅", ((TextView) dialog.findViewById(R.id.detail_dialog_repeat_btn)).getText().toString());

        ((EditText) dialog.findViewById(R.id.detail_dialog_content_tv)).setText("请市政工程服务中心三日内修复");
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("sent", detail::isFinishing);
        JsonObject stored = stored("e0001");
        assertEquals("yps", stored.get("zt").getAsString());
        assertEquals("sz01", stored.get("psdw").getAsString());
        assertEquals("u0002", stored.get("psry").getAsString());
        assertEquals("ps0001", stored.get("psid").getAsString());
        assertEquals("请市政工程服务中心三日内修复", stored.get("psyj").getAsString());
    }

    @Test
    public void aCaseRemovedMeanwhileShowsTheServerMessageAndStaysOpen() throws Exception {
        MqsdDetailActivity detail = openCase("admin", "Admin@123", R.id.mobiletabdps, "待批示", "mobilemsfwdps");
        server.collection("msfwcases").remove(stored("e0001"));
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnsc);
        assertEquals("您确定删除详情？", ((TextView) dialog.findViewById(R.id.detail_dialog_content_tv)).getText().toString());
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("refusal", () -> "未找到该记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void gridWorkerHandlesAnAssignedCase() throws Exception {
        MqsdDetailActivity detail = openCase("wgy01", "Wgy@1234", R.id.mobiletabdbl, "待办理", "mobilemsfwdbl");
        Dialog dialog = openAction(detail, R.id.mobilemsfwbtnbl);
        assertEquals(View.GONE, detail.findViewById(R.id.mobilemsfwbtnbj).getVisibility());
        assertEquals("事件办理", ((TextView) dialog.findViewById(R.id.detail_dialog_title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.detail_dialog_content_tv)).setText("已联系业主清理楼道杂物");
        dialog.findViewById(R.id.detail_dialog_ok).performClick();
        Backend.await("handled", detail::isFinishing);
        assertEquals("ybj", stored("e0004").get("zt").getAsString());
        assertEquals("已联系业主清理楼道杂物", stored("e0004").get("bljg").getAsString());
    }
}
