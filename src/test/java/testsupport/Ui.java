package testsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.common.http.ApiClient;
import com.common.login.LoginActivity;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.common.work.jcdj.JcdjActivity;
import com.jz.yunfan.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do on the app's screens again and again: log in, click, start the screen another one started, lay a
 * window out and read its texts, wait for and find the rows of its lists.
 */
public final class Ui {

    private Ui() {
    }

    /**
     * Logs in through LoginActivity as a user would (the 4-digit check code copied from the screen) and returns the
     * intent of the screen it opens, taken off the started activities.
     */
    public static Intent login(String user, String password) {
        // A null intent builds LoginActivity with a default intent.
        return login(null, user, password);
    }

    /** Logs in as above on the LoginActivity the intent starts (another screen's login entry). */
    public static Intent login(Intent intent, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TextView code = login.findViewById(R.id.tv_login_code);
        // The check code is served asynchronously; it is copied only once it shows four digits.
        Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
        ((EditText) login.findViewById(R.id.et_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code.getText());
        // click also drains the looper, so Butter Knife's debounce is re-enabled for the next
        // click.
        click(login.findViewById(R.id.btn_login));
        Backend.await("login", login::isFinishing);
        // Takes the started intent off the list; a later next(login) would not see it again.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife re-enables clicks that way). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock, for a pager's scroll) for a moment. */
    public static void idle() {
        // 10 rounds of 50 ms advance the looper clock by 500 ms while sleeping about 200 ms of
        // wall time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Gives Android's location service a GPS fix at the place (the host has no location device). */
    public static void deviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled before a fix is delivered to it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current time so the fix is not taken as stale.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Gives the device a camera and mounted storage, and the app the user's leave to use them. The app keeps the
     * camera folder it found first (ApiClient.DIR_IMAGE_CAMERA, fixed on a device), where Robolectric gives each test
     * storage of its own: this test's storage is put where that folder is, and the FileProvider forgets the roots it
     * read in an earlier test.
     */
    public static void deviceWithCamera() {
        // The camera folder lies two levels below the storage root, e.g. /a/b/c gives storage at
        // /a.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(ApiClient.DIR_IMAGE_CAMERA).getParent().getParent());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Answers the screen's last camera request as the camera app does: a small JPEG written to its EXTRA_OUTPUT. */
    public static void takePhoto(Activity screen) throws IOException {
        // This must be the screen's most recent started activity not already taken off the list.
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The photo goes to the URI the screen passed in EXTRA_OUTPUT, as a 64x48 black JPEG.
        try (OutputStream out = screen.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // RESULT_OK with an empty intent, since the photo is already in the file.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** Builds the activity the intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The cast to T is unchecked; a wrong T fails with ClassCastException at the caller.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds the activity the intent starts, checks its type and lets the main looper run a moment. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails with a message instead of a NullPointerException when nothing was started.
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts a screen as the service menu does: by class, with the item's menuid. */
    public static <T extends Activity> T open(Class<T> screen, String menuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("menuid", menuid);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts a server-menu item's screen as DedicatedServiceFragment does: Class.forName(menuurl) with extra menuid. */
    public static Activity openMenu(StubServer server, String menuid) {
        try {
            // A menuid absent from the menus collection makes find return null, and this line
            // throws.
            String screen = Backend.find(server, "menus", "menuid", menuid).get("menuurl").getAsString();
            return open(Class.forName(screen).asSubclass(Activity.class), menuid);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds the activity the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return open(intent);
    }

    /** Builds the activity the given one started last, checks its type and lets the main looper run a moment. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // A missing started intent is reported by open.
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    /** The party-building shell on its person tab, once the signed-in person's name is shown there. */
    public static DJMenuActivity openPersonTab(String name) {
        DJMenuActivity shell = Robolectric.buildActivity(DJMenuActivity.class).setup().get();
        // Tab 3 is the person tab.
        shell.tabHost.setCurrentTab(3);
        // username may not exist until the tab's page is created; the name arrives from the
        // server.
        Backend.await("person centre", () -> shell.findViewById(R.id.username) != null
                && name.equals(text(shell, R.id.username)));
        return shell;
    }

    /** Taps a role tab of the 基层党建 hub once it is shown; returns the page it brings up, laid out. */
    public static View hubPage(JcdjActivity hub, int tab) {
        Backend.await("hub menu", () -> hub.findViewById(tab).getVisibility() == View.VISIBLE);
        hub.findViewById(tab).performClick();
        ViewPager pager = hub.findViewById(R.id.vp_jichu);
        // The page's view is taken before layout; layout(hub) then gives it its size.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        layout(hub);
        return page;
    }

    /** Measures and lays the view out 480 pixels wide and the given height high. */
    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Lays the activity's window out at 480x1600, tall enough for its lists to show their rows. */
    public static void layout(Activity activity) {
        // 1600 pixels, twice the 800 used for screenshots, so lists lay out more of their rows.
        layout(activity.getWindow().getDecorView(), 1600);
    }

    /** The texts the activity's window shows once laid out. */
    public static List<String> texts(Activity activity) {
        // Lays out again on every call, so RecyclerView rows that just arrived become children.
        layout(activity);
        return Screens.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Waits until the activity's window shows the text. */
    public static void awaitText(Activity activity, String text) {
        Backend.await(text, () -> texts(activity).contains(text));
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets the text of the activity's EditText with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first TextView in the view's tree (itself included) whose text is the given one; null if there is none. */
    public static View findText(View view, String text) {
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

    /** The first visible view of the type in the root's tree (itself included), looking only into visible groups. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the ViewPager page at the given index. */
    public static RecyclerView recycler(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager is laid out first so it has its pages before one is looked up.
        layout(activity);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    /** Waits for at least the given number of rows (the list's adapter also counts its load-more footer). */
    public static void awaitRows(Activity activity, RecyclerView list, int count) {
        // The footer counts as a row: 3 rows means an item count of at least 4.
        Backend.await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count + 1);
        layout(activity);
    }

    /** Waits until the first shown list holds exactly the given number of rows (its footer aside); returns it. */
    public static RecyclerView rows(Activity activity, int count) {
        // A one-element array lets the lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        Backend.await(count + " rows", () -> {
            // Re-lays out each round, since the list may appear only after data arrives.
            layout(activity);
            list[0] = first(activity.getWindow().getDecorView(), RecyclerView.class);
            // Exact match: count + 1 items, the footer included.
            return list[0] != null && list[0].getAdapter().getItemCount() == count + 1;
        });
        return list[0];
    }

    /** The adapter position of the laid-out row that shows the text. */
    public static int indexOf(RecyclerView list, String text) {
        // Only rows currently laid out are searched; a row off screen throws AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Lays the activity out and clicks the list's row at the adapter position. */
    public static void clickRow(Activity activity, RecyclerView list, int position) {
        layout(activity);
        // The view holder is null if the row at that position is not laid out, and the click then
        // throws.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
