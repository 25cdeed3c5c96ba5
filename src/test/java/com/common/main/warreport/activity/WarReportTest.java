package com.common.main.warreport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.login.LoginActivity;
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

/** 双炼动态 (J17): the feed opened from its service-menu item, posting, liking, the praise list, filter and deletion. */
@RunWith(RobolectricTestRunner.class)
public class WarReportTest {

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
    public void onlyTheRoleWithTheAddButtonMayPost() {
        login("admin", "Admin@123");
        Activity admin = openMenu("mobilelfzbNew");
        awaitRows(admin, recycler(admin, 0), 3);
        assertFalse(admin.findViewById(R.id.activity_doubleregister_tosubmit).isShown());

        login("wgy01", "Wgy@1234");
        Activity wgy = openMenu("mobilelfzbNew");
        Backend.await("add button", () -> wgy.findViewById(R.id.activity_doubleregister_tosubmit).isShown());
    }

    @Test
    public void postWithoutPhotosIsPublished() {
        login("wgy01", "Wgy@1234");
        Activity list = openMenu("mobilelfzbNew");
        Backend.await("add button", () -> list.findViewById(R.id.activity_doubleregister_tosubmit).isShown());
        click(list.findViewById(R.id.activity_doubleregister_tosubmit));
        Activity submit = next(list);
        int before = server.collection("lfzb").size();

        click(submit.findViewById(R.id.warreport_commit_commit));
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.collection("lfzb").size());

        ((EditText) submit.findViewById(R.id.warreport_commit_reportcontent)).setText("组织党员志愿者为小区老人义务理发");
        click(submit.findViewById(R.id.warreport_commit_commit));
        Backend.await("saved", submit::isFinishing);
        JsonObject saved = find("lfzb", "dynamic", "组织党员志愿者为小区老人义务理发");
        assertEquals("u0002", saved.get("userid").getAsString());
        assertEquals("", saved.get("fjpath").getAsString());
    }

    @Test
    public void detailShowsWhoLikedItAndALikeIsStored() {
        login("admin", "Admin@123");
        Activity list = openMenu("mobilelfzbNew");
        RecyclerView all = recycler(list, 0);
        awaitRows(list, all, 3);
        View row = all.findViewHolderForAdapterPosition(indexOf(all, "张立新")).itemView;
        click(row.findViewById(R.id.warreport_listitem_heart));
        Backend.await("like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject like = find("lfzbdz", "lfzbid", "lf0002", "userid", "u0001");
        assertNotNull(like);
        layout(list);
        assertTrue(Screens.visibleTexts(all.findViewHolderForAdapterPosition(indexOf(all, "张立新")).itemView).contains("12"));

        clickRow(list, all, indexOf(all, "李晓梅"));
        Activity detail = next(list);
        awaitText(detail, "张立新");
        List<String> texts = Screens.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("王建国"));
        assertTrue(texts.contains("今天和社区志愿者一起清理了阜安花园的卫生死角，小区环境焕然一新。"));
    }

    @Test
    public void workDirectionFilterNarrowsTheFeed() {
        login("admin", "Admin@123");
        Activity list = openMenu("mobilelfzbNew");
        RecyclerView all = recycler(list, 0);
        awaitRows(list, all, 3);
        click(list.findViewById(R.id.ninghtschool_teacherscreen_fieldbutton));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.await("directions", () -> findText(pop, "疫情防控") != null);
        click(findText(pop, "疫情防控"));
        click(pop.findViewById(R.id.doubleregister_screenok));
        Backend.await("filtered", () -> all.getAdapter().getItemCount() == 1 + 1); // one post and the footer
        awaitText(list, "在阜安第一线段卡口值守，测温登记来往人员86人次。");
    }

    @Test
    public void ownPostIsDeletedFromMyReports() {
        login("wgy01", "Wgy@1234");
        Activity list = openMenu("mobilelfzbNew");
        RecyclerView mine = recycler(list, 1);
        awaitRows(list, mine, 3);
        View row = mine.findViewHolderForAdapterPosition(indexOf(mine, "李晓梅")).itemView;
        click(row.findViewById(R.id.warreport_listitem_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.warreport_action_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(findText(confirm.getWindow().getDecorView(), "确定"));
        Backend.await("deleted", () -> find("lfzb", "guid", "lf0001") == null);
        Backend.await("row removed", () -> mine.getAdapter().getItemCount() == 2 + 1);
    }

    // ---------- helpers ----------

    private void login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView code = login.findViewById(R.id.tv_login_code);
        Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
        ((EditText) login.findViewById(R.id.et_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code.getText());
        click(login.findViewById(R.id.btn_login));
        Backend.await("login", login::isFinishing);
        shadowOf(login).getNextStartedActivity();
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife re-enables clicks that way). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Starts a menu item's screen as DedicatedServiceFragment does: Class.forName(menuurl) with extra menuid. */
    private Activity openMenu(String menuid) {
        JsonObject item = find("menus", "menuid", menuid);
        try {
            Class<? extends Activity> type = Class.forName(item.get("menuurl").getAsString()).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("menuid", menuid);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first record of a collection whose fields hold the given values (pairs of field, value). */
    private JsonObject find(String collection, String... fieldsAndValues) {
        for (JsonElement e : server.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                all &= o.has(fieldsAndValues[i]) && fieldsAndValues[i + 1].equals(o.get(fieldsAndValues[i]).getAsString());
            }
            if (all) {
                return o;
            }
        }
        return null;
    }

    private static void awaitText(Activity activity, String text) {
        Backend.await(text, () -> {
            layout(activity);
            return Screens.visibleTexts(activity.getWindow().getDecorView()).contains(text);
        });
    }

    /** The list of the ViewPager page at the given index. */
    private static RecyclerView recycler(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        layout(activity);
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page);
        return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    /** Waits for the given number of rows (the list's adapter also counts its load-more footer). */
    private static void awaitRows(Activity activity, RecyclerView list, int count) {
        Backend.await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count + 1);
        layout(activity);
    }

    private static int indexOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void clickRow(Activity activity, RecyclerView list, int position) {
        layout(activity);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
