/*
 * Reads the current Wi-Fi DHCP settings and SSID once, in the constructor, into public string
 * fields. DHCP values are read only when ACCESS_WIFI_STATE is granted, and each int-encoded
 * address is turned into dotted text by intToIp. The same values are then joined into one
 * newline-separated summary.
 */
package com.dalveren.libdeviceinfo.device;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalveren.libdeviceinfo.permission.PermissionHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class WifiDhcpInfo {

  /**
   * Every field starts as an empty string and keeps it when the manager, the permission or the
   * DHCP data is missing.
   */
  public String primaryDns = "";
  public String secondaryDns = "";
  public String gateway = "";
  public String ipAddress = "";
  public String leaseInfo = "";
  public String netmask = "";
  public String serverInfo = "";
  public String summary = "";
  public String ssid = "";

  public WifiDhcpInfo(Context context) {
    PermissionHelper permissionHelper = new PermissionHelper(context);

    WifiManager wm = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    if (wm != null) {
      if (permissionHelper.checkPermission(android.Manifest.permission.ACCESS_WIFI_STATE)) {
        DhcpInfo di = wm.getDhcpInfo();
        if (di != null) {
          primaryDns = intToIp(di.dns1);
          secondaryDns = intToIp(di.dns2);
          gateway = intToIp(di.gateway);
          ipAddress = intToIp(di.ipAddress);
          leaseInfo = "Lease Time: " + di.leaseDuration;
          netmask = intToIp(di.netmask);
          serverInfo = "Server IP: " + intToIp(di.serverAddress);

          summary = "Network Info" + '\n' + primaryDns + '\n' + secondaryDns + '\n' + gateway + '\n'
                  + ipAddress + '\n' + leaseInfo + '\n' + netmask + '\n' + serverInfo;
        }
      }
    }

    // The SSID is read without the permission check above, so it can be set while the DHCP fields
    // stay empty.
    if (wm != null) {
      WifiInfo wifiInfo = wm.getConnectionInfo();
      if (wifiInfo != null) {
        ssid = wifiInfo.getSSID();
      }
    }
  }

  /** Converts a int to a InetAddress */
  public static InetAddress toInetAddress(int addr) {
    byte[] bytes = new byte[4];

    // The least significant byte becomes the first octet, the same order intToIp uses.
    bytes[0] = (byte) (addr & 0xFF);

    addr = addr >> 8;
    bytes[1] = (byte) (addr & 0xFF);

    addr = addr >> 8;
    bytes[2] = (byte) (addr & 0xFF);

    addr = addr >> 8;
    bytes[3] = (byte) (addr & 0xFF);

    try {
      return InetAddress.getByAddress(bytes);
    } catch (UnknownHostException e) {
      throw new AssertionError();
    }
  }

  /** Converts a int ipaddr to String <br/>
   * the int addr is dns formatted as an int instead of a String.
   */
  public String intToIp(int addr) {
    // Each octet is masked after shifting, so the sign bits from >> never leak in; 0x0101A8C0
    // gives 192.168.1.1.
    return ( addr        & 0xFF) + "." +
            ((addr >>  8) & 0xFF) + "." +
            ((addr >> 16) & 0xFF) + "." +
            ((addr >> 24) & 0xFF);
  }
}
