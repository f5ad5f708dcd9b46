/*
 * A React Native module that lays a React page, held in an ExtendsReactFragment, over the current
 * activity and removes it again. showDBExtends sets isShow on the main thread. After the given
 * delay it picks a live FragmentActivity, makes sure a full-size frame with id rn_extends_fragment
 * sits inside android.R.id.content, and adds or replaces the fragment there. dismissDBExtends
 * clears isShow and removes the fragment, trying the React context's activity first and then the
 * fragment's own host. While the overlay is shown, activities implementing ExtendsBackObserver
 * hold backProcessor, so a back press dismisses the overlay; isShow and the weak fragment
 * reference are read and written on the main thread.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.bizbase.basern.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;

@ReactModule(name = ExtendsModule.NAME)
public class ExtendsModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GAExtends";
    public static final String TAG = "ExtendsModule";
    /**
     * Set true by showDBExtends and false by dismissDBExtends. The delayed show task checks it, so
     * a dismiss that arrives within the delay cancels the show.
     */
    private boolean isShow = false;

    /**
     * Weak, so the module does not keep a removed fragment alive; it is null before the first show
     * and its referent is cleared after each dismiss.
     */
    private WeakReference<ExtendsReactFragment> extendsReactFragment;


    public ExtendsModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    /**
     * Callable from JavaScript; the work is posted to the main thread, where isShow and fragment
     * transactions are handled.
     */
    @ReactMethod
    public void dismissDBExtends() {
        AdapterCore.getLogHandler().info(TAG, "---dismissDBExtends---");
        AppThreads.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before the null check, so a pending delayed show is cancelled even when
                // no fragment exists yet.
                isShow = false;

                if (extendsReactFragment == null || extendsReactFragment.get() == null) {
                    AdapterCore.getLogHandler().warn(TAG, "---dismissDBExtends, but extendsReactFragment or extendsReactFragment.get() is null !!---");
                    return;
                }

                AdapterCore.getLogHandler().info(TAG, "---dismissDBExtends on main---");
                // The React context's activity is tried first; if it is not a live
                // FragmentActivity, or the transaction throws, the activity the fragment is
                // attached to is tried next.
                Activity currentActivity = getCurrentActivity();
                boolean dismissSuccess = dismissDBExtends(currentActivity);
                if (dismissSuccess) {
                    AdapterCore.getLogHandler().info(TAG, "---dismissDBExtends by getCurrentActivity()---");
                } else {
                    Activity hostActivity = extendsReactFragment.get().getActivity();
                    dismissSuccess = dismissDBExtends(hostActivity);
                    if (dismissSuccess) {
                        AdapterCore.getLogHandler().info(TAG, "---dismissDBExtends by extendsReactFragment.get().getActivity()---");
                    } else {
                        AdapterCore.getLogHandler().warn(TAG, "---dismissDBExtends failed---");
                        ApmManager.getInstance().logEvent("dismissDBExtendsFailed");
                    }
                }
                // Cleared after either outcome, so a second dismiss hits the null guard above and
                // only logs a warning.
                extendsReactFragment.clear();
            }
        });

    }

    /**
     * Works in two main-thread steps. An immediate post sets isShow, and a task delay milliseconds
     * later builds the overlay only if isShow is still true. For example, a show with delay 300
     * followed by a dismiss 100 ms later leaves nothing on screen.
     */
    @ReactMethod
    public void showDBExtends(String pageName, int delay) {
        AdapterCore.getLogHandler().info(TAG, "---showDBExtends--- pageName：" + pageName);
        AppThreads.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isShow = true;
            }
        });

        AppThreads.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().infoFormat(TAG, "---showDBExtends on main %s---", isShow);
                if (!isShow) {
                    return;
                }

                // Any exception while building the overlay is caught and only logged; the
                // JavaScript caller gets no error.
                try {
                    Activity activity = getCurrentActivity();
                    // A null activity, a missing window or a decor view that is not VISIBLE is
                    // treated as the React context's activity not being on screen.
                    if (activity == null || activity.getWindow() == null
                            || activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
                        AdapterCore.getLogHandler().info(TAG, "rn context activity is not visible");
                        // fall back to the top tracked activity, dropping ones that are finishing or destroyed
                        activity = AppManager.getInstance().getCurrentActivity();
                        // Each finishing or destroyed entry is removed from AppManager before it
                        // is asked again; the loop stops at a live activity or at null.
                        while (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                            AppManager.getInstance().removeActivity(activity);
                            AdapterCore.getLogHandler().info(TAG, "remove finishing activity: " + activity);
                            activity = AppManager.getInstance().getCurrentActivity();
                        }
                    }

                    if (activity != null) {
                        AdapterCore.getLogHandler().info(TAG, "activity is " + activity.getClass().getSimpleName());
                    } else {
                        AdapterCore.getLogHandler().error(TAG, "activity is null!!");
                    }

                    // Only a live FragmentActivity can host the overlay; otherwise nothing is
                    // shown.
                    if (activity instanceof FragmentActivity && ActivityUtils.isActivityAlive(activity)) {
                        // Installs the back handler, so a back press while the overlay is shown
                        // dismisses it.
                        if (activity instanceof ExtendsBackObserver) {
                            ((ExtendsBackObserver) activity).setExtendsBackProcessor(backProcessor);
                        }

                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        FrameLayout container = activity.findViewById(android.R.id.content);
                        // Looked up by id, so repeated shows reuse one overlay frame instead of
                        // stacking new ones.
                        View view = container.findViewById(R.id.rn_extends_fragment);
                        if (view == null) {
                            AdapterCore.getLogHandler().info(TAG, "---showDBExtends--- view is null");
                            // MATCH_PARENT both ways makes the frame cover the whole content area.
                            // It is added last, so it draws above the existing content.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            view = new FrameLayout(activity);
                            view.setId(R.id.rn_extends_fragment);
                            container.addView(view, layoutParams);
                        } else {
                            AdapterCore.getLogHandler().info(TAG, "---showDBExtends--- view is not null");
                        }

                        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // A new fragment is created on every show; a fragment already in the slot
                        // is swapped out by replace below.
                        extendsReactFragment = new WeakReference<>(ExtendsReactFragment.newInstances(pageName));
                        // add is used for an empty slot and replace for an occupied one, so the
                        // frame keeps a single overlay fragment.
                        Fragment fragment = fragmentManager.findFragmentById(R.id.rn_extends_fragment);
                        if (fragment == null) {
                            AdapterCore.getLogHandler().info(TAG, "---showDBExtends--- fragment is null");
                            fragmentTransaction.add(R.id.rn_extends_fragment, extendsReactFragment.get());
                        } else {
                            AdapterCore.getLogHandler().info(TAG, "---showDBExtends--- fragment is not null");
                            fragmentTransaction.replace(R.id.rn_extends_fragment, extendsReactFragment.get());
                        }

                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity has saved its state, though the change may then be lost on
                        // restore.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().infoFormat(TAG, "show extend fragment exception happen %s", e.getMessage());
                }
            }
        }, delay);

    }

    /**
     * props is only logged; the page opens exactly as it would through showDBExtends.
     */
    @ReactMethod
    public void showDBExtendsWithParams(String pageName, int delay, String props) {
        AdapterCore.getLogHandler().infoFormat(TAG, "---showDBExtendsWithParams--- pageName：%s params: %s", pageName, props);
        showDBExtends(pageName, delay);
    }

    /**
     * Returns true once a remove transaction has been committed on a live FragmentActivity. It
     * returns false for a null activity, one that is not a FragmentActivity, one that is not
     * alive, or when the transaction throws.
     */
    private boolean dismissDBExtends(Activity activity) {
        boolean result = false;
        boolean isFragmentActivity = activity instanceof FragmentActivity;
        if (isFragmentActivity && ActivityUtils.isActivityAlive(activity)) {
            // Detaches the back handler first, so later back presses on this activity pass through
            // normally.
            if (activity instanceof ExtendsBackObserver) {
                ((ExtendsBackObserver) activity).setExtendsBackProcessor(null);
            }

            try {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(extendsReactFragment.get());
                fragmentTransaction.commitAllowingStateLoss();
                result = true;
            } catch (Exception e) {
                AdapterCore.getLogHandler().infoFormat(TAG, "hide extend fragment exception happen %s", e.getMessage());
            }

        } else {
            boolean isActive = ActivityUtils.isActivityAlive(activity);
            AdapterCore.getLogHandler().infoFormat(TAG, "activity null? %s, activity instanceof FragmentActivity? %s, isActivityActive? %s", activity == null,
                    isFragmentActivity, isActive);
        }

        return result;
    }

    /**
     * Handed to observing activities while the overlay is shown. canBack returns false after using
     * the press to dismiss the overlay, and true when the current activity does not observe or
     * nothing is shown.
     */
    private ExtendsBackProcessor backProcessor = new ExtendsBackProcessor() {
        @Override
        public boolean canBack() {
            if (!(getCurrentActivity() instanceof ExtendsBackObserver)) {
                return true;
            }

            if (isShow) {
                dismissDBExtends();
                return false;
            }

            return true;
        }
    };

}
