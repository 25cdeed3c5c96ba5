package com.common.main.prevention.activity;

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

/** 联防综评 (J16), opened from its service-menu item: the statistics list and its area / segment filter. */
@RunWith(RobolectricTestRunner.class)
public class PreventionListActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login("admin", "Admin@123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statisticsAreFilteredByAreaAndSegment() {
        Activity list = openMenu("mobilelfzpNew");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        awaitRows(list, rows, 3);
        click(list.findViewById(R.id.btn_filter));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.await("areas", () -> findText(pop, "阜安街道") != null);
        click(findText(pop, "阜安街道"));
        Backend.await("segments of the area", () -> findText(pop, "阜安第二线段") != null);
        assertNull(findText(pop, "中云第一线段"));
        click(findText(pop, "阜安第二线段"));
        click(pop.findViewById(R.id.prevention_filter_screenok));

        Backend.await("filtered", () -> rows.getAdapter().getItemCount() == 1 + 1); // one person and the footer
        awaitText(list, "周敏");
        List<String> tags = Screens.visibleTexts(list.findViewById(R.id.preventionlist_conditions));
        assertEquals(2, tags.size());
        assertTrue(tags.contains("阜安第二线段"));

        clickRow(list, rows, 0);
        Intent clock = shadowOf(list).getNextStartedActivity();
        assertEquals(PreventionClockActivity.class.getName(), clock.getComponent().getClassName());
        assertEquals("u0202", clock.getStringExtra("userId"));
        assertTrue(clock.getBooleanExtra("isLfzp", false));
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
