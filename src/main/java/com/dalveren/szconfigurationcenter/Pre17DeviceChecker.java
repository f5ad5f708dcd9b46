/*
 * Flags the device as legacy when its API level is below 17, or when its manufacturer and model
 * match one of the fixed entries in deviceList. The list is filled once in a static block and is
 * public, so other code can read or extend it before or after the check runs.
 */
package com.dalveren.szconfigurationcenter;

import android.os.Build;

import com.dalveren.szconfigurationcenter.network.SSZDeviceModel;

import java.util.ArrayList;
import java.util.List;

public class Pre17DeviceChecker {
  public static final int sdkLimit = 17;

  public static final List<SSZDeviceModel> deviceList = new ArrayList<SSZDeviceModel>();

  static {
    // Entries are compared with Build.MANUFACTURER and Build.MODEL as whole strings, ignoring only
    // case; no prefix or partial matching is done, so each model only matches its exact reported
    // name.
    deviceList.add(new SSZDeviceModel("HUAWEI", "P6-U06"));
    deviceList.add(new SSZDeviceModel("Samsung", "SCH-I939(S3)"));
    deviceList.add(new SSZDeviceModel("VIVO", "vivo X5Pro D"));
    deviceList.add(new SSZDeviceModel("金立", "GN9006"));
    deviceList.add(new SSZDeviceModel("Samsung", "A7000"));
    deviceList.add(new SSZDeviceModel("HUAWEI", "EVA-AL10"));
    deviceList.add(new SSZDeviceModel("HUAWEI", "MHA-L29"));
    deviceList.add(new SSZDeviceModel("HUAWEI", "MHA-L00"));
    deviceList.add(new SSZDeviceModel("HUAWEI", "MHA-TL00"));
    deviceList.add(new SSZDeviceModel("HUAWEI", "HUAWEI GRA-UL00"));
    deviceList.add(new SSZDeviceModel("HUAWEI", "HUAWEI MHA-AL00"));
    deviceList.add(new SSZDeviceModel("HUAWEI", "HUAWEI MHA-AL10"));
    deviceList.add(new SSZDeviceModel("Meizu", "M3X"));
    deviceList.add(new SSZDeviceModel("OPPO", "A1601"));
  }

  public static boolean isLegacyDevice() {

    // api 17 以下
    if (Build.VERSION.SDK_INT < sdkLimit) {
      return true;
    }

    String man = Build.MANUFACTURER;
    String model = Build.MODEL;

    // Linear scan; the first entry whose manufacturer and model both equal the device's, ignoring
    // case, ends the search with true.
    for (int i = 0; i < deviceList.size(); i++) {
      SSZDeviceModel deviceModel = deviceList.get(i);
      if (deviceModel.getMan().equalsIgnoreCase(man)
          && deviceModel.getModel().equalsIgnoreCase(model)) {
        return true;
      }
    }

    return false;
  }
}
