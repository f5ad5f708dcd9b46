/*
 * Bare holder of seven public string slots with no behaviour or checks.
 */
package com.dalveren.shpssdk.event;

public class DeviceInfo {
    public String info1;
    public String info2;
    public String info3;
    public String info4;
    public String info5;
    public String info6;
    public String info7;
}
