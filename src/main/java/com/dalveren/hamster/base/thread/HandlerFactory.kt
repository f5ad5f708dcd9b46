package com.dalveren.hamster.base.thread

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper

// Below API 28 an async handler is only reachable through the hidden (Looper, Callback, boolean) constructor.
@SuppressLint("PrivateApi")
fun Looper.createHandler(async: Boolean): Handler = when {
    // No async handler is attempted below API 16.
    !async || Build.VERSION.SDK_INT < 16 -> Handler(this)
    Build.VERSION.SDK_INT >= 28 -> Handler.createAsync(this)
    else -> try {
        // If this constructor is absent, a synchronous Handler is returned instead.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.java
        ).newInstance(this, null, true)
    } catch (ignored: NoSuchMethodException) {
        Handler(this)
    }
}
