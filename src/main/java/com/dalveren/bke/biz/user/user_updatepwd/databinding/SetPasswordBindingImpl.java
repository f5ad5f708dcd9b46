/*
 * Connects a password-setup layout's views to the fields of the parent binding class. The layout
 * declares no bindable variables, so the binding cycle only sets and clears one dirty flag. The
 * public constructor collects 17 view slots through mapBindings. The private constructor hands
 * them to the superclass in its parameter order, then tags the root and schedules the first bind.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public class SetPasswordBindingImpl extends CreatePasswordBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootContainer;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids 1 to 16
        // plus the root make the 17 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_pwd_title, 1);
        sViewsWithIds.put(R.id.top_container, 2);
        sViewsWithIds.put(R.id.tv_set_pwd_desc, 3);
        sViewsWithIds.put(R.id.bke_banner, 4);
        sViewsWithIds.put(R.id.iv_banner_noti, 5);
        sViewsWithIds.put(R.id.tv_banner_message, 6);
        sViewsWithIds.put(R.id.pwd_set_container, 7);
        sViewsWithIds.put(R.id.bke_pwd, 8);
        sViewsWithIds.put(R.id.et_password, 9);
        sViewsWithIds.put(R.id.bke_pwd_confirm, 10);
        sViewsWithIds.put(R.id.et_password_confirm, 11);
        sViewsWithIds.put(R.id.rl_tips_desc, 12);
        sViewsWithIds.put(R.id.iv_len_tips, 13);
        sViewsWithIds.put(R.id.rl_tips_desc2, 14);
        sViewsWithIds.put(R.id.iv_content_tips, 15);
        sViewsWithIds.put(R.id.btn_set_pwd, 16);
    }

    // bindings
    private long mDirtyFlags = -1L;

    public SetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 17-element array using
        // sViewsWithIds. The private constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Slots are passed in the superclass's
        // parameter order, not in index order: slot 4 (bke_banner) comes first. Each cast throws
        // ClassCastException if the layout's view type differs.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (BkeTextInputLayout) bindings[8]
                , (BkeTextInputLayout) bindings[10]
                , (Button) bindings[16]
                , (DBTextInputEditText) bindings[9]
                , (DBTextInputEditText) bindings[11]
                , (ImageView) bindings[5]
                , (ImageView) bindings[15]
                , (ImageView) bindings[13]
                , (FrameLayout) bindings[7]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (AutoFitSizeTextView) bindings[1]
        );
        this.rootContainer = (RelativeLayout) bindings[0];
        // Clears the root container's tag left from mapping. setRootTag then marks root as
        // belonging to this binding.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used. The lock is shared with hasPendingBindings and
            // executeBindings, which read and clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no layout variables, this ignores the value and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the flags just ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
