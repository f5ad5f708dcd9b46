/*
 * Builds the payment outcome that is sent back across the bridge, pairing an optional payment JSON
 * with a status code and message. Each companion factory covers one result path. success converts
 * PaymentData into a JsonObject and uses the success status, while error and cancelled copy their
 * code and message from a Status. dataNull and statusNull use code -1 with a fixed message when
 * the expected data or status is missing. Only success sets responseJson; every other factory
 * leaves it null.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult
import com.dalveren.navigator.JsonParsers

data class GooglePayRequestPaymentResponse(

    @SerializedName("responseJson")
    val responseJson: JsonObject?,

    @SerializedName("responseStatusCode")
    val responseStatusCode: Int,

    @SerializedName("responseStatusMessage")
    val responseStatusMessage: String?
) : DownloadResult() {

    companion object {
        fun success(paymentData: PaymentData): GooglePayRequestPaymentResponse {
            return GooglePayRequestPaymentResponse(
                responseJson = JsonParsers.gson.fromJson(paymentData.toJson(), JsonObject::class.java),
                responseStatusCode = Status.RESULT_SUCCESS.statusCode,
                responseStatusMessage = Status.RESULT_SUCCESS.statusMessage
            )
        }

        /**
         * statusMessage can be null, and the nullable responseStatusMessage field allows for that.
         */
        fun error(status: Status): GooglePayRequestPaymentResponse {
            return GooglePayRequestPaymentResponse(
                responseJson = null,
                responseStatusCode = status.statusCode,
                responseStatusMessage = status.statusMessage
            )
        }

        fun cancelled(): GooglePayRequestPaymentResponse {
            return GooglePayRequestPaymentResponse(
                responseJson = null,
                responseStatusCode = Status.RESULT_CANCELED.statusCode,
                responseStatusMessage = Status.RESULT_CANCELED.statusMessage
            )
        }

        fun dataNull(): GooglePayRequestPaymentResponse {
            return GooglePayRequestPaymentResponse(
                responseJson = null,
                responseStatusCode = -1,
                responseStatusMessage = "The response data Intent or PaymentData was null even if " +
                    "resultCode was Activity.RESULT_OK."
            )
        }

        fun statusNull(): GooglePayRequestPaymentResponse {
            return GooglePayRequestPaymentResponse(
                responseJson = null,
                responseStatusCode = -1,
                responseStatusMessage = "The status is null even if " +
                    "resultCode was AutoResolveHelper.RESULT_ERROR."
            )
        }
    }
}
