/*
 * Checks the person-centre screens against a StubServer started for each test. Login happens
 * inside each test or inside certificationForm, because one test logs in as a different user. Each
 * flow opens a screen from the DJMenuActivity shell through the local click helper, then builds
 * the started activity with open. Results are read from the server's collections, usually as the
 * last row added, with counts taken before an action to prove that exactly one row was written.
 * pick drives the list dialogs, and the SearchListActivity picker hands its result back to the
 * form through receiveResult.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.main.dangyuan.menu.DJMenuActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;
import com.syrolia.bean.Identity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.deviceAt;
import static testsupport.Ui.deviceWithCamera;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.open;
import static testsupport.Ui.openPersonTab;
import static testsupport.Ui.takePhoto;
import static testsupport.Ui.text;

/**
 * The screens the person centre opens: duty clock-in (履职打卡), profile editing, and identity certification
 * (role choice, the form and its organisation picker).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the view, idles the main looper so the click handlers finish, and returns the next
     * started activity's intent, or null when no activity was started, which the role-choice test
     * relies on.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the last row of a collection; on an empty collection size() - 1 is -1 and the get
     * throws.
     */
    private JsonObject last(String collection) {
        JsonArray rows = server.collection(collection);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    @Test
    public void dutyClockInIsSavedOnceForToday() {
        // in the first secretary's village the button clocks in there; elsewhere it offers 外出打卡
        deviceAt(36.272, 120.01);
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");
        // The intent is kept and reused to open the screen three times under different device
        // positions.
        Intent intent = click(shell, R.id.layout_clock);
        PersonClockActivity inVillage = open(intent);
        // The test waits for rclayout to be shown, which marks the end of the server's check for
        // today.
        Backend.await("today checked", () -> inVillage.findViewById(R.id.rclayout).isShown());
        assertEquals("到村打卡", text(inVillage, R.id.dakaname));
        // The device is moved out of the village before the second open, so that screen offers
        // 外出打卡.
        deviceAt(36.29, 120.03);
        // The count is taken before the clock-in so the test can prove exactly one row is added.
        final int before = server.collection("sjlzclock").size();

        PersonClockActivity clock = open(intent);
        assertEquals("王建国", text(clock, R.id.name));
        // the screen shows its content once the server has said whether today is done
        Backend.await("today checked", () -> "外出打卡".equals(text(clock, R.id.dakaname)));
        assertEquals("当前位置不在考勤范围:", text(clock, R.id.deiscribe));
        assertTrue(clock.findViewById(R.id.rclayout).isClickable());
        clock.findViewById(R.id.rclayout).performClick();
        Backend.await("clock-in saved", () -> server.collection("sjlzclock").size() == before + 1);
        Backend.await("button done", () -> "已打卡".equals(text(clock, R.id.dakaname)));
        JsonObject saved = last("sjlzclock");
        assertEquals("u0001", saved.get("userid").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), saved.get("date").getAsString());
        // With deviceAt(36.29, 120.03), the second argument is saved as jd and the first as wd.
        assertEquals("120.03", saved.get("jd").getAsString());
        assertEquals("36.29", saved.get("wd").getAsString());

        // the same day again: the server says today is done, the button stays off
        PersonClockActivity again = open(intent);
        Backend.await("already clocked", () -> again.findViewById(R.id.rclayout).isShown());
        assertEquals("已打卡", text(again, R.id.dakaname));
        assertEquals("打卡位置不在考勤范围:", text(again, R.id.deiscribe));
        // The button is not clickable, so a second tap cannot send another clock-in on the same
        // day.
        assertFalse(again.findViewById(R.id.rclayout).isClickable());
    }

    @Test
    public void profileChangeIsSavedAndThePersonCentreReloads() throws Exception {
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");
        UserUpdateActivity update = open(click(shell, R.id.updateuserinfo));
        assertEquals("王建国", text(update, R.id.name));
        assertEquals("男", text(update, R.id.sex));

        ((EditText) update.findViewById(R.id.name)).setText("王建军");
        ((EditText) update.findViewById(R.id.job)).setText("市委组织部副部长");
        // The sex field opens a list dialog, and child 1 is 女, as the check that follows shows.
        click(update, R.id.sex);
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list)).getChildAt(1)).performClick();
        assertEquals("女", text(update, R.id.sex));
        update.findViewById(R.id.cardview_save).performClick();
        Backend.await("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject person = server.collection("persons").get(0).getAsJsonObject();
        assertEquals("王建军", person.get("name").getAsString());
        // The screen shows 女 while the server stores women, so the value sent is not the display
        // text.
        assertEquals("women", person.get("sex").getAsString());
        assertEquals("市委组织部副部长", person.get("job").getAsString());
        // The shell reloads the person after the save, and its name view updates without being
        // reopened.
        Backend.await("person centre reloaded", () -> "王建军".equals(text(shell, R.id.username)));
        // sexandwork joins the two values with a |.
        assertEquals("女|市委组织部副部长", text(shell, R.id.sexandwork));

        // a new avatar from the camera: uploaded by FTP, then its path saved
        deviceWithCamera();
        update.findViewById(R.id.select_image).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list)).getChildAt(0).performClick();
        takePhoto(update);
        Backend.await("avatar saved", () -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        String photo = server.collection("persons").get(0).getAsJsonObject().get("photourl").getAsString();
        // indexOf("/ftp/") + 4 keeps the slash after ftp; for example, "h/ftp/userheadimage/a.jpg"
        // gives "/userheadimage/a.jpg", which is then resolved under StubServer.FTP_ROOT.
        String file = photo.substring(photo.indexOf("/ftp/") + 4);
        // photo is the assertion message, so a failure prints the stored path; the file must exist
        // and have content.
        assertTrue(photo, file.startsWith("/userheadimage/") && new File(StubServer.FTP_ROOT, file).length() > 0);
    }

    @Test
    public void profileWithoutNameIsNotSent() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");
        UserUpdateActivity update = open(click(shell, R.id.updateuserinfo));
        ((EditText) update.findViewById(R.id.name)).setText("");
        update.findViewById(R.id.cardview_save).performClick();
        // Idling is enough for the toast, because nothing is sent to the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("王建国", server.collection("persons").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void certificationGoesFromRoleChoiceThroughThePickerToTheServer() {
        login("admin", "Admin@123");
        DJMenuActivity shell = openPersonTab("王建国");
        RegisterRenZhengSelectActivity roles = open(click(shell, R.id.layout_renzheng));
        // roles already held come in locked
        assertFalse(roles.findViewById(R.id.layout_jumin).isClickable());
        click(roles, R.id.layout_wgy);
        assertEquals(View.VISIBLE, roles.findViewById(R.id.wgy_image).getVisibility());
        // The chosen roles travel to the form as a serializable Identity extra.
        Intent formIntent = click(roles, R.id.next);
        assertTrue(((Identity) formIntent.getSerializableExtra("identity")).isWgy());

        RegisterRenZhengActivity form = open(formIntent);
        // The form shows only the cards for the roles that were chosen.
        assertEquals(View.VISIBLE, form.findViewById(R.id.cardview_wgy).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.cardview_jumin).getVisibility());
        Intent pickerIntent = click(form, R.id.text_rzwg);
        SearchListActivity picker = open(pickerIntent);
        final RecyclerView results = picker.findViewById(R.id.recycler_view);
        // The wait needs more than one item; the visible list below ends with a 到底了 row after the
        // four organisations.
        Backend.await("organisations", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 1);
        // The list is laid out before its rows are read or clicked, since RecyclerView only
        // creates view holders for rows that have been laid out.
        layout(results, 800);
        assertEquals(Arrays.asList("阜安街道>阜安第一网格", "阜安街道>阜安第二网格", "阜安街道>郑州路小区", "阜安街道>阜安小区", "到底了"),
                Screens.visibleTexts(results));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(picker, R.id.sures);
        assertTrue(picker.isFinishing());
        // The picker finishes with a result intent, and the test hands it to the form through
        // receiveResult.
        shadowOf(form).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("阜安街道>阜安第一网格", text(form, R.id.text_rzwg));

        final int before = server.collection("identapplys").size();
        click(form, R.id.submit);
        Backend.await("submitted", () -> server.collection("identapplys").size() == before + 1);
        JsonObject apply = last("identapplys");
        assertEquals("u0001", apply.get("userid").getAsString());
        assertEquals("1", apply.get("wgyrz").getAsString());
        // 431580101 is the id of the grid picked above, and the id, not the name, is what gets
        // sent.
        assertEquals("431580101", apply.get("wgywg").getAsString());
        assertEquals("0", apply.get("jmrz").getAsString());
        Backend.await("form closed", form::isFinishing);
        assertEquals("认证申请成功", ShadowToast.getTextOfLatestToast());
        // Reopening the person tab shows the new role as pending, while the role held before stays
        // certified.
        DJMenuActivity again = openPersonTab("王建国");
        assertEquals("审核中", text(again, R.id.wgy_state));
        assertEquals("任职网格:阜安第一网格", text(again, R.id.rzwg));
        assertEquals("已认证", text(again, R.id.jumin_state));
    }

    @Test
    public void returnedOrFloatingMemberSendsTheChosenDefenceArea() {
        // Identity::setLfry fits BiConsumer<Identity, Boolean>, so the form opens with only that
        // role set.
        RegisterRenZhengActivity form = certificationForm(Identity::setLfry);
        pick(form, R.id.text_lfxd, "流动人员");
        pick(form, R.id.text_dnzw, "环境整治");
        click(form, R.id.submit);
        // A submit without the area is refused with a toast, and no application reaches the
        // server.
        assertEquals("请选择联防片区", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.collection("identapplys").size());

        Intent pickerIntent = click(form, R.id.text_lffq);
        SearchListActivity picker = open(pickerIntent);
        final RecyclerView results = picker.findViewById(R.id.recycler_view);
        Backend.await("areas", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 1);
        layout(results, 800);
        // Row 1, the second row, is 中云街道.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(picker, R.id.sures);
        shadowOf(form).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("中云街道", text(form, R.id.text_lffq));
        click(form, R.id.submit);
        Backend.await("submitted", () -> server.collection("identapplys").size() == 1);
        // The id 43233 goes into the application, while the area's name is written onto the
        // person.
        assertEquals("43233", last("identapplys").get("lffq").getAsString());
        assertEquals("中云街道", server.collection("persons").get(0).getAsJsonObject().get("lffqname").getAsString());
    }

    /** admin's certification form for the one role chosen, as the role choice opens it. */
    private static RegisterRenZhengActivity certificationForm(java.util.function.BiConsumer<Identity, Boolean> role) {
        // Logs in inside the helper, so tests that use it need no login of their own.
        login("admin", "Admin@123");
        Identity roles = new Identity();
        role.accept(roles, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterRenZhengActivity.class);
        // The Identity is passed as a serializable extra, the same way the role screen sends it.
        intent.putExtra("identity", roles);
        return Robolectric.buildActivity(RegisterRenZhengActivity.class, intent).setup().get();
    }

    /** Taps a field whose list dialog loads from the server, and picks the row with the given text. */
    private static void pick(Activity activity, int field, String choice) {
        activity.findViewById(field).performClick();
        // The wait covers dialogs whose rows arrive from the server after the dialog opens.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await("choices for " + choice, () -> items.getChildCount() > 0);
        // Every row containing the text is tapped, not only the first one; when the choices are
        // distinct, that is a single row.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (testsupport.Ui.findText(items.getChildAt(i), choice) != null) {
                items.getChildAt(i).performClick();
            }
        }
        // Idling lets the tap's handlers run before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void certificationWithoutItsPlaceIsNotSent() {
        RegisterRenZhengActivity form = certificationForm(Identity::setWgy);
        click(form, R.id.submit);
        assertEquals("请选择任职网格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.collection("identapplys").size());
        // The form stays open after the refusal.
        assertFalse(form.isFinishing());
    }

    @Test
    public void roleChoiceNeedsOneRoleAndFirstSecretaryNeedsInOfficeFirst() {
        // This test logs in as a different user from the other tests.
        login("wgy01", "Wgy@1234");
        // as the service menu opens it: no roles handed in, everything can be chosen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterRenZhengSelectActivity.class);
        intent.putExtra("menuid", "mobiledjsfrzNew");
        RegisterRenZhengSelectActivity roles = Robolectric.buildActivity(RegisterRenZhengSelectActivity.class, intent).setup().get();

        // With no role chosen, next starts nothing, so the helper returns null.
        assertEquals(null, click(roles, R.id.next));
        assertEquals("请至少选择一个身份", ShadowToast.getTextOfLatestToast());

        click(roles, R.id.layout_shuji);
        // Choosing first secretary on its own is refused with a toast, and its check mark stays
        // hidden.
        assertEquals("请先认证为在职机关事业（国企）人员后，再认证为第一书记", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, roles.findViewById(R.id.shuji_image).getVisibility());
        // Once in-office has been chosen, the same tap on first secretary marks it.
        click(roles, R.id.layout_zaizhi);
        click(roles, R.id.layout_shuji);
        assertEquals(View.VISIBLE, roles.findViewById(R.id.shuji_image).getVisibility());
        Identity chosen = (Identity) click(roles, R.id.next).getSerializableExtra("identity");
        assertTrue(chosen.isZaizhi() && chosen.isShuji());
    }
}
