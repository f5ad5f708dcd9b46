/*
 * Message signal pairing an integer what code with an optional Bundle of extras that is created
 * lazily on the first putInt or putString.
 */
package com.dalveren.bke.biz.base.event;

import android.os.Bundle;

public class IpcTransmitSignal {
    private Bundle bundle;

    private int what;

    public IpcTransmitSignal(int what) {
        this.what = what;
    }

    /**
     * Creates the bundle only when a value is first written, so getBundle returns null until a put
     * or setBundle has run, and setBundle(null) makes the next put start a fresh bundle.
     */
    private void ensureBundle() {
        if (null == bundle) {
            bundle = new Bundle();
        }
    }

    @Override
    public String toString() {
        return "IPCTransmitSignal{" +
                "what=" + what +
                ", bundle=" + bundle +
                '}';
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getWhat() {
        return what;
    }

    public void putInt(String key, int value) {
        ensureBundle();
        bundle.putInt(key, value);
    }

    public void putString(String key, String value) {
        ensureBundle();
        bundle.putString(key, value);
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
