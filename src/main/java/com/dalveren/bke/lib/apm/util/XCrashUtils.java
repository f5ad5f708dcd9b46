/*
 * Sets up native crash capture with xcrash and drains leftover tombstone files into the app log.
 * init turns on native crash handling only, with the Java and ANR handlers disabled, keeps at most
 * three native logs under the cache dir's apm/tombstones, and reports an event on each native
 * crash. setListener stores a volatile listener and starts a drain. The drain reads each file on
 * the io scheduler, logs every line as a warning, deletes the file, and then calls the listener
 * once on the main thread. A synchronized set of paths keeps a file from being read twice across
 * overlapping drains.
 */
package com.dalveren.bke.lib.apm.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import xcrash.ICrashCallback;
import xcrash.ILogger;
import xcrash.TombstoneManager;
import xcrash.XCrash;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class XCrashUtils {

    private static final String TAG = "XCrashUtils";

    /**
     * Volatile so the main-thread callbacks see the latest listener. It may be null, so the
     * callbacks check it before each use.
     */
    private static volatile DrainListener listener;

    @NonNull
    public static Throwable getRootCause(@NonNull Throwable throwable) {
        Throwable cause = throwable.getCause();
        return throwable instanceof RuntimeException && cause != null ? cause : throwable;
    }

    /**
     * Mode values handed back to onDrainComplete to say which call started the drain; setListener
     * passes DRAIN_ON_SET.
     */
    public static final int DRAIN_ON_SET = 0;
    public static final int DRAIN_ON_START = 1;

    public static interface DrainListener {

        /**
         * Callback invoked after crash log is drained from xcrash
         *
         * @param hasCrashBefore if the crash log exists before drain
         * @param mode           {@link XCrashUtils#DRAIN_ON_SET} or {@link XCrashUtils#DRAIN_ON_START}
         * @param error          error if failed to drain the whole history
         */
        void onDrainComplete(boolean hasCrashBefore, int mode, @Nullable Throwable error);
    }


    /**
     * Paths already read in this process. The set is never cleared, so a path seen once is skipped
     * by every later drain.
     */
    private static final Set<String> drainedFiles = Collections.synchronizedSet(new HashSet<String>());

    //获取回调，可能为空
    public static DrainListener getListener() {
        return listener;
    }

    //设置回调，并收集上次异常退出的日志信息
    public static void setListener(@Nullable DrainListener listener) {
        // The listener is stored before the drain starts so the completion callback reaches it.
        // Passing null still drains, just with no callback.
        XCrashUtils.listener = listener;
        //把旧的日志文件数据记录下来
        drainHistoryToLog(DRAIN_ON_SET);
    }

    public static void init(@NonNull final Context context, @NonNull ILogger defaultDumpFilesLogger) {
        AdapterCore.getLogHandler().info(TAG, "XCrashUtils init");
        try {
            // Any throwable from xcrash initialization is logged and reported as an event rather
            // than propagated.
            XCrash.init(context, new XCrash.InitParameters()
                    .disableJavaCrashHandler()
                    .setNativeLogCountMax(3)
                    .setLogDir(context.getCacheDir() + "/apm/tombstones").disableAnrCrashHandler()
                    .setNativeCallback(new ICrashCallback() {
                        @Override
                        public void onCrash(String logPath, String emergency) {
                            AdapterCore.getLogHandler().warn(TAG, "onXcTestCrashMethodCalled:" + "logPath=" + logPath);
                            AdapterCore.getLogHandler().reportEvent( "xc_test_crash_called");
                        }
                    }));
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().logException(TAG, "init xcrash exception:",throwable);
            AdapterCore.getLogHandler().reportEvent("xcrash_init_error");
        }
    }

    /**
     * Reads each tombstone file on the io scheduler, logs every line as a warning, then passes
     * the file to deleteTombstone. The listener gets a single callback on the main thread, with error set only
     * on failure.
     */
    private static void drainHistoryToLog(final int mode) {
        // Atomic because it is written on the io thread and read in the main-thread callbacks. It
        // records whether any tombstone existed at listing time.
        final AtomicBoolean hasCrashBefore = new AtomicBoolean(false);
        Observable.create(new ObservableOnSubscribe<File[]>() {
            @Override
            public void subscribe(ObservableEmitter<File[]> emitter) throws Exception {
                File[] files = TombstoneManager.getAllTombstones();
                // Counts every listed file, including ones already drained earlier, so it can be
                // true even when nothing new is read.
                hasCrashBefore.set(files.length > 0);
                emitter.onNext(files);
                emitter.onComplete();
            }
        })
                .filter(new Predicate<File[]>() {
                    @Override
                    public boolean test(File[] files) throws Exception {
                        // An empty listing ends the chain here: no file events, and onComplete
                        // fires with hasCrashBefore false.
                        return files.length > 0;
                    }
                })
                .concatMap(new Function<File[], ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(File[] files) throws Exception {
                        // Flattens the array so the files flow one at a time, in array order.
                        return Observable.fromArray(files);
                    }
                })
                .doOnNext(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Already-seen paths return early, so they are neither read nor deleted,
                        // yet they are still passed downstream to onNext.
                        if (!drainedFiles.contains(file.getPath())) {
                            drainedFiles.add(file.getPath());
                        } else {
                            return;
                        }
                        // An IO error here ends the whole drain through onError and the remaining
                        // files are left untouched. The failing path is already marked, so it is
                        // not retried in this process.
                        BufferedReader reader = new BufferedReader(new FileReader(file));
                        try {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                AdapterCore.getLogHandler().warn(TAG, line);
                            }
                        } finally {
                            reader.close();
                        }
                        // Deletion happens only after the whole file has been logged and the
                        // reader closed.
                        TombstoneManager.deleteTombstone(file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        AdapterCore.getLogHandler().info(TAG, "drainCrashToLog, onNext, file: " + file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        AdapterCore.getLogHandler().error(TAG, "drainHistoryToLog, onError, hasCrashBefore: " + hasCrashBefore.get(), e);
                        if (getListener() != null) {
                            getListener().onDrainComplete(hasCrashBefore.get(), mode, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        AdapterCore.getLogHandler().info(TAG, "drainHistoryToLog, onComplete, hasCrashBefore: " + hasCrashBefore.get());
                        if (getListener() != null) {
                            getListener().onDrainComplete(hasCrashBefore.get(), mode, null);
                        }
                    }
                });
    }
}
