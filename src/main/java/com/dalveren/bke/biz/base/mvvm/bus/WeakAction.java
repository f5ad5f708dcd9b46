/*
 * Pairs a callback with a weakly held target and runs the callback only while the target has not
 * been collected. The constructor used decides the kind: with a BindingAction only execute does
 * anything, and with a BindingConsumer only executeWith does, because the other field stays null.
 */
package com.dalveren.bke.biz.base.mvvm.bus;

import com.dalveren.bke.biz.base.mvvm.binding.command.BindingAction;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingConsumer;

import java.lang.ref.WeakReference;

public class WeakAction<T> {

    private WeakReference targetRef;
    private BindingAction action;
    private BindingConsumer<T> consumer;
    private boolean enabled;
    private Object tag;

    public WeakAction(Object target, BindingAction action) {
        targetRef = new WeakReference<>(target);
        this.action = action;
    }


    public boolean isAlive() {
        return targetRef == null ? false : targetRef.get() != null;
    }

    /**
     * After clear, isAlive is false, getTarget returns null, and both execute methods do nothing.
     */
    public void clear() {
        targetRef.clear();
        targetRef = null;
        action = null;
        consumer = null;
    }

    public void execute() {
        if (action != null && isAlive()) {
            action.call();
        }
    }

    public void executeWith(T parameter) {
        if (consumer != null && isAlive()) {
            consumer.call(parameter);
        }
    }

    public BindingAction getAction() {
        return this.action;
    }

    public BindingConsumer getConsumer() {
        return this.consumer;
    }

    public Object getTarget() {
        return targetRef != null ? targetRef.get() : null;
    }

    public WeakAction(Object target, BindingConsumer<T> consumer) {
        targetRef = new WeakReference<>(target);
        this.consumer = consumer;
    }
}
