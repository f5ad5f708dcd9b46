package com.dalveren.sz.mediasdk.callbackframework;

import androidx.fragment.app.Fragment;

import com.dalveren.sz.mediasdk.util.MediaLogger;

import java.util.ArrayList;

/**
 * A helper class for Fragment callback.
 *
 */
public class CallbackHelper {

    public static final String KEY_CALLBACKS = "callback";
    private static final String TAG = "FragmentCallbackHelper";
    public Fragment fragment;
    public ArrayList<String> callbackKeys;

    public CallbackHelper(Fragment fragment) {
        callbackKeys = new ArrayList<>();
        this.fragment = fragment;
    }

    /**
     * Add the callback key.
     *
     * @param key the callback key
     */
    public void addKeyOf(CallbackKey key) {
        // The prefix comes from Class.toString(), so "class a.MyKey" plus "x" gives "class
        // a.MyKeyx", unlike the plain-name form of addCallbackKey.
        callbackKeys.add(String.valueOf(key.getClass()) + key.getKey());
    }


    /**
     * Generate the callback key from the class name and the name of the class
     *
     * @param cls       the class of callback
     * @param className the name of the class
     */
    public void addCallbackKey(Class<?> cls, String className) {
        // No separator is added: a.Listener with "Home" gives "a.ListenerHome". Duplicates are
        // kept.
        callbackKeys.add(cls.getName() + className);
    }

    /**
     * Find the corresponding callback for a particular interface.
     *
     * @param callbackInterface look for the callback of which interface class
     * @return The callback instance
     */
    @SuppressWarnings("unchecked")
    public <T> T findCallback(Class<T> callbackInterface) {
        if (fragment != null
                && fragment.getActivity() != null
                && fragment.getArguments() != null) {
            // The list in the arguments replaces the in-memory one; only keys stored there are
            // searched.
            callbackKeys = fragment.getArguments().getStringArrayList(KEY_CALLBACKS);

            if (callbackKeys == null || callbackKeys.isEmpty()) {
                MediaLogger.log(TAG, "key is null");
                return null;
            }

            // Callbacks come only from a hosting Activity that implements CallbackStore; any other
            // host yields null.
            if (fragment.getActivity() instanceof CallbackStore) {
                CallbackStore parent = (CallbackStore) fragment.getActivity();
                for (String key : callbackKeys) {
                    Object callback = parent.getCallback(key);
                    // Keys are tried in list order; the first stored object that implements the
                    // interface wins.
                    if (callback != null && callbackInterface.isAssignableFrom(callback.getClass())) {
                        return (T) callback;
                    }
                }
            }
        } else {
            MediaLogger.log(TAG, "fragment is null");
        }
        return null;
    }

    public ArrayList<String> getCallbackKeys() {
        return callbackKeys;
    }

    /**
     * Unregister the callback key
     *
     * @param cls       the class of callback
     * @param className the name of the class
     */
    public void removeCallbackKey(Class<?> cls, String className) {
        // Removes one occurrence only; a key added twice needs two calls.
        callbackKeys.remove(cls.getName() + className);
    }
}
