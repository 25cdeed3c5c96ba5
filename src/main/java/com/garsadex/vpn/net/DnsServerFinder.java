/*
 * Collects the DNS server addresses the device is using by trying three sources in turn, stopping
 * at the first one that yields any. On Android 5.0 and later, getDnsServers reads the
 * LinkProperties of every connected non-VPN network. If that gives nothing or throws, it falls
 * back to findDnsByReflection, which reads net.dns1 to net.dns4 through SystemProperties. After
 * that it tries findDnsByExec, which parses the output of the getprop command. getDnsServers
 * returns an empty list when every source fails, while the two fallbacks return null in that case.
 */
package com.garsadex.vpn.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.garsadex.sdk.utils.SFLogN;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Dns查找工具
 * 
 */
public final class DnsServerFinder
{

    /**获取android系统配置的DNS服务器*/
    public List<InetAddress> getDnsServers(Context context)
    {
        List<InetAddress> dnsServersAddrList = new ArrayList<InetAddress>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            String logTag = "AndroidDnsServer";

            try
            {
               SFLogN.info(logTag, "Build.VERSION.SDK_INT =" + Build.VERSION.SDK_INT
                        + " getdnsserver from LinkProperties");
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                Network[] networks = connectivityManager == null ? null : connectivityManager
                        .getAllNetworks();

                // A null ConnectivityManager leaves networks null, and then the empty list is
                // returned at once without trying the fallbacks.
                if (networks == null)
                {
                    return dnsServersAddrList;
                }

                for (Network tempNetwork : networks)
                {
                    NetworkInfo netWorkInfo = connectivityManager.getNetworkInfo(tempNetwork);
                    String type = netWorkInfo.getTypeName();

                    // Only connected networks whose type name is not VPN count. A null NetworkInfo
                    // throws here; the exception is caught below and leads to the fallbacks.
                    if (netWorkInfo.getState().equals(NetworkInfo.State.CONNECTED)
                            && !"VPN".equalsIgnoreCase(type))
                    {
                        SFLogN.info(logTag, "networkInfo.getTypeName=" + type);
                        LinkProperties linkProperties = connectivityManager
                                .getLinkProperties(tempNetwork);
                        if (linkProperties != null)
                        {
                            // Addresses are not de-duplicated here, so a server used by two
                            // networks appears twice.
                            dnsServersAddrList.addAll(linkProperties.getDnsServers());
                        }
                    }
                }

                if (dnsServersAddrList.size() > 0)
                    return dnsServersAddrList;
            }
            catch (Exception e)
            {
                 SFLogN.error(logTag, "Exception in getDnsServer", e);
            }
            
            // Reached both when nothing was found and after an exception.
            SFLogN.warn(logTag, "getdnsserver from LinkProperties failed.will try another way.");
        }

        List<InetAddress> dnsAddresses = findDnsByReflection();
        if (dnsAddresses != null && dnsAddresses.size() > 0)
        {
           SFLogN.info("AndroidDnsServer", "getByReflection");
            dnsServersAddrList.addAll(dnsAddresses);
            return dnsServersAddrList;
        }

        dnsAddresses = findDnsByExec();
        if (dnsAddresses != null && dnsAddresses.size() > 0)
        {
            SFLogN.info("AndroidDnsServer", "getByCommand");
            dnsServersAddrList.addAll(dnsAddresses);
            return dnsServersAddrList;
        }

        return dnsServersAddrList;
    }

    /**
     * Reads the process output to the end of the stream, keeping addresses in the order getprop
     * prints them.
     */
    public static List<InetAddress> findDnsByExec()
    {
        try
        {
            Process p = Runtime.getRuntime().exec("getprop");
            InputStream inputStream = p.getInputStream();
            LineNumberReader lineNumberReader = new LineNumberReader(new InputStreamReader(
                    inputStream));
            ArrayList<InetAddress> addressList = new ArrayList<InetAddress>(5);
            String line;
            while ((line = lineNumberReader.readLine()) != null)
            {
                int split = line.indexOf("]: [");
                if (split == -1)
                {
                    continue;
                }

                String property = line.substring(1, split);
                String value = line.substring(split + 4, line.length() - 1);
                // Matches any property name ending in .dns or .dns1 to .dns4, not only names that
                // start with net.
                if (property.endsWith(".dns") || property.endsWith(".dns1")
                        || property.endsWith(".dns2") || property.endsWith(".dns3")
                        || property.endsWith(".dns4"))
                {
                    // An unresolvable value throws UnknownHostException, which is an IOException,
                    // so it ends the whole scan and the method returns null.
                    InetAddress ia = InetAddress.getByName(value);
                    if (ia == null)
                    {
                        continue;
                    }

                    if (TextUtils.isEmpty(ia.getHostAddress()))
                    {
                        continue;
                    }

                    // InetAddress equality compares the address, so a server listed under several
                    // properties is kept once.
                    if (addressList.contains(ia))
                    {
                        continue;
                    }

                    addressList.add(ia);
                }
            }

            if (addressList.size() > 0)
            {
                return addressList;
            }
        }
        catch (IOException e)
        {
            SFLogN.error("AndroidDnsServer", "Exception in findDNSByExec", e);

        }
        return null;
    }

    public static List<InetAddress> findDnsByReflection()
    {
        try
        {
            // SystemProperties is reached by reflection. A missing class or method throws, is
            // logged, and the method returns null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);

            if (get == null)
            {
                return null;
            }

            ArrayList<InetAddress> addressList = new ArrayList<InetAddress>();

            String[] props = new String[]
            { "net.dns1", "net.dns2", "net.dns3", "net.dns4" };

            for (String prop : props)
            {
                String value = (String) get.invoke(null, prop);
                // Unset or empty values are skipped.
                if (TextUtils.isEmpty(value))
                {
                    continue;
                }

                InetAddress ia = InetAddress.getByName(value);
                if (ia == null)
                {
                    continue;
                }

                if (TextUtils.isEmpty(ia.getHostAddress()))
                {
                    continue;
                }

                if (addressList.contains(ia))
                {
                    continue;
                }

                addressList.add(ia);
            }

            if (addressList.size() > 0)
            {
                return addressList;
            }
        }
        catch (Exception e)
        {
            SFLogN.error("AndroidDnsServer", "Exception in findDNSByReflection", e);

        }
        return null;
    }
}
