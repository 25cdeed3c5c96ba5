/*
 * Starts the stub backend and stops it at once, so the login screen's check-code request fails.
 * The test waits for the network-failure toast and checks that the code label still shows its
 * initial prompt.
 */
package com.common.login;

import android.widget.TextView;

import com.jz.yunfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;

/** The HTTP layer's error path as the login screen meets it: the server is down. */
@RunWith(RobolectricTestRunner.class)
public class LoginFailureTest {

    @Test
    public void serverDownShowsTheNetworkMessageAndNoCheckCode() throws Exception {
        StubServer server = Backend.start();
        server.stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The toast comes from the failed request's callback, so it is polled for rather than
        // asserted directly.
        Backend.await("network message", () -> "连接失败，请检查网络情况".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击获取", ((TextView) activity.findViewById(R.id.tv_login_code)).getText().toString());
    }
}
