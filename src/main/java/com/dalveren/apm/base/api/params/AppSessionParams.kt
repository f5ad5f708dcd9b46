/*
 * Holds the session fields that Gson serializes under the keys named in @SerializedName. Only
 * userId is declared in the class body, so that its setter can notify registered listeners with
 * the old and new values whenever it changes. The listener list is @Transient, which Gson excludes
 * by default, so it never appears in the serialized output. updateUserInfo writes the contact and
 * push fields before userId, so listeners that fire on the userId change already see the new
 * contact values.
 */
package com.dalveren.apm.base.api.params

import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

class AppSessionParams(
    @SerializedName("mdapAppName")
    val mdapAppName: String,
    @SerializedName("appVersion")
    val mdapAppVersion: String,
    @SerializedName("apmUUID")
    val apmUUID: String,

    userId: String? = null,

    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("sampleRate")
    var sampleRate: Float = 0f,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("push_token")
    var pushToken: String? = null,
    @SerializedName("push_channel")
    var pushChannel: PushTokenChannel = PushTokenChannel.Unknown,

    @SerializedName("country")
    var country: String? = null,
    @SerializedName("city")
    var city: String? = null,

    @SerializedName("rnSDKVersion")
    var rnSDKVersion: String? = null, // rn层sdk的版本号

    @SerializedName("rnBundleCount")
    var rnBundleCount: Long? = null,

    @SerializedName("rnBundleName")
    var rnBundleName: String = "",

    @SerializedName("rnBundleVersion")
    var rnBundleVersion: String = "",
    @SerializedName("securityFingerPrint")
    var securityFingerPrint: String?, // 指纹
    @SerializedName("rn_sdk_tag")
    var rnSdkTag: String? = null,

    @SerializedName("trace_id_key")
    var traceIdKey: String = ""
) {

    /**
     * Initialized from the constructor parameter of the same name; later assignments go through
     * the notifying setter below.
     */
    @SerializedName("userId")
    @Volatile
    var userId = userId
        set(value) {
            // Reads the previous value before overwriting it; without this the comparison and the
            // callback would only see the new value.
            val old = field
            field = value
            // Uses structural equality, so assigning an equal string or null over null fires no
            // listener; a change from "a" to "b" calls each listener with ("a", "b").
            if (old != value) {
                listeners.forEach { it.invoke(old, value) }
            }
        }

    /**
     * A copy-on-write list lets the setter iterate while other threads add or remove listeners,
     * without locking and without ConcurrentModificationException.
     */
    @Transient
    private val listeners = CopyOnWriteArrayList<((String?, String?) -> Unit)>()

    fun updateUserInfo(
        userId: String,
        phone: String? = null,
        email: String? = null,
        pushToken: String? = null,
        pushChannel: PushTokenChannel = PushTokenChannel.Unknown,
    ) {
        // Any argument left out overwrites the stored value with null or PushTokenChannel.Unknown
        // rather than keeping the old one.
        this.phone = phone
        this.email = email
        this.pushToken = pushToken
        this.pushChannel = pushChannel
        // Assigned last so that the setter's listeners run after phone, email and push fields are
        // already updated.
        this.userId = userId
    }

    fun addListener(listener: (String?, String?) -> Unit) {
        // Ignores a listener that is already present by equality, so the same lambda instance is
        // notified at most once per change.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: (String?, String?) -> Unit) {
        listeners.remove(listener)
    }
}
