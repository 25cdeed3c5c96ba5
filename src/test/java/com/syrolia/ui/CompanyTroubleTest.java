/*
 * Tests the 帮企业解困难 report form and the 上报记录 and 民情速递记录 history lists against a stub backend
 * started per test. Each test logs in itself, because the users differ, and opens its screen by
 * menu id. Forms are filled through the dialog pickers and then submitted. What reached the server
 * is read back with find on the msfwcases collection. Lists are read as row titles after a tall
 * layout pass.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.click;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.open;

/** 帮企业解困难: a company's problem reported for its town, and the reports lists (上报记录, 民情速递记录). */
@RunWith(RobolectricTestRunner.class)
public class CompanyTroubleTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Drains queued main-looper tasks before the backend stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Opens a picker from the field and chooses the named entry once the server's list is shown. */
    private static void pick(Activity form, int field, String entry) {
        // The picker is the newest dialog shown after the click.
        click(form.findViewById(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup list = picker.findViewById(R.id.id_dialog_list);
        // Waits until the entry is on screen, then clicks the child at the entry's position among
        // the visible texts. That index matches the child only while each entry row yields one
        // visible text, in order.
        Backend.await(entry, () -> Screens.visibleTexts(list).contains(entry));
        click(list.getChildAt(Screens.visibleTexts(list).indexOf(entry)));
    }

    private static List<String> rows(RecyclerView list) {
        // Lays the list out 4000 tall so its rows exist as child views before they are read.
        layout(list, 4000);
        List<String> titles = new ArrayList<>();
        // Leaves out the last child, so four children give three titles; each title is a row's
        // first visible text.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            titles.add(Screens.visibleTexts(list.getChildAt(i)).get(0));
        }
        return titles;
    }

    private JsonObject report(String title) {
        // Returns null when no report has that title, which problemWithoutTypeIsNotSent relies on.
        return find(server, "msfwcases", "title", title);
    }

    @Test
    public void companyProblemIsReportedForTheChosenTownsCompany() {
        login("admin", "Admin@123");
        CompanyTroubleSubmitActivity form = open(CompanyTroubleSubmitActivity.class, "mobilebqyjknNew");
        // The company picker depends on the town, so clicking it first only shows a toast.
        click(form.findViewById(R.id.company_id));
        assertEquals("请先选择所在镇街道", ShadowToast.getTextOfLatestToast());

        // Town, then company, then problem type; the company list is only available once a town is
        // set.
        pick(form, R.id.sszj, "中云街道");
        pick(form, R.id.company_id, "青岛中云纺织有限公司");
        pick(form, R.id.nrfl, "融资贷款");
        ((EditText) form.findViewById(R.id.title1)).setText("技改项目贷款审批慢");
        ((EditText) form.findViewById(R.id.nr)).setText("企业新上两条自动化生产线，技改贷款申请两个月未批复。");
        click(form.findViewById(R.id.mqsd_add_commit_btn));
        // The form closes once the server accepts the report.
        Backend.await("reported", form::isFinishing);

        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = report("技改项目贷款审批慢");
        // bfqy is the source code for this form. companyId and address come from the chosen
        // company, nrfl 02 from 融资贷款, and fjpath is empty because nothing is attached.
        assertEquals("bfqy", sent.get("sjly").getAsString());
        assertEquals("qy0003", sent.get("companyId").getAsString());
        assertEquals("02", sent.get("nrfl").getAsString());
        assertEquals("胶州市扬州路1号", sent.get("address").getAsString());
        assertEquals("", sent.get("fjpath").getAsString());
        // After reporting, the form opens the report list on its mobilemsfwysb menu.
        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals(MqsdActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("mobilemsfwysb", list.getStringExtra("menuid"));
    }

    @Test
    public void problemWithoutTypeIsNotSent() {
        login("admin", "Admin@123");
        CompanyTroubleSubmitActivity form = open(CompanyTroubleSubmitActivity.class, "mobilebqyjknNew");
        pick(form, R.id.sszj, "阜安街道");
        pick(form, R.id.company_id, "胶州市福源食品有限公司");
        ((EditText) form.findViewById(R.id.title1)).setText("冷链运输车辆通行难");
        ((EditText) form.findViewById(R.id.nr)).setText("城区限行时段冷链车辆无法进出。");
        click(form.findViewById(R.id.mqsd_add_commit_btn));
        // The toast is checked at once because validation runs on the click. Idling afterwards
        // gives any queued request the chance to run, so the null lookup shows nothing was posted.
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(report("冷链运输车辆通行难"));
    }

    @Test
    public void reportsListSearchesByTitleAndOpensTheReport() {
        login("admin", "Admin@123");
        CompanyTroubleHistoryActivity history = open(CompanyTroubleHistoryActivity.class, "mobilebqyjknlsNew");
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The admin sees three reports. Searching 供电 leaves one, and clicking it passes guid
        // bq0002 to the detail screen.
        Backend.await("reports", () -> rows(list).size() == 3);
        assertEquals("[公交站牌破损, 企业用工缺口较大, 厂区供电容量不足]", rows(list).toString());

        ((EditText) history.findViewById(R.id.ranking_search_et)).setText("供电");
        click(history.findViewById(R.id.ranking_search_img));
        Backend.await("search", () -> rows(list).toString().equals("[厂区供电容量不足]"));
        click(list.getChildAt(0));
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(MqsdDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("bq0002", detail.getStringExtra("guid"));
    }

    @Test
    public void eachUserSeesOnlyTheirOwnReports() {
        login("wgy01", "Wgy@1234");
        MqsdHistoryActivity history = open(MqsdHistoryActivity.class, "mobilemqsdlsNew");
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // wgy01 sees only their own two reports, under the 民情速递 title.
        Backend.await("reports", () -> rows(list).size() == 2);
        assertEquals("[小区门口垃圾满溢, 井盖缺失]", rows(list).toString());
        assertEquals("民情速递", history.title.getText().toString());
    }
}
