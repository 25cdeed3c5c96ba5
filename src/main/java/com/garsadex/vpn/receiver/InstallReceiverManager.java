/*
 * Lazily created singleton that registers one package-change receiver on the context from
 * GarsadexCore, at most once until it is unregistered. Both methods are synchronized and need
 * GarsadexCore to be initialised first. The registered flag guards against registering twice.
 */
package com.garsadex.vpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.utils.SFLogN;

public class InstallReceiverManager
{
    private final BroadcastReceiver receiver = new PackageChangeReceiver(this);
    private volatile boolean registered = false;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that thread safe.
     */
    private static final class InstanceHolder
    {
        public final static InstallReceiverManager instance = new InstallReceiverManager();
    }

    public static final InstallReceiverManager getInstance()
    {
        return InstanceHolder.instance;
    }
    
    private InstallReceiverManager()
    {
    }

    public synchronized void registerInstallReceiver()
    {
        if(registered)
        {
           SFLogN.info("ReceiveManager", "registerInstallReceiver have already call");
        	return;
        }
        
        Context context = GarsadexCore.getContext();
        if(context == null)
        {
        	SFLogN.error("ReceiveManager", "can not registerInstallReceiver,you have to call GarsadexCore init function");
        	return;
        }
        
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("package");
        
        context.registerReceiver(receiver, intentFilter);
        registered = true;
        
        SFLogN.info("ReceiveManager", "registerInstallReceiver success");
    }

    /**
     * Does not check the flag. Unregistering a receiver that is not registered throws; the
     * exception is caught and logged, and the flag is left as it is.
     */
    public synchronized void unregisterInstallReceiver()
    {
        Context context = GarsadexCore.getContext();
        if(context == null)
        {
        	SFLogN.error("ReceiveManager", "can not unregisterInstallReceiver,you have to call GarsadexCore init function");
        	return;
        }

        try
        {
            context.unregisterReceiver(receiver);
            SFLogN.info("ReceiveManager", "unregisterInstallReceiver success");
            this.registered = false;
        }
        catch (Exception e)
        {
            // ignore exception
             SFLogN.warn("ReceiveManager", "ignore exception");
        }
    }
}
