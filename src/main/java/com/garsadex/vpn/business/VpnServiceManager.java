/*
 * Coordinates the VPN tunnel between native code and TunnelService as a process-wide singleton.
 * Calls are queued through sendMessage onto a dedicated HandlerThread, where handleLooperMsg
 * dispatches them to update the virtual IP, start the service, or open and close the tunnel.
 * Starting blocks the calling thread until TunnelService reports onServiceStart through mLock, and
 * also, when needed, until the user grants VPN permission through mPermissionLock. Opening builds
 * a TunnelConfig in ConfigFactory from native settings, the route table and DNS lists, establishes
 * it through the service's TunnelController, and hands the descriptor to TunDataProcessor; closing
 * undoes these steps.
 */
package com.garsadex.vpn.business;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.device.StoreInfoManager;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.vpn.tunnel.TunnelConfig;
import com.garsadex.vpn.tunnel.VpnRouteTable;
import com.garsadex.vpn.com.RcListManager;
import com.garsadex.vpn.net.DnsServerFinder;
import com.garsadex.vpn.net.LogStrings;
import com.garsadex.vpn.networkinfo.ResType;
import com.garsadex.vpn.receiver.InstallReceiverManager;
import com.garsadex.vpn.ui.VpnPermissionActivity;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class VpnServiceManager
{


    /**
     * Message codes for sendMessage; handleLooperMsg maps each one to an action, and UPDATE_RCLIST
     * does nothing.
     */
    private static final int UPDATE_RCLIST = 0x110;
    private static final int UPDATE_VIRTUAL_IP = 0x111;
    private static final int OPEN_TUNNEL = 0x112;
    private static final int CLOSE_TUNNEL = 0x113;
    private static final int START_TUNNEL_SERVICE = 0x114;
    private static final String TAG = "VpnServiceManager";
    private static final String HANDLER_LOOPER_THREAD_NAME = "vpn_handler_looper_thread_name";

    /**
     * Guards mServiceStartNotified, the flag that startVpnService waits on until onServiceStart
     * sets it.
     */
    private Object mLock = new Object();
    private boolean mServiceStartNotified = false;
    /**
     * Held while mVirtualIp is written.
     */
    private Object mUpdateIpLock = new Object();
    /**
     * startTunnelService waits on this until VPN permission is granted, and
     * onAsyncPermissionCallback(true) wakes it.
     */
    private Object mPermissionLock = new Object();

    private Handler                  mLooperHandler;
    private String                   mVirtualIp;
    /**
     * Descriptor of the open tunnel; when it is non-null, the next private openTunnel closes the
     * old tunnel first.
     */
    private ParcelFileDescriptor     mTunDescriptor;
    private TunnelService.TunnelController    mTunManager = null;
    /**
     * Set by onServiceStart and cleared by onServiceStop, so it follows the TunnelService
     * lifetime.
     */
    private boolean                  isVpnServiceRunning = false;
    private ConfigFactory            mConfigUtil         = new ConfigFactory();
    private TunDataProcessor         mTunDataProcessor   = TunDataProcessor.getInstance();

    private HandlerThread mHandlerThread   = new HandlerThread(HANDLER_LOOPER_THREAD_NAME);
    private boolean       mLooperInited = false;

    /**
     * Holder idiom: the instance, and with it the handler thread, is created on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        public static final VpnServiceManager INSTANCE = new VpnServiceManager();
    }

    private VpnServiceManager()
    {
        createLooper();
    }

    public static final VpnServiceManager getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Starts the handler thread once and binds a ServiceHandler to its looper; repeat calls only
     * log.
     */
    private synchronized void  createLooper()
    {
        if (mLooperInited)
        {
            SFLogN.info(TAG,"createLooper already inited");
            return;
        }
        
        SFLogN.info(TAG,"createLooper start create");

        mLooperInited = true;
        mHandlerThread.start();
        mLooperHandler = new ServiceHandler(this, mHandlerThread.getLooper());
    }

    private boolean checkServiceRunning()
    {
        // The service counts as running only when both the flag and the controller are set.
        return isVpnServiceRunning && null != mTunManager;
    }

    /**
     * Called from TunnelService.onStartCommand. It stores the controller and marks the service
     * running, then, under mLock, sets mServiceStartNotified and wakes every thread waiting in
     * startVpnService.
     */
    public void onServiceStart(TunnelService.TunnelController tunnelController)
    {
        mTunManager = tunnelController;
        isVpnServiceRunning = true;

        SFLogN.info(TAG, "onServiceStart TunnelService start");

        InstallReceiverManager.getInstance().registerInstallReceiver();
        
        try
        {
            SFLogN.info(TAG, "notify = " + Thread.currentThread().getId());

            synchronized (mLock)
            {
                Thread.sleep(20L);
                mServiceStartNotified = true;
                mLock.notifyAll();
            }
        }
        catch (Exception e)
        {
            SFLogN.error(TAG, "onServiceStart notify failed ", e);
        }
    }
    /**
     * A grant wakes startTunnelService and informs native code; a refusal launches the permission
     * screen again, so the user is asked until they accept.
     */
    public void onAsyncPermissionCallback(boolean isPermitted)
    {
        if(isPermitted)
        {
            synchronized (mPermissionLock)
            {
                SFLogN.info(TAG, "onAsyncPermissionCallback  mPermissionLock notifyAll");
                mPermissionLock.notifyAll(); 

                 notifyPermissionOk(true);
            }
        }
        else 
        {
            SFLogN.info(TAG, "onAsyncPermissionCallback  continue start permission");
            VpnPermissionActivity.launch(GarsadexCore.getContext());
        }
    }

    /**
     * Implemented in native code.
     */
    public native void notifyCallProtect();
    public native void notifyPermissionOk(boolean isPermitted);

    public  void updateVirtualIp(String virtualIp)
    {
        SFLogN.info(TAG, "updateVirtualIp hostIp---" + virtualIp);

        // Only the stored value changes; a tunnel that is already open keeps its address until
        // openTunnel runs again.
        synchronized (mUpdateIpLock)
        {
            mVirtualIp = virtualIp;
        }
    }

    /**
     * Returns without queuing if the handler was never created; otherwise the work runs later on
     * the handler thread, in the order it was sent.
     */
    public void sendMessage(int how, Object arg)
    {
        if (null == mLooperHandler)
        {
            SFLogN.error(TAG, "sendMessage mLooperHandler is null");
            return;
        }

        SFLogN.info(TAG, "sendMessage call,what: " + how);

        Message message = Message.obtain();
        message.what = how;
        message.obj = arg;
        mLooperHandler.sendMessage(message);
    }

    final void handleLooperMsg( Message msg)
    {
        if (null == msg)
        {
            SFLogN.error(TAG, "handleLooperMsg msg is null");
            return;
        }
        int what = msg.what;
        Object param = msg.obj;

        SFLogN.info(TAG, "handleLooperMsg call," + what);

        // OPEN_TUNNEL and CLOSE_TUNNEL expect a Boolean argument and UPDATE_VIRTUAL_IP expects a
        // String; a missing or wrongly typed argument throws on the cast, and unknown codes are
        // ignored.
        switch (what){
            case UPDATE_RCLIST:   // not use now
                break;
            case UPDATE_VIRTUAL_IP:
                updateVirtualIp((String)param);
                break;
            case OPEN_TUNNEL:
                openTunnel((boolean)param);
                break;
            case CLOSE_TUNNEL:
                closeTunnel((boolean)param);
                break;
            case START_TUNNEL_SERVICE:
                startTunnelService();
                break;
        }
    }

    /**
     * Starts the service and waits for it, then makes sure VPN permission is granted before
     * notifyCallProtect runs. Both waits block the calling thread, so this belongs on the handler
     * thread and not on the main thread, which delivers the service callbacks.
     */
    public void startTunnelService()
    {
        Context context = GarsadexCore.getContext();

        SFLogN.info(TAG, "l3VpnManager call startTunnelService...");

        startVpnService(context, false);

        // Without permission, the activity is shown and the thread sleeps on mPermissionLock,
        // rechecking prepare after each wake so that a stray notify cannot let it through early.
        if (!isVpnPermissionOk()) {
            SFLogN.info(TAG, "VpnPermissionActivity show");

            VpnPermissionActivity.launch(context);
            synchronized (mPermissionLock) {
                try {
                    SFLogN.info(TAG, "startTunnelService  mPermissionLock wait");
                    while (!isVpnPermissionOk()) {
                        mPermissionLock.wait();
                    }
                    SFLogN.info(TAG, "startTunnelService  mPermissionLock continue");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // Permission is already there, so the grant path runs at once and informs native code.
            onAsyncPermissionCallback(true);
        }

        notifyCallProtect();

    }

    public void openTunnel(boolean restart)
    {
        SFLogN.info(TAG, "openTunnel begin");
        Context context = GarsadexCore.getContext();
        SFLogN.info(TAG, "openTunnel before current id = " + Thread.currentThread().getId());
        // Blocks until TunnelService reports its start; with restart set to true, the service is
        // started again even if it already runs.
        startVpnService(context, restart);
        if (!isVpnServiceRunning)
        {
            SFLogN.warn(TAG, "openTunnel isVpnServiceRunning is false,can not to next func call");
            return;
        }

        try
        {
            // Uses the last virtual IP set by updateVirtualIp; an empty one makes the call return
            // -1.
            int rv_fd = openTunnel(mVirtualIp);
            if (rv_fd > 0)
            {
                SFLogN.info(TAG, "tun really start success: fd [%d]", rv_fd);
            }
            else
            {
                SFLogN.info(TAG, "tun really start failed");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            SFLogN.error(TAG, "openTunnel Exception", e);
        }
    }

    /**
     * The data processor is stopped before the descriptor it was started with is closed. With
     * stopService set to true, TunnelService is also stopped, and its onDestroy then calls
     * onServiceStop; with false, the service stays up for a new tunnel.
     */
    public void closeTunnel(boolean stopService)
    {
        SFLogN.info(TAG, "close tunnel!");

        if (null != mTunDataProcessor)
        {
            mTunDataProcessor.stop();
        }
        
        if (null != mTunManager)
        {
            mTunManager.closeTunnel();
        }

        mTunDescriptor = null;
        if (stopService)
        {
            stopTunnelService();
        }

    }

    /**
     * Lets a socket bypass the tunnel; returns false while no controller is set, as before the
     * service has started or after it has stopped.
     */
    public	synchronized boolean protect(int socket)
    {
        boolean ret = false;
        if (null != mTunManager)
        {
            ret = mTunManager.protect(socket);
        }

        SFLogN.info(TAG, "protect call " + ret + ";   fd = " + socket);

        return ret;
    }

    public void startVpnService(Context context, boolean restart)
    {
        // Skipped when the service already counts as running, unless restart is true.
        if (!checkServiceRunning() || restart)
        {
            SFLogN.info(TAG, "TunnelService start");
            
            // The flag is cleared before the start request, so only an onServiceStart that comes
            // after the request can release the wait below.
            synchronized (mLock)
            {
                mServiceStartNotified = false;
            }
            TunnelService.start(context);
            try
            {
                synchronized (mLock)
                {
                    SFLogN.info(TAG, "startVpnService wait");
                    // The loop rechecks the flag, so a spurious wakeup does not end the wait.
                    while (!mServiceStartNotified)
                    {
                        mLock.wait();
                    }
                    SFLogN.info(TAG, "startVpnService continue");
                }
            }
            catch (InterruptedException e)
            {
                SFLogN.error(TAG, "openTunnel exec before startVpnService", e);
            }
            SFLogN.info(TAG, "startVpnService notified");
        }
    }

    private boolean isVpnPermissionOk()
    {
        // prepare returns null once the user has granted VPN permission to this app, and otherwise
        // returns an Intent for the consent dialog.
        Intent intent = TunnelService.prepare(GarsadexCore.getContext());

        if (null == intent)
        {
            SFLogN.info(TAG, "User already click Vpn permission");
            return true;
        }
        return false;

    }
    
    private void stopTunnelService()
    {
        Context context = GarsadexCore.getContext();

        // Does nothing when the SDK context is gone.
        if (null == context)
        {
            SFLogN.error(TAG, "stopService context arg invalid");
            return;
        }

        SFLogN.info(TAG, "stop service!");
        SFLogN.info(TAG,  "[VpnService]" + LogStrings.getString(R.string.opt_l3vpn_stop));
        context.stopService(new Intent(context, TunnelService.class));
    }

    /**
     * Called from TunnelService.onDestroy. Dropping the controller makes protect return false and
     * makes startVpnService start the service again next time.
     */
    public void onServiceStop()
    {
        isVpnServiceRunning = false;
        mTunManager = null;
    }

    public  String getFilesDirPath()
    {
        return StoreInfoManager.getInstance().getLocalDataStorageDir();
    }
    public void onServiceRevoke(TunnelService.TunnelController tunnelController)
    {
        SFLogN.info(TAG, "Tunnel service revoke");

        // Revocation tears everything down: the tunnel is closed and the service is stopped.
        closeTunnel(true);
        
        isIsolationEnable();
    }

    /**
     * Returns the native allow-list with the host app's package added if it is absent. A null or
     * empty list first gets an empty-string entry, so a null list becomes an empty string followed
     * by the package name.
     */
    public List<String> getWhiteAppListAddMe()
    {
        List<String> appList = getWhiteAppList();
        if (null == appList)
        {
            appList = new ArrayList<String>();
            appList.add("");
        }
        else
        {
            if (0 == appList.size())
            {
                appList.add("");
            }
        }

        // The app's own package is added so the app itself stays in the tunnel when isolation
        // limits the tunnel to listed apps.
        String pkg = GarsadexCore.getPackageName();
        if (!appList.contains(pkg))
        {
            appList.add(pkg);
        }

        return appList;
    }
    
    public List<ResType> getL3vpnResources()
    {
        return VpnRouteTable.getInstance().getResources();
    }
    public native boolean isIsolationEnable();
    public native boolean isVpnLineEnable();
    public native String getVpnHost();
    public native ArrayList<String> getWhiteAppList();

    /**
     * Builds the TunnelConfig for each mode from native settings, VpnRouteTable and the DNS lists;
     * both builders return null when native code reports no VPN gateway host.
     */
    private class ConfigFactory
    {
        private VpnRouteTable hostRouteTable;

        public ConfigFactory()
        {
            hostRouteTable = VpnRouteTable.getInstance();
        }

        public TunnelConfig buildTunnelConfig(String hostIp)
        {
            String vpnGatwayIp = getVpnHost();

            if (TextUtils.isEmpty(vpnGatwayIp))
            {
                SFLogN.error(TAG, "getVpnHost is empty.");
                return null;
            }

            // The virtual IP and the gateway are passed to the route table as the reserved
            // addresses for this config.
            List<String> reservedAddrList = new ArrayList<String>();
            reservedAddrList.add(hostIp);
            reservedAddrList.add(vpnGatwayIp);

            List<Pair<String, String>> routes;

            // The native isVpnLineEnable setting chooses between the table's host ranges and its
            // excluded ranges.
            if (isVpnLineEnable())
            {
                routes = hostRouteTable.hostRanges(reservedAddrList);
            } else
            {
                routes = hostRouteTable.excludedRanges(reservedAddrList);
            }

            List<String> dnsServers = getDnsServers();
            if (null == dnsServers)
            {
                dnsServers = getDefaultDnsServers();
            }

            // A null allow-list and an empty disallow-list make this a NET_TYPE_VPN config that
            // excludes no app.
            return createConfig(hostIp, routes, dnsServers, null, new ArrayList());
        }

        public TunnelConfig buildIsolationConfig(String  hostIp)
        {
            List<String> reservedAddrList = new ArrayList<String>();

            String vpnGatwayIp = getVpnHost();

            if (TextUtils.isEmpty(vpnGatwayIp))
            {
                SFLogN.error(TAG, "getVpnHost is empty.");
                return null;
            }

            reservedAddrList.add(hostIp);
            reservedAddrList.add(vpnGatwayIp);

            // Isolation always uses the host ranges, whatever isVpnLineEnable reports.
            List<Pair<String, String>> routes = hostRouteTable.hostRanges(reservedAddrList);
            List<String> dnsServers = getDnsServers();
            if (null == dnsServers)
            {
                dnsServers = getDefaultDnsServers();
            }


            List<String> whiteAppList = getWhiteAppListAddMe();
            SFLogN.info(TAG, "getWhiteAppList size:" + whiteAppList.size());
            // Passing an allow-list and no disallow-list makes createConfig choose
            // NET_TYPE_ISOLATION.
            return createConfig(hostIp, routes, dnsServers, whiteAppList, null);
        }
        
        private TunnelConfig createConfig(String hostIp,
                                                 List<Pair<String, String>> routes, List<String> dnsServers,
                                                 List<String> whiteAppList, List<String> blackAppList)
        {
            TunnelConfig config = new TunnelConfig();

            config.virtualIp = hostIp;
            config.routes = routes;
            config.dnsServers = dnsServers;
            // Every config gets an MTU of 1400 and the same session name.
            config.mtu = 1400;
            config.sessionName = "EXAMPLE SSL VPN";
            // The mode comes from the allow-list alone: null means NET_TYPE_VPN, and anything
            // else, even an empty list, means NET_TYPE_ISOLATION.
            if (null == whiteAppList)
            {
                config.netType = NetworkType.NET_TYPE_VPN;
            }
            else
            {
                config.netType = NetworkType.NET_TYPE_ISOLATION;
            }

            config.whitelistApps = whiteAppList;
            config.blacklistApps = blackAppList;

            return config;
        }

        /**
         * Reads the semicolon-separated dnsserver entry. Null means there is no config map, no
         * entry or no servers, and the caller then falls back to the defaults. For example, a;b
         * gives two servers, while a lone ; splits to nothing and yields null.
         */
        private List<String> getDnsServers()
        {
            Map<String, String> configMap = RcListManager.getInstance().getConfigMap();
            if (null == configMap)
            {
                return null;
            }

            String dnsServers = configMap.get("dnsserver");
            if (!TextUtils.isEmpty(dnsServers))
            {
                String[] serverList = dnsServers.split(";");

                if (serverList != null && serverList.length != 0)
                {
                    return Arrays.asList(serverList);
                }
            }

            return null;
        }

        private List<String> getDefaultDnsServers()
        {
            return Arrays.asList(new String[]{"114.114.114.114", "8.8.8.8"});
        }
    }
    /**
     * Collects the device's DNS servers into one semicolon-separated string, skipping empty
     * addresses and those starting with 0. Each kept address is appended after a separator and the
     * first separator is removed at the end, so a and b give ;a;b and then a;b. Returns null
     * without a context and an empty string when no address is kept.
     */
    public String getDnsServerFromJava()
    {
        String dnsServer = "";

        Context context = GarsadexCore.getContext();
        if (null == context)
        {
            SFLogN.error(TAG, "getDnsServerFromJava context arg invalid");
            return null;
        }
        List<InetAddress> serverAddresses = new DnsServerFinder().getDnsServers(context);

        for (InetAddress address : serverAddresses)
        {
            String ipStr = address.getHostAddress();

            if (!TextUtils.isEmpty(ipStr) && !ipStr.startsWith("0."))
            {
                dnsServer += ";" + ipStr;
            }
        }

        dnsServer = dnsServer.replaceFirst(";", "");

        SFLogN.info(TAG, "getDnsServerFromJava getDnsServer=" + dnsServer);
        return dnsServer;
    }


    private void logToOperEngineer(int resId) {
        SFLogN.info(TAG,  "[VpnService]" +
                LogStrings.getString(resId));
    }

    /**
     * Synchronized with protect and with itself. Returns the new descriptor number, or -1 for an
     * empty host or any failure.
     */
    private synchronized int openTunnel(String hostIp)
    {
        if (TextUtils.isEmpty(hostIp))
        {
            SFLogN.error(TAG, "openTunnel failed,host invalid,call updateVirtualIp");
            return -1;
        }

        int fd = -1;
        // An existing tunnel is torn down first, without stopping the service.
        if (null != mTunDescriptor)
        {
            closeTunnel(false);
        }

        SFLogN.info(TAG, "open tunnel, host =  " + hostIp);
        SFLogN.info(TAG, "VpnService started ? isVpnServiceRunning = " + isVpnServiceRunning);

        try
        {
            SFLogN.info(TAG, "openTunnel isIsolationEnable: " + isIsolationEnable());

            TunnelConfig config;
            // Isolation mode uses the allow-list config; every other case uses the route-based VPN
            // config.
            if (isIsolationEnable())
            {
                config = mConfigUtil.buildIsolationConfig(hostIp);
            }
            else
            {
                config = mConfigUtil.buildTunnelConfig(hostIp);
            }

            // A null controller, a null config or a null descriptor throws here and is caught
            // below, so fd stays -1.
            mTunDescriptor = mTunManager.openTunnel(config);
            fd = mTunDescriptor.getFd();
        }
        catch (Exception e)
        {
           SFLogN.error(TAG, "open tunnel Fail, " , e);
           fd = -1;
        }

        if (fd >= 0)
        {
            logToOperEngineer(R.string.opt_l3vpn_open_tunnel_success);
        }
        else
        {
            logToOperEngineer(R.string.opt_l3vpn_open_tunnel_failed);
        }

        SFLogN.info(TAG, "open tunnel finished, fd = "+ fd);

        // The data processor is started only for a descriptor number above zero.
        if (mTunDataProcessor != null && fd > 0)
        {
            mTunDataProcessor.start(mTunDescriptor);
        }

        return fd;
    }

    private void initRclistXml(String fileName)
    {
        // An empty name is logged and ignored; any other name is passed to RcListManager for
        // parsing.
        if (fileName.isEmpty())
        {
            SFLogN.warn(TAG, "initRclistXml arg invalid");
            return;
        }
        SFLogN.info(TAG, "start parse rc xml");
        RcListManager.getInstance().parseXml(fileName);

    }
}
