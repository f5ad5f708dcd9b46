package com.dalveren.libdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/**
 * Device info collection (job 24) over Robolectric's device shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    @Test
    public void toJsonCollectsEverySectionFromTheDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 60)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        context.sendStickyBroadcast(battery);

        JSONObject json = new DeviceInfoCollector(context).toJson();

        JSONObject high = json.getJSONObject("HF_Content");
        assertEquals(50.0, high.getDouble("battery_percent"), 0.001);
        assertEquals(31.5, high.getDouble("battery_temperature"), 0.001);
        assertTrue(high.getBoolean("is_charging"));
        assertEquals(BatteryManager.BATTERY_PLUGGED_USB, high.getInt("charging_source"));
        JSONObject low = json.getJSONObject("LF_Content");
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, low.getInt("screen_width"));
        assertEquals(TimeZone.getDefault().getID(), json.getJSONObject("MF_Content").getString("timezone"));
        assertEquals(32, json.getJSONObject("LF_Content_v2").getString("font_list_hash").length());
        assertTrue(json.getJSONObject("HF_Content_v2").has("cpu"));
        assertTrue(json.getJSONObject("Location_v2").has("country_iso"));
        assertTrue(json.getJSONObject("app_info").has("InstalledApps"));
    }

    @Test
    public void wifiGatewayIsReportedInAddressOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        DhcpInfo dhcp = new DhcpInfo();
        // 192.0.2.1 as the Wi-Fi manager keeps it: lowest byte first.
        dhcp.gateway = 0x010200C0;
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);

        JSONObject network = new DeviceInfoCollector(context).toJson().getJSONObject("HF_Content_v2");
        assertEquals("192.0.2.1", network.getString("gateway_address"));
    }
}
