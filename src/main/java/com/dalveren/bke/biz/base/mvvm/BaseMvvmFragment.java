package com.dalveren.bke.biz.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * A fragment bound to a view model: its view comes from getLayoutId(...) through data binding,
 * and the view model (the second type argument) is set as variable getBindingVariable().
 */
public abstract class BaseMvvmFragment<T extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment
        implements ContentInitializer {

    public T binding;
    public VM viewModel;

    /**
     * The layout of this fragment.
     */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState);

    /**
     * The binding variable id that receives the view model.
     */
    public abstract int getBindingVariable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState),
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        binding.setVariable(getBindingVariable(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
        viewModel.setLifecycleProvider(this);
        if (getActivity() instanceof MvvmActivity) {
            ((MvvmActivity<?, ?>) getActivity()).registerUiChange(getViewLifecycleOwner(), viewModel);
        }
        initContentView(savedInstanceState);
        viewModel.register();
    }

    /**
     * Creates the view model of this fragment, of the class given as the second type argument.
     */
    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get((Class<BaseViewModel>) MvvmActivity.viewModelClass(getClass(), BaseMvvmFragment.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.unregister();
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
