// Stand-in for React Native (react-android): com.facebook.react.modules.core.PermissionAwareActivity.
package com.facebook.react.modules.core;

/**
 * An activity that requests permissions for native modules and tells them the answer.
 */
public interface PermissionAwareActivity {
    int checkPermission(String permission, int pid, int uid);

    int checkSelfPermission(String permission);

    boolean shouldShowRequestPermissionRationale(String permission);

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
