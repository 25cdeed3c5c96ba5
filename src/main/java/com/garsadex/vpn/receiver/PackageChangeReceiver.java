/*
 * Reacts to package broadcasts by sending message 274 to VpnServiceManager when a package on its
 * white list is newly installed. Updates, removals and other actions are only logged.
 */
package com.garsadex.vpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.vpn.business.VpnServiceManager;

import java.util.List;

class PackageChangeReceiver extends BroadcastReceiver
{
	final InstallReceiverManager owner;
	PackageChangeReceiver(InstallReceiverManager owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		if (action == null)
		{
			return;
		}

		String packageName = "";
		if (intent.getData() != null)
		{
			// For a URI such as package:com.example.app this yields com.example.app; without data
			// the name stays empty.
			packageName = intent.getData().getSchemeSpecificPart();
		}

		boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		SFLogN.info("ReceiveManager", "Package Change Action: " + action + ", replacing:"
				+ isReplacing);

		if (Intent.ACTION_PACKAGE_ADDED.equals(action))
		{
			// EXTRA_REPLACING is true for the ADDED broadcast sent during an update, so only first
			// installs pass.
			if (!isReplacing)
			{
				List<String> whiteAppListAddMe = VpnServiceManager.getInstance().getWhiteAppListAddMe();

				// 新安装的白名单内app需要重新打开隧道和VpnService
				if (whiteAppListAddMe != null && whiteAppListAddMe.contains(packageName))
				{
					SFLogN.info("ReceiveManager", "package install to reopenTunnel and VpnService");
					VpnServiceManager.getInstance().sendMessage(274, true);
				}
				else
				{
					SFLogN.info("ReceiveManager", "package not secure app");
				}
			}
		}
	}
}
