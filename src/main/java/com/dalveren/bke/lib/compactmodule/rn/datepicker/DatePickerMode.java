/*
 * Selects how a date picker is shown: calendar, spinner, or default.
 */
package com.dalveren.bke.lib.compactmodule.rn.datepicker;

public enum DatePickerMode {
    /**
     * 日历模式
     */
    CALENDAR,
    /**
     * 滚动模式
     */
    SPINNER,
    DEFAULT,
}
