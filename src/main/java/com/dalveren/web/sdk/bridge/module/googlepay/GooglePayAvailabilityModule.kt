/*
 * Answers the "googlePayAvailability" bridge call by asking Google Pay whether payment is
 * possible. The request's JSON becomes an IsReadyToPayRequest, checked through a PaymentsClient
 * built lazily from the module's context, which must be an Activity. The answer arrives
 * asynchronously in the task's completion listener, which sends a success carrying the result or
 * an error; any exception before or after the asynchronous step also becomes an error response.
 */
package com.dalveren.web.sdk.bridge.module.googlepay

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityRequest
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityResponse
import com.dalveren.web.sdk.util.GooglePayUtil

class GooglePayAvailabilityModule(context: Context, private val environment: Int) :
    BridgeModule<GooglePayAvailabilityRequest, WebDataResponse<GooglePayAvailabilityResponse?>?>(
        context, GooglePayAvailabilityRequest::class.java,
        WebDataResponse::class.java as Class<WebDataResponse<GooglePayAvailabilityResponse?>?>
    ) {
    /**
     * Created on first access; if the initializer throws, for example a ClassCastException for a
     * non-Activity context, nothing is cached and the next access tries again.
     */
    private val paymentsClient: PaymentsClient by lazy {
        GooglePayUtil.createPaymentsClient(environment, context as Activity)
    }

    override fun getModuleName(): String {
        return "googlePayAvailability"
    }

    public override fun onBridgeCalled(request: GooglePayAvailabilityRequest?) {
        try {
            val client = paymentsClient
            // Without a request JSON there is nothing to check and no response is sent
            val requestJson = request?.requestJson?.toString() ?: return
            client.isReadyToPay(IsReadyToPayRequest.fromJson(requestJson))
                .addOnCompleteListener { task ->
                    try {
                        // Rethrows an ApiException from a failed task, while other failures throw
                        // other exceptions; both land in the catch below as error responses.
                        val result = task.getResult(
                            ApiException::class.java
                        )
                        if (result != null) {
                            sendResponse(
                                WebDataResponse.success(
                                    GooglePayAvailabilityResponse.invoke(
                                        result
                                    )
                                )
                            )
                        } else {
                            sendResponse(
                                WebDataResponse.error(
                                    "Result from isReadyToPay task is null."
                                )
                            )
                        }
                    } catch (e: Exception) {
                        sendResponse(WebDataResponse.error(e.toString()))
                    }
                }
        } catch (e: Exception) {
            sendResponse(WebDataResponse.error(e.toString()))
        }
    }
}
