/*
 * Concrete binding for the PDF activity layout. The public constructor runs mapBindings over the
 * view tree. The private one picks the container, the optional toolbar include and the PDF view
 * out of the resulting array, then marks the binding dirty and requests a rebind. Dirty state
 * lives in mDirtyFlags, guarded by synchronized(this): invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_extra.BindingVariables;
import com.dalveren.bke.biz.user.user_extra.R;

public class ActivityPdfBindingImpl extends ActivityPdfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers the PDF view under slot 2 of the bindings array, the slot the private
        // constructor reads it from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_pdf, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout containerPdf;
    @Nullable
    private final com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding mboundView01;

    public ActivityPdfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root container, 1 for the included toolbar, 2 for the PDF view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dalveren.bke.lib.commonui.widget.PDFView) bindings[2]
            );
        // The toolbar include may be absent from the tree, in which case its binding stays null.
        this.mboundView01 = (bindings[1] != null) ? com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.containerPdf = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the tag free for other
        // use.
        this.containerPdf.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with a single bit rather than OR-ing it in.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BindingVariables.EXTRA_ID is accepted; any other id returns false so the caller
        // knows the variable was not set.
        if (BindingVariables.EXTRA_ID == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.PdfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.PdfViewModel ViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
