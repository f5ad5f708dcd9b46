/*
 * Tells ExoPlayer how to react when a media load fails: whether to exclude the failing track, how
 * many attempts a load gets and how long to wait before the next attempt. A track is excluded only
 * for HTTP 404, 410 and 416 responses, and only when a track fallback is available; the exclusion
 * lasts 60 seconds. The retry count and the delay both come from LivePlayerConfig, whose interval
 * is read in seconds.
 */
package com.dalveren.sz.mediaplayer.player.errorhandler;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.Loader;
import com.dalveren.sz.mediaplayer.contracts.LivePlayerConfig;

import java.io.FileNotFoundException;
import java.io.IOException;

public class SszLoadErrorPolicy implements LoadErrorHandlingPolicy {

    public static final int DEFAULT_RETRY_COUNT = 3;//exoplayer默认重试次数
    public static final int FALLBACK_RETRY_COUNT = 6;//dataType 为 7 时的重试次数
    /**
     * Exclusion time in milliseconds returned with a track fallback: 60 * 1000 = 60000.
     */
    public static final long HTTP_ERROR_BLACKLIST_MS = 60 * 1000;

    private final LivePlayerConfig config;

    public SszLoadErrorPolicy(LivePlayerConfig config) {
        this.config = config;
        Log.d("VIVIEN", "SSZLoadErrorHandlePolicy: retryCount:" + config.getRetryCount() + " ,retryInterval:" + config.getRetryInterval());
    }

    @Override
    public FallbackSelection getFallbackSelectionFor(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {
        // null means the failing track is not excluded. Every exception other than the three
        // response codes below gets this value.
        IOException exception = loadErrorInfo.exception;
        if (exception instanceof HttpDataSource.InvalidResponseCodeException
                && fallbackOptions.isFallbackAvailable(FALLBACK_TYPE_TRACK)) {
            int responseCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;
            if (responseCode == 404 || responseCode == 410 || responseCode == 416) {
                return new FallbackSelection(FALLBACK_TYPE_TRACK, HTTP_ERROR_BLACKLIST_MS);
            }
        }
        return null;
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        if (config != null) {
            // Returns the configured count plus one, so a configured count of 2 yields 3.
            return config.getRetryCount() + 1;
        }

        return dataType == 7 ? FALLBACK_RETRY_COUNT : DEFAULT_RETRY_COUNT;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        IOException exception = loadErrorInfo.exception;
        int errorCount = loadErrorInfo.errorCount;
        // Returning C.TIME_UNSET stops retrying. That happens for parser, file-not-found and
        // unexpected loader errors, and once errorCount reaches retryCount + 1; any other error
        // waits retryInterval * 1000 ms. Example: retryCount 2 and retryInterval 3 give a 3000 ms
        // wait after the first and second errors and C.TIME_UNSET at the third.
        return exception instanceof ParserException
                || exception instanceof FileNotFoundException
                || exception instanceof Loader.UnexpectedLoaderException
                || errorCount == (config.getRetryCount() + 1) ? C.TIME_UNSET : (config != null ? config.getRetryInterval() * 1000 : Math.min((errorCount - 1) * 1000, 5000));
    }
}
