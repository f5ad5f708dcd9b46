package com.dalveren.bke.biz.base.mvp

import android.content.Context

/**
 * Presenter of a BaseMvpActivity: holds its view between attach and detach, and a context from
 * onCreate on.
 */
abstract class BasePresenter<V> {
    private var mView: V? = null
    private var mContext: Context? = null

    val view: V?
        get() = mView

    val context: Context?
        get() = mContext

    fun onCreate(context: Context?) {
        this.mContext = context
    }

    fun attach(view: V) {
        this.mView = view
    }

    fun detach() {
        mView = null
        mContext = null
    }
}
