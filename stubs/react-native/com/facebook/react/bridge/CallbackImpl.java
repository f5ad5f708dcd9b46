// Stand-in for React Native (react-android): com.facebook.react.bridge.CallbackImpl.
package com.facebook.react.bridge;

/**
 * A JavaScript callback known by its id: invoking it hands the arguments to the instance.
 */
public final class CallbackImpl implements Callback {

    private final CatalystInstance mCatalystInstance;
    private final int mCallbackId;
    private boolean mInvoked;

    public CallbackImpl(CatalystInstance catalystInstance, int callbackId) {
        mCatalystInstance = catalystInstance;
        mCallbackId = callbackId;
    }

    @Override
    public void invoke(Object... args) {
        if (mInvoked) {
            throw new RuntimeException("Illegal callback invocation from native module. This callback type only permits a single invocation from native code.");
        }
        mCatalystInstance.invokeCallback(mCallbackId, Arguments.fromJavaArgs(args));
        mInvoked = true;
    }
}
