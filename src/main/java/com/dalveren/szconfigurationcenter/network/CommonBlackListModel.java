/*
 * Holds a device blacklist and decides whether the current device is on it. isInBlackList first
 * logs every entry, then matches Build.MANUFACTURER and Build.MODEL against the list, treating
 * "ALL" as a model wildcard and an "ALL"/"ALL" first entry as matching every device.
 */
package com.dalveren.szconfigurationcenter.network;

import android.os.Build;
import android.util.Log;

import java.io.Serializable;
import java.util.List;

public class CommonBlackListModel implements Serializable {

    private final static String TAG = "CommonBlackListModel";

    private List<SSZDeviceModel> blacklist;

    public List<SSZDeviceModel> getBlacklist() {
        return blacklist;
    }

    /**
     * Returns false for a null or empty list.
     */
    public boolean isInBlackList() {

        String man = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The text built here only feeds the debug log and has no effect on the result.
        StringBuilder showBlackListMsg = new StringBuilder();
        if (blacklist!=null && blacklist.size() > 0) {
            for (int i = 0; i < blacklist.size(); i++) {
                showBlackListMsg.append("man = " + blacklist.get(i).getMan() + " model = " + blacklist.get(i).getModel() + "\n");
            }
        }
        Log.d("VideoConfig","current using blackList = " + showBlackListMsg.toString());

        if (blacklist!=null && blacklist.size() > 0) {
            for (int i = 0; i < blacklist.size(); i++) {
                // Only index 0 is checked for the "ALL"/"ALL" pair; the same pair placed later
                // only matches a manufacturer reported as "ALL".
                if(i==0){
                    SSZDeviceModel deviceModel = blacklist.get(i);
                    String defaultMan = deviceModel.getMan().toUpperCase();
                    String defauleModel = deviceModel.getModel().toUpperCase();
                    if(defaultMan.equalsIgnoreCase("ALL") && defauleModel.equalsIgnoreCase("ALL")){
                        Log.d("VideoConfig","the mobile is in blacklist.");
                        return true;
                    }
                }
                SSZDeviceModel deviceModel = blacklist.get(i);
                // Example: entry ("samsung", "ALL") matches any device whose manufacturer is
                // "Samsung", whatever its model; entry ("Samsung", "SM-X") also needs the model to
                // match, ignoring case.
                if (deviceModel.getMan().equalsIgnoreCase(man)
                        && (deviceModel.getModel().equalsIgnoreCase(model)
                        || deviceModel.getModel().equalsIgnoreCase("ALL"))) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public void setBlacklist(List<SSZDeviceModel> blacklist) {
        this.blacklist = blacklist;
    }


}
