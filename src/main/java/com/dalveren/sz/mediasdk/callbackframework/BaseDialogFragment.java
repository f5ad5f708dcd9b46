package com.dalveren.sz.mediasdk.callbackframework;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A generic class for DialogFragment that support callback registration
 *
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * The callback helper.
     */
    public CallbackHelper callbackHelper;


    public BaseDialogFragment() {
        super();
        // The helper holds this fragment, so keys registered before onCreate are already in its
        // list when it is copied.
        callbackHelper = new CallbackHelper(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, and only when arguments were set; after recreation the arguments
        // already hold the saved key list.
        if (savedInstanceState == null && getArguments() != null) {
            getArguments()
                    .putStringArrayList(CallbackHelper.KEY_CALLBACKS, callbackHelper.getCallbackKeys());
        }
    }

    /**
     * Register the interface class of a callback object.
     *
     * @param theClass  The interface class of the registered callback.
     * @param className the name of registered class
     */

    public void registerCallback(Class<?> theClass, String className) {
        callbackHelper.addCallbackKey(theClass, className);
    }

    /**
     * Find the callback object of particular interface class.
     *
     * @param callbackInterface the interface class of the registered callback.
     * @return the first fit callback
     */
    public <T> T findCallback(Class<T> callbackInterface) {
        // Keys are read back from the arguments, so a lookup before onCreate, or without
        // arguments, returns null.
        return callbackHelper.findCallback(callbackInterface);
    }

    /**
     * Unregister the interface class of a callback object.
     *
     * @param theClass  The interface class of the registered callback
     * @param className the name of registered class
     */
    public void unregisterCallback(Class<?> theClass, String className) {
        callbackHelper.removeCallbackKey(theClass, className);
    }

}
