package com.dalveren.apm.netquality.strength

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import com.dalveren.apm.base.ApmGlobal

/**
 * The mobile signal as the telephony service last reported it: level 0-4 and the ASU value;
 * -1 while nothing has been reported.
 */
class SignalStrengthManager {
    @Volatile
    var signalLevel: Int = -1
        private set

    @Volatile
    var signalAsu: Int = -1
        private set

    /**
     * A PhoneStateListener takes the looper of the thread that creates it, so it is created on the
     * main thread, where startListening registers it.
     */
    @Suppress("DEPRECATION")
    private val listener by lazy {
        object : PhoneStateListener() {
            override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    signalLevel = signalStrength.level
                    signalAsu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        signalStrength.cellSignalStrengths.firstOrNull()?.asuLevel ?: -1
                    } else -1
                }
            }
        }
    }

    private fun telephony(): TelephonyManager? =
        ApmGlobal.appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    @Suppress("DEPRECATION")
    fun startListening() {
        Handler(Looper.getMainLooper()).post {
            try {
                telephony()?.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            } catch (ignore: Exception) {
            }
        }
    }

    @Suppress("DEPRECATION")
    fun stopListening() {
        try {
            telephony()?.listen(listener, PhoneStateListener.LISTEN_NONE)
        } catch (ignore: Exception) {
        }
    }
}
