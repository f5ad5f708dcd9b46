/*
 * Runs Android runtime permission requests one at a time, using a static "current request" slot
 * and a FIFO queue. A caller builds a PermissionRequest2 with createRequest, sets its permissions,
 * handlers and listener, then calls request on the main thread. The request either ends at once
 * (pre-M, the write-storage array on Q or later, or nothing denied) or calls
 * Activity.requestPermissions. The activity's result callback goes through the static
 * onRequestPermissionsResult to handleResult, which sorts the denials and may move on to a
 * settings step; continueCurrentRequest re-checks after that step. Each finishing path calls
 * dispatchNext, which empties the slot and starts the next queued request.
 */
package com.dalveren.sz.mediasdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.sz.mediasdk.permission.helper.PermissionSettingsHelper;
import com.dalveren.sz.mediasdk.util.MediaLogger;
import com.dalveren.sz.mediasdk.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class PermissionManager {
    /**
     * The static result handler takes no request code, so the hosting activity must match this
     * code itself before forwarding.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 16056;
    public static final int REQUEST_CODE_SETTINGS = 16057;

    /**
     * Forwards to the request in the slot; does nothing below API 23 or when no request is
     * current.
     */
    public static void onRequestPermissionsResult(@NonNull final String[] permissions,
                                                  @NonNull final int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        final PermissionRequest2 request = currentRequest;
        if (request != null) {
            request.handleResult(permissions, grantResults);
        }
    }

    /**
     * Delegates to PermissionSettingsHelper.startSettings with REQUEST_CODE_SETTINGS and returns
     * its boolean; onActivityResume uses that value to decide whether to finish.
     */
    public static boolean hasSettingsPermission(Activity activity) {
        return PermissionSettingsHelper.startSettings(activity, REQUEST_CODE_SETTINGS);
    }

    public static boolean hasPermission(final Activity activity, final String permission) {
        // Below API 23 permissions are granted at install time, so this is always true there.
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * The one request now in flight, or null when idle. It is static and unsynchronized, so it
     * relies on request() only running on the main thread.
     */
    @Nullable
    private static PermissionRequest2 currentRequest;

    /**
     * The three result codes are 1, 2 and 3; they reach
     * PermissionResultListener.onPermissionsResult as plain ints.
     */
    public static final int RESULT_DENIED_FOREVER = 0B1;

    public static final int RESULT_RATIONALE = 0B10;

    public static final int RESULT_GRANTED = 0B11;
    /**
     * Handed to a RationaleHandler, which calls abort or proceed once the user has decided.
     */
    public interface PermissionAction {
        void abort();
        void proceed();
    }

    private static PermissionRequest2 getCurrentRequest() {
        return currentRequest;
    }

    private static PermissionRequest2 setCurrentRequest(PermissionRequest2 request) {
        currentRequest = request;
        return request;
    }

    public static final String[] READ_STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA
    };

    public static final String[] CAMERA_AUDIO_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    };

    public static final String[] WRITE_STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Both callbacks get the map built in request(): each permission that was denied before
     * asking, mapped to its rationale flag at that moment.
     */
    public interface PermissionResultListener {

        /**
         * deniedResult lists the denied-forever or rationale permissions that set the code, and is
         * null for RESULT_GRANTED.
         */
        void onPermissionsResult(int resultCode, LinkedHashMap<String,Boolean> allResult, List<String> deniedResult);

        void onPermissionsReady(LinkedHashMap<String,Boolean> permissionsResult);
    }

    public interface CancelHandler {
        void onCancel();
    }

    public interface RationaleHandler {
        void onRationale(PermissionAction action);
    }

    public interface SettingsHandler {
        void onSettingsResult(boolean proceed);
    }

    /**
     * Requests that arrived while another was current, started in arrival order by dispatchNext.
     */
    private static final Queue<PermissionRequest2> pendingRequests = new LinkedList<PermissionRequest2>();

    private static Queue<PermissionRequest2> getPendingRequests() {
        return pendingRequests;
    }

    /**
     * True on every API outside 23 to 28; only within that range is READ_EXTERNAL_STORAGE checked.
     * For example, API 21 and API 30 both return true, while API 26 checks the permission.
     */
    public static boolean hasReadStoragePermission(Activity activity) {
        boolean afterQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < 29;
        if(!afterQ) return true;
        return hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 内部对象，
     */
    public static abstract class AbstractPermissionAction implements PermissionAction {
        /**
         * Lets only the first of abort or proceed run; if proceed is called and then abort, only
         * onProceed runs.
         */
        private boolean done = false;

        /**
         * Private, so only classes nested in PermissionManager can subclass it, such as the
         * anonymous one in handleResult.
         */
        private AbstractPermissionAction() {
        }

        public abstract void onAbort();

        public abstract void onProceed();

        @Override
        public final void abort() {
            if (done) return;
            done = true;
            onAbort();
        }

        @Override
        public final void proceed() {
            if (done) return;
            done = true;
            onProceed();
        }
    }
    /**
     * Builder-style request whose setters return this. It holds the activity through a
     * WeakReference, so a queued request does not keep a destroyed activity alive.
     */
    public static class PermissionRequest2 {
        @NonNull
        private final WeakReference<Activity> activityRef;

        private PermissionRequest2(@NonNull final Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Nullable
        private SettingsHandler settingsHandler;

        @Nullable
        private RationaleHandler rationaleHandler;

        @Nullable
        private CancelHandler cancelHandler;

        /**
         * Must be non-empty before request(); the array's identity also matters for the
         * write-storage check.
         */
        private String[] permissions;

        /**
         * Null until request() gets past the early exits. It then holds only the permissions
         * denied before asking, in the order of the permissions array.
         */
        private LinkedHashMap<String,Boolean> permissionResults;

        /**
         * When false, a denied-forever outcome finishes at once, with no rationale or settings
         * step.
         */
        private boolean showRationale;

        private PermissionResultListener resultListener;

        public PermissionRequest2 setShowRationale(boolean showRationale) {
            this.showRationale = showRationale;
            return this;
        }

        /**
         * If the settings helper returns false, the request finishes with proceed=false. If it
         * returns true, the request stays current until continueCurrentRequest re-checks it.
         */
        private void onActivityResume(Activity activity) {
            if (!hasSettingsPermission(activity)) {
                finishRequest(false);
                return;
            }
        }

        /**
         * Clears the current slot before polling. Otherwise request on the next request would see
         * it as busy and queue itself again.
         */
        private void dispatchNext() {
            setCurrentRequest(null);
            final PermissionRequest2 nextRequest = getPendingRequests().poll();
            if (nextRequest != null) {
                nextRequest.request();
            }
        }

        /**
         * Failure path: gives the settings handler the proceed flag, then frees the slot. Every
         * call in this file passes false.
         */
        private void finishRequest(final boolean proceed) {
            if (settingsHandler != null) {
                settingsHandler.onSettingsResult(proceed);
            }
            dispatchNext();
        }

        /**
         * Success path: calls cancelHandler.onCancel if one is set, then frees the slot.
         */
        private void onAllGranted() {
            if (cancelHandler != null) {
                cancelHandler.onCancel();
            }
            dispatchNext();
        }

        private void notifyResult(int resultCode, LinkedHashMap<String,Boolean> allResult, List<String> deniedResult) {
            if(this.resultListener != null) {
                this.resultListener.onPermissionsResult(resultCode,allResult,deniedResult);
            }
        }

        private void notifyPermissionsReady(LinkedHashMap<String,Boolean> permissionsResult) {
            if(this.resultListener != null) {
                this.resultListener.onPermissionsReady(permissionsResult);
            }
        }


        public PermissionRequest2 setResultListener(PermissionResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public PermissionRequest2 setRationaleHandler(RationaleHandler rationaleHandler) {
            this.rationaleHandler = rationaleHandler;
            return this;
        }

        public PermissionRequest2 setSettingsHandler(SettingsHandler settingsHandler) {
            this.settingsHandler = settingsHandler;
            return this;
        }

        public PermissionRequest2 setCancelHandler(CancelHandler cancelHandler) {
            this.cancelHandler = cancelHandler;
            return this;
        }

        /**
         * Off the main thread, or with no permissions set, it only logs and returns: the request
         * is neither queued nor made current.
         */
        public void request() {
            if (!ThreadUtils.isMainThread()) {
                MediaLogger.log("media_sdk", "must request permission in main thread");
                return;
            }
            if (this.permissions == null || this.permissions.length == 0) {
                MediaLogger.log("media_sdk", "must call request(String[])");
                return;
            }

            final PermissionRequest2 prev = getCurrentRequest();
            // A request already in the slot makes this one wait in the queue.
            if (prev != null) {// other pending requests
                getPendingRequests().add(this);

                // Once two or more are queued, the current request is forced to finish(false), and
                // that starts the queue head. Example: A is current and B waits (size 1); C
                // arrives (size 2), so A finishes, B starts and C keeps waiting.
                if(getPendingRequests().size() > 1) {
                    getCurrentRequest().finishRequest(false);
                }
                return;
            }
            // The activity is dereferenced once here and used for every check below.
            Activity activity = activityRef.get();
            // If the activity was collected, the request is dropped without becoming current and
            // the next queued request starts.
            if (activity == null) {
                dispatchNext();
                return;
            }

            // Set before the early exits so that the dispatchNext in onAllGranted clears it. None
            // of these early success paths calls the result listener.
            setCurrentRequest(this);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)  {
                // pre-M check
                onAllGranted();
                return;
            }
            // Identity comparison: only the shared WRITE_STORAGE_PERMISSIONS array counts, not a
            // copy with the same content. From Q on it is treated as granted without a check.
            boolean needCheckQ = this.permissions == WRITE_STORAGE_PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            if(needCheckQ) {
                onAllGranted();
                return;
            }
            this.permissionResults = new LinkedHashMap<>(4);
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    // Saves the rationale flag from before the dialog; handleResult reads it back
                    // as hasShown.
                    this.permissionResults.put(permission,activity.shouldShowRequestPermissionRationale(permission));
                }
            }

            int needRequestCount = this.permissionResults.size();
            if (needRequestCount == 0) {
                // all good
                onAllGranted();
                return;
            }
            // Copies the denied keys in insertion order into the array passed to the system.
            String[] permissionsToRequest = new String[needRequestCount];
            {
                int ix = 0;
                for (String key : permissionResults.keySet()) {
                    permissionsToRequest[ix] = key;
                    ix++;
                }
            }
            // The system answers asynchronously through the activity's callback, and this request
            // stays in the slot until then. onPermissionsReady runs right after the call, before
            // any answer.
            activity.requestPermissions(permissionsToRequest, REQUEST_CODE_PERMISSIONS);
            notifyPermissionsReady(this.permissionResults);
        }

        public PermissionRequest2 setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Same as {@link #setPermissions(String[])}.
         */
        public PermissionRequest2 withPermissions(String[] permissions) {
            return setPermissions(permissions);
        }

        /**
         * Same as {@link #setShowRationale(boolean)}.
         */
        public PermissionRequest2 withRationale(boolean showRationale) {
            return setShowRationale(showRationale);
        }

        /**
         * Same as {@link #request()}.
         */
        public void start() {
            request();
        }

        /**
         * Re-check used after the settings step: if any permission is still denied the request
         * finishes with false, otherwise the success path runs. If the activity is gone, only the
         * slot is freed.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        private void checkPermissions() {
            final Activity activity = activityRef.get();
            if(activity == null) {
                dispatchNext();
                return;
            }

            boolean denied = false;
            for (String p : permissions) {
                if (activity.checkSelfPermission(p) == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
            if (denied) {
                finishRequest(false);
            } else {
                onAllGranted();
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        private void handleResult(@NonNull final String[] permissions,
                                  @NonNull final int[] grantResults) {
            final Activity activity = activityRef.get();
            // A collected activity frees the slot without calling any handler or listener.
            if(activity == null) {
                dispatchNext();
                return;
            }
            // Walks the two arrays by index, so grantResults must be at least as long as
            // permissions.
            final int len = permissions.length;
            final ArrayList<String> rationale = new ArrayList<>(4);
            final ArrayList<String> deniedForever = new ArrayList<>(4);

            for (int i = 0; i < len; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {// denied
                    // Example: on a first request the user denies, so before=false and now=true,
                    // giving rationale. If the permission was already permanently denied,
                    // before=false and now=false, giving deniedForever. A permission missing from
                    // the map counts as before=false.
                    boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(permissions[i]);
                    Boolean hasShown = this.permissionResults.get(permissions[i]);
                    if(hasShown == null) {
                        hasShown = false;
                    }
                    // 如果shouldShowRequestPermissionRationale 不为true
                    // 有可能是第一次请求，也有可能是禁止并且不再提示
                    // 所以要加上hasShown的判断
                    if(shouldShowRequestPermissionRationale || hasShown) {
                        // 第一次拒绝或者不再提示
                        rationale.add(permissions[i]);
                    }else {
                        // 禁止并且不再提示
                        deniedForever.add(permissions[i]);
                    }
                }
            }

            // Denied-forever wins: one such permission gives RESULT_DENIED_FOREVER, and the list
            // passed on holds only those permissions.
            if(deniedForever.size() > 0) {
                if(showRationale) {
                    // With no handler it goes straight to the settings step. With one, the
                    // handler's abort finishes with false and its proceed goes to the settings
                    // step.
                    if (rationaleHandler == null) {
                        onActivityResume(activity);
                    } else {
                        PermissionAction abstractPermissionAction = new AbstractPermissionAction() {
                            @Override
                            public void onAbort() {
                                finishRequest(false);
                            }

                            @Override
                            public void onProceed() {
                                onActivityResume(activity);
                            }
                        };
                        rationaleHandler.onRationale(abstractPermissionAction);
                    }
                }else {
                    // 完全不需要提示的逻辑
                    finishRequest(false);
                }
                // With a rationale handler this runs before the user acts. In the other branches
                // finishRequest has already freed the slot, and possibly started a queued request,
                // before the listener hears the result.
                notifyResult(RESULT_DENIED_FOREVER,this.permissionResults,deniedForever);
            }else if(rationale.size() > 0){
                // 禁止但需要提示的
                finishRequest(false);
                notifyResult(RESULT_RATIONALE,this.permissionResults,rationale);
            }else {
                // 同意
                onAllGranted();
                // Every denied permission was granted in the dialog; deniedResult is null here.
                notifyResult(RESULT_GRANTED,this.permissionResults,null);
            }
        }
    }

    /**
     * The only way to construct a request, since the PermissionRequest2 constructor is private.
     */
    public static PermissionRequest2 createRequest(@NonNull final Activity activity) {
        return new PermissionRequest2(activity);
    }

    /**
     * Finishes a request left waiting after the settings step by re-checking the current
     * permission states. Does nothing below M or when no request is current.
     */
    public static void continueCurrentRequest() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        PermissionRequest2 request = currentRequest;
        if(request != null) {
            request.checkPermissions();
        }
    }
}
