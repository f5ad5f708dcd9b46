package com.dalveren.web.sdk.util

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentResponse

/**
 * Builds the wallet client and reads the payment result that comes back to the activity.
 */
object GooglePayUtil {

    fun createPaymentsClient(environment: Int, activity: Activity): PaymentsClient {
        return Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder().setEnvironment(environment).build()
        )
    }

    fun parsePaymentResult(resultCode: Int, data: Intent?): GooglePayRequestPaymentResponse {
        return when (resultCode) {
            Activity.RESULT_OK -> data?.let { PaymentData.getFromIntent(it) }
                ?.let { GooglePayRequestPaymentResponse.success(it) }
                ?: GooglePayRequestPaymentResponse.dataNull()
            AutoResolveHelper.RESULT_ERROR -> AutoResolveHelper.getStatusFromIntent(data)
                ?.let { GooglePayRequestPaymentResponse.error(it) }
                ?: GooglePayRequestPaymentResponse.statusNull()
            else -> GooglePayRequestPaymentResponse.cancelled()
        }
    }
}
