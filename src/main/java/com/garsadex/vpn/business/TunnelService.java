/*
 * Runs the Android VpnService that owns the tunnel interface and reports its lifecycle to the
 * VpnServiceManager singleton. The manager blocks until onStartCommand reports the start, and only
 * then opens a tunnel. Revoke and destroy are reported to the manager as well. The nested
 * TunnelImpl builds each tunnel from a TunnelConfig: it sets the address, MTU and session, adds
 * DNS servers and routes, then allows or disallows apps depending on the network type.
 * RouteBuilder turns each inclusive start–end address range into aligned prefix routes on the same
 * VpnService.Builder.
 */
package com.garsadex.vpn.business;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.utils.DeviceUtils;
import com.garsadex.sdk.utils.IOUtils;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.vpn.tunnel.TunnelConfig;
import com.garsadex.vpn.tunnel.VpnRouteTable;
import com.garsadex.vpn.net.LogStrings;
import com.garsadex.vpn.receiver.InstallReceiverManager;

import java.util.List;

public class TunnelService extends VpnService {

    /**
     * Narrow view of the service handed to VpnServiceManager, so the manager can open and close
     * the tun interface and exempt sockets without holding the service itself; protect takes a
     * socket file descriptor.
     */
    public interface TunnelController
    {
        ParcelFileDescriptor openTunnel(TunnelConfig config);
        boolean protect(int i);
        void closeTunnel();
    }

    /**
     * Shared singleton; it stays null when onCreate stopped early, which the start and destroy
     * callbacks check before use.
     */
    private VpnServiceManager vpnManager;
    /**
     * Created together with vpnManager in onCreate, passed to the manager on each start and
     * cleared in onDestroy.
     */
    private TunnelController tunnelController;

    /**
     * Only asks the system to start the service; a caller waiting in the manager is released once
     * onStartCommand has reported the start.
     */
    public static void start(Context context)
    {
        context.startService(new Intent(context, TunnelService.class));
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // The service can be started before GarsadexCore is initialised. It stops at once in that
        // case, and vpnManager and tunnelController stay null.
        if (null == GarsadexCore.getContext())
        {
            SFLogN.error("TunnelService", "onCreate,sangforcore not inited.");
            stopSelf();
            return;
        }

        // Registered here and unregistered in onDestroy, so the receiver follows the service
        // lifetime.
        InstallReceiverManager.getInstance().registerInstallReceiver();

        SFLogN.info("TunnelService", "VpnService onCreate.");
        SFLogN.info("TunnelService", LogStrings.getString(R.string.opt_l3vpn_start));

        vpnManager = VpnServiceManager.getInstance();
        // One TunnelImpl per service instance, bound to this service so its Builder and protect
        // calls act on it.
        tunnelController = new TunnelImpl(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        
        SFLogN.info("TunnelService", "VpnService onStartCommand, TunnelService start.");

        if (null != vpnManager)
        {
            // Stores the controller, marks the service running and wakes the thread blocked in
            // VpnServiceManager.startVpnService, which cannot go on until this runs.
            vpnManager.onServiceStart(tunnelController);
        }
        else
        {
            SFLogN.error("TunnelService", "vpnmanager is null");
        }

        // Not sticky: if the process is killed, the system does not recreate the service, so a new
        // start has to come from the manager.
        return START_NOT_STICKY;
    }


    @Override
    public void onRevoke()
    {
        super.onRevoke();

        SFLogN.info("TunnelService", "VpnService onRevoke, TunnelService permission already revoke.");

        // Runs when the VPN permission is taken away, for example by another VPN app; the manager
        // closes the tunnel and stops this service.
        vpnManager.onServiceRevoke(tunnelController);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        SFLogN.info("TunnelService", "VpnService onDestroy, TunnelService stop.");

        InstallReceiverManager.getInstance().unregisterInstallReceiver();

        if (null != vpnManager)
        {
            // Clears the manager's running flag and controller, so the next startVpnService call
            // starts the service again instead of treating it as running.
            vpnManager.onServiceStop();
        }
        else
        {
            SFLogN.error("TunnelService", "mVpnManager is null");
        }
        tunnelController = null;
    }

    public static final class TunnelImpl implements TunnelController
    {
        /**
         * Descriptor of the currently established interface, or null when none is open;
         * closeTunnel releases it.
         */
        private ParcelFileDescriptor tunnelFd;
        private VpnService vpnService;

        public TunnelImpl(VpnService vpnService)
        {
            this.vpnService = vpnService;
            tunnelFd = null;
        }

        @Override
        public ParcelFileDescriptor openTunnel(TunnelConfig config)
        {
            // Rejected before the old tunnel is touched, so an invalid config leaves any open
            // tunnel in place.
            if (null == config || !config.isValid())
            {
                throw new IllegalArgumentException(" config is " + config);
            }

            // Only one interface is kept: the previous one is closed first, which also resets
            // tunnelFd, so a failed establish below returns null rather than the old descriptor.
            closeTunnel();

            try
            {
                VpnService.Builder builder = vpnService.new Builder();
                applyConfig(builder, config);
                // establish returns null when the app has no VPN permission, and that null is
                // passed back to the caller as it is.
                tunnelFd = builder.establish();
            }
            catch (Exception e)
            {
                // Any builder failure is logged and swallowed; the caller only sees a null
                // descriptor.
                SFLogN.error("TunnelService", "openTunnel failed, config is " + config.toString());
                e.printStackTrace();
            }
            return tunnelFd;
        }

        @Override
        public boolean protect(int socket)
        {
            // Exempts the socket from the tunnel so its traffic leaves through the underlying
            // network; false means the platform refused.
            return vpnService.protect(socket);
        }

        @Override
        public void closeTunnel()
        {
            // Can be called repeatedly: with nothing open, it only resets the field and logs.
            if (null != tunnelFd)
            {
                IOUtils.closeQuietly(tunnelFd);
                SFLogN.info("TunnelService", "close Tunnel success");
            }
            tunnelFd = null;
            SFLogN.info("TunnelService", "[TunnelService]" + LogStrings.getString(R.string.opt_l3vpn_close_tunnel));
        }

        private void applyConfig(VpnService.Builder builder, TunnelConfig config)
        {
            // The virtual IP is added as a single-host /32 address.
            builder.addAddress(config.virtualIp, 32);
            builder.setMtu(config.mtu);
            builder.setSession(config.sessionName);

            addRoutes(builder, config);

            // Isolation uses an allow-list and every other type uses a disallow-list; Android does
            // not accept both kinds on one builder, so exactly one branch runs.
            if (NetworkType.NET_TYPE_ISOLATION == config.netType)
            {
                SFLogN.info("TunnelService","addAllowedApplications LaunchMode.NET_TYPE_ISOLATION");
                addWhitelistApps(builder, config);
            }
            else
            {
                SFLogN.info("TunnelService","addAllowedApplications LaunchMode.NET_TYPE_VPN");
                addBlacklistApps(builder,config);
            }
        }

        /**
         * Adds the DNS servers first, then the configured ranges. One invalid range throws out of
         * addHostRange and ends the whole try, so ranges after it are not added while those before
         * it stay on the builder.
         */
        private void addRoutes(VpnService.Builder builder, TunnelConfig config)
        {
            try
            {
                RouteBuilder routeBuilder = new RouteBuilder(builder);
                List<String> dnsServers = config.dnsServers;
                if (null != dnsServers)
                {
                    int size = dnsServers.size();
                    for (int i = 0; i < size; i++)
                    {
                        if (!TextUtils.equals(dnsServers.get(i), "0.0.0.0"))
                        {
                            routeBuilder.addDnsServer(dnsServers.get(i));
                            routeBuilder.addHost(dnsServers.get(i));
                        }
                    }
                }
                List<Pair<String, String>> routes = config.routes;
                for (int i = 0; null != routes && i < routes.size(); i++)
                {
                    Pair<String, String> route = routes.get(i);
                    // Each pair is an inclusive start and end address, which RouteBuilder splits
                    // into aligned routes.
                    routeBuilder.addHostRange(route.first, route.second);
                }
            }
            catch (IllegalArgumentException e)
            {
                SFLogN.error("TunnelService", "setupConfig failed, invalid host.");
                e.printStackTrace();
            }
        }

        private void addWhitelistApps(VpnService.Builder builder, TunnelConfig config)
        {
            // Per-app filtering needs Lollipop or later; on older releases the tunnel is built
            // without an allow-list.
            if (DeviceUtils.isPreLollipop())
            {
                SFLogN.error("TunnelService", "addallowedApplication is not support,for android version is lowwer than 5.0 ");
                return;
            }
            try
            {
                List<String> appList = config.whitelistApps;
                // With a null list no app is allowed explicitly, and on Android that leaves all
                // apps using the tunnel.
                if (null == appList)
                {
                    SFLogN.error("TunnelService", "whitelistApps is null!!");
                    return;
                }

                int appSize = appList.size();
                for (int i = 0; i < appSize; i++)
                {
                    String pkg = appList.get(i);
                    try
                    {
                        // A package that is not installed is logged and skipped, and the loop goes
                        // on with the next one.
                        builder.addAllowedApplication(pkg);
                        SFLogN.info("TunnelService", "add whitelistApp: " + pkg);
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        SFLogN.error("TunnelService", "addAllowedApplications failed, PackageManager.NameNotFoundException " , e);
                    }
                }
            }
            catch (Exception e)
            {
                SFLogN.error("TunnelService", "addAllowedApplications failed, invalid host." , e);
                e.printStackTrace();
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void addBlacklistApps(VpnService.Builder builder, TunnelConfig config)
        {
            // Same version limit as the allow-list: before Lollipop no app is excluded.
            if (DeviceUtils.isPreLollipop())
            {
                SFLogN.error("TunnelService", "adddisallowedApplication is not support,for android version is lowwer than 5.0 ");
                return;
            }

            try
            {
                // A missing package is skipped on its own, and later packages in the list are still
                // excluded.
                List<String> appList = config.blacklistApps;
                if (null == appList)
                {
                    SFLogN.error("TunnelService", "blackListApps is null!!");
                    return;
                }

                int appSize = appList.size();
                for (int i = 0; i < appSize; i++)
                {
                    String pkg = appList.get(i);
                    try
                    {
                        builder.addDisallowedApplication(pkg);
                        SFLogN.info("TunnelService", " add blacklistApp: " + pkg);
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        SFLogN.error("TunnelService", "addDisAllowedApplications failed, PackageManager.NameNotFoundException " , e);
                    }
                }
            }
            catch (Exception e)
            {
                SFLogN.error("TunnelService", "addDisAllowedApplications failed, invalid host.");
                e.printStackTrace();
            }
        }

    }

    /**
     * Expands address ranges into routes. Addresses are handled as longs from
     * VpnRouteTable.toLong, where -100 marks a host that could not be parsed.
     */
    private static class RouteBuilder
    {
        /**
         * Entry i holds 2 to the power i, for i from 0 to 28; this is the number of addresses in a
         * block.
         */
        private static final long[] POWERS_OF_TWO = new long[]{
                0x0000000000000001L, 0x0000000000000002L, 0x0000000000000004L, 0x0000000000000008L,
                0x0000000000000010L, 0x0000000000000020L, 0x0000000000000040L, 0x0000000000000080L,
                0x0000000000000100L, 0x0000000000000200L, 0x0000000000000400L, 0x0000000000000800L,
                0x0000000000001000L, 0x0000000000002000L, 0x0000000000004000L, 0x0000000000008000L,
                0x0000000000010000L, 0x0000000000020000L, 0x0000000000040000L, 0x0000000000080000L,
                0x0000000000100000L, 0x0000000000200000L, 0x0000000000400000L, 0x0000000000800000L,
                0x0000000001000000L, 0x0000000002000000L, 0x0000000004000000L, 0x0000000008000000L,
                0x0000000010000000L
        };
        /**
         * Entry i is 32 minus i, the prefix length of a block holding POWERS_OF_TWO[i] addresses.
         * The two arrays line up by index, so the widest block emitted is a /4.
         */
        private static final int[] MASK_LENGTHS = new int[]{
                32, 31, 30, 29, 28, 27, 26, 25,
                24, 23, 22, 21, 20, 19, 18, 17,
                16, 15, 14, 13, 12, 11, 10, 9,
                8, 7, 6, 5, 4
        };

        private VpnService.Builder builder;

        public RouteBuilder(VpnService.Builder builder)
        {
            this.builder = builder;
        }

        public void addHost (String host)
        {
            // A single host is a range whose start and end are equal, which becomes one /32 route.
            addHostRange(host, host);
        }

        public void addDnsServer (String address)
        {
            // If the builder rejects the address, the failure is logged and the rest of the setup
            // goes on.
            try
            {
                builder.addDnsServer(address);
            }
            catch (Exception e)
            {
                SFLogN.error("RouteUtil", "add Dns Server failed, address is " + address);
            }

        }

        public void addHostRange (String start, String end)
        {
            long sLong = VpnRouteTable.toLong(start);;
            long eLong = VpnRouteTable.toLong(end);

            // Rejects unparsed ends and reversed ranges; an equal start and end is allowed.
            if (sLong == -100 || eLong == -100 || sLong > eLong)
            {
                throw new IllegalArgumentException("Invalid host, start = " + sLong + ",end = " + eLong);
            }

            addRouteRange(sLong, eLong, builder);
        }

        // Covers the address range with aligned blocks, the largest fitting block first
        private void addRouteRange(long start, long end, VpnService.Builder builder)
        {
            if (end == -1L)
            {
                end = end - 1;
            }

            // len counts the addresses still to cover and shrinks with each block added, so a
            // block is only chosen if it fits in what remains.
            long len = end - start + 1;
            while (start <= end)
            {
                // An odd start cannot begin any larger aligned block, so it is routed alone as a
                // /32.
                if (start % 2 == 1)
                {
                    String host = VpnRouteTable.toHost(start);
                    try
                    {
                        builder.addRoute(host, 32);
                    }
                    catch (IllegalArgumentException e)
                    {
                        SFLogN.error("RouteUtil", "add route failed, invalid argument, host = " + host);
                    }
                    start++;
                    len--;
                }
                else
                {
                    // Scans from the largest block down and takes the first size that both divides
                    // start and fits in len; size 1 always qualifies, so every pass advances. For
                    // example, start 8 and end 13 give len 6: 8 does not fit but 4 does, adding a
                    // /30 for 8 to 11; then start 12 with len 2 takes a block of 2, a /31 for 12
                    // and 13.
                    for (int i = RouteBuilder.POWERS_OF_TWO.length - 1; i >= 0; i--)
                    {
                        if ((start % RouteBuilder.POWERS_OF_TWO[i] == 0) &&
                                (RouteBuilder.POWERS_OF_TWO[i] <= len))
                        {
                            String host = VpnRouteTable.toHost(start);
                            try
                            {
                                builder.addRoute(host, RouteBuilder.MASK_LENGTHS[i]);
                            }
                            catch (IllegalArgumentException e)
                            {
                                // A block the builder refuses is logged, but start still moves
                                // past it, so the rest of the range is covered.
                                SFLogN.error("RouteUtil", "add route failed, invalid host = " + host
                                        + ",submasklen = " + RouteBuilder.MASK_LENGTHS[i]);
                            }
                            start += RouteBuilder.POWERS_OF_TWO[i];
                            len -= RouteBuilder.POWERS_OF_TWO[i];
                            break;
                        }
                    }
                }
            }
        }

    }
}
