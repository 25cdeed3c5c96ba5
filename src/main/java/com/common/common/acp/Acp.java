package com.common.common.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. When every permission of the options is already granted the
 * listener gets onGranted at once; otherwise the missing ones are asked for through the
 * transparent AcpActivity and the answer is reported as onGranted or onDenied(refused ones).
 */
public class Acp {

    /**
     * The singleton holds only the application context, so it keeps no Activity alive.
     */
    private static Acp mInstance;
    private Context mContext;
    private AcpListener mListener;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Acp(context);
        }
        return mInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        ArrayList<String> missing = new ArrayList<String>();
        // Below API 23 permissions are granted at install, so missing stays empty and onGranted
        // fires at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : options.getPermissions()) {
                if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Only one request is pending at a time; a newer one replaces the listener.
        mListener = listener;
        Intent intent = new Intent(mContext, AcpActivity.class);
        intent.putStringArrayListExtra(AcpActivity.EXTRA_PERMISSIONS, missing);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Called by AcpActivity with the permissions the user refused (empty when all were allowed).
     */
    void onRequestResult(List<String> denied) {
        // The listener is cleared before it is called, so a repeated or unexpected result is
        // dropped and the callback may start a new request.
        AcpListener listener = mListener;
        mListener = null;
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
