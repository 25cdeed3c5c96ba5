/*
 * Exercises the night-school screens against a stub server that setUp starts before each test and
 * tearDown stops after draining the main looper. Tests log in as an organisation user or a
 * teacher, open NightSchoolActivity with its menu id, reach a tab's RecyclerView through list() by
 * fragment class, and find rows with row(), which lays the list out until a row shows a given
 * text. Screens opened by clicks are taken with next(), and results are checked in the server's
 * "xcxyxCourses" and "xcxyxTeachers" collections.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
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
import static testsupport.Ui.deviceAt;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.open;

/**
 * 乡村小夜校 from the service menu: organisation users (source "0") book teachers from the pool and look after their
 * courses; other users see the bookings addressed to them as a teacher and answer them.
 */
@RunWith(RobolectricTestRunner.class)
public class NightSchoolTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Tasks still queued on the main looper run while the server is up, rather than after it
        // has been stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private static NightSchoolActivity openNightSchool() {
        return open(NightSchoolActivity.class, "mobilexcxyxlistNew");
    }

    /**
     * isInstance also accepts subclasses of the tab class; the first match wins, and the lookup
     * fails with an AssertionError naming the class when no such fragment is attached.
     */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> tab) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The list's row that shows the text, once the list has loaded it. */
    private static View row(RecyclerView list, String text) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        final View[] found = new View[1];
        Backend.await(text, () -> {
            // Each attempt lays the list out again, so rows bound since the previous attempt
            // become children; only the children that layout produces are searched.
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

    /**
     * The given view is a compound field, and the text goes into its inner EditText.
     */
    private static void type(View field, String text) {
        ((EditText) field.findViewById(R.id.edittext_havedescribe_edit)).setText(text);
    }

    private JsonObject course(String field, String value) {
        return find(server, "xcxyxCourses", field, value);
    }

    /**
     * Titles are trimmed so padded tab text still equals the plain names in the assertions.
     */
    private static List<String> tabs(NightSchoolActivity school) {
        TabLayout tabs = school.findViewById(R.id.tab_party);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString().trim());
        }
        return names;
    }

    /** 师资库 → the teacher's profile → 预约. */
    private Activity openBooking(NightSchoolActivity school, String teacher) {
        click(row(list(school, NightSchoolTeacherFragment.class), teacher));
        Activity profile = next(school);
        assertEquals(teacher, ((TextView) profile.findViewById(R.id.ninghtschool_teacherdetail_name)).getText().toString());
        click(profile.findViewById(R.id.nightschool_teacherdetail_okbutton));
        return next(profile);
    }

    /**
     * An organisation user sees two tabs, books a teacher with name, size, both dates and a place,
     * and the booking is stored; then the field filter narrows the teacher pool.
     */
    @Test
    public void organisationUserBooksATeacherFromThePool() {
        login("admin", "Admin@123");
        NightSchoolActivity school = openNightSchool();
        assertEquals(java.util.Arrays.asList("师资库", "我的课程"), tabs(school));
        Activity booking = openBooking(school, "李晓梅");

        type(booking.findViewById(R.id.nightschool_appointment_trainname), "农村电商直播入门");
        type(booking.findViewById(R.id.nightschool_appointment_trainnum), "35");
        // Each date field opens a picker dialog, and confirming it takes the picker's preset
        // value.
        for (int field : new int[]{R.id.nightschool_appointment_starttime, R.id.nightschool_appointment_endtime}) {
            click(booking.findViewById(field));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));
        }
        // 选择位置 offers the device's fix (the host's geocoder knows no address for it)
        deviceAt(36.2887, 120.0372);
        click(booking.findViewById(R.id.nightschool_appointment_tomaponlyaddress));
        Intent pick = shadowOf(booking).getNextStartedActivity();
        NightSchoolMapActivity map = Robolectric.buildActivity(NightSchoolMapActivity.class, pick).setup().get();
        click(row(map.findViewById(R.id.nightschool_map_addresslist), "当前位置"));
        // The map's result is handed to the booking by hand, since activities built separately in
        // Robolectric do not pass results to each other.
        shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        click(booking.findViewById(R.id.nightschool_appointment_commit));
        Backend.await("booking sent", booking::isFinishing);
        // The record is found by its course name; a new booking has "agreeornot" "0", and the
        // place is stored as the same decimal strings as the device fix.
        JsonObject sent = course("content", "农村电商直播入门");
        assertEquals("t002", sent.get("teacherid").getAsString());
        assertEquals("Initiator", sent.get("qrytype").getAsString());
        assertEquals("u0001", sent.get("userid").getAsString());
        assertEquals("0", sent.get("agreeornot").getAsString());
        assertEquals("36.2887", sent.get("latitude").getAsString());
        assertEquals("120.0372", sent.get("longitude").getAsString());

        // Three field boxes are toggled in the filter popup; the wait ends once a teacher outside
        // the remaining fields leaves the list, and the two expected teachers must still be shown.
        click(school.findViewById(R.id.ninghtschool_teacherscreen_fieldbutton));
        View fields = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int field : new int[]{R.id.checkBox1, R.id.checkBox2, R.id.checkBox4}) {
            click(fields.findViewById(field));
        }
        click(fields.findViewById(R.id.nightschool_teacherlist_screenok));
        RecyclerView teachers = list(school, NightSchoolTeacherFragment.class);
        Backend.await("teachers of the fields left", () -> {
            layout(teachers, 4000);
            return !Screens.visibleTexts(teachers).contains("张红梅");
        });
        assertTrue(Screens.visibleTexts(teachers).containsAll(java.util.Arrays.asList("李晓梅", "刘春燕")));
    }

    /**
     * A booking without a place is refused with a toast, the form stays open, and nothing is
     * stored under its course name.
     */
    @Test
    public void bookingWithoutAPlaceIsNotSent() {
        login("admin", "Admin@123");
        Activity booking = openBooking(openNightSchool(), "王志强");
        type(booking.findViewById(R.id.nightschool_appointment_trainname), "大棚蔬菜病虫害防治");
        type(booking.findViewById(R.id.nightschool_appointment_trainnum), "20");
        click(booking.findViewById(R.id.nightschool_appointment_commit));
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        assertFalse(booking.isFinishing());
        assertNull(course("content", "大棚蔬菜病虫害防治"));
    }

    /**
     * A user who is not an organisation sees only 我的预约 and no field filter, and accepting a
     * booking stores "agreeornot" "1" with the typed opinion.
     */
    @Test
    public void teacherAnswersTheBookingsAddressedToThem() {
        login("wgy01", "Wgy@1234");
        NightSchoolActivity school = openNightSchool();
        assertEquals(Collections.singletonList("我的预约"), tabs(school));
        assertEquals(View.GONE, school.findViewById(R.id.ninghtschool_teacherscreen_fieldbutton).getVisibility());

        View booking = row(list(school, NightSchoolTeacherMessageFragment.class), "邻里关系与家庭心理疏导");
        click(booking.findViewById(R.id.nightschool_treacher_message_item_ok));
        Dialog opinion = ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) opinion.findViewById(R.id.lLayout_content)).getChildAt(0)).setText("可以，届时准时到");
        click(opinion.findViewById(R.id.txt_ok));
        Backend.await("answer saved", () -> "1".equals(course("id", "c005").get("agreeornot").getAsString()));
        assertEquals("可以，届时准时到", course("id", "c005").get("opinion").getAsString());
    }

    /**
     * The list activity is kept in a controller so it can be paused while the course screen is in
     * front and resumed afterwards, which must make the list show the saved evaluation.
     */
    @Test
    public void initiatorRatesAFinishedCourseInWords() {
        login("admin", "Admin@123");
        ActivityController<NightSchoolActivity> controller = Robolectric.buildActivity(NightSchoolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NightSchoolActivity.class).putExtra("menuid", "mobilexcxyxlistNew")).setup();
        NightSchoolActivity school = controller.get();
        click(row(list(school, NightSchoolTrainFragment.class), "冬季大白菜储存技术讲座"));
        Activity course = next(school);
        // Pausing the list after the course screen opens mirrors the list going to the background.
        controller.pause();
        View submit = course.findViewById(R.id.nightschool_teacherdetail_oklayout);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals(View.GONE, course.findViewById(R.id.nightschool_teacherdetail_withdraw).getVisibility());

        click(submit);
        // An empty evaluation is refused with a toast before anything is posted.
        assertEquals("请输入评价内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) course.findViewById(R.id.ninghtschool_teacherdetail_describe)).setText("讲解细致，储存方法很实用。");
        click(submit);
        Backend.await("evaluation saved", course::isFinishing);
        assertEquals("讲解细致，储存方法很实用。", course("id", "c001").get("describe").getAsString());

        controller.resume();
        // Every attempt clicks the row again and opens a new course screen, until one shows the
        // saved evaluation.
        Backend.await("list reloaded", () -> {
            click(row(list(school, NightSchoolTrainFragment.class), "冬季大白菜储存技术讲座"));
            return Screens.visibleTexts(next(school).getWindow().getDecorView()).contains("讲解细致，储存方法很实用。");
        });
    }

    /**
     * Withdrawing a booking after the confirmation alert finishes the course screen, shows a
     * toast, and stores "agreeornot" "2" for that course.
     */
    @Test
    public void initiatorWithdrawsABookingBeforeItStarts() {
        login("admin", "Admin@123");
        NightSchoolActivity school = openNightSchool();
        click(row(list(school, NightSchoolTrainFragment.class), "农村常见纠纷与法律援助"));
        Activity course = next(school);
        click(course.findViewById(R.id.nightschool_teacherdetail_withdraw));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok));
        Backend.await("withdrawn", course::isFinishing);
        assertEquals("课程预约已撤回", ShadowToast.getTextOfLatestToast());
        // The assertion runs only for the course with id "c002".
        for (JsonElement e : server.collection("xcxyxCourses")) {
            JsonObject c = e.getAsJsonObject();
            if ("c002".equals(c.get("id").getAsString())) {
                assertEquals("2", c.get("agreeornot").getAsString());
            }
        }
    }

    /**
     * In recruit mode the teacher form takes a bean with name and phone, refuses a sign-up without
     * fields, and stores the chosen fields with audit status "1"; reopened, it shows the
     * application held by the server.
     */
    @Test
    public void newTeacherSignsUpWithTheirFieldsForReview() {
        login("admin", "Admin@123");
        // as the party-building person page opens it: recruit mode, prefilled from the user's profile
        com.syrolia.bean.NightSchoolTeacherBean profile = new com.syrolia.bean.NightSchoolTeacherBean();
        profile.setOpername("王建国");
        profile.setTelnumber("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NightSchoolTeacherDetailActivity.class);
        intent.putExtra("isRecruit", true);
        intent.putExtra("teacherData", profile);
        NightSchoolTeacherDetailActivity signUp = Robolectric.buildActivity(NightSchoolTeacherDetailActivity.class, intent).setup().get();
        TextView submit = signUp.findViewById(R.id.nightschool_teacherdetail_okbutton);
        // The submit button reads 提交 once the form is in sign-up mode, so the wait guards the
        // first click.
        Backend.await("sign-up form", () -> "提交".equals(submit.getText().toString()));
        ((EditText) signUp.findViewById(R.id.ninghtschool_teacherdetail_brief_introduction_edit)).setText("从事组织工作多年，熟悉基层党建。");
        click(submit);
        assertEquals("请选择擅长领域", ShadowToast.getTextOfLatestToast());

        click(signUp.findViewById(R.id.checkBox1));
        click(signUp.findViewById(R.id.checkBox3));
        click(submit);
        Backend.await("signed up", signUp::isFinishing);
        assertEquals("提交成功,请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject teacher = null;
        for (JsonElement e : server.collection("xcxyxTeachers")) {
            if ("u0001".equals(e.getAsJsonObject().get("userid").getAsString())) {
                teacher = e.getAsJsonObject();
            }
        }
        // The two chosen fields are stored as one comma-joined string.
        assertEquals("思想政治,法治知识", teacher.get("specialty").getAsString());
        assertEquals("1", teacher.get("auditstatus").getAsString());

        // reopened while pending, the form shows the application the server keeps
        NightSchoolTeacherDetailActivity again = Robolectric.buildActivity(NightSchoolTeacherDetailActivity.class, intent).setup().get();
        // Gender was not in the bean passed in, so seeing it proves the reopened form loaded the
        // stored application.
        Backend.await("application", () -> "男".equals(((TextView) again.findViewById(R.id.ninghtschool_teacherdetail_gender)).getText().toString()));
        assertEquals("王建国", ((TextView) again.findViewById(R.id.ninghtschool_teacherdetail_name)).getText().toString());
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.ninghtschool_teacherdetail_phonenumber)).getText().toString());
    }
}
