/*
 * Static fallback bodies for AddressProofCallback; an implementation delegates by passing itself
 * as callback.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;

// Default implementations for AddressProofCallback
public final class AddressProofHelper {

    /**
     * Ignores cameraTitle and reportData and only hands the response to callback.goToNextPage.
     */
    public static void forwardAddressProof(AddressProofCallback callback, AddressProofActivity activity, AddressProofResp resp, String cameraTitle, JsonObject reportData) {
        callback.goToNextPage(activity, resp);
    }

    /**
     * Takes no action.
     */
    public static void onAddressProofDone(AddressProofCallback callback, AddressProofActivity activity, AddressProofResp resp) {
    }

    /**
     * Returns the intent as given, whatever type is.
     */
    public static Intent interceptIntent(AddressProofCallback callback, Intent intent, int type) {
        return intent;
    }
}
