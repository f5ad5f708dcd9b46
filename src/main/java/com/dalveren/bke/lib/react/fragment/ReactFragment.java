/*
 * Hosts one React Native bundle inside an AndroidX Fragment; subclasses name the bundle with
 * getBundle and its path prefix with getPathHost. onAttach counts the page, creates a placeholder
 * root view and takes the shared ReactInstanceManager. onCreateView builds or reuses a FrameLayout
 * and, once the main bundle is loaded, checks the extra preloaded bundles on a worker thread, then
 * on the main thread loads this bundle and mounts it inside a ReactViewContainer. Hide and show,
 * user-visible hints, resume and pause all funnel into notifyViewAppear, which posts lifecycle
 * notifiers and page-monitor events. onDestroy removes the load listener, destroys the host state,
 * releases the page count and unmounts the app.
 */
package com.dalveren.bke.lib.react.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.state.ReactStateManager;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.listener.PageNameProvider;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.ReactViewContainer;
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager;
import com.dalveren.react.sdk.activity.lifecycle.ReactActivityLifecycleNotifier;

import java.lang.reflect.Field;


/**
 * React Fragment 基类
 */
public class ReactFragment extends Fragment implements IReactLifecycleManager, PageNameProvider {
    private static final String TAG = "ReactFragment";

    /**
     * Duration passed to the page monitor's startMonitor in each onStart.
     */
    private static final long FRAGMENT_MONITOR_DURATION = 500;

    private FrameLayout frameLayout;
    /**
     * Created as a placeholder in onAttach, replaced by a new view in startReactApplication before
     * the app is mounted, and set to null by destroy.
     */
    public ReactRootView mReactRootView;
    public ReactInstanceManager mReactInstanceManager;

    /**
     * True once loadBundleByName has reported success for this page's bundle;
     * checkLoadBundleStatus tries again only while it is false.
     */
    public boolean loadBundleSuccess = false;

    private ReactViewContainer mContainer;
    private ReactActivityLifecycleNotifier mAppearNotifier;
    private ReactActivityLifecycleNotifier mReappearNotifier;
    private ReactActivityLifecycleNotifier mDisappearNotifier;
    /**
     * Chooses between the viewWillAppear and viewWillReappear notifiers; it becomes true after the
     * first visible call.
     */
    private boolean mHasAppeared = false;
    /**
     * Starts true, so a hide that comes before any show sends no disappear event.
     */
    private boolean mHasDisAppeared = true;
    /**
     * Set at the end of onCreateView; until then notifyViewAppear returns without doing anything.
     */
    private boolean mHasLoadCommomBundle;
    private boolean mHashHidden = false;

    /**
     * Bundle name the current frameLayout was built for; onCreateView rebuilds the layout when
     * getBundle no longer matches it.
     */
    private String recordPath = null;

    /**
     * Stores the simple class name as the "name" argument; onResume compares it with the host's
     * displayed name to decide whether this fragment is the page on screen.
     */
    public ReactFragment() {
        AdapterCore.getLogHandler().info(TAG, "name is " + getClass().getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putString("name", getClass().getSimpleName());
        setArguments(bundle);
    }

    public void checkLoadBundleStatus() {
        if (!loadBundleSuccess) {
            loadBundleSuccess = MultiBundleLoaderManager.get().loadBundleByName(getPathHost() + getBundle());
        }
    }

    public void destroy() {
        // A subclass that returns false from needHostDestroy skips onHostDestroy and leaves the
        // shared instance manager's host state untouched.
        if (mReactInstanceManager != null && getActivity() != null && needHostDestroy()) {
            mReactInstanceManager.onHostDestroy(getActivity());
        }
        // Pairs with increaseReactPageNumber in onAttach.
        ReactStateManager.get().decreaseReactPageNumber();
        if (mReactRootView != null) {
            // Detaches the running app from the root view; nulling the field makes getReactTag
            // return 0 afterwards.
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
    }

    @androidx.annotation.Nullable
    @Override
    public Context getContext() {
        // Falls back from the activity, to the fragment's own context, to the application context,
        // so calls such as the one in onAttach still get a context when no activity is attached.
        if (getActivity() != null) {
            return getActivity();
        }
        if (super.getContext() != null) {
            return super.getContext();
        }
        return ReactSDKEnvironment.get().getReactInterface().getApplicationContext();
    }

    /**
     * 启动bundle 的props
     */
    public Bundle getInitProps() {
        // Default props are two empty strings; subclasses override this to send real values
        // through startReactApplication.
        Bundle bundle = new Bundle();
        bundle.putString("propsEvent", "");
        bundle.putString("propsString", "");
        return bundle;
    }

    @Override
    public String getPageName() {
        return getBundle();
    }

    /**
     * 获取 ReactContext
     *
     * @return ReactContext
     */
    @Nullable
    @Override
    public ReactContext getReactContext() {
        return mReactInstanceManager.getCurrentReactContext();
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    @Override
    public int getReactTag() {
        // Returns 0 when no root view exists, for example after destroy.
        if (mReactRootView != null) {
            return mReactRootView.getRootViewTag();
        }
        return 0;
    }

    /**
     * 获取 RN页面的 View
     *
     * @return RN View
     */
    @Nullable
    @Override
    public View getViewRef() {
        return mReactRootView;
    }

    public void notifyViewAppear(boolean visible) {
        // Calls made before the view exists are dropped.
        if (!mHasLoadCommomBundle) {
            return;
        }

        AdapterCore.getLogHandler().info(TAG, "fragment is: " + this.getClass().getName() + ",  visible is:" + visible);
        if (getViewRef() != null) {
            // Each visible call posts an event: the first posts viewWillAppear and later ones post
            // viewWillReappear, so show, hide, show gives appear, disappear, reappear.
            if (visible) {
                mHasDisAppeared = false;
                viewAppear();
                // Posting puts the notifier on the view's message queue, so it runs after the
                // current work instead of inline.
                getViewRef().post(mHasAppeared ? mReappearNotifier : mAppearNotifier);
                mHasAppeared = true;
            } else {
                // Disappear fires at most once per appearance, because mHasDisAppeared stays true
                // until the next visible call.
                if (!mHasDisAppeared) {
                    mHasDisAppeared = true;
                    viewDisAppear();
                    getViewRef().post(mDisappearNotifier);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AdapterCore.getLogHandler().info(TAG, getBundle() + "-------onActivityCreated---------");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        AdapterCore.getLogHandler().info(TAG, getBundle() + "-------onActivityResult---------");
        super.onActivityResult(requestCode, resultCode, data);
        if (mReactInstanceManager != null && getActivity() != null) {
            // Passes activity results to React Native modules through the shared instance manager.
            mReactInstanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        AdapterCore.getLogHandler().info(TAG, getBundle() + "-------onAttach---------");
        super.onAttach(context);
        // Counted once per attach and released in destroy.
        ReactStateManager.get().increaseReactPageNumber();
        // Placeholder root view, so getViewRef and getReactTag have a view before
        // startReactApplication replaces it.
        mReactRootView = new ReactRootView(getContext());
        mReactRootView.setIsFabric(ReactSDKConstant.FABRIC_ENABLE);
        mReactInstanceManager = ReactSDK.getInstance().reactInstanceManager();

        // The three notifiers are built once per attach and posted again on each visibility
        // change.
        mAppearNotifier = new ReactActivityLifecycleNotifier(this, "viewWillAppear");
        mReappearNotifier = new ReactActivityLifecycleNotifier(this, "viewWillReappear");
        mDisappearNotifier = new ReactActivityLifecycleNotifier(this, "viewDidDisappear");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdapterCore.getLogHandler().info(TAG, getBundle() + "-------onCreateView---------recordPath----" + recordPath);
        super.onCreate(savedInstanceState);
        // When the fragment is reused for another bundle, the old layout is detached and dropped
        // so that a new one loads the current bundle; for example recordPath "home" with getBundle
        // "cart" causes a rebuild.
        if (frameLayout != null && recordPath != null && !recordPath.equals(getBundle())) {
            AdapterCore.getLogHandler().info(TAG, "onCreateView---recordPath" + recordPath);
            if (frameLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
            }
            frameLayout = null;
        }
        // An existing layout for the same bundle is returned as it is, so the bundle is not loaded
        // again when only the view is recreated.
        if (frameLayout == null) {
            frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // Until the main bundle is loaded, work waits for the listener's onLoadSuccess, which
            // then calls loadBundleAndShow.
            if (!MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
                MultiBundleLoaderManager.get().loadMainBundle(bundleLoaderListener);
            } else {
                loadBundleAndShow();
            }
        }

        // Set even while the bundle is still loading, so visibility events can pass from this
        // point on.
        mHasLoadCommomBundle = true;
        return frameLayout;
    }

    @Override
    public void onDestroy() {
        AdapterCore.getLogHandler().info(TAG, getBundle() + "-------onDestroy---------");
        super.onDestroy();
        // Removing the listener stops a main-bundle load that finishes late from calling
        // loadBundleAndShow on a destroyed fragment.
        MultiBundleLoaderManager.get().removeListener(bundleLoaderListener);
        destroy();
    }

    @Override
    public void onDestroyView() {
        AdapterCore.getLogHandler().info(TAG, "onDestroyView" + (frameLayout.getParent() instanceof ViewGroup));
        // The layout outlives its view in the field, so it is detached from its old parent before
        // onCreateView hands it out again.
        if (frameLayout != null && frameLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHashHidden = hidden;
        // Showing again updates the status bar and sends appear; hiding sends disappear.
        if (!hidden) {
            setStatusBar();
            notifyViewAppear(true);
        } else {
            notifyViewAppear(false);
        }

        AdapterCore.getLogHandler().info(TAG, getBundle() + "---onHiddenChanged---: " + hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        AdapterCore.getLogHandler().info(TAG, getBundle() + "---onPause---");
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            setStatusBar();
        }
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onHostResume(getActivity());
        }
        AdapterCore.getLogHandler().info(TAG, getBundle() + "---onResume---");

        // Appear is sent on resume only when the host activity's displayed name equals this
        // fragment's class name, so a fragment resumed behind another page stays silent; for
        // example "CartFragment" against a displayed "HomeFragment" sends nothing.
        if (getActivity() != null) {
            if (getActivity() instanceof IReactFragmentHost) {
                Bundle intentBundle = getArguments();
                Bundle displayBundle = ((IReactFragmentHost) getActivity()).getDisPlayArgument();
                if (intentBundle != null && displayBundle != null) {
                    // Arguments without a name read as "", which is then compared with the
                    // displayed name.
                    String name = intentBundle.getString("name", "");
                    String currentName = displayBundle.getString("name");

                    AdapterCore.getLogHandler().info(TAG, "name is " + name + ", current name is " + currentName);

                    if (name.equals(currentName)) {
                        notifyViewAppear(true);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AdapterCore.getLogHandler().info(TAG, "-------onAttach---------");
        AdapterCore.getPageMonitorAdapterHandler().startMonitor(this, FRAGMENT_MONITOR_DURATION, 0);
        // Runs once, when the main queue next has no work, to mark the page idle; returning false
        // removes the handler.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getLogHandler().info(TAG, "addIdleHandler");
                AdapterCore.getPageMonitorAdapterHandler().markPageIdle(getPageName());
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        AdapterCore.getLogHandler().info(TAG, "---onStop---" + this);
        AdapterCore.getPageMonitorAdapterHandler().stopMonitor(getBundle());
    }

    public void pause() {
        // Sends disappear first, then pauses the shared host only under the condition below.
        if (mReactInstanceManager != null && getActivity() != null) {
            notifyViewAppear(false);
            try {
                // Only pause the host when the instance manager's current activity is this fragment's activity
                Field field = ReactInstanceManager.class.getDeclaredField("mCurrentActivity");
                field.setAccessible(true);
                Activity currentActivity = (Activity) field.get(mReactInstanceManager);
                // Keeps one fragment's pause from pausing the host after another activity has
                // already taken it over.
                if (currentActivity != null && getActivity() == currentActivity) {
                    mReactInstanceManager.onHostPause(getActivity());
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(TAG, "reflect error", e);
            }
        }
    }

    /**
     * react 数据动态更新  暂时不要使用
     */
    @Deprecated
    public void reload() {
        if (mReactRootView == null) {
            return;
        }
        try {
            // Fetches the instance manager again, then posts the context recreation to the main
            // thread whichever thread calls reload.
            mReactInstanceManager = ReactSDK.getInstance().reactInstanceManager();
            if (null == mReactInstanceManager) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mReactInstanceManager.recreateReactContextInBackground();
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().warn(TAG, "reload is throw: ", e);
                    }
                }
            });

        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(TAG, "reload is throw: ", e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setStatusBar();
        }
        // Before onCreateView no visibility event is sent, though the status bar is still updated.
        if (mHasLoadCommomBundle) {
            notifyViewAppear(isVisibleToUser);
        }

        AdapterCore.getLogHandler().info(TAG, getBundle() + "---setUserVisibleHint---: " + isVisibleToUser);
    }

    /**
     * Empty hook for subclasses, called on resume, on show and on visible hints.
     */
    public void setStatusBar() {

    }

    public void startReactApplication() {
        AdapterCore.getLogHandler().info(TAG, getBundle() + "-------startReactApplication---------");
        if (getActivity() != null) {
            // Mounting needs a React context with an active catalyst instance; without one the
            // method only logs and the container stays empty.
            if (getReactContext() == null || !getReactContext().hasCatalystInstance() || !getReactContext().hasActiveCatalystInstance()) {
                AdapterCore.getLogHandler().print(TAG, "Can not startReactApplication because it has no can be used catalyst instance:" + getReactContext());
                if (getReactContext() != null) {
                    AdapterCore.getLogHandler().verbose(TAG, getReactContext().hasCatalystInstance() + "");
                    AdapterCore.getLogHandler().verbose(TAG, getReactContext().hasActiveCatalystInstance() + "");
                }
            } else {
                // markBundleStart here and markBundleEnd in the idle handler below bracket the
                // time from mounting until the main queue first goes idle.
                AdapterCore.getApmHandler().markBundleStart(getPathHost() + getBundle());
                // A new root view built on the activity replaces the placeholder from onAttach.
                mReactRootView = new ReactRootView(getActivity());
                mReactRootView.setIsFabric(ReactSDKConstant.FABRIC_ENABLE);
                try {
                    // An exception from starting is only logged, and the view is still added to
                    // the container.
                    mReactRootView.startReactApplication(
                            mReactInstanceManager,
                            getPathHost() + getBundle(),
                            getInitProps());

                } catch (Exception exception) {
                    AdapterCore.getLogHandler().verbose(TAG, "" + Log.getStackTraceString(exception));
                }
                // Uses the mContainer that loadBundleAndShow creates just before calling this
                // method.
                mContainer.addView(mReactRootView);
                mContainer.initDebugMenu();

                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        AdapterCore.getApmHandler().markBundleEnd(getPathHost() + getBundle());
                        return false;
                    }
                });

            }
        }
    }

    public void viewAppear() {
        AdapterCore.getLogHandler().print(TAG, "viewAppear: " + getPageName());
        AdapterCore.getPageMonitorAdapterHandler().monitorAppear(this, getPageName());
    }

    public void viewDisAppear() {
        AdapterCore.getLogHandler().print(TAG, "viewDisAppear: " + getPageName());
        AdapterCore.getPageMonitorAdapterHandler().monitorDisappear(this, getPageName());
    }

    /**
     * Default true. 自动管理 reactInstanceManager onDestroy状态
     */
    public boolean needHostDestroy() {
        // Subclasses return false to stop destroy from calling onHostDestroy.
        return true;
    }

    public String getPathHost() {
        return "@shopee-rn/";
    }

    /**
     * Subclasses override this to name their bundle; the name forms the load key, the page name
     * and recordPath.
     */
    public String getBundle() {
        return null;
    }

    private MultiBundleLoaderManager.BundleLoaderListener bundleLoaderListener = new MultiBundleLoaderManager.BundleLoaderListener() {
        @Override
        public void onLoadSuccess() {
            AdapterCore.getLogHandler().info(TAG, getBundle() + "---MultiBundleLoaderManager.BundleLoaderListener-----onLoadSuccess-------");
            loadBundleAndShow();
        }
    };

    private void loadBundleAndShow() {
        AdapterCore.getLogHandler().info(TAG, getBundle() + "-------loadBundleAndShow---------");
        // The preload check runs on a worker thread, and its callback moves back to the main
        // thread because the views are built there.
        AppThreads.runOnWorkerThread(() -> MultiBundleLoaderManager.get().checkExtraPreloadBundles(map -> AppThreads.runOnMainThread(() -> {
            // Some extra preloaded bundle failed to run
            if (map != null && !map.isEmpty() && map.containsValue(Boolean.FALSE)) {
                AdapterCore.getLogHandler().report("android_bundle_run_err");
            }
            // Each call makes a new container, records the bundle name, loads the bundle, swaps
            // the frame's old children for the container and then starts the app.
            mContainer = new ReactViewContainer(getContext(), mReactInstanceManager);
            recordPath = getBundle();
            loadBundleSuccess = MultiBundleLoaderManager.get().loadBundleByName(getPathHost() + recordPath);
            frameLayout.removeAllViews();
            frameLayout.addView(mContainer);
            startReactApplication();
        })));
    }
}
