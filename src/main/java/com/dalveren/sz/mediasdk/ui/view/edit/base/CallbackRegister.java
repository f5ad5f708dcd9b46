/*
 * When built with a Context that is also a CallbackStore, registers each CallbackKey returned by
 * getKeys in that store. Each key is stored under its class name joined directly to its getKey()
 * value, with no separator. getKeys builds its list through CallbackListUtils.createKeyList.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.base;

import android.content.Context;

import com.dalveren.sz.mediasdk.callbackframework.CallbackKey;
import com.dalveren.sz.mediasdk.callbackframework.CallbackListUtils;
import com.dalveren.sz.mediasdk.callbackframework.CallbackStore;
import com.dalveren.sz.mediasdk.callbackframework.KeyProvider;

import java.util.List;

public class CallbackRegister implements KeyProvider {
    public CallbackRegister(Context context) {
        // getKeys is overridable and is called from this constructor, so an override runs before
        // subclass fields are set.
        if (context instanceof CallbackStore && getKeys() != null && !getKeys().isEmpty()) {
            CallbackStore store = (CallbackStore) context;
            for (Object obj : getKeys()) {
                if (obj == null) {
                    continue;
                }
                // Null entries are skipped; any other entry must be a CallbackKey, or the cast
                // throws ClassCastException.
                CallbackKey key = (CallbackKey) obj;
                store.putCallback(key.getClass().getName() + key.getKey(), key);
            }
        }
    }

    @Override
    public List getKeys() {
        return CallbackListUtils.createKeyList(this);
    }
}
