package testsupport;

import android.app.Activity;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.common.login.SettingsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in in-process and points the app at it through its own settings screen; waits for
 * replies by running the main looper.
 */
public final class Backend {

    private Backend() {
    }

    /**
     * Starts the stand-in on a free loopback port (and its FTP server on the app's FTP port) and points the app at both
     * through the settings screen. Also tells Robolectric's media player about the app's background music (the host
     * has no audio device), and lets Butter Knife's click debouncing through: it blocks clicks until a post on the main
     * looper runs, and a post left pending when an earlier test ended would swallow this test's first click.
     */
    public static StubServer start() throws Exception {
        // enabled is a static field shared by every debounced listener, so it is reset before each
        // test's first click.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // The seed path is relative to the working directory, so tests must run from the project
        // root.
        StubServer server = StubServer.fromSeed(new File("stubs/server/seed"));
        // Port 0 lets the system choose a free port; start returns the port actually bound.
        pointAppAt("127.0.0.1", server.start(0));
        // Robolectric's media player rejects a data source it has no info for. MediaInfo(1000, 0)
        // is a 1000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jz.yunfan/" + R.raw.background_music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return server;
    }

    /** Sets the server address (custom hosts) and the FTP stand-in's address and user on the settings screen, as a user would. */
    public static void pointAppAt(String host, int port) {
        // The values are entered on the real settings screen, so the app reads them the same way
        // it would from a user.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        PreferenceFragment fragment = (PreferenceFragment) settings.get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        ((SwitchPreference) fragment.findPreference("host_category")).setChecked(true);
        ((EditTextPreference) fragment.findPreference("host_app_ip")).setText(host);
        ((EditTextPreference) fragment.findPreference("host_app_port")).setText(String.valueOf(port));
        ((EditTextPreference) fragment.findPreference("host_app_name")).setText("");
        ((EditTextPreference) fragment.findPreference("host_ftp_ip")).setText(host);
        ((EditTextPreference) fragment.findPreference("host_ftp_name")).setText(StubServer.FTP_USER);
        ((EditTextPreference) fragment.findPreference("host_ftp_pass")).setText(StubServer.FTP_PASSWORD);
        // The preferences store their values themselves; the screen is only torn down so it
        // doesn't stay alive into the test.
        settings.pause().stop().destroy();
    }

    /** Runs the main looper until the condition holds (replies arrive from the io thread). */
    public static void await(String what, BooleanSupplier condition) {
        // Deadline of 15 s by the wall clock. Each round drains the main looper, then tests the
        // condition.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The pause gives the io thread time to post its reply.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; waiting goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Throws an AssertionError naming what was awaited.
        fail("timed out waiting for " + what);
    }

    /** The activity the given one started last, as an Intent's component class name. */
    public static String startedActivity(Activity from) {
        // getNextStartedActivity takes the intent off the list, so a later call sees the one after
        // it.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The first record of the stand-in's collection whose fields hold the given values (pairs of field, value). */
    public static JsonObject find(StubServer server, String collection, String... fieldsAndValues) {
        for (JsonElement e : server.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            // fieldsAndValues must have even length; a trailing field without a value throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                // Values compare as strings, so a stored number 5 matches "5". A field holding an
                // object or array throws in getAsString.
                all &= o.has(fieldsAndValues[i]) && fieldsAndValues[i + 1].equals(o.get(fieldsAndValues[i]).getAsString());
            }
            if (all) {
                return o;
            }
        }
        return null;
    }
}
