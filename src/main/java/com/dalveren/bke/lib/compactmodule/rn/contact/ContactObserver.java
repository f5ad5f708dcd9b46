/*
 * Forwards every content-change notice to one ContactsEvents.ObserverCallback, which is invoked on
 * the Handler given to the constructor; until setCallback is called, changes are only logged.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact;

import android.database.ContentObserver;
import android.os.Handler;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class ContactObserver extends ContentObserver {
    private static final String TAG = "ContactObserver";

    private ContactsEvents.ObserverCallback callback;

    public ContactObserver(Handler handler) {
        super(handler);
    }

    // 当所监听的Uri发生改变时，就会回调此方法
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AdapterCore.getLogHandler().debug(TAG, "onChange - 系统通讯录发生了变更");
        if (callback != null) {
            callback.notifyContactChanged();
        }
    }

    /**
     * Holds one callback at a time, so each call replaces the previous one, and passing null stops
     * forwarding.
     */
    public void setCallback(ContactsEvents.ObserverCallback observerCallback) {
        AdapterCore.getLogHandler().debug(TAG, "setCallback:" + observerCallback);
        callback = observerCallback;
    }
}
