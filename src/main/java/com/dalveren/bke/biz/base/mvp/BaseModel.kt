/*
 * Holds a nullable Context that onCreate sets and onDestroy clears, exposed through context.
 */
package com.dalveren.bke.biz.base.mvp

import android.content.Context

abstract class BaseModel {
    private var mContext: Context? = null

    val context: Context?
        get() = mContext

    fun onCreate(context: Context?) {
        this.mContext = context
    }

    fun onDestroy() {
        mContext = null
    }
}
