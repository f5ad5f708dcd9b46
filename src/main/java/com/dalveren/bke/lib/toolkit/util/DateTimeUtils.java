/*
 * Converts between date strings, epoch milliseconds and Date objects for display. It mostly uses
 * the yyyy-MM-dd, yyyy-MM-dd HH:mm and yyyy-MM-dd HH:mm:ss patterns, with Chinese labels such as
 * 月, 今天 and 昨天. Each call builds a fresh SimpleDateFormat in the default time zone, so no
 * formatter state is shared between calls. Parse failures are logged and usually turned into a
 * fallback (empty string, null, 0 or the current time) rather than thrown. formatRelativeTime
 * builds on parseDate, formatDate and getDateAfterDays, and formatDateTimeSeconds feeds it a
 * formatted timestamp.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateTimeUtils {
    private static final String TAG = "DateUtils";
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 截取yyyy-MM-dd类型的时间
     *
     * @param millis
     * @return String
     */
    public static String formatDay(Long millis) {
        // A null timestamp yields an empty string rather than the epoch date.
        if (null == millis) {
            return "";
        }
        DateFormat format = new SimpleDateFormat(DAY_PATTERN);
        return format.format(new Date(millis + 0));
    }


    /**
     * 毫秒字符串格式化为 yyyy-MM-dd，解析失败时返回原字符串
     *
     * @param millis
     * @return String
     */
    public static String formatTimestamp(String millis) {
        String dateFormat = "";
        try {
            // Non-numeric or null text reaches the catch, and the input is returned unchanged, so
            // "abc" comes back as "abc".
            dateFormat = formatDay(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            AdapterCore.getLogHandler().e(TAG, "dateFormat is throw: ", e);
            dateFormat = millis;
        }
        return dateFormat;
    }


    /**
     * 截取yyyy-MM类型的时间
     *
     * @param time
     * @return String
     */
    public static String formatYearMonth(String time) {
        if (TextUtils.isEmpty(time)) {
            // Empty input returns a single space, not an empty string.
            return " ";
        }
        String date = time.split(" ")[0];
        // The first seven characters, yyyy-MM, become yyyy年MM月 with the month's leading zero kept,
        // so month 05 stays "05月".
        return date.substring(0, 7).replace("-", "年") + "月";

    }

    /**
     * 截取MM月类型的中文时间
     *
     * @param time
     * @return String
     */
    public static String formatYearMonthChinese(String time) {
        String date = time.split(" ")[0];
        // Takes the text between the first dash and index 7, which is the two-digit month only
        // when the year has four digits; month 05 gives "05月".
        date = date.substring(date.indexOf("-") + 1, 7);
        return date + "月";
    }

    /**
     * 截取MM类型的时间
     *
     * @param time
     * @return int
     */
    public static int getMonth(String time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The current time from TrueTimeController is the fallback, so an unparseable string
        // reports the current month rather than failing.
        Date date = new Date(TrueTimeController.getTrueTimeMillis());
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            AdapterCore.getLogHandler().e(TAG, "getMonth is throw: ", e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based: a May date returns 4, which is the index
        // getMonthAbbreviation expects.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 截取dd类型的时间
     *
     * @param time
     * @return int
     */
    public static int getDayOfMonth(String time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // As in getMonth, a parse failure reports today's day of month without any error reaching
        // the caller.
        Date date = new Date(TrueTimeController.getTrueTimeMillis());
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            AdapterCore.getLogHandler().e(TAG, "getDayOfMonth is throw: ", e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 格式化日期到 yyyy-MM-dd
     *
     * @param datetime
     * @return String
     */
    public static String formatDate(Date datetime) {
        Calendar ca = new GregorianCalendar();
        ca.setTime(datetime);
        Date date = ca.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 格式化日期到 MM/dd
     *
     * @param datetime
     * @return String
     */
    public static String formatMonthDaySlash(Date datetime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String tmp = simpleDateFormat.format(calendar.getTime());
        // Drops the year and keeps leading zeros: yyyy-MM-dd becomes MM/dd, so month 05 and day 07
        // give "05/07".
        String date = tmp.substring(tmp.indexOf("-") + 1);
        return date.replace("-", "/");

    }

    /**
     * 格式化日期到 m月d日
     *
     * @param datetime
     * @return
     */
    public static String formatMonthDay(Date datetime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(datetime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String tmp = simpleDateFormat.format(calendar.getTime());
        String month = tmp.substring(tmp.indexOf("-") + 1, tmp.lastIndexOf("-"));
        String day = tmp.substring(tmp.lastIndexOf("-") + 1);
        // Integer.parseInt strips leading zeros, so month 05 and day 07 give "5月7日".
        return Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
    }

    /**
     * 获取给定时间范围内所有的时间
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static List<Date> getBetweenDates(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DAY_PATTERN);
        Date date = null;

        List<Date> betweenDate = new ArrayList<>();
        Date endDate = null;

        try {
            date = simpleDateFormat.parse(startTime);
            endDate = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            AdapterCore.getLogHandler().e(TAG, "getBetweenDates is throw: ", e);
        }
        Calendar cal = Calendar.getInstance();

        // Null, rather than an empty list, signals that either bound could not be parsed.
        if(date == null || endDate == null){
            return null;
        }
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, 0);

        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(endDate);
        // The end bound is moved one day past endDate so the loop includes it. From the 30th of a
        // 31-day month through the 1st of the next this gives three dates, and a start after the
        // end gives an empty list.
        calEnd.add(Calendar.DAY_OF_YEAR, 1);
        while (cal.before(calEnd)) {
            betweenDate.add(cal.getTime());
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }

        return betweenDate;
    }

    public static boolean isLastMonth(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        Date createDate = parseDate(dateStr, DAY_PATTERN);
        Date now = Calendar.getInstance().getTime();
        // 按月数差计算，跨年时（一月对上一年十二月）同样成立
        int monthsBetween = (now.getYear() - createDate.getYear()) * 12
                + now.getMonth() - createDate.getMonth();
        // Only a difference of exactly one counts: a date two months back gives 2 and a future
        // month gives a negative number, and both return false.
        if (monthsBetween == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isThisMonth(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        Date createDate = parseDate(dateStr, DAY_PATTERN);
        Date now = Calendar.getInstance().getTime();
        // Compares calendar year and month only; the day is ignored.
        if (now.getYear() == createDate.getYear() &&
                now.getMonth() == createDate.getMonth()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isThisYear(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        }
        Date createDate = parseDate(dateStr, DAY_PATTERN);
        Date now = Calendar.getInstance().getTime();
        if (now.getYear() == createDate.getYear()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for empty input or for text that does not start with a date in the pattern.
     * Parsing is lenient and ignores trailing text, so a yyyy-MM-dd HH:mm value still parses with
     * DAY_PATTERN.
     */
    public static Date parseDate(String dateStr, String pattern) {
        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            DateFormat format = new SimpleDateFormat(pattern);
            try {
                date = format.parse(dateStr);
            } catch (ParseException e) {
                AdapterCore.getLogHandler().e(TAG, "strToDate is throw: ", e);
            }
        }
        return date;
    }

    /**
     * 按给定格式比较两个日期大小：d1 较晚返回1，较早返回2，相等或无法解析返回0
     *
     * @param d1
     * @param d2
     * @return
     */
    public static int compareDates(String d1, String d2, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date1 = null;
        Date date2 = null;
        try {
            // If d1 fails to parse, d2 is never parsed; either failure leaves a null and ends at
            // the final return.
            date1 = sdf.parse(d1);
            date2 = sdf.parse(d2);
        } catch (ParseException e) {
            AdapterCore.getLogHandler().e(TAG, "dataCompare is throw: ", e);
        }
        if (date1 != null && date2 != null) {
            if (date1.getTime() > date2.getTime()) {
                return 1;
            } else if (date1.getTime() < date2.getTime()) {
                return 2;
            } else {
                return 0;
            }

        }
        return 0;
    }

    /**
     * 格式化为相对时间
     *
     * @param time
     * @return String
     */
    public static String formatRelativeTime(String time) {
        if (time == null) {
            return "";
        }
        // Expects "yyyy-MM-dd HH:mm..." with a single space; formatTime keeps HH:mm and day keeps
        // MM-dd.
        String date = time.split(" ")[0];
        String formatTime = time.split(" ")[1].substring(0, 5);
        String day = date.substring(date.indexOf("-") + 1);
        Date currentDate = Calendar.getInstance().getTime();
        Date createDate = parseDate(date, DAY_PATTERN);
        // Today returns only HH:mm, yesterday returns 昨天 plus HH:mm, and any other date this year
        // returns MM-dd HH:mm. Other years return the input unchanged, so the last day of the
        // previous year comes back whole on the first day of a new year instead of as 昨天.
        if (createDate.getYear() == currentDate.getYear()) {
            if (createDate.getMonth() == currentDate.getMonth() && createDate.getDate() == currentDate.getDate()) {
                return formatTime;
            }
            // Yesterday is detected by comparing yyyy-MM-dd strings with getDateAfterDays(-1), so
            // both sides use the device's current date.
            if (formatDate(createDate).equals(getDateAfterDays(-1))) {
                return "昨天" + formatTime;
            }
            return day + " " + formatTime;
        } else {
            return time;
        }
    }


    /**
     * 格式化为 今天/昨天 时间
     *
     * @param time
     * @return String
     */
    public static String formatTodayOrYesterday(String time) {
        DateFormat df = new SimpleDateFormat(MINUTE_PATTERN);
        String day = "";
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String[] dataList = time.split(" ");

        try {
            // Lenient parsing stops after HH:mm, so a trailing :ss is accepted; a failure skips
            // everything below and returns the empty string.
            Date date = df.parse(time);
            // The default result is the input with its last three characters, normally :ss,
            // removed; dataList[1] is trimmed the same way for the 今天 and 昨天 labels.
            day = time.substring(0, time.length() - 3);
            if (DateUtils.isToday(date.getTime())) {
                day = "今天 " + dataList[1].substring(0, dataList[1].length() - 3);
            } else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
                day = "昨天 " + dataList[1].substring(0, dataList[1].length() - 3);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "parseTodayOrLastDay is throw: ", e);
        }

        return day;
    }

    /**
     * 格式化 时间格式
     *
     * @return String
     */
    public static String formatDateTimeSeconds(long time) {
        DateFormat df = new SimpleDateFormat(DATETIME_PATTERN);
        Date date = new Date(time + 0);
        // The millis are formatted with seconds so formatRelativeTime can split date and time; the
        // result is HH:mm, 昨天HH:mm, MM-dd HH:mm or the full string.
        return formatRelativeTime(df.format(date));
    }

    /**
     * 格式化 时间格式  yyyy-MM-dd HH:mm
     *
     * @return String
     */
    public static String formatMinute(long time) {
        DateFormat df = new SimpleDateFormat(MINUTE_PATTERN);
        Date date = new Date(time + 0);
        return df.format(date);
    }

    /**
     * 按给定格式格式化时间
     *
     * @param time
     * @return String
     */
    public static String formatMillis(long time, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        Date date = new Date(time + 0);
        return df.format(date);
    }

    /**
     * 验证时间格式 "yyyy-MM-dd HH:mm"
     *
     * @param time
     * @return
     */
    public static boolean isValidMinute(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        DateFormat df = new SimpleDateFormat(MINUTE_PATTERN);
        boolean flag = false;
        try {
            // Parsing here stays lenient, so out-of-range fields roll over and trailing text is
            // ignored; isValidDateTime below turns leniency off.
            df.parse(time);
            flag = true;
        } catch (ParseException e) {
            AdapterCore.getLogHandler().e(TAG, "checkDate is throw: ", e);
        }
        return flag;
    }


    /**
     * 验证时间格式 "yyyy-MM-dd HH:mm:ss"
     *
     * @param time
     * @return
     */
    public static boolean isValidDateTime(String time) {
        DateFormat df = new SimpleDateFormat(DATETIME_PATTERN);
        boolean flag = false;
        try {
            // Strict mode rejects values such as month 13 or minute 61 instead of rolling them
            // into the next year or hour.
            df.setLenient(false);
            df.parse(time);
            flag = true;
        } catch (ParseException e) {
            AdapterCore.getLogHandler().e(TAG, "isValidDate is throw: ", e);
        }
        return flag;
    }


    /**
     * 将毫秒格式化为 yyyy-MM-dd HH:mm
     *
     * @return
     */
    public static String formatMinuteLocale(long _ms) {
        Date date = new Date(_ms);

        return (new SimpleDateFormat(MINUTE_PATTERN, Locale.getDefault()).format(date));
    }


    /**
     * 获取一个月前再加5天的时间
     *
     * @return
     */
    public static Long getDefaultRangeStart() {
        Calendar c = Calendar.getInstance();
        // Days are added before the month is subtracted, and near month ends the order changes the
        // result. From the 30th of March, +5 days gives the 4th of April and then the 4th of
        // March, while the reverse order lands on the 5th of March in a non-leap year.
        c.add(Calendar.DATE, 5);
        c.add(Calendar.MONTH, -1);
        return c.getTime().getTime();
    }

    public static boolean isToday(Long date) {
        // Zero and -1 are treated as absent timestamps, along with null.
        if (date == null || date == 0 || date == -1) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN);
        String oldFormat = format.format(new Date(date));
        String currentTimeMillis = format.format(new Date());
        // Checks for the same calendar day in the default time zone by comparing yyyy-MM-dd
        // strings.
        return oldFormat.equals(currentTimeMillis);
    }

    public static String getMonthAbbreviation(int month) {
        // Indexes are zero-based like Calendar.MONTH, matching getMonth; anything outside 0..11
        // gives an empty string.
        switch (month) {
            case 0:
                return "Jan";
            case 1:
                return "Feb";
            case 2:
                return "Mar";
            case 3:
                return "Apr";
            case 4:
                return "May";
            case 5:
                return "Jun";
            case 6:
                return "Jul";
            case 7:
                return "Aug";
            case 8:
                return "Sep";
            case 9:
                return "Oct";
            case 10:
                return "Nov";
            case 11:
                return "Dec";
            default:
                return "";
        }
    }

    /**
     * 格式化日期
     *
     * @param pattern   日期格式
     * @param localDate 日期
     * @return 指定格式的日期格式
     */
    public static String formatDateWithPattern(java.util.Date localDate, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(localDate);
    }

    /**
     * 周几（方法的返回值）
     *
     * @param datetime
     * @return String
     */
    public static String getWeekdayName(java.util.Date datetime) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(datetime);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays directly.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }


    /**
     * 2019-01-24 18:09:52 =1548324592000
     *
     * @param timeStr       yyyy-MM-dd HH:mm:ss
     * @param timePattern
     * @return 1548324592000
     */
    public static long parseTimeMillis(String timeStr, String timePattern) {
        // Empty or unparseable input returns 0; a parsed value is interpreted in the default time
        // zone.
        long millis = 0;
        if (!TextUtils.isEmpty(timeStr)) {
            SimpleDateFormat format = new SimpleDateFormat(timePattern);
            try {
                millis = format.parse(timeStr).getTime();
            } catch (ParseException e) {
                AdapterCore.getLogHandler().e(TAG, "getTime is throw: ", e);
            }
        }
        return millis;
    }

    /**
     * 获取今天之后 days 天的日期，yyyy-MM-dd
     */
    public static String getDateAfterDays(int days) {
        Date todayDate = new Date();
        Calendar ca = new GregorianCalendar();
        ca.setTime(todayDate);
        // Negative days move backwards; formatRelativeTime passes -1 to get yesterday.
        ca.add(Calendar.DATE, days);
        Date futuredate = ca.getTime();
        return new SimpleDateFormat(DAY_PATTERN).format(futuredate);
    }
}
