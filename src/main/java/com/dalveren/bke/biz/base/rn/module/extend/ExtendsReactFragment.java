/*
 * A ReactFragment that renders the page named at creation and marks it as an extends page in its
 * init props. newInstances stores the module name and a needHostDestroy flag in the arguments, and
 * the getters read them back. pause notifies the page that it disappeared, and pauses the React
 * host only for hosts that are not BaseReactActivity and list no attached ReactFragment.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.List;

public class ExtendsReactFragment extends ReactFragment {
    private static final String TAG = ExtendsReactFragment.class.getSimpleName();


    /**
     * True when the host lists any ReactFragment that is not detached and still has a host,
     * counting this one if it is listed. A null activity or fragment manager gives false.
     */
    private boolean hostContainReactFragment(FragmentActivity activity) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return false;
            }
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                if (fragment != null
                        && fragment instanceof ReactFragment
                        && !fragment.isDetached()
                        && fragment.getHost() != null
                ) {
                    return true;
                }
            }
        }

        return false;
    }

    public static ExtendsReactFragment newInstances(String moduleName) {
        ExtendsReactFragment reactFragment = new ExtendsReactFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", moduleName);
        Activity activity = AppManager.getInstance().getCurrentActivity();
        boolean needHostDestroy = true;
        // Compared by identity with the main activity and by exact class with the base React
        // activity class, so subclasses of that class keep needHostDestroy true.
        if (activity != null && (activity == AppProxy.getInstance().getMainActivity() || activity.getClass() == AppManager.getInstance().getBaseRnActivityClass())) {
            needHostDestroy = false;
        }

        bundle.putBoolean("needHostDestroy", needHostDestroy);

        reactFragment.setArguments(bundle);
        return reactFragment;
    }

    @Override
    public String getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getString("moduleName");
        }

        // Used only when there are no arguments.
        return super.getBundle();
    }

    @Override
    public Bundle getInitProps() {
        Bundle bundle = new Bundle();
        bundle.putString("propsString", "{\"isExtendsPage\":true}");
        return bundle;
    }

    @Override
    public boolean needHostDestroy() {
        // Arguments set by newInstances take precedence. Without them, the value is true only when
        // the host holds no attached ReactFragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getBoolean("needHostDestroy");
        }

        return !hostContainReactFragment(getActivity());
    }

    @Override
    public void pause() {
        FragmentActivity activity = getActivity();
        // Both the instance manager and an attached activity are needed; otherwise pause does
        // nothing.
        if (mReactInstanceManager != null && activity != null) {
            notifyViewAppear(false);
            if (!(activity instanceof BaseReactActivity)) {
                if (!hostContainReactFragment(activity)) {
                    AdapterCore.getLogHandler().info(TAG, "reactInstanceManager on host pause" + " at " + activity);
                    mReactInstanceManager.onHostPause(activity);
                }
            }
        }
    }
}
