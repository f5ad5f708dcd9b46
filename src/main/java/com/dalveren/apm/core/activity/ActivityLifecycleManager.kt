package com.dalveren.apm.core.activity

import android.app.Activity
import android.view.ViewTreeObserver
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.ActivityObserver
import com.dalveren.apm.base.api.activity.ActivityLifecycleListener
import com.dalveren.apm.base.api.activity.ActivityLifecycleRegistrar
import com.dalveren.apm.core.Apm
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives the begin/end hooks written into activities' lifecycle methods and forwards them, with
 * the current time, to the listeners of the activity and startup modules. Pause, foreground and
 * background come from the application callbacks; window focus and the first draw from the
 * resumed activity's view tree. Nothing is forwarded while the SDK is not monitoring.
 */
object ActivityLifecycleManager : ActivityObserver, ActivityLifecycleRegistrar {

    private val listeners = CopyOnWriteArrayList<ActivityLifecycleListener>()
    private val registered = AtomicBoolean(false)

    override fun register(activityLifecycleInterface: ActivityLifecycleListener) {
        listeners.addIfAbsent(activityLifecycleInterface)
    }

    private inline fun dispatch(block: (ActivityLifecycleListener) -> Unit) {
        if (!ApmContext.monitorEnabled && !ApmContext.restricted) return
        // The modules attach their listeners on the first event after monitoring is on.
        if (registered.compareAndSet(false, true)) {
            Apm.activity().beginRegister(this)
            Apm.startup().beginRegister(this)
        }
        listeners.forEach { block(it) }
    }

    private fun now() = System.currentTimeMillis()

    @JvmStatic
    fun createBegin(activity: Activity) {
        val time = now()
        dispatch { it.onCreateBegin(activity, time) }
    }

    @JvmStatic
    fun createEnd(activity: Activity) {
        val time = now()
        dispatch { it.onCreateEnd(activity, time) }
    }

    @JvmStatic
    fun startBegin(activity: Activity) {
        val time = now()
        dispatch { it.onStartBegin(activity, time) }
    }

    @JvmStatic
    fun startEnd(activity: Activity) {
        val time = now()
        dispatch { it.onStartEnd(activity, time) }
    }

    @JvmStatic
    fun resumeBegin(activity: Activity) {
        val time = now()
        dispatch { it.onResumeBegin(activity, time) }
    }

    @JvmStatic
    fun resumeEnd(activity: Activity) {
        val time = now()
        dispatch { it.onResumeEnd(activity, time) }
        if (registered.get()) observeWindow(activity)
    }

    @JvmStatic
    fun restartBegin(activity: Activity) {
        val time = now()
        dispatch { it.onRestartBegin(activity, time) }
    }

    @JvmStatic
    fun restartEnd(activity: Activity) {
        val time = now()
        dispatch { it.onRestartEnd(activity, time) }
    }

    /**
     * Reports the next focus change and the next draw of the activity's window once each.
     */
    private fun observeWindow(activity: Activity) {
        val decor = activity.window?.decorView ?: return
        val observer = decor.viewTreeObserver
        val focus = object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                val time = now()
                dispatch { it.onWindowFocusChanged(hasFocus, time) }
                decor.post { decor.viewTreeObserver.removeOnWindowFocusChangeListener(this) }
            }
        }
        val draw = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                val time = now()
                dispatch { it.onDraw(time) }
                // A draw listener can't be removed while the tree is dispatching it.
                decor.post { decor.viewTreeObserver.removeOnDrawListener(this) }
            }
        }
        observer.addOnWindowFocusChangeListener(focus)
        observer.addOnDrawListener(draw)
    }

    override fun onActivityPrePaused(activity: Activity) {
        val time = now()
        dispatch { it.onPauseBegin(activity, time) }
    }

    override fun onActivityPostPaused(activity: Activity) {
        val time = now()
        dispatch { it.onPauseEnd(activity, time) }
    }

    override fun onForeground(activity: Activity) {
        dispatch { it.onForeground(activity) }
    }

    override fun onBackground(activity: Activity) {
        dispatch { it.onBackground(activity) }
    }
}
