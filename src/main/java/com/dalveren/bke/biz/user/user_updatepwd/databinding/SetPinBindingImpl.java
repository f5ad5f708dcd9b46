/*
 * Keeps the set-PIN layout in step with its SetPinViewModel. The constructor gathers views into an
 * 11-slot array and binds a nested toolbar, and executeBindings copies the model's description
 * text into tvVerifycodeDes. Three dirty bits drive this: 0x1 when the observed description field
 * changes, 0x2 when a new model is set, and 0x4 from invalidateAll. onFieldChange and setViewModel
 * set bits, and setViewModel also requests a rebind. executeBindings snapshots and clears the
 * bits, re-registers the listener on the current description field, and writes its value.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;
import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.biz.user.user_updatepwd.R;

public class SetPinBindingImpl extends SetPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 2 have no id entry, so mapBindings fills them from binding tags. In order
        // they are the root, the description text view and the toolbar.
        sViewsWithIds.put(R.id.rl_text, 3);
        sViewsWithIds.put(R.id.tv_enter_pin_title, 4);
        sViewsWithIds.put(R.id.bke_banner, 5);
        sViewsWithIds.put(R.id.iv_banner_noti, 6);
        sViewsWithIds.put(R.id.tv_banner_message, 7);
        sViewsWithIds.put(R.id.verify_code_view, 8);
        sViewsWithIds.put(R.id.warning_tips, 9);
        sViewsWithIds.put(R.id.keyboardView, 10);
    }
    // views
    @Nullable
    private final BizToolbarBinding mboundView2;
    @NonNull
    private final RelativeLayout mboundView0;

    public SetPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SetPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the description ObservableField, which executeBindings
        // watches through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The toolbar gets its own binding only when slot 2 was found; otherwise this field stays
        // null.
        this.mboundView2 = bindings[2] != null ? BizToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.tvVerifycodeDes.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass reads the model and sets
        // the description even when no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.SetPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.SetPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone is enough to trigger a pass, because executeBindings tests the mask
            // 0x7, which includes it.
            mDirtyFlags |= 0x2L;
        }
        // Lets listeners on this binding see the new model before the scheduled rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId is not a field this binding tracks.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyCodeDes((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCodeDes(androidx.databinding.ObservableField<android.text.SpannableString> ViewModelVerifyCodeDes, int fieldId) {
        // Only a whole-object change marks the description dirty and returns true, which lets the
        // base class schedule a rebind. Any other field id returns false and changes nothing.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under one lock means a change arriving during this pass
            // sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.text.SpannableString> viewModelVerifyCodeDes = null;
        com.dalveren.bke.biz.user.viewmodel.SetPinViewModel viewModel = mViewModel;
        android.text.SpannableString viewModelVerifyCodeDesGet = null;

        // 0x7 covers all three bits, so any reason for dirtiness re-reads the description. For
        // example, flags 0x1 after a description change give 0x1 & 0x7 = 1, which is not zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.description
                    viewModelVerifyCodeDes = viewModel.description;
                }
                // Moves the slot 0 listener to the current description field, or removes it when
                // the model is null. Changes on a replaced model then no longer reach this
                // binding.
                updateRegistration(0, viewModelVerifyCodeDes);


                // A null model or a null field leaves the text null.
                if (viewModelVerifyCodeDes != null) {
                    // read viewModel.description.get()
                    viewModelVerifyCodeDesGet = viewModelVerifyCodeDes.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The library adapter skips the write when the text is unchanged. A null value clears
            // the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerifycodeDes, viewModelVerifyCodeDesGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
