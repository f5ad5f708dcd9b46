/*
 * Reads the identifier from a content provider query instead of binding a service. It replaces the
 * base fetchId but keeps its callback contract: a null callback or context gives no report,
 * unavailability reports false, and other failures report true. Availability comes from a string
 * value read through reflection and compared with a fixed expected value.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;
import com.dalveren.shpssdk.network.core.body.IoUtils;

import java.lang.reflect.Method;

public class ContentProviderIdProvider extends BaseIdProvider {
    public ContentProviderIdProvider(Context context) {
        super(context);
    }

    @Override
    public void fetchId(IdCallback callback) {
        if (callback == null || context == null) {
            return;
        }
        if (!isAvailable()) {
            callback.onFailure(false, null);
            return;
        }

        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(StringDecoder.decode("141818021218014D585814191B59001C011859011B05593F11270518011F1212045A3E131219021F111F10053E135839373E32", "wwvvwvuww"));
            // A null projection, selection and sort order ask for all columns of every row.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            // A null or empty cursor reports a failure.
            if (cursor == null || cursor.getCount() == 0) {
                callback.onFailure(true, StringDecoder.decode("121A05030E", "wwuwwuvvu"));
                return;
            }
            // Only the first row is used.
            while (cursor.moveToNext()) {
                // getColumnIndex returns -1 when the column is missing, and getString(-1) throws,
                // which the catch reports as a failure.
                String value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("01161B0213", "wwwwvuuwu")));
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure(true, StringDecoder.decode("121A05030E", "wwuwwuvvu"));
                } else {
                    callback.onSuccess(value);
                }
                break;
            }
        } catch (Throwable e) {
            // Any throwable, such as a missing provider or a security error, is logged and
            // reported with its text and the flag true.
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
            callback.onFailure(true, e.toString());
        } finally {
            // Runs on every path, including the early return for an empty cursor.
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override
    public boolean isAvailable() {
        // The second argument is the default returned when the lookup fails, so after a failed
        // lookup availability depends on how that default compares with the expected value.
        String value = readReflectedValue(StringDecoder.decode("071305041C050158060E05591E11131B021C111F12051C125B050007061805011311", "wvwwuvuvu"), StringDecoder.decode("45", "uuvuvwuuu"));
        return TextUtils.equals(value, StringDecoder.decode("47", "vwvuwvvuw"));
    }

    /**
     * Calls a method that takes two Strings, found by name on a class loaded by name. The class
     * object is passed as the receiver, which Method.invoke ignores for a static method. Any
     * failure is logged and returns defValue.
     */
    private String readReflectedValue(String key, String defValue) {
        try {
            Class clazz = Class.forName(StringDecoder.decode("17181105181C1258180558260E0401131B270419051205011F1304", "vvuwwuvvw"));
            Method method = clazz.getMethod(StringDecoder.decode("101202", "wwvuuvvww"), String.class, String.class);
            return (String) method.invoke(clazz, key, defValue);
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
        return defValue;
    }
}
