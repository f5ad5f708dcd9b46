/*
 * Runs a Runnable once through RxJava, on the io scheduler or on the Android main thread, ignores
 * its result and logs any error it throws.
 */
package com.dalveren.sz.loguploader;

import android.annotation.SuppressLint;

import com.dalveren.shopeexlog.config.XLogHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskManager {
    private static final String TAG = "TaskManager";

    @SuppressLint("CheckResult")
    public static void postOnHeavyThread(Runnable runnable){
        // The Boolean only gives fromCallable a non-null value to emit; the subscription is not
        // kept, so a posted task cannot be cancelled.
        Observable.fromCallable(() -> {
            runnable.run();
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io()).subscribe(result -> {
        }, error -> {
            XLogHelper.errorAlias(TAG, "postOnHeavyThread error", error);
        });
    }

    @SuppressLint("CheckResult")
    public static void postOnUiThread(Runnable runnable){
        Observable.fromCallable(() -> {
            runnable.run();
            return Boolean.TRUE;
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
        }, error -> {
            XLogHelper.errorAlias(TAG, "postOnUIThread error", error);
        });
    }
}
