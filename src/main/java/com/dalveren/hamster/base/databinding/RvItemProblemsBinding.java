package com.dalveren.hamster.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.hamster.base.R;
import com.dalveren.hamster.base.ui.ProblemsViewModel;

/**
 * Base binding for rv_item_problems, one row of the problems list, bound to variable item.
 */
public abstract class RvItemProblemsBinding extends ViewDataBinding {
    @NonNull
    public final View vProblemBlock;

    @NonNull
    public final TextView tvProblemType;

    @NonNull
    public final TextView tvProblemTime;

    @NonNull
    public final TextView tvProblemPreview;

    @Bindable
    protected ProblemsViewModel.ProblemsItem mItem;

    protected RvItemProblemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View vProblemBlock, TextView tvProblemType, TextView tvProblemTime, TextView tvProblemPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vProblemBlock = vProblemBlock;
        this.tvProblemType = tvProblemType;
        this.tvProblemTime = tvProblemTime;
        this.tvProblemPreview = tvProblemPreview;
    }

    public abstract void setItem(@Nullable ProblemsViewModel.ProblemsItem item);

    @Nullable
    public ProblemsViewModel.ProblemsItem getItem() {
        return mItem;
    }

    @NonNull
    public static RvItemProblemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<RvItemProblemsBinding>inflateInternal(inflater, R.layout.rv_item_problems, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RvItemProblemsBinding bind(@NonNull View view) {
        return (RvItemProblemsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rv_item_problems);
    }
}
