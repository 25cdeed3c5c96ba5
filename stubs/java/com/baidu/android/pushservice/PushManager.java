// Stand-in for the Baidu Cloud Push SDK (com.baidu.android.pushservice), which the Maven registry does
// not serve; the real SDK binds the device to Baidu's remote push service, which cannot be reached.
// startWork only records the request.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";

    private static int loginType;
    private static String apiKey;
    private static boolean started;

    /**
     * Registers the app with the push service under the given login type and API key.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.loginType = loginType;
        PushManager.apiKey = apiKey;
        PushManager.started = true;
        Log.i(TAG, "startWork loginType=" + loginType + " apiKey=" + apiKey
                + " package=" + context.getPackageName());
    }
}
