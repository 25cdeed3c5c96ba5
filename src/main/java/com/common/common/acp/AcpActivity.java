package com.common.common.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent screen without a layout that shows the system permission dialog for Acp and hands
 * the answer back to it.
 */
public class AcpActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    /**
     * Results carrying another request code are ignored in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x38;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the request is already on screen; asking again would show it twice.
        if (savedInstanceState == null) {
            ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                    REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<String>();
        // An interrupted request comes back with empty arrays and counts as refused.
        if (permissions.length == 0) {
            denied.addAll(getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        }
        // grantResults runs parallel to permissions, one entry per name.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The screen finishes on any answer; Acp then reports to the pending listener once.
        finish();
        Acp.getInstance(this).onRequestResult(denied);
    }
}
