/*
 * Carries a view's control icon, playback position and playing flag across instance-state saving
 * by appending them to the parent View state in a parcel; CREATOR rebuilds it.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {

    var controlIcon: Int = 0
    var position: Long = 0
    var playing: Int = 0

    constructor(superState: Parcelable) : super(superState)

    /**
     * Fields are read in the same order writeToParcel writes them: int, long, int.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        controlIcon = `in`.readInt()
        position = `in`.readLong()
        playing = `in`.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(controlIcon)
        out.writeLong(position)
        out.writeInt(playing)
    }

    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(`in`: Parcel): SavedState {
            return SavedState(`in`)
        }

        override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls(size)
        }
    }
}
