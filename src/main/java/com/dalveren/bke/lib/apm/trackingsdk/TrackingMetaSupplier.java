/*
 * Adapts one fixed TrackingMeta to a Kotlin Function0 so the tracker can pull metadata; each
 * invoke returns that same instance.
 */
package com.dalveren.bke.lib.apm.trackingsdk;

import com.dalveren.shopeetracker.bimodel.TrackingMeta;

import kotlin.jvm.functions.Function0;

public final class TrackingMetaSupplier implements Function0<TrackingMeta> {
    public final TrackingMeta meta;

    public TrackingMetaSupplier(TrackingMeta meta) {
        this.meta = meta;
    }

    @Override
    public final TrackingMeta invoke() {
        return ShopeeTrackingSDK.returnMeta(this.meta);
    }
}
