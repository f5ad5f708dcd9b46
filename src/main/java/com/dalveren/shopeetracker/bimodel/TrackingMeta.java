package com.dalveren.shopeetracker.bimodel;

/**
 * Device and app fields sent with every upload batch. The field names are the JSON keys.
 */
public class TrackingMeta {
    public String locale;
    public String os;
    public String app_version;
    public boolean wifi;
    public String brand;
    public String model;
    public String finger_print;
    public String advertising_id;
    public int appId;
}
