/*
 * Holds a status code and an optional phone string that can travel through an Android Parcel. The
 * Parcel constructor reads the int and then the string, matching writeToParcel's order, so the two
 * must change together.
 */
package com.dalveren.sz.livechat.addon.popwebview.proto

import android.os.Parcel
import android.os.Parcelable

data class PopWebViewData(
    var mStatus: Int,
    var mPhone: String?
): Parcelable {
    
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mStatus)
        parcel.writeString(mPhone)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This companion is named CREATOR so that Parcelable unmarshalling can find it.
     */
    companion object CREATOR : Parcelable.Creator<PopWebViewData> {
        override fun createFromParcel(parcel: Parcel): PopWebViewData {
            return PopWebViewData(parcel)
        }

        override fun newArray(size: Int): Array<PopWebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
