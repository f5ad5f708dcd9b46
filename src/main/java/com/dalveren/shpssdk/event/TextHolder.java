package com.dalveren.shpssdk.event;

/**
 * Mutable box around a single public string, with no behaviour.
 */
public class TextHolder {
    public String value;
}
