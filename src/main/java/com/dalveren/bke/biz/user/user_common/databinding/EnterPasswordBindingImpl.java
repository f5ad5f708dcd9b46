/*
 * Concrete binding for the enter-password screen that keeps etPassword and a PasswordViewModel in
 * step. It tracks two observable fields of the view model, textWatcher as local field 0 and
 * pwdField as local field 1. A change to either field, a new view model or a full invalidation
 * sets a bit in mDirtyFlags. executeBindings reads and clears those bits under the lock, then
 * pushes the password text into the field and swaps the watcher attached to it. On full
 * invalidation it also installs the inverse listener that writes typed text back into pwdField.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import com.dalveren.bke.biz.user.util.TextWatcherRebinder;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;

public class EnterPasswordBindingImpl extends EnterPasswordBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Views found by id get binding slots 3 to 10; slots 0 to 2 hold the root, the tagged
        // password field and the included toolbar, 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 3);
        sViewsWithIds.put(R.id.logo_bank_bke, 4);
        sViewsWithIds.put(R.id.tv_enter_password_title, 5);
        sViewsWithIds.put(R.id.tv_enter_password_desc, 6);
        sViewsWithIds.put(R.id.tv_forgot, 7);
        sViewsWithIds.put(R.id.pwd_container, 8);
        sViewsWithIds.put(R.id.bke_pwd, 9);
        sViewsWithIds.put(R.id.btn_set_password, 10);
    }
    
    @NonNull
    private final RelativeLayout mboundView0;
    
    @Nullable
    private final BizToolbarBinding mboundView2;
    // The text watcher currently attached to etPassword, if any
    @Nullable
    private TextWatcher mOldViewModelPwdWatcherGet;
    // Writes the edited text back into the view model's password field
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of etPassword once executeBindings has installed this
            // listener.
            String ViewModelPasswordGet = TextViewBindingAdapter.getTextString(etPassword);
            PasswordViewModel viewModel = mViewModel;
            // Both flags become true when their value is non-null, so the write happens only if
            // the view model and its pwdField both exist.
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPasswordJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelPassword = viewModel.pwdField;
                if (viewModelPassword != null) {
                    viewModelPasswordJavaLangObjectNull = true;
                }
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(ViewModelPasswordGet);
                }
            }
        }
    };
    
    /**
     * Bits: 0x1 watcher field changed, 0x2 password field changed, 0x4 view model replaced, 0x8
     * full invalidation; the starting -1 lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    
    public EnterPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: eight id-mapped views plus the root, the tagged field and the
        // include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    
    private EnterPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields watched through updateRegistration; bindings[1] is
        // the tagged password field.
        super(bindingComponent, root, 2, (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout)bindings[9],
            (android.widget.Button)bindings[10], (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText)bindings[1],
            (android.widget.ImageView)bindings[4], (android.widget.FrameLayout)bindings[8],
            (android.widget.RelativeLayout)bindings[3], (android.widget.TextView)bindings[6],
            (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView)bindings[5],
            (android.widget.TextView)bindings[7]);
        // The tags were only needed to find these views during mapBindings, so they are cleared.
        this.etPassword.setTag(null);
        // An empty slot leaves mboundView2 null instead of binding a view that is not there.
        this.mboundView2 = bindings[2] != null ? BizToolbarBinding.bind((View)bindings[2]) : null;
        
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 on its own selects every block in
            // executeBindings and earlier bits would add nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR_VIEW_MODEL (2) is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BindingIds.BR_VIEW_MODEL == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.PasswordViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setViewModel(@Nullable PasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 makes the next executeBindings re-read both observable fields from the new view
            // model, but it does not reinstall the inverse listener, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.BR_VIEW_MODEL);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the slots passed to updateRegistration in executeBindings: 0 is
        // textWatcher and 1 is pwdField.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPwdWatcher(
                    (androidx.databinding.ObservableField<android.text.TextWatcher>)object, fieldId);
            case 1:
                return onChangeViewModelPasswordText((androidx.databinding.ObservableField<java.lang.String>)object,
                    fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModelPwdWatcher(
        androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelPwdWatcher, int fieldId) {
        // Only a whole-object change (BR_ALL) marks the field dirty; a notification for any other
        // property id returns false and triggers no rebind.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelPasswordText(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordText,
        int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        android.text.TextWatcher viewModelPwdWatcherGet = null;
        com.dalveren.bke.biz.user.viewmodel.PasswordViewModel viewModel = mViewModel;
        
        // 0xf covers every bit; with no dirty bit nothing is read from the view model.
        if ((dirtyFlags & 0xfL) != 0) {
            
            // 0xd is 0x1, 0x4 and 0x8 together: watcher field changed, new view model or full
            // invalidation. After setViewModel the flags are 0x4, and 0x4 & 0xd is nonzero, so
            // this block runs.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<TextWatcher> viewModelPwdWatcher = null;
                
                if (viewModel != null) {
                    
                    viewModelPwdWatcher = viewModel.textWatcher;
                }
                // Moves slot 0's listener to the current textWatcher field, or drops it when that
                // field is null, so later changes reach case 0 of onFieldChange.
                updateRegistration(0, viewModelPwdWatcher);
                
                if (viewModelPwdWatcher != null) {
                    viewModelPwdWatcherGet = viewModelPwdWatcher.get();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together, the same test for pwdField; with flags of 0x1
            // alone, 0x1 & 0xe is 0, so the password is neither read nor written.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> viewModelPassword = null;
                
                if (viewModel != null) {
                    
                    viewModelPassword = viewModel.pwdField;
                }
                updateRegistration(1, viewModelPassword);
                
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // viewModelPasswordGet stays null when the view model or its field is null, and that null
        // is what is set on the field.
        if ((dirtyFlags & 0xeL) != 0) {
            
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            
            // The previous watcher is passed in and the returned one is kept, so each rebind
            // receives the watcher left by the one before.
            mOldViewModelPwdWatcherGet = TextWatcherRebinder.rebind(this.etPassword, mOldViewModelPwdWatcherGet, viewModelPwdWatcherGet);
        }
        // Only a full invalidation reaches here, as in the constructor; setViewModel alone (0x4)
        // does not reinstall the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            
            // The three null arguments leave the before, on and after text-change hooks empty, so
            // only the inverse listener is notified.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null,
                etPasswordandroidTextAttrChanged);
        }
    }
}
