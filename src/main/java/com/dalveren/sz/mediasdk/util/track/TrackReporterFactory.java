/*
 * Builds TrackReporter instances, always as a MediaTrackReporter, either from a Context alone or
 * from an SSZMediaGlobalConfig plus a Context.
 */
package com.dalveren.sz.mediasdk.util.track;

import android.content.Context;

import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.external.MediaTrackReporter;

public class TrackReporterFactory {

    public static TrackReporter create(Context context) {
        return new MediaTrackReporter(context);
    }

    /**
     * Same as {@link #create(Context)}.
     */
    public static TrackReporter getInstance(Context context) {
        // Delegates to create, so each call returns a new reporter rather than a shared one.
        return create(context);
    }

    public static TrackReporter createWithConfig(SSZMediaGlobalConfig config, Context context) {
        return new MediaTrackReporter(config, context);
    }
}
