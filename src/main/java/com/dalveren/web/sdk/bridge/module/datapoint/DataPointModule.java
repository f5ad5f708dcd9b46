/*
 * Abstract bridge module answering to "startDataCollection", tied to DataPointBridgeRequest with a
 * Void response; because it is abstract, a concrete subclass must be written to use it.
 */
package com.dalveren.web.sdk.bridge.module.datapoint;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.BridgeModule;
import com.dalveren.web.sdk.bridge.protocol.datapoint.DataPointBridgeRequest;

public abstract class DataPointModule extends BridgeModule<DataPointBridgeRequest, Void> {

    public DataPointModule(Context context) {
        super(context, DataPointBridgeRequest.class, Void.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "startDataCollection";
    }

}
