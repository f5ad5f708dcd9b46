// Stand-in for React Native (react-android): com.facebook.react.modules.core.PermissionListener.
package com.facebook.react.modules.core;

/**
 * Hears the answer to a permission request; true when it is done listening.
 */
public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
