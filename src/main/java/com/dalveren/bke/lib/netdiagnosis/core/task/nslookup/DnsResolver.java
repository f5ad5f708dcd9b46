/*
 * Finds the device's DNS servers and resolves a domain through the system resolver and through
 * each of a list of DNS servers. getDnsServers tries three sources in turn and stops at the first
 * that yields any address: the link properties of networks of the active network's type, the
 * net.dns1–net.dns4 system properties, and the output of the getprop command. queryAllDns turns
 * each resolution attempt into a DnsMethodBo through buildDnsItem, which sets success, normalizes
 * the addresses and records the time taken. updateSuccessFlag then rolls those per-method flags up
 * into the DnsBo.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.nslookup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.netdiagnosis.core.model.bo.DnsBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.DnsBo.DnsMethodBo;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;
import com.dalveren.bke.lib.netdiagnosis.core.util.SystemPropertyUtil;
import com.dalveren.bke.lib.netdiagnosis.core.util.TimeUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;

public class DnsResolver {

    public static final String DNS_LABEL_PREFIX = "DNS ";
    public static final String DEFAULT_DNS_LABEL = "Default DNS Server";

    /**
     * Property names read in order by getSystemPropertyDnsServers.
     */
    private static final String[] DNS_PROPERTY_KEYS =
            new String[] {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};

    /**
     * Collects DNS servers only when running on API 21 or later with a non-null context and an
     * active network; otherwise returns an empty array so getDnsServers falls back to the next
     * source. Servers from several matching networks are appended in order, and duplicates are
     * kept.
     */
    private static String[] getActiveNetworkDnsServers(Context context) {
        List<String> dnsServers = new LinkedList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    Network[] networks = cm.getAllNetworks();
                    for (Network network : networks) {
                        NetworkInfo networkInfo = cm.getNetworkInfo(network);
                        // Only networks of the active network's type count, e.g. with Wi-Fi
                        // active, cellular networks' servers are ignored.
                        if (networkInfo == null
                                || networkInfo.getType() != activeNetworkInfo.getType()) {
                            continue;
                        }
                        LinkProperties linkProperties = cm.getLinkProperties(network);
                        if (linkProperties == null || linkProperties.getDnsServers().isEmpty()) {
                            continue;
                        }
                        List<InetAddress> netDnsServers = linkProperties.getDnsServers();
                        for (InetAddress inetAddress : netDnsServers) {
                            dnsServers.add(inetAddress.getHostAddress());
                        }
                    }
                }
            }
        }
        if (dnsServers.isEmpty()) {
            return new String[0];
        } else {
            return dnsServers.toArray(new String[0]);
        }
    }

    /**
     * Reads each property through SystemPropertyUtil after initMethods, and turns its value into a
     * host address string. A value that is empty, fails to resolve or yields an empty address is
     * skipped without error.
     */
    private static String[] getSystemPropertyDnsServers() {
        SystemPropertyUtil.initMethods();
        List<String> dnsServers = new LinkedList<>();
        for (String key : DNS_PROPERTY_KEYS) {
            String value = SystemPropertyUtil.getProperty(key, "");
            if (value != null && !value.isEmpty()) {
                String address;
                try {
                    InetAddress inetAddress = InetAddress.getByName(value);
                    if (inetAddress == null) {
                        continue;
                    }
                    address = inetAddress.getHostAddress();
                    if (address == null) {
                        continue;
                    }
                    if (address.isEmpty()) {
                        continue;
                    }
                } catch (Throwable e) {
                    continue;
                }
                dnsServers.add(address);
            }
        }
        return dnsServers.toArray(new String[0]);
    }

    /**
     * ORs the flags of all methods, so one successful server is enough; an empty method list
     * leaves success false.
     */
    public static void updateSuccessFlag(DnsBo result) {
        boolean success = false;
        for (DnsMethodBo item : result.getDnsMethods()) {
            success |= item.isSuccess();
        }
        result.setSuccess(success);
    }

    /**
     * Returns a new list with the same size and order as the input; entries starting with
     * "192.168" keep their parentheses.
     */
    public static List<String> normalizeHosts(List<String> hosts) {
        List<String> result = new ArrayList<>();
        for (String host : hosts) {
            // Null, empty and "*" entries all become "*".
            String h = (TextUtils.isEmpty(host) || "*".equals(host)) ? "*" : host;
            // Entries like "name (ip)" are reduced to the part inside the parentheses
            if (!h.startsWith("192.168") && h.contains("(") && h.contains(")")) {
                h = h.substring(h.indexOf("(") + 1, h.indexOf(")"));
            }
            result.add(h);
        }
        return result;
    }

    /**
     * The result always starts with the system resolver's entry, then has one entry per server in
     * listDns order, so its size is listDns.size() + 1. Each entry is timed from its own fresh
     * start time.
     */
    public static List<DnsMethodBo> queryAllDns(String domain, List<String> listDns) {
        List<DnsMethodBo> result = new ArrayList<>();
        long startTime = TimeUtil.nowNanos();
        result.add(buildDnsItem(DEFAULT_DNS_LABEL, resolveIpv4Addresses(domain), startTime));
        {
            for (String dnsHost : listDns) {
                startTime = TimeUtil.nowNanos();
                List<String> ips = new ArrayList<>();

                try {
                    // The single-argument Lookup queries A records in class IN through the given
                    // server.
                    Lookup lookup = new Lookup(domain);
                    SimpleResolver resolver = new SimpleResolver(dnsHost);
                    lookup.setResolver(resolver);
                    lookup.run();
                    // 0 means the lookup succeeded
                    if (lookup.getResult() == 0) {
                        for (Record record : lookup.getAnswers()) {
                            ips.add(record.rdataToString());
                        }
                    } else {
                        NetLog.error(lookup.getErrorString());
                    }
                } catch (Throwable err) {
                    err.printStackTrace();
                }
                result.add(buildDnsItem(DNS_LABEL_PREFIX + dnsHost, ips, startTime));
            }
        }
        return result;
    }

    /**
     * Uses the platform resolver and keeps only IPv4 addresses. An unresolvable domain leaves the
     * array empty and yields an empty list rather than throwing.
     */
    public static List<String> resolveIpv4Addresses(String domain) {
        List<String> ipAddresses = new ArrayList<>();
        InetAddress[] inetAddresses = new InetAddress[0];

        try {
            inetAddresses = InetAddress.getAllByName(domain);
        } catch (Exception e) {
            e.printStackTrace();
        }

        InetAddress[] addresses = inetAddresses;
        int count = inetAddresses.length;

        for (int i = 0; i < count; ++i) {
            InetAddress inetAddress = addresses[i];
            if (inetAddress instanceof Inet4Address) {
                ipAddresses.add(inetAddress.getHostAddress());
            }
        }

        return ipAddresses;
    }

    @NonNull
    public static String[] getDnsServers(Context context) {
        String[] dnsServers = getActiveNetworkDnsServers(context);
        if (dnsServers.length == 0) {
            dnsServers = getSystemPropertyDnsServers();
            if (dnsServers.length == 0) {
                dnsServers = getDnsServersFromGetprop();
            }
        }

        return dnsServers;
    }

    /**
     * Success is decided before normalization, so an empty-string entry still counts and is
     * reported as "*". The time is measured from startTime by TimeUtil.elapsedMillisSince.
     */
    public static DnsMethodBo buildDnsItem(String method, List<String> ips, long startTime) {
        DnsMethodBo dnsItem = new DnsMethodBo();
        dnsItem.setSuccess(!ips.isEmpty());
        dnsItem.setMethod(method);
        dnsItem.setIpList(normalizeHosts(ips));
        dnsItem.setTime(TimeUtil.elapsedMillisSince(startTime));
        return dnsItem;
    }

    /**
     * Runs the getprop shell command and keeps values whose keys end in .dns or .dns1 to .dns4.
     * Both the reader and the process are released in finally whatever happens.
     */
    private static String[] getDnsServersFromGetprop() {
        List<String> dnsServers = new LinkedList();
        Process process = null;
        LineNumberReader lineNumberReader = null;
        try {
            process = Runtime.getRuntime().exec("getprop");
            InputStream inputStream = process.getInputStream();
            lineNumberReader = new LineNumberReader(new InputStreamReader(inputStream));

            while (true) {
                String line = null;
                line = lineNumberReader.readLine();
                if (line == null) {
                    break;
                }

                // Lines have the form "[key]: [value]"
                int split = line.indexOf("]: [");
                if (split != -1) {
                    String key = line.substring(1, split);
                    String value = line.substring(split + 4, line.length() - 1);
                    if (key.endsWith(".dns")
                            || key.endsWith(".dns1")
                            || key.endsWith(".dns2")
                            || key.endsWith(".dns3")
                            || key.endsWith(".dns4")) {
                        InetAddress ip = InetAddress.getByName(value);
                        if (ip != null) {
                            value = ip.getHostAddress();
                            if (value != null && value.length() != 0) {
                                dnsServers.add(value);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (lineNumberReader != null) {
                try {
                    lineNumberReader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        if (dnsServers.isEmpty()) {
            return new String[0];
        } else {
            return dnsServers.toArray(new String[0]);
        }
    }
}
