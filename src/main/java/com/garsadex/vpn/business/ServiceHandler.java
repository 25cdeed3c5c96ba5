/*
 * Forwards every Message delivered on the given Looper's thread to
 * VpnServiceManager.handleLooperMsg, so that processing runs on that thread.
 */
package com.garsadex.vpn.business;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {

    final VpnServiceManager serviceManager;

    ServiceHandler(VpnServiceManager serviceManager, Looper looper) {
        super(looper);
        this.serviceManager = serviceManager;
    }

    @Override
    public void handleMessage(Message msg) {
        serviceManager.handleLooperMsg(msg);
    }

}
