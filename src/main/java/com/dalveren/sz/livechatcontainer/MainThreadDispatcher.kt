/*
 * Lazily creates one process-wide dispatcher that forwards Runnables to a Handler on the main
 * Looper, so callers on any thread can post, delay or cancel work on the UI thread.
 */
package com.dalveren.sz.livechatcontainer

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainThreadDispatcher private constructor() {

    private val mainHandler: Handler = MainThreadHandler(Looper.getMainLooper())

    fun post(call: Runnable?) {
        // A null Runnable throws a NullPointerException here despite the nullable parameter type.
        mainHandler.post(call!!)
    }

    fun removeCallbacks(r: Runnable?) {
        mainHandler.removeCallbacks(r!!)
    }

    fun postDelayed(r: Runnable?, delayMillis: Int) {
        mainHandler.postDelayed(r!!, delayMillis.toLong())
    }

    fun clear() {
    }

    class MainThreadHandler(looper: Looper) : Handler(looper) {

        /**
         * Runnables given to post or postDelayed run through the Message callback and skip this
         * method; only Messages that carry a Runnable in obj reach it.
         */
        override fun handleMessage(msg: Message) {
            (msg.obj as Runnable).run()
        }
    }

    companion object {

        private var singleton: MainThreadDispatcher? = null

        val instance: MainThreadDispatcher?
            get() {
                if (singleton == null) {
                    synchronized(MainThreadDispatcher::class.java) {
                        if (singleton == null) {
                            singleton = MainThreadDispatcher()
                        }
                    }
                }
                return singleton
            }
    }
}
