/*
 * Builds a date picker from three wheel pickers (day, month, year) inside a LinearLayout. Each
 * wheel holds a zero-based index, and formatters turn that index into the text shown. The year and
 * month listeners share yearIndex, monthIndex and the start and end bounds, and use them to trim
 * the month list and the day range at the first and last year of the range. Every wheel change
 * ends in dispatchDateChanged, which sends the three display strings to the registered listener.
 * setDateRange or setYearRange should run before setCurrentDate, because index conversion depends
 * on startYear and startMonth.
 */
package com.dalveren.bke.lib.commonui.widget.datePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.R;

import java.util.Arrays;
import java.util.Calendar;

public class SeaBankDatePicker extends LinearLayout {
    private static final String TAG = "SeaBankDatePicker";
    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;
    /**
     * Passed to setWheelCount on each of the three wheels.
     */
    private static final int WHEEL_COUNT = 5;
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int MIN_DAY = 1;
    private static final int MAX_DAY = 31;

    /**
     * monthNames is static, so setMonthValue changes it for every instance, while displayMonths
     * belongs to each picker. monthNames keeps the full list, while displayMonths may be a slice of
     * it.
     */
    private static String[] monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Starts as the shared array itself. The year listener replaces it with a slice at the first
     * or last year of the range.
     */
    private String[] displayMonths = monthNames;

    public LinearLayout pickerLayout;
    public SeaBankNumberPicker dayPicker;
    public SeaBankNumberPicker monthPicker;
    public SeaBankNumberPicker yearPicker;
    /**
     * Read from the bke_innerMargin attribute in the constructor, or set through setInnerMargin.
     * It defaults to 0.
     */
    public int innerMargin = 0;
    private int startYear = MIN_YEAR;
    private int endYear = MAX_YEAR;
    private int startMonth = MIN_MONTH;
    private int endMonth = MAX_MONTH;
    private int startDay = MIN_DAY;
    private int endDay = MAX_DAY;
    //当前所选年份
    private int yearIndex;
    //当前所选月份
    private int monthIndex;
    private DateChangeListener listener;

    /**
     * The day wheel stores day minus one, so value 0 shows "1" and value 30 shows "31".
     */
    private SeaBankNumberPicker.Formatter2 dayFormatter = new SeaBankNumberPicker.Formatter2() {
        @Override
        public String format(int value) {
            return Integer.toString(value + 1);
        }
    };
    /**
     * Reads startYear each time it formats, so setYearRange changes the labels without replacing
     * the formatter. With startYear 2000, value 24 shows "2024".
     */
    private SeaBankNumberPicker.Formatter2 yearFormatter = new SeaBankNumberPicker.Formatter2() {
        @Override
        public String format(int value) {
            return Integer.toString(startYear + value);
        }
    };
    /**
     * Indexes into the current displayMonths. After a slice, slot 0 can be a month other than
     * January. An index past the end of the array shows the raw number instead.
     */
    private SeaBankNumberPicker.Formatter2 monthFormatter = new SeaBankNumberPicker.Formatter2() {
        @Override
        public String format(int value) {
            return value <= (displayMonths.length - 1) ? displayMonths[value] : Integer.toString(value);
        }
    };

    /**
     * Limits the type argument of setPickerType to these seven values for lint checks.
     * TYPE_DEFAULT leaves the layout unchanged.
     */
    @IntDef({DatePickerType.TYPE_YEAR_FIRST, DatePickerType.TYPE_DEFAULT, DatePickerType.TYPE_YEAR_MONTH, DatePickerType.TYPE_HIDE_DAY, DatePickerType.TYPE_YEAR_ONLY, DatePickerType.TYPE_MONTH_ONLY, DatePickerType.TYPE_DAY_ONLY})
    public @interface DatePickerType {
        int TYPE_YEAR_FIRST = 0;
        int TYPE_DEFAULT = 1;
        int TYPE_YEAR_MONTH = 2;
        int TYPE_HIDE_DAY = 3;
        int TYPE_YEAR_ONLY = 4;
        int TYPE_MONTH_ONLY = 5;
        int TYPE_DAY_ONLY = 6;
    }

    public SeaBankDatePicker(Context context) {
        this(context, null);
    }

    public SeaBankDatePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeaBankDatePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SeaBankDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Reads the styled attributes before inflating the layout. The TypedArray is recycled
        // right after the one dimension is read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeaBankDatePicker, defStyleAttr, defStyleRes);
        this.innerMargin = typedArray.getDimensionPixelSize(R.styleable.SeaBankDatePicker_bke_innerMargin, 0);
        typedArray.recycle();
        LayoutInflater.from(getContext()).inflate(R.layout.bke_layout_date_picker, this, true);
        // Must run after inflation, since it looks up the child wheels that the layout adds to
        // this view.
        initViews();
    }

    private void initViews() {
        this.pickerLayout = (LinearLayout) findViewById(R.id.linear_layout_picker);
        this.dayPicker = (SeaBankNumberPicker) findViewById(R.id.day_picker);
        this.monthPicker = (SeaBankNumberPicker) findViewById(R.id.month_picker);
        this.yearPicker = (SeaBankNumberPicker) findViewById(R.id.year_picker);
        this.dayPicker.setWheelCount(WHEEL_COUNT);
        this.monthPicker.setWheelCount(WHEEL_COUNT);
        this.yearPicker.setWheelCount(WHEEL_COUNT);
        this.dayPicker.setFormatter(dayFormatter);
        this.yearPicker.setFormatter(yearFormatter);
        this.monthPicker.setFormatter(monthFormatter);
        // Sizes the year wheel for the full 1900–2100 span (201 entries) until setYearRange
        // narrows it.
        this.yearPicker.setMaxValue(MAX_YEAR - MIN_YEAR);
        this.monthPicker.setMaxValue(displayMonths.length - 1);
        // getDaysInMonth(0, 0) gives 31 for January, so the day wheel spans indices 0–30.
        this.dayPicker.setMaxValue(getDaysInMonth(0, 0) - 1);       //default 1900 January
        this.yearPicker.setOnValueChangedListener(new SeaBankNumberPicker.ValueChangedListener() {
            @Override
            public void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal) {
                yearIndex = newVal;
                //检测选中的月份是否是二月，月二月的情况下当年份改变的时候，天最大值需要根据实际年数值决定（是否闰年）
                if (monthIndex <= displayMonths.length - 1) {
                    if (monthIndex == Calendar.FEBRUARY) {
                        int maxMonth = getDaysInMonth(monthIndex, yearIndex);
                        dayPicker.setMaxValue(maxMonth - 1);
                        dayPicker.invalidate();
                    }
                }
                // The end-year check comes first. When start and end fall in the same year, both
                // checks match and only the end-year slice is applied.
                if (yearIndex == endYear - startYear) {
                    //最终选中的年与结束年相等的情况
                    displayMonths = Arrays.copyOfRange(monthNames, 0, endMonth);
                    monthPicker.setMaxValue(endMonth - 1);
                    refreshDayPickerEnd();
                } else if (yearIndex == 0) {
                    //起始年的情况下
                    displayMonths = Arrays.copyOfRange(monthNames, startMonth - 1, monthNames.length);
                    monthPicker.setMaxValue(monthNames.length - startMonth);
                    refreshDayPickerStart();
                } else {
                    displayMonths = monthNames;
                    if (monthPicker.getMaxValue() != displayMonths.length) {
                        monthPicker.setMaxValue(displayMonths.length - 1);
                        monthPicker.invalidate();
                    }
                    dayPicker.setMinValue(0);
                    // indexOf maps the display slot back to a calendar month index, because
                    // displayMonths[monthIndex] may come from a shifted slice.
                    dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(monthNames).indexOf(displayMonths[monthIndex]), yearIndex) - 1);
                }
                dayPicker.invalidate();
                monthPicker.invalidate();
                dispatchDateChanged();
            }
        });
        this.monthPicker.setOnValueChangedListener(new SeaBankNumberPicker.ValueChangedListener() {
            @Override
            public void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal) {
                monthIndex = newVal;
                // Converts the chosen slot to its calendar month through monthNames, then sizes
                // the day wheel for that month in the current year.
                int maxMonth = getDaysInMonth(Arrays.asList(monthNames).indexOf(displayMonths[monthIndex]), yearIndex);
                dayPicker.setMaxValue(maxMonth - 1);
                dayPicker.invalidate();
                // At the first or last year of the range, the refresh helpers then override the
                // plain month length with the startDay and endDay limits.
                if (yearIndex == (endYear - startYear)) {
                    //最终选中的年与结束年相等的情况
                    refreshDayPickerEnd();
                } else if (yearIndex == 0) {
                    refreshDayPickerStart();
                }
                dayPicker.invalidate();
                dispatchDateChanged();
            }
        });
        this.dayPicker.setOnValueChangedListener(new SeaBankNumberPicker.ValueChangedListener() {
            @Override
            public void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal) {
                dispatchDateChanged();
            }
        });
    }

    //更新起且年的天
    private void refreshDayPickerStart() {
        if (monthIndex == MIN_MONTH - 1) {  //需要判断几号需不需要减一下
            dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(monthNames).indexOf(displayMonths[monthIndex]), yearIndex) - 1);
            // With startDay 15, the minimum index becomes 14, so the first selectable entry shows
            // "15".
            dayPicker.setMinValue(startDay - 1);
        } else {
            dayPicker.setMinValue(0);
            // Covers a monthIndex left over from a longer month list. The month wheel is then
            // reset to slot 0, and monthIndex with it, before the day range is sized.
            if (monthIndex < displayMonths.length) {
                dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(monthNames).indexOf(displayMonths[monthIndex]), yearIndex) - 1);
            } else {
                monthPicker.setValue(0, true);
                monthIndex = 0;
                dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(monthNames).indexOf(displayMonths[monthIndex]), yearIndex) - 1);
            }
        }
    }

    //更新结束年的天
    private void refreshDayPickerEnd() {
        if (monthIndex == endMonth - 1) {
            dayPicker.setMaxValue(endDay - 1);
        } else {
            dayPicker.setMinValue(0);
            if (monthIndex < displayMonths.length) {
                dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(monthNames).indexOf(displayMonths[monthIndex]), yearIndex) - 1);
            } else {
                monthPicker.setValue(0, true);
                monthIndex = 0;
                dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(monthNames).indexOf(displayMonths[monthIndex]), yearIndex) - 1);
            }
        }
    }


    //月份有三种情况，大月31天，小月30天，二月需要分别判断是否是闰年2月29天，不是闰年2月28天
    private int getDaysInMonth(int month, int year) {
        int daysInMonth;
        // A month index past the name list returns 0. A caller that subtracts one then gets a
        // maximum of -1.
        if (month > monthNames.length - 1) {
            return 0;
        }
        switch (month) {
            case Calendar.JANUARY: {
                daysInMonth = 31;
                break;
            }
            case Calendar.FEBRUARY: {
                // Converts the offset back to a calendar year before the leap test.
                boolean isLeapYear = isLeapYear(year + startYear);
                daysInMonth = isLeapYear ? 29 : 28;
                break;
            }
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
            case Calendar.JULY: {
                daysInMonth = 31;
                break;
            }
            default:
                daysInMonth = 30;
                break;
        }
        return daysInMonth;
    }

    /**
     * 判断闰年
     *
     * @param year 当前年份
     * @return 当前年月是否为闰年，是的话返回真，否则返回假
     */
    private boolean isLeapYear(int year) {
        if (year <= 0) {
            return false;
        }
        // Gregorian rule: 2024 and 2000 are leap years, while 1900 (divisible by 100 but not 400)
        // is not.
        return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? true : false;
    }

    //通知更改
    private void dispatchDateChanged() {
        if (null == listener || null == dayPicker || null == monthPicker || null == yearPicker) {
            return;
        }
        String day = dayPicker.getCurrentDisplay();
        String month = monthPicker.getCurrentDisplay();
        String year = yearPicker.getCurrentDisplay();
        listener.onDateSelected(day, month, year);
    }

    //获取当前选中的天
    public String getCurrentDay() {
        // Returns an empty string when the wheel is absent. The same applies to the month and year
        // getters below.
        String day = "";
        if (dayPicker != null) {
            day = dayPicker.getCurrentDisplay();
        }
        return day;
    }

    //获取当前选中的月
    public String getCurrentMonth() {
        String month = "";
        if (monthPicker != null) {
            month = monthPicker.getCurrentDisplay();
        }
        return month;
    }

    //获取当前查询的年
    public String getCurrentYear() {
        String year = "";
        if (yearPicker != null) {
            year = yearPicker.getCurrentDisplay();
        }
        return year;
    }

    //设置滚轮选中文字大小
    public void setCurrentTextSize(@DimenRes int size) {
        // Returns without changes unless all three wheels exist. The size is a dimension resource
        // id passed straight to each wheel.
        if (yearPicker == null || monthPicker == null || dayPicker == null)
            return;
        yearPicker.setCurrentTextSize(size);
        monthPicker.setCurrentTextSize(size);
        dayPicker.setCurrentTextSize(size);
    }

    //设置滚轮未选中文字大小
    public void setWheelTextSize(@DimenRes int size) {
        if (yearPicker == null || monthPicker == null || dayPicker == null)
            return;
        yearPicker.setWheelTextSize(size);
        monthPicker.setWheelTextSize(size);
        dayPicker.setWheelTextSize(size);
    }

    @Deprecated
    public void setInnerMargin(@Px int margin) {
        this.innerMargin = margin;
    }

    public void setMonthValue(String[] monthsArray) {
        // Accepted only with the same length as monthNames. It then replaces monthNames for every
        // instance and displayMonths for this one.
        if (monthsArray.length == monthNames.length) {
            displayMonths = monthsArray;
            monthNames = monthsArray;
        } else {
            AdapterCore.getLogHandler().w(TAG, "language size error");
        }
    }

    //设置当前滚轮选择器显示样式
    public void setPickerType(@DatePickerType int type, int currentYear, int currentMonth) {
        if (pickerLayout == null || dayPicker == null || yearPicker == null || monthPicker == null)
            return;
        // The child positions are captured before any removal, so the later addView calls reuse
        // the original slots.
        int dayIndex = pickerLayout.indexOfChild(dayPicker);
        int monthIndex = pickerLayout.indexOfChild(monthPicker);
        int yearIndex = pickerLayout.indexOfChild(yearPicker);
        switch (type) {
            case DatePickerType.TYPE_YEAR_FIRST:
                // If the layout holds day, month and year at positions 0, 1 and 2, then removing
                // day and year, adding year at 0 and adding day at 2 gives year, month, day.
                pickerLayout.removeView(dayPicker);
                pickerLayout.removeView(yearPicker);
                pickerLayout.addView(yearPicker, dayIndex);
                pickerLayout.addView(dayPicker, yearIndex);
                break;
            case DatePickerType.TYPE_DEFAULT:
                AdapterCore.getLogHandler().w(TAG, "default type");
                break;
            case DatePickerType.TYPE_YEAR_MONTH:
                // Moves year into the day's old slot and does not add the day wheel back, so only
                // year and month remain in the layout.
                pickerLayout.removeView(dayPicker);
                pickerLayout.removeView(yearPicker);
                pickerLayout.addView(yearPicker, dayIndex);
                break;
            case DatePickerType.TYPE_HIDE_DAY:
                hideDayPicker();
                break;
            case DatePickerType.TYPE_YEAR_ONLY:
                hideMonthPicker();
                hideDayPicker();
                break;
            case DatePickerType.TYPE_MONTH_ONLY:
                hideYearPicker();
                hideDayPicker();
                break;
            case DatePickerType.TYPE_DAY_ONLY:
                hideYearPicker();
                hideMonthPicker();
                //根据月份判断当前选中天数
                dayPicker.setMaxValue(getDaysInMonth(currentMonth - 1, currentYear % startYear) - 1);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "need to add new datePickerType");
                break;
        }
    }

    /**
     * Stores the 1-based month and the day of each end of the range. The month and day limits only
     * take effect the next time the year or month listener or setCurrentDate runs.
     */
    public void setDateRange(long beginTime, long endTime) {
        setYearRange(getCalendarValue(beginTime, 0), getCalendarValue(endTime, 0));
        this.startMonth = getCalendarValue(beginTime, 1);
        this.endMonth = getCalendarValue(endTime, 1);
        this.startDay = getCalendarValue(beginTime, 2);
        this.endDay = getCalendarValue(endTime, 2);
    }

    //获取日历中的值
    private int getCalendarValue(long dateTime, int type) {

        int value = 0;
        // Calendar.getInstance uses the default time zone and locale, so the fields come from the
        // device's local date of the timestamp.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        switch (type) {
            case 0:
                value = getCalendarField(cal, Calendar.YEAR, MIN_YEAR);
                break;
            case 1:
                // Calendar.MONTH is zero-based, and the + 1 turns it into 1–12 to match startMonth
                // and endMonth.
                value = getCalendarField(cal, Calendar.MONTH, MIN_MONTH) + 1;  //Mouth的范围为0-11
                break;
            case 2:
                value = getCalendarField(cal, Calendar.DAY_OF_MONTH, MIN_DAY);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "getCalendar type is error");
                // Any unknown type returns 1.
                value = MIN_DAY;
                break;
        }
        return value;
    }

    //隐藏天的picker
    public void hideDayPicker() {
        if (dayPicker != null) {
            dayPicker.setVisibility(View.GONE);
        }
    }

    //隐藏月份的picker
    public void hideMonthPicker() {
        if (monthPicker != null) {
            monthPicker.setVisibility(View.GONE);
        }
    }

    //隐藏年份的picker
    public void hideYearPicker() {
        if (yearPicker != null) {
            yearPicker.setVisibility(View.GONE);
        }
    }


    //设置规定的起始年和结束年
    public void setYearRange(int start, int end) {
        // Stores the bounds even when the wheel is missing. For example, 2000–2030 gives a year
        // wheel maximum of 30, which is 31 entries.
        startYear = start;
        endYear = end;
        if (yearPicker != null)
            yearPicker.setMaxValue(end - start);
        invalidate();
    }

    public void setOnValueChangeListener(DateChangeListener mValueChangeListener) {
        listener = mValueChangeListener;
    }

    //设置当前日期
    public void setCurrentDate(int year, int month, int day) {
        // A year outside startYear..endYear is ignored, and yearIndex keeps its previous value.
        if (yearPicker != null && year >= startYear && year <= endYear) {
            yearPicker.setValue(year - startYear, true);
            yearIndex = year - startYear;
        }
        if (monthPicker != null) {
            // In the start year, the month list begins at startMonth. For example, with startMonth
            // 3, month 5 maps to slot 2 (May) if that fits the wheel's range.
            if (yearIndex == 0 && ((month - startMonth) <= monthPicker.getMaxValue() && (month - startMonth) >= monthPicker.getMinValue())) {
                monthPicker.setValue(month - startMonth, true); // month is 0 to 11
                monthIndex = month - startMonth;
            } else {
                // In any other year, the slot is month - 1. A value outside the wheel range only
                // logs a warning.
                if ((month - 1) <= monthPicker.getMaxValue() && (month - 1) >= monthPicker.getMinValue()) {
                    monthPicker.setValue(month - 1, true); // month is 0 to 11
                    monthIndex = month - 1;
                } else {
                    AdapterCore.getLogHandler().w(TAG, "set current month error");
                }
            }
        }
        if (dayPicker != null) {
            // A day outside the wheel's current min and max is skipped without any warning.
            if ((day - 1) >= dayPicker.getMinValue() && (day - 1) <= dayPicker.getMaxValue())
                dayPicker.setValue(day - 1, true);//0-30
        }
    }

    public interface DateChangeListener {
        void onDateSelected(String day, String month, String year);
    }

    /**
     * Falls back to defaultVal when cal is null or when Calendar.get throws. Either exception is
     * logged under the class tag.
     */
    private int getCalendarField(Calendar cal, int field, int defaultVal) {
        int value = defaultVal;
        try {
            if (cal != null) {  //未初始化时返回默认值
                value = cal.get(field);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            AdapterCore.getLogHandler().e("SeaBankDatePicker", "ArrayIndexOutOfBoundsException is " + e.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("SeaBankDatePicker", "Exception is " + e.toString());
        }
        return value;
    }
}
