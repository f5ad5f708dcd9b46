/*
 * Reaches hidden Looper, MessageQueue, Message and ActivityThread members through reflection,
 * calling FreeReflection.exempt for each class before touching it. The setObserver method and the
 * Message.next field are looked up once and cached in fields that are not synchronized.
 * getMessageQueueHead and getNextMessage together walk a looper's queue as a linked list.
 * installObserverProxy wraps the current global observer in a LooperObserverProxy.
 * hookActivityThread sets the main handler's callback so that the recorder sees each message's
 * what.
 */
package com.dalveren.apm.looper

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import com.dalveren.apm.base.freereflect.FreeReflection
import com.dalveren.apm.base.freereflect.ReflectionHelper
import com.dalveren.apm.looper.observer.v2.LooperObserverProxy
import com.dalveren.apm.looper.recorders.LooperRecorder
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection things about [Looper].
 */
object LooperReflector {

    private var setObserverMethod: Method? = null
    private var nextField: Field? = null

    fun setObserver(looper: Looper, origin: LooperObserverProxy?) {
        getSetObserverMethod()?.invoke(looper, origin)
    }

    fun getSetObserverMethod(): Method? {
        // The parameter type of setObserver is taken from the sObserver field, so the lookup never
        // names that hidden type.
        if (setObserverMethod == null) {
            FreeReflection.exempt("Landroid/os/Looper")
            Looper.myLooper()

            val fieldObserver = Looper::class.java.getDeclaredField("sObserver")
            fieldObserver!!.isAccessible = true

            setObserverMethod = Looper::class.java.getDeclaredMethod("setObserver", fieldObserver.type)
            setObserverMethod?.isAccessible = true
        }

        return setObserverMethod
    }

    fun hookActivityThread(recorder: LooperRecorder) {
        FreeReflection.exempt("Landroid/app/ActivityThread")

        val clazz = Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)

        // Passing null as the instance reads the static field; if there is no current
        // ActivityThread, nothing is hooked.
        val currentActivityThread = ReflectionHelper.getField(clazz, "sCurrentActivityThread", null)
        currentActivityThread?.let {
            val mH = ReflectionHelper.getField(clazz, "mH", currentActivityThread) as Handler?
            mH?.let {
                val handlerClz = Class.forName("android.os.Handler")
                // This replaces any callback already set on mH.
                ReflectionHelper.setField(handlerClz, "mCallback", mH, object : Handler.Callback {
                    override fun handleMessage(msg: Message): Boolean {
                        recorder.markPendingWhat(msg.what)
                        // Returning false lets the handler go on to its own handleMessage, so the
                        // hook only observes and never consumes a message.
                        return false
                    }
                })
            }
        }
    }

    /**
     * Returns the first queued message, or null when either the queue or its head is absent.
     */
    fun getMessageQueueHead(looper: Looper?): Message? {
        FreeReflection.exempt("Landroid/os/Looper")
        FreeReflection.exempt("Landroid/os/MessageQueue")
        val mQueue = ReflectionHelper.getField(Looper::class.java, "mQueue", looper) as MessageQueue?
        mQueue?.let {
            return ReflectionHelper.getField(MessageQueue::class.java, "mMessages", it) as Message?
        }
        return null
    }

    fun getNextMessage(msg: Message?): Message? {
        if (nextField == null) {
            FreeReflection.exempt("Landroid/os/Message")
            nextField = Message::class.java.getDeclaredField("next")
            nextField?.isAccessible = true
        }
        // The safe cast yields null at the end of the chain, which ends the caller's walk.
        return nextField?.get(msg) as? Message
    }

    fun installObserverProxy(): LooperObserverProxy {
        val setObserverMethod = getSetObserverMethod()
        val officialObserver = ReflectionHelper.getField(Looper::class.java, "sObserver", null)
        val observerProxy = LooperObserverProxy(officialObserver)
        // A static method ignores its receiver, so null is passed; the proxy keeps the previous
        // observer it wraps.
        setObserverMethod?.invoke(null, observerProxy)
        return observerProxy
    }
}
