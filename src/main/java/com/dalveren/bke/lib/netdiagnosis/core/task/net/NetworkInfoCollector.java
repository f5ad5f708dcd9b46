/*
 * Static helpers that read device network facts from Android system services and java.net. The
 * fill methods write into a caller's NetStatusBo, while the others return strings or a flag. A
 * missing service or permission leaves defaults or earlier values instead of throwing.
 * fillNetworkType depends on isSimReady, and NetTask calls the rest in its own order.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.net;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.netdiagnosis.core.model.bo.NetStatusBo;
import com.dalveren.bke.lib.netdiagnosis.core.task.nslookup.DnsResolver;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * NetworkInfo collector.
 */
public class NetworkInfoCollector {
    /**
     * With no WifiManager the bean's RSSI and name stay untouched. Nothing here checks whether
     * Wi-Fi is connected, and NetTask calls this in both cases.
     */
    public static void fillWifiInfo(Context ctx, NetStatusBo netBean) {
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            netBean.setWifiRssi(wifiInfo.getRssi());
            netBean.setWifiName(wifiInfo.getSSID());
        }
    }

    /**
     * Get local device IP addresses.
     * @return non-loopback, non-link-local addresses joined by " / "
     */
    public static String getLocalIpAddresses() {
        final StringBuilder sb = new StringBuilder();
        try {
            // Every interface is walked, with no check that it is up.
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                while (networkInterfaces.hasMoreElements()) {
                    final NetworkInterface networkInterface = networkInterfaces.nextElement();
                    final Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        final InetAddress inetAddress = inetAddresses.nextElement();
                        // Loopback and link-local addresses are dropped. The separator goes in
                        // only before the second and later entries, so two addresses A and B give
                        // "A / B" with no leading " / ".
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                            if (sb.length() > 0) {
                                sb.append(" / ");
                            }
                            sb.append(inetAddress.getHostAddress());
                        }
                    }
                }
            }
        } catch (final Exception e) {
        }
        // An exception ends the walk early; whatever was collected so far, possibly "", is
        // returned.
        return sb.toString();
    }

    /**
     * 查询当前的DNS服务器，多个dns服务用/分割
     */
    public static String getDnsServers(Context context) {
        // The array must be non-null; an empty one yields "*" as a placeholder.
        String[] dns = DnsResolver.getDnsServers(context);
        if (dns.length == 0) {
            return "*";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dns.length; i++) {
            sb.append(dns[i]);
            // No separator after the last entry: three servers a, b and c give "a / b / c".
            if (i < dns.length - 1) {
                sb.append(" / ");
            }
        }
        return sb.toString();
    }

    /**
     * 判断sim卡状态
     * @param context 上下文
     * @return true为就绪状态
     */
    public static boolean isSimReady(Context context) {
        try {
            // A null TelephonyManager fails on getSimState and lands in the catch, so it also
            // reads as ready.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tm.getSimState();

            // Only ABSENT and UNKNOWN count as not ready; states such as PIN_REQUIRED or
            // NETWORK_LOCKED still return true.
            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // 默认返回true
            return true;
        }
    }

    /**
     * 获取移动网络的信号强弱
     * @param context 上下文
     * @param netBean  保存信号强弱的数据结构
     */
    @SuppressWarnings("deprecation")
    public static void fillCellSignal(Context context, NetStatusBo netBean) {
        // The bean receives these zeros when no registered cell of the four handled types is found
        // or an exception interrupts the read.
        int dbm = 0;
        int level = 0;
        int asu = 0;

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // This return and the permission one below skip the setters entirely, so the bean
            // keeps its existing values instead of zeros.
            if (tm == null) {
                return;
            }
            // getAllCellInfo requires ACCESS_FINE_LOCATION, so without it nothing is read.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            final List<CellInfo> cellInfos = tm.getAllCellInfo();
            if (cellInfos != null) {
                for (CellInfo cellInfo : cellInfos) {
                    // Only registered cells count, and each match overwrites the last, so with two
                    // registered cells the later one in the list wins. Cell types other than GSM,
                    // CDMA, LTE and WCDMA are passed over.
                    if (cellInfo.isRegistered()) {
                        if (cellInfo instanceof CellInfoGsm) {
                            final CellSignalStrengthGsm gsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            dbm = gsm.getDbm();
                            level = gsm.getLevel();
                            asu = gsm.getAsuLevel();
                        } else if (cellInfo instanceof CellInfoCdma) {
                            final CellSignalStrengthCdma cdma =
                                    ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            dbm = cdma.getDbm();
                            level = cdma.getLevel();
                            asu = cdma.getAsuLevel();
                        } else if (cellInfo instanceof CellInfoLte) {
                            final CellSignalStrengthLte lte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                            dbm = lte.getDbm();
                            level = lte.getLevel();
                            asu = lte.getAsuLevel();
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            final CellSignalStrengthWcdma wcdma
                                    = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                            dbm = wcdma.getDbm();
                            level = wcdma.getLevel();
                            asu = wcdma.getAsuLevel();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 默认返回
        }

        netBean.setMobileAsu(asu);
        netBean.setMobileDbm(dbm);
        netBean.setMobileLevel(level);

    }

    /**
     * 设置网络类型
     * @param context 上下文
     * @param netBean  保存网络类型的结构体
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    public static void fillNetworkType(Context context, NetStatusBo netBean) {
        // Defaults stored when the type cannot be read: label "Other" and raw value
        // NETWORK_TYPE_UNKNOWN.
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String netType = "Other";

        // No TelephonyManager, a SIM reported absent or unknown, or no READ_PHONE_STATE permission
        // stores the defaults and returns; getNetworkType below relies on this permission check.
        if (tm == null || !isSimReady(context)
                || !DeviceUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            netBean.setMobileNetType(netType);
            netBean.setNetworkTypeValue(networkType);
            return;
        }

        networkType = tm.getNetworkType();
        // Radio types are grouped into generation labels; the raw values 16, 17 and 18 join the
        // 2G, 3G and 4G groups respectively.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case 16:
                netType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case 17:
                netType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case 18:
                netType = "4G";
                break;
            // Any other value, including NETWORK_TYPE_UNKNOWN, keeps "Other", while the raw number
            // is still stored below.
            default:
                break;
        }

        netBean.setMobileNetType(netType);
        netBean.setNetworkTypeValue(networkType);
    }
}
