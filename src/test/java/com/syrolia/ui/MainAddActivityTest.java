/*
 * Tests reporting a case through MainAddActivity, opened from MenuActivity: without photos, with
 * two photos, refused without content, and through the 我爱胶州 dialog. loginAs starts the backend,
 * logs in and waits for the home page, so each test must call it first; all of them do. Saved
 * cases are checked in the server's msfwcases collection and then found again in the 已上报 list.
 * That list is found through reportedList, which selects its tab; reported, which finds its
 * fragment by menuid; and reportedRow, which finds the row. The first test then walks the case
 * through the handling steps with MqsdDetailActivityTest's helpers. The photo test compares the
 * files stored under StubServer.FTP_ROOT with the bytes the detail screen's image URLs return.
 */
package com.syrolia.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.fileAphoto.entity.Photo;
import com.common.main.MenuActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;
import testsupport.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.deviceWithCamera;
import static testsupport.Ui.first;
import static testsupport.Ui.login;
import static testsupport.Ui.takePhoto;

/** Reporting a case (我要上报 / 我爱胶州) without and with photos, and finding it in the 已上报 list. */
@RunWith(RobolectricTestRunner.class)
public class MainAddActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private MenuActivity loginAs(String user, String password) throws Exception {
        server = Backend.start();
        login(user, password);
        final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu is handed back only once the 我要上报 button is visible.
        Backend.await("home buttons", () -> menu.findViewById(R.id.mobilewysb).getVisibility() == View.VISIBLE);
        return menu;
    }

    /**
     * Builds the form from the intent the button started, so its extras carry over, and returns it
     * once categories are shown.
     */
    private static MainAddActivity openForm(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainAddActivity.class.getName(), intent.getComponent().getClassName());
        final MainAddActivity form = Robolectric.buildActivity(MainAddActivity.class, intent).setup().get();
        Backend.await("categories", () -> categories(form).size() > 0);
        return form;
    }

    /**
     * Every child of the field container is read as a TextView holding one category name; any
     * other kind of view would throw ClassCastException.
     */
    private static List<String> categories(MainAddActivity form) {
        ViewGroup fields = form.findViewById(R.id.view_screencondition_fieldcontent);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            names.add(((TextView) fields.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static EditText content(MainAddActivity form) {
        // The content and phone inputs share the inner id labeltext_content_edit, so each is found
        // inside its own outer view.
        return form.findViewById(R.id.mssx_add_content).findViewById(R.id.labeltext_content_edit);
    }

    @Test
    public void aReportWithoutPhotosIsSavedAndListedUnderReported() throws Exception {
        MenuActivity menu = loginAs("wgy01", "Wgy@1234");
        MainAddActivity form = openForm(menu, R.id.mobilewysb);
        assertEquals(Arrays.asList("民生事项", "生态环境保护", "交通出行", "教育医疗", "政治建设保障"), categories(form));
        // The phone field starts filled with the logged-in user's number.
        assertEquals("13800000002", ((EditText) form.findViewById(R.id.mssx_add_tel).findViewById(R.id.labeltext_content_edit)).getText().toString());
        // The new case is expected at this index, appended after the existing ones.
        int before = server.collection("msfwcases").size();
        content(form).setText("阜安小区东门路灯杆倾斜，存在倒塌风险");
        ((ViewGroup) form.findViewById(R.id.view_screencondition_fieldcontent)).getChildAt(2).performClick();
        ((EditText) form.findViewById(R.id.mssx_add_tel).findViewById(R.id.labeltext_content_edit)).setText("13912345678");
        // By now category 2, 交通出行 in the list above, is chosen and the phone replaced. The saved
        // record shows these as sjly jtcx and lxrdh 13912345678.
        form.findViewById(R.id.mssx_add_commit_btn).performClick();
        Backend.await("saved", form::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.collection("msfwcases").size());
        JsonObject saved = server.collection("msfwcases").get(before).getAsJsonObject();
        assertEquals("u0002", saved.get("userid").getAsString());
        // The new case starts as dps, which is why the admin later finds it under 待批示.
        assertEquals("dps", saved.get("zt").getAsString());
        assertEquals("jtcx", saved.get("sjly").getAsString());
        assertEquals("13912345678", saved.get("lxrdh").getAsString());
        assertEquals("", saved.get("fjpath").getAsString());

        MqsdActivity list = reportedList(menu, "阜安小区东门路灯杆倾斜，存在倒塌风险");
        View row = reportedRow(list, "阜安小区东门路灯杆倾斜，存在倒塌风险");
        // The row shows the category with a leading # and the reporter's name.
        assertTrue(Screens.visibleTexts(row).containsAll(Arrays.asList("#交通出行", "李晓梅")));
        row.performClick();
        MqsdDetailActivity detail = Ui.next(list, MqsdDetailActivity.class);
        Backend.await("detail", () -> "阜安小区东门路灯杆倾斜，存在倒塌风险".equals(Ui.text(detail, R.id.mqsd_detail_dest)));
        assertEquals("交通出行", Ui.text(detail, R.id.mqsd_detail_content_type));
        assertEquals("李晓梅", Ui.text(detail, R.id.mqsd_detail_username));

        // the handling role finds it waiting for its 批示
        login("admin", "Admin@123");
        // A new home screen is built after the second login so it loads the admin's counters.
        MenuActivity admin = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Backend.await("待批示 counter", () -> admin.findViewById(R.id.mobiletabdps).getVisibility() == View.VISIBLE);
        admin.findViewById(R.id.mobiletabdps).performClick();
        MqsdActivity pending = Robolectric.buildActivity(MqsdActivity.class, shadowOf(admin).getNextStartedActivity()).setup().get();
        Backend.await("待批示", () -> Ui.texts(pending).contains("阜安小区东门路灯杆倾斜，存在倒塌风险"));

        // 批示, 认领 from 已批示 and 办结 from 处理中 take it to admin's 已办结, which offers 退回
        String text = "阜安小区东门路灯杆倾斜";
        // Runs in order: 批示 from 待批示, then 认领 from 已批示, then 办结 from 处理中, each found by the
        // title's start. Each step looks on the tab the previous one moved the case to.
        MqsdDetailActivityTest.withOpinion(MqsdDetailActivityTest.open(R.id.mobiletabdps, "待批示", "mobilemsfwdps", text), R.id.mobilemsfwbtnps, "请市政部门加固");
        MqsdDetailActivity instructed = MqsdDetailActivityTest.open(R.id.mobiletabyps, "已批示", "mobilemsfwyps", text);
        // The claim is confirmed in its alert; the detail screen closing marks it done.
        MqsdDetailActivityTest.openAction(instructed, R.id.mobilemsfwbtnrl).findViewById(R.id.dialog_alert_ok).performClick();
        Backend.await("claimed", instructed::isFinishing);
        MqsdDetailActivityTest.withOpinion(MqsdDetailActivityTest.open(R.id.mobiletabclz, "处理中", "mobilemsfwclz", text), R.id.mobilemsfwbtnbj, "路灯杆已扶正加固");
        MqsdDetailActivity finished = MqsdDetailActivityTest.open(R.id.mobiletabybj, "已办结", "mobilemsfwybj", text);
        assertEquals("路灯杆已扶正加固", Ui.text(finished, R.id.mqsd_detail_result_opinion));
        // Only the admin's 已办结 view is checked for the 退回 button.
        Backend.await("退回", () -> finished.findViewById(R.id.MsfwHtButton).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReportWithTwoPhotosStoresThemOnTheFtpServer() throws Exception {
        MenuActivity menu = loginAs("wgy01", "Wgy@1234");
        // Set up before the form exists, ahead of any photo being taken.
        deviceWithCamera();
        MainAddActivity form = openForm(menu, R.id.mobilewysb);
        GridView photos = form.findViewById(R.id.mssx_add_imgs);
        for (int taken = 0; taken < 2; taken++) {
            // the add-photo tile follows the photos taken; it asks 拍摄 or 相册
            photos.performItemClick(photos.getAdapter().getView(taken, null, photos), taken, taken);
            ListView sheet = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            // Entry 0 of the sheet is 拍摄.
            sheet.performItemClick(sheet.getAdapter().getView(0, null, sheet), 0, 0);
            takePhoto(form);
            // The adapter holds 4 items after the first photo and 5 after the second.
            int shown = taken + 4;
            Backend.await("photo shown", () -> photos.getAdapter().getCount() == shown);
        }
        int before = server.collection("msfwcases").size();
        content(form).setText("福州路人行道地砖破损，雨后积水");
        form.findViewById(R.id.mssx_add_commit_btn).performClick();
        Backend.await("saved", form::isFinishing);
        JsonObject saved = server.collection("msfwcases").get(before).getAsJsonObject();
        // fjpath and fjname are comma-separated in the same order. Each name is its path's last
        // segment, so "/zxjfsh/a/b.jpg" pairs with "b.jpg".
        String[] paths = saved.get("fjpath").getAsString().split(",");
        String[] names = saved.get("fjname").getAsString().split(",");
        assertEquals(2, paths.length);
        for (int i = 0; i < 2; i++) {
            // Each path must lie under /zxjfsh/ and name a non-empty file beneath FTP_ROOT.
            assertTrue(paths[i], paths[i].startsWith("/zxjfsh/") && new File(StubServer.FTP_ROOT, paths[i]).length() > 0);
            assertEquals(paths[i].substring(paths[i].lastIndexOf('/') + 1), names[i]);
        }

        // the case's detail shows both photos, from where the server hands the uploads out
        MqsdActivity list = reportedList(menu, "福州路人行道地砖破损，雨后积水");
        reportedRow(list, "福州路人行道地砖破损，雨后积水").performClick();
        MqsdDetailActivity detail = Ui.next(list, MqsdDetailActivity.class);
        Backend.await("photos", () -> detail.findViewById(R.id.mqsd_detail_image_layout).getVisibility() == View.VISIBLE);
        GridView shown = detail.findViewById(R.id.mqsd_detail_image_gridview);
        assertEquals(2, shown.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // Each URL's bytes must equal the stored upload at the same index.
            try (InputStream in = new URL(((Photo) shown.getAdapter().getItem(i)).getImageurl()).openStream()) {
                assertArrayEquals(Files.readAllBytes(new File(StubServer.FTP_ROOT, paths[i]).toPath()), in.readAllBytes());
            }
        }
    }

    /** The case list of the home page's 已上报 counter, on its 已上报 tab, once it shows the case. */
    private static MqsdActivity reportedList(MenuActivity menu, String title) {
        menu.findViewById(R.id.mobiletabysb).performClick();
        // The 已上报 counter opens MqsdActivity. Tab 1 is selected once all 4 tabs exist.
        final MqsdActivity list = Robolectric.buildActivity(MqsdActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        final TabLayout tabs = list.findViewById(R.id.tab_party);
        Backend.await("tabs", () -> tabs.getTabCount() == 4);
        tabs.getTabAt(1).select();
        // The fragment may not be added yet, so null is checked before its view is searched for
        // the title.
        Backend.await("reported list", () -> reported(list) != null
                && Screens.visibleTexts(reported(list).getView()).contains(title));
        return list;
    }

    private static View reportedRow(MqsdActivity list, String title) {
        RecyclerView rows = reported(list).getView().findViewById(R.id.recycler_view);
        // Ui.indexOf gives the title's adapter position. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, which the wait in reportedList guards against.
        return rows.findViewHolderForAdapterPosition(Ui.indexOf(rows, title)).itemView;
    }

    private static MainRecycleViewFragment<?> reported(MqsdActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // The 已上报 fragment is told apart by its menuid argument. null is returned while it is
            // absent.
            if (f.getArguments() != null && "mobilemsfwysb".equals(f.getArguments().getString("menuid"))) {
                return (MainRecycleViewFragment<?>) f;
            }
        }
        return null;
    }

    @Test
    public void aReportWithoutContentIsRefusedBeforePosting() throws Exception {
        MenuActivity menu = loginAs("admin", "Admin@123");
        MainAddActivity form = openForm(menu, R.id.mobilewysb);
        int before = server.collection("msfwcases").size();
        // With no content, the click only shows a toast: the form stays open and the collection
        // size is unchanged.
        form.findViewById(R.id.mssx_add_commit_btn).performClick();
        assertEquals("请填写事项内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.collection("msfwcases").size());
    }

    @Test
    public void theLoveJiaozhouDialogOpensTheSameForm() throws Exception {
        MenuActivity menu = loginAs("admin", "Admin@123");
        // The 我爱胶州 button is awaited on its own before it is clicked.
        Backend.await("button", () -> menu.findViewById(R.id.mobilewajz).getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.mobilewajz).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("我爱胶州", ((TextView) dialog.findViewById(R.id.id_dialog_title)).getText().toString());
        GridView items = dialog.findViewById(R.id.grid_view);
        // The dialog has two items. The second, 帮企业解困难, starts MainAddActivity with type 我要上报.
        assertEquals(2, items.getAdapter().getCount());
        View second = items.getAdapter().getView(1, null, items);
        assertEquals("帮企业解困难", ((TextView) second.findViewById(R.id.ItemText)).getText().toString());
        items.performItemClick(second, 1, 1);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainAddActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("我要上报", intent.getStringExtra("type"));
    }
}
