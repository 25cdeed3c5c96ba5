/*
 * Turns NetworkMonitor connectivity and WiFi callbacks into delayed, deduplicated state reports
 * for the native NotifyState method. Each callback is reduced by createStateInfo to a string map;
 * compareState discards it when it equals the last reported map, otherwise it becomes mCurNetInfo
 * and, if no report is queued, a message is posted 500 ms ahead on a private HandlerThread.
 * NetHandler then passes current and previous maps to NotifyState and makes current the new
 * previous. startNetworkMonitor must run before callbacks arrive, since it sets the context,
 * handler and mLastNetInfo; both maps are guarded by the bridge's own lock.
 */
package com.garsadex.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.garsadex.sdk.utils.SFLogN;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered as both network and WiFi listener, so either kind of callback feeds the same
 * sendStatusIfNeed path.
 */
public class NetworkMonitorBridge implements NetworkMonitor.NetworkStateListener, NetworkMonitor.WiFiStateListener {

    private static String TAG = "NetworkMonitorBridge";

    /**
     * The JVM initializes this holder, and so builds the one bridge, on the first getInstance
     * call; class-initialization locking makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final NetworkMonitorBridge instance = new NetworkMonitorBridge();
    }

    public static NetworkMonitorBridge getInstance() {
        return NetworkMonitorBridge.InstanceHolder.instance;
    }

    private NetHandler mNetHandler;
    private HandlerThread mNetHandlerThread;
    private NetworkMonitor mMonitor = NetworkMonitor.getInstance();
    private Context mContext;
    /**
     * mLastNetInfo is the state last handed to NotifyState and is empty until the first change;
     * mCurNetInfo is the newest differing state waiting for the queued report.
     */
    private Map<String, String> mLastNetInfo;
    private Map<String, String> mCurNetInfo;
    /**
     * Makes repeated start or stop calls no-ops; it is read and written only inside the
     * synchronized start and stop methods.
     */
    private boolean mInited;

    /**
     * Stored as decimal strings under KEY_TYPE and returned by getNetworkStatus; for example WiFi
     * becomes "2".
     */
    private static final int NETWORK_TYPE_MOBILE = 1;
    private static final int NETWORK_TYPE_WIFI = 2;
    private static final int NETWORK_TYPE_NONE = 3;

    private static final String KEY_TYPE = "network_status";
    private static final String KEY_OPERATOR_NAME = "network_operator_name";
    private static final String KEY_SUBTYPE_NAME = "network_subtype_name";

    private static final String KEY_IP = "network_dns";
    private static final String KEY_GATEWAY = "network_gateway";
    private static final String KEY_DNS = "network_dns";
    private static final String KEY_WIFI_SSID = "network_wifi_ssid";

    /**
     * Runs on mNetHandlerThread's looper, so NotifyState is called only from that one thread,
     * never from the callback's thread.
     */
    private class NetHandler extends Handler {
        public NetHandler(Looper looper) {
            super(looper);
        }

        @Override
        public synchronized void handleMessage(Message msg) {
            synchronized (NetworkMonitorBridge.this) {
                switch (msg.what) {
                    case 1:
                        SFLogN.info(TAG, "handleMessage mCurNetInfo" + mCurNetInfo.toString()
                                + " mLastNetInfo=" + mLastNetInfo.toString());
                        // The previous state is passed before promotion: WiFi to mobile reports
                        // cur as the mobile map and last as the WiFi map, after which both fields
                        // refer to the mobile map.
                        NotifyState(mCurNetInfo,mLastNetInfo);
                        mLastNetInfo = mCurNetInfo;
                        break;
                    default:
                        SFLogN.error(TAG, "error status!");

                }
                return;
            }
        }
    }

    private NetworkMonitorBridge() {
    }

    private void sendStatusIfNeed(NetworkInfo nwInfo) {
        synchronized (this) {
            handleNetworkChange(nwInfo);
            return;
        }
    }

    private void handleNetworkChange(NetworkInfo nwInfo) {

        Map<String, String> nwStateInfo = createStateInfo(nwInfo);
        // Compared against the last reported state; a fresh map always holds network_status, so it
        // never matches an empty mLastNetInfo and the first callback always counts as a change.
        if (compareState(nwStateInfo, mLastNetInfo)) {
            SFLogN.info(TAG, "compareState same");
            return;
        }
        SFLogN.info(TAG, "handleNetworkChange update new status!");
        mCurNetInfo = nwStateInfo;

        // First change after start: there is no earlier report, so last is seeded with current and
        // the first NotifyState receives the same map twice.
        if (mLastNetInfo.size() == 0) {
            mLastNetInfo = mCurNetInfo;
        }

        // changes arriving while a notification is pending are merged into it
        if (!mNetHandler.hasMessages(1)) {
            Message msg = new Message();
            msg.what = 1;
            // The report carries mCurNetInfo as it stands when the message runs, not as it was
            // when the message was posted.
            mNetHandler.sendMessageDelayed(msg, 500);
        }
    }

    @Override
    public void onNetworkChanged(NetworkInfo nwInfo, boolean isConnected) {
        sendStatusIfNeed(nwInfo);
    }

    @Override
    public void onWiFiChanged(int wifiState,int pollingState, NetworkInfo info) {
        sendStatusIfNeed(info);
    }

    synchronized public void startNetworkMonitor(Context context) {
        SFLogN.info(TAG, "startNetworkMonitor mInited" + mInited);
        if (!mInited) {
            mContext = context;
            mNetHandlerThread = new HandlerThread("netMonitor");
            // The thread must be started before getLooper, which waits until the looper exists,
            // and the handler must exist before listeners are registered, since callbacks post to
            // it.
            mNetHandlerThread.start();
            mNetHandler = new NetHandler(mNetHandlerThread.getLooper());
            mMonitor.startMonitoring(mContext);
            mMonitor.registerNetworkListener(this);
            mMonitor.registerWiFiListener(this);
            mInited = true;
            // Assigned last but still under the lock, so a callback from another thread waits in
            // sendStatusIfNeed until this map exists.
            mLastNetInfo = new HashMap<>();
        }
    }

    synchronized public void stopNetworkMonitor() {
        SFLogN.info(TAG, "stopNetworkMonitor! mInited" + mInited);
        if (mInited) {
            mNetHandler.removeMessages(0);
            // quitSafely runs messages already due but drops those scheduled later, so a report
            // still inside its 500 ms delay is discarded.
            mNetHandlerThread.quitSafely();
            mMonitor.stopMonitoring(mContext);
            mMonitor.unregisterNetworkListener(this);
            mMonitor.unregisterWiFiListener(this);
            mInited = false;
            mLastNetInfo.clear();
        }
    }

    /**
     * type stays NONE when no network is available or nwInfo is null, giving just network_status
     * "3"; mobile adds operator and subtype entries, WiFi adds address, gateway and SSID entries.
     */
    private Map<String, String> createStateInfo(NetworkInfo nwInfo) {
        Map<String, String> stateMap = new HashMap<>();
        int type = NETWORK_TYPE_NONE;
        if (NetworkUtils.isNetworkAvailable(mContext) && nwInfo != null) {//current network exist
            int nwType = nwInfo.getType();
            if (ConnectivityManager.TYPE_MOBILE == nwType) {
                type = NETWORK_TYPE_MOBILE;
                String operatorName = NetworkUtils.getOperatorName(mContext);
                String secondaryType = NetworkUtils.getSubtypeName(mContext);
                stateMap.put(KEY_OPERATOR_NAME, operatorName);
                stateMap.put(KEY_SUBTYPE_NAME, secondaryType);
                
                SFLogN.debug(TAG, "mobile operatorName = " + operatorName + " subTypeName" + secondaryType);
            } else if (ConnectivityManager.TYPE_WIFI == nwType) {
                type = NETWORK_TYPE_WIFI;
                String ipAddr = NetworkUtils.getWifiIpAddress(mContext);
                String gateway = NetworkUtils.getGateway(mContext);
                String ssid = NetworkUtils.getWifiSsid(mContext);
                stateMap.put(KEY_IP, ipAddr);
                stateMap.put(KEY_GATEWAY, gateway);
                stateMap.put(KEY_WIFI_SSID, ssid);
                SFLogN.debug(TAG, "wifi ip = " + ipAddr +
                                   " gateway= " + gateway +
                                   " ssid =" + ssid);
            } else {
                // Any other connected type is reported as WiFi with no detail keys, so the map is
                // just network_status "2".
                type = NETWORK_TYPE_WIFI;
                SFLogN.warn(TAG, "default wifi type!");
            }
        }
        stateMap.put(KEY_TYPE, String.valueOf(type));
        return stateMap;
    }

    /**
     * Equal only when sizes match and each nw1 value equals nw2's value for the same key; with
     * equal sizes, a key absent from nw2 yields null and fails, as does ssid "a" against "b".
     */
    boolean compareState(Map<String, String> nw1, Map<String, String> nw2) {
        SFLogN.debug(TAG, "compareState status1 = " + nw1.toString() + " status2 =" + nw2.toString());
        int nw1Size = nw1.size();
        int nw2Size = nw2.size();
        if (nw1Size != nw2Size) {
            return false;
        }

        for (Map.Entry<String, String> entry : nw1.entrySet()) {
            String key = entry.getKey();
            if (!entry.getValue().equals((nw2.get(key)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Queries the active network directly instead of the cached maps, using the mContext set by
     * startNetworkMonitor; unlike createStateInfo it needs isConnected to be true.
     */
    public int getNetworkStatus() {
        NetworkInfo nwInfo = NetworkUtils.getActiveNetworkInfo(mContext);
        if (nwInfo != null && nwInfo.isConnected()) {
            int type = nwInfo.getType();
            if (ConnectivityManager.TYPE_MOBILE == type) {
                return NETWORK_TYPE_MOBILE;
            } else if (ConnectivityManager.TYPE_WIFI == type) {
                return NETWORK_TYPE_WIFI;
            } else {
                return NETWORK_TYPE_WIFI;
            }
        }
        return NETWORK_TYPE_NONE;
    }


    /**
     * Native method: its body comes from a loaded native library, and NetHandler is its only
     * caller here.
     */
    private native void NotifyState(Map<String, String> curNetInfo, Map<String, String> lastNetInfo);
}
