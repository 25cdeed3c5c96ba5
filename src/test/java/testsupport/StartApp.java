/*
 * Walks the app from its settings screen through login to its main screens under Robolectric with
 * native graphics, saving each screen through Screens.write into target/screens. The order is:
 * show settings, start the server with Backend.start, give the device a location, then optionally
 * pass through the DJMenuActivity guest screen to obtain the login Intent. It then logs in by
 * copying the shown four-digit check code and builds the activity login started. It visits that
 * activity's tabs, and the finally block stops the server on every path. The user and password
 * come from the start.user and start.password properties, defaulting to admin.
 */
package testsupport;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.common.login.SettingsActivity;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.jz.yunfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.deviceAt;
import static testsupport.Ui.next;

/**
 * Starts the program: the server stand-in, then the manifest's launcher under Robolectric, pointed at the stand-in
 * through the settings screen. Writes each screen it passes (PNG and visible texts) to target/screens.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false  [-Dstart.user=wgy01 -Dstart.password=Wgy@1234]
 * [-Dstart.entry=dj for the second launcher, DJMenuActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * A path relative to the working directory; Screens.write creates it when needed.
     */
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        // Captured before Backend.start, so this screen shows the settings as they were before the
        // app is pointed at the server; it is destroyed before Backend.start opens its own
        // settings screen.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        show(settings.get(), "01-settings");
        settings.pause().stop().destroy();
        StubServer server = Backend.start();
        // the host has no location device: give Android's location service a fix for the map tab
        deviceAt(36.285, 120.033);
        try {
            // -Dstart.entry=dj: the second launcher's guest home first, whose 点击登录 opens the login
            Intent entry = null;
            if ("dj".equals(System.getProperty("start.entry"))) {
                DJMenuActivity guest = Robolectric.buildActivity(DJMenuActivity.class).setup().get();
                idle(guest);
                show(guest, "02-dj-guest");
                guest.findViewById(R.id.textView_youke).performClick();
                // The Intent the guest screen started becomes the login screen's Intent, so login
                // is started the way that screen starts it.
                entry = shadowOf(guest).getNextStartedActivity();
            }
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, entry).setup().get();
            final TextView code = login.findViewById(R.id.tv_login_code);
            // The check code is loaded from the server; exactly four digits means it has arrived.
            Backend.await("check code", () -> code.getText().toString().matches("\\d{4}"));
            ((EditText) login.findViewById(R.id.et_login_username)).setText(System.getProperty("start.user", "admin"));
            ((EditText) login.findViewById(R.id.et_login_password)).setText(System.getProperty("start.password", "Admin@123"));
            ((EditText) login.findViewById(R.id.et_login_code)).setText(code.getText());
            show(login, "02-login");
            login.findViewById(R.id.btn_login).performClick();
            // The login screen finishing marks success; the screen it started is then taken with
            // next.
            Backend.await("login", login::isFinishing);

            Activity menu = next(login);
            idle(menu);
            // The four names follow the DJ shell's tab indices 0 to 3.
            if (menu instanceof DJMenuActivity) {
                String[] djScreens = {"03-dj-home", "04-dj-map", "05-dj-service", "06-dj-person"};
                for (int i = 0; i < djScreens.length; i++) {
                    ((DJMenuActivity) menu).tabHost.setCurrentTab(i);
                    idle(menu);
                    show(menu, djScreens[i]);
                }
                // Returning inside try still runs finally, so the server is stopped.
                return;
            }
            show(menu, "03-menu-home");
            int[] tabs = {R.id.mobiletabmsfw, R.id.mobiletabxhxy, R.id.mobiletabwggl};
            String[] names = {"04-menu-msfw", "04-menu-xhxy", "05-menu-map"};
            // names is indexed in parallel with tabs; a tab hidden for this user's role is
            // skipped, so its screen is not written.
            for (int i = 0; i < tabs.length; i++) {
                RadioButton tab = menu.findViewById(R.id.tab_bar).findViewById(tabs[i]);
                if (tab.getVisibility() == android.view.View.VISIBLE) {
                    tab.performClick();
                    idle(menu);
                    show(menu, names[i]);
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Unlike Backend.await, this runs the main looper for a fixed 1.5 s with no condition, giving
     * replies time to arrive; an interrupt ends it early.
     */
    private static void idle(Activity activity) {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Prints the screen's name and its list of visible texts to standard output.
     */
    private void show(Activity activity, String name) throws Exception {
        System.out.println("== " + name + ": " + Screens.write(activity, dir, name));
    }
}
