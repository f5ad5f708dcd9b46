/*
 * Service contract for the address-proof flow that extends ActivityLifecycleCallback;
 * AddressProofHelper supplies defaults for it.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleCallback;

public interface AddressProofCallback extends ActivityLifecycleCallback {


    void onAddressProofUploaded(AddressProofActivity activity, AddressProofResp data, String cameraTitle, JsonObject reportData);

    void goToNextPage(AddressProofActivity activity, AddressProofResp data);

    /**
     * The default in AddressProofHelper.interceptIntent returns the given intent unchanged.
     */
    Intent getResultIntent(Intent intent, int type);

}
