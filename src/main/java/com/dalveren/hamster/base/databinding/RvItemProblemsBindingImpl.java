package com.dalveren.hamster.base.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dalveren.hamster.base.BR;
import com.dalveren.hamster.base.ui.ProblemsViewModel;

/**
 * Binds a problem row: the block colour as background of the marker, and type, time and preview
 * as texts. Dirty bits: 0x1 a new item, 0x2 a full invalidation.
 */
public class RvItemProblemsBindingImpl extends RvItemProblemsBinding {
    private long mDirtyFlags = -1;

    public RvItemProblemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private RvItemProblemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.vProblemBlock.setTag(null);
        this.tvProblemType.setTag(null);
        this.tvProblemTime.setTag(null);
        this.tvProblemPreview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ProblemsViewModel.ProblemsItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ProblemsViewModel.ProblemsItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is an immutable data class: there are no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProblemsViewModel.ProblemsItem item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.vProblemBlock,
                    new ColorDrawable(item != null ? item.getBlockColor() : 0));
            TextViewBindingAdapter.setText(this.tvProblemType, item != null ? item.getType() : null);
            TextViewBindingAdapter.setText(this.tvProblemTime, item != null ? item.getTimeStr() : null);
            TextViewBindingAdapter.setText(this.tvProblemPreview, item != null ? item.getPreview() : null);
        }
    }
}
