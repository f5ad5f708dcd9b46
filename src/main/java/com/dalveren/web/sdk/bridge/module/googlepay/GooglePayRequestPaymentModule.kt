/*
 * Requests payment data from Google Pay for the "googlePayRequestPayment" bridge call in two
 * steps. onBridgeCalled builds a PaymentDataRequest from the request's JSON and hands the
 * loadPaymentData task to AutoResolveHelper with googlePayRequestCode, sending nothing when that
 * succeeds. The response is sent later, when onActivityResult is called with the same request
 * code, from what GooglePayUtil.parsePaymentResult makes of the result code and data. Failures in
 * either step become error responses.
 */
package com.dalveren.web.sdk.bridge.module.googlepay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentRequest
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentResponse
import com.dalveren.web.sdk.util.GooglePayUtil

class GooglePayRequestPaymentModule(context: Context, private val environment: Int, private val googlePayRequestCode: Int) :
    BridgeModule<GooglePayRequestPaymentRequest, WebDataResponse<GooglePayRequestPaymentResponse?>?>(
        context, GooglePayRequestPaymentRequest::class.java,
        WebDataResponse::class.java as Class<WebDataResponse<GooglePayRequestPaymentResponse?>?>
    ) {
    private val paymentsClient: PaymentsClient by lazy {
        GooglePayUtil.createPaymentsClient(environment, context as Activity)
    }

    override fun getModuleName(): String {
        return "googlePayRequestPayment"
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results for any other request code are ignored, so this code must not clash with other
        // requests of the host activity.
        if (requestCode == googlePayRequestCode) {
            try {
                sendResponse(WebDataResponse.success(GooglePayUtil.parsePaymentResult(resultCode, data)))
            } catch (e: Exception) {
                sendResponse(WebDataResponse.error(e.toString()))
            }
        }
    }

    public override fun onBridgeCalled(request: GooglePayRequestPaymentRequest?) {
        try {
            // Without a request JSON there is nothing to load and no response is sent
            val requestJson = request?.requestJson?.toString() ?: return
            val paymentDataRequest = PaymentDataRequest.fromJson(requestJson)
            val task = paymentsClient.loadPaymentData(paymentDataRequest)
            // Starts resolution against the Activity; its outcome comes back through
            // onActivityResult rather than as a value here.
            AutoResolveHelper.resolveTask(task, context as Activity, googlePayRequestCode)
        } catch (e: Exception) {
            sendResponse(WebDataResponse.error(e.toString()))
        }
    }
}
