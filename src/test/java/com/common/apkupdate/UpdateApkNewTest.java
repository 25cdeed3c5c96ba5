/*
 * Runs the app's version check against the stub backend from a real LoginActivity and inspects the
 * dialog it shows, if any. Each case edits the stub's first version entry before checking.
 */
package com.common.apkupdate;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.common.login.LoginActivity;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The version check against getVerInfo: no prompt for the installed version; a prompt, forced or not, otherwise. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkNewTest {

    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clears Robolectric's dialog record first, so getLatestDialog returns null unless this check
     * showed a dialog. The check counts as done once UpdateApkNew passes a non-null value to the
     * callback; the second wait has a condition that is already true.
     */
    private Dialog check() {
        final AtomicReference<String> applied = new AtomicReference<>();
        ShadowDialog.reset();
        new UpdateApkNew(activity, applied::set).onCreate();
        Backend.await("version reply", () -> applied.get() != null);
        Backend.await("handler", () -> true);
        return ShadowDialog.getLatestDialog();
    }

    private void publish(String version, String forceUpdate) {
        // Changes the stored entry in place, so the next check reads the new values.
        JsonObject latest = server.collection("versions").get(0).getAsJsonObject();
        latest.addProperty("version", version);
        latest.addProperty("forceUpdate", forceUpdate);
    }

    @Test
    public void sameVersionAsksNothing() {
        // The stub's version entry is left as it is here, and no dialog is expected.
        assertNull(check());
    }

    @Test
    public void newerVersionOffersTheUpdateAndForcedOneCannotBeDeclined() {
        publish("1.1", "0");
        Dialog offer = check();
        assertEquals("立即更新", ((TextView) offer.findViewById(R.id.dialog_alert_ok)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.dialog_alert_cancel).getVisibility());

        // With forceUpdate "1" the cancel button is hidden, leaving only the update action.
        publish("1.1", "1");
        Dialog forced = check();
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_alert_cancel).getVisibility());
    }
}
