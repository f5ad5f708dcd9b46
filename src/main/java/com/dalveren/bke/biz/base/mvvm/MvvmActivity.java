package com.dalveren.bke.biz.base.mvvm;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.dalveren.bke.biz.base.BizActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * A screen bound to a view model: the content view comes from getContentViewId() through data
 * binding, and the view model (the second type argument) is set as variable getVariableId().
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BizActivity
        implements ContentInitializer {

    public V binding;
    public VM viewModel;

    /**
     * The binding variable id that receives the view model.
     */
    public abstract int getVariableId();

    @Override
    public boolean initViewImplInDerived() {
        // The content view is set here through data binding instead of by BaseActivity.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SeabankActivity finishes at once when the page may not open; nothing is bound then.
        if (isFinishing()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, getContentViewId());
        viewModel = createViewModel();
        binding.setVariable(getVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        viewModel.setLifecycleProvider(this);
        registerUiChange(this, viewModel);
        initToolbar();
        initContentView(savedInstanceState);
        viewModel.register();
    }

    /**
     * Creates the view model of this screen, of the class given as the second type argument.
     */
    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get((Class<BaseViewModel>) viewModelClass(getClass(), MvvmActivity.class));
    }

    /**
     * The view model class that a subclass of base names as its second type argument, or
     * BaseViewModel when none does.
     */
    static Class<?> viewModelClass(Class<?> from, Class<?> base) {
        for (Class<?> c = from; c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return BaseViewModel.class;
    }

    /**
     * Carries out what the view model posts: loading shown and hidden, finish, back and opening
     * other pages.
     */
    public void registerUiChange(LifecycleOwner owner, BaseViewModel<?> vm) {
        BaseViewModel<?>.LiveDataBus bus = vm.getLiveDataBus();
        bus.requireMessageLiveData().observe(owner, message -> showLoading());
        bus.requireDismissLiveData().observe(owner, unused -> hideLoading());
        bus.requireFinishLiveData().observe(owner, unused -> finish());
        bus.requireBackLiveData().observe(owner, unused -> onBackPressed());
        bus.requireStartActivityLiveData().observe(owner, params -> {
            Intent intent = new Intent(this, (Class<?>) params.get(BaseViewModel.ExtraKeys.classKey));
            startWithExtras(intent, params);
        });
        bus.requireNavigateByNameLiveData().observe(owner, params -> {
            Intent intent = new Intent();
            intent.setClassName(this, (String) params.get(BaseViewModel.ExtraKeys.canonicalNameKey));
            startWithExtras(intent, params);
        });
    }

    private void startWithExtras(Intent intent, Map<String, Object> params) {
        Bundle bundle = (Bundle) params.get(BaseViewModel.ExtraKeys.bundleKey);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.unregister();
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
