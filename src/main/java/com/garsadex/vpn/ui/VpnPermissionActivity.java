/*
 * Title-less activity whose only job is to get the user's VPN consent, report the outcome to
 * VpnServiceManager and then close. It asks TunnelService.prepare for a consent intent. With an
 * intent it shows that screen; without one it treats consent as already granted. Both paths end in
 * onActivityResult with request code 15.
 */
package com.garsadex.vpn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.vpn.base.BaseActivity;
import com.garsadex.vpn.business.TunnelService;
import com.garsadex.vpn.business.VpnServiceManager;

public class VpnPermissionActivity extends BaseActivity
{
    public static void launch(Context context)
    {
        Intent intent = new Intent(context, VpnPermissionActivity.class);
        // Needed because launch may be called from a context that is not an activity, such as a
        // service or the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before any content view is set; this activity sets none.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestPermission();
    }

    private void requestPermission()
    {
        Intent intent = TunnelService.prepare(VpnPermissionActivity.this);
        if (intent != null)
        {
        	SFLogN.info("VpnPermissionActivity", "vpn request startActivityForResult");
            startActivityForResult(intent, 15);
        }
        else
        {
            // Called directly so the already-consented case follows the same finish-and-callback
            // path.
            onActivityResult(15, RESULT_OK, null);
            SFLogN.info("VpnPermissionActivity", "vpn request onActivityResult");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15)
        {
            finish();
            if (resultCode == RESULT_OK)
            {
                VpnServiceManager.getInstance().onAsyncPermissionCallback(true);
                SFLogN.info("VpnPermissionActivity", "vpn request permission success");
            }
            else
            {
                VpnServiceManager.getInstance().onAsyncPermissionCallback(false);
                SFLogN.info("VpnPermissionActivity", "vpn request permission failed");
            }
        }
    }
}
