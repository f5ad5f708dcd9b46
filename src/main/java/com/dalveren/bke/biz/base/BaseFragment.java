/*
 * Abstract fragment base that inflates a subclass layout, runs initView once the host activity is
 * created, and manages a lazily built loading dialog. It works out real visibility from the hidden
 * flag, the user-visible hint and the parent chain. It forwards changes from onResume, onPause,
 * onHiddenChanged and setUserVisibleHint to the onFragmentVisible and onFragmentInvisible hooks.
 * Every path that makes the fragment shown also reapplies the status bar style.
 */
package com.dalveren.bke.biz.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.commonui.interfaces.LoadingControl;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;

import java.util.List;

public abstract class BaseFragment extends Fragment implements LoadingControl,
        LoadingDialog.LoadingBackListener {


    /**
     * Created on the first showLoading call and reused after that; it is null until then, which is
     * why hideLoading, isLoading and onDestroyView check it first.
     */
    private LoadingDialog loadingDialog;


    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dimiss();
        }
    }

    @Override
    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs here, after onCreateView has returned the inflated layout, so subclasses
        // can already call findView inside it.
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);

    }


    @Override
    public void onDestroyView() {

        // Closes a dialog that is still showing before the view goes away, so it does not stay on
        // screen over a fragment that has no view.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dimiss();
        }

        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recomputes visibility instead of using !hidden, since a fragment that is shown here can
        // still be invisible through its hint or through a hidden parent.
        dispatchVisibility(isFragmentVisible());
        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public boolean onKeyBackDown() {
        return shouldHandleBack();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that counted as visible gets the invisible hook, so a hidden fragment
        // does not receive it on pause.
        if (isFragmentVisible()) {
            onFragmentInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible()) {
            onFragmentVisible();
        }
        setStatusBar();
    }

    public void setStatusBar() {
        // Skipped while the fragment is detached, when getActivity is null.
        if (getActivity() != null) {
            ImmersionBarHelper.setStatusBarColor(getActivity(), 15617325, 0);
            ImmersionBarHelper.setStatusBarStyle(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 在更新前比较，才能得知可见性是否改变
        boolean dispatch = (isVisibleToUser != getUserVisibleHint());
        super.setUserVisibleHint(isVisibleToUser);
        // Dispatches only when the fragment is resumed and the hint really changed; before resume,
        // onResume performs the dispatch itself.
        if (isResumed() && dispatch) {
            dispatchVisibility(isFragmentVisible());
        }
        if (isVisibleToUser) {
            setStatusBar();
        }
    }


    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    /**
     * Visible means not hidden, the user-visible hint is set, and every ancestor is visible. For
     * example, a shown child inside a hidden BaseFragment parent returns false because the
     * recursive check on the parent fails. A parent that is not a BaseFragment is judged only by
     * its own isVisible.
     */
    public boolean isFragmentVisible() {
        final boolean visibleMyself = !isHidden() && getUserVisibleHint();
        if (!visibleMyself) {
            return false;
        }
        if (getParentFragment() == null) {
            return true;
        }
        if (getParentFragment() instanceof BaseFragment) {
            return ((BaseFragment) getParentFragment()).isFragmentVisible();
        }
        return getParentFragment().isVisible();
    }


    /**
     * 返回key back事件是否需要处理
     *
     * @return false 表示需要处理 true表示不处理
     */
    public boolean shouldHandleBack() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        @SuppressWarnings("ConstantConditions")
        List<Fragment> fragments = childFragmentManager.getFragments();
        return !hasVisibleFragments(fragments);
    }

    private boolean hasVisibleFragments(List<Fragment> fragments) {
        return false;
    }

    /**
     * Nothing records the last value dispatched, so the subclass hooks can be called again with an
     * unchanged state and must tolerate that.
     */
    public void dispatchVisibility(boolean visible) {

        if (visible) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }


    /**
     * Empty hooks for subclasses; onFragmentVisible is reached from dispatchVisibility and
     * onResume, and onFragmentInvisible from dispatchVisibility and onPause.
     */
    public void onFragmentVisible() {


    }

    public void onFragmentInvisible() {
    }

    public void showToast(String content) {
        // Wraps the text with the "no_icon" key and hands it to ToastUtils for display.
        ToastData toastData = new ToastData(content, "no_icon");
        ToastUtils.showToastData(toastData);
    }

    public abstract void initView();

    public abstract int getLayoutId();

    public <T extends View> T findView(@IdRes int id) {
        // getView is null before onCreateView and after onDestroyView, so a call outside that
        // window throws NullPointerException; a T that does not match the view's real type fails
        // with ClassCastException at the caller.
        return getView().findViewById(id);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }
}
