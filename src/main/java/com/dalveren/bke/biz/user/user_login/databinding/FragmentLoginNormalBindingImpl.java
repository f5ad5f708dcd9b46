/*
 * Binds the normal login layout to a LoginNormalViewModel in both directions. executeBindings
 * copies the view model's password and phone strings into the two edit fields, its loginEnabled
 * flag into the button, and its phoneWatcher onto passwordEdit, while two inverse listeners copy
 * typed text back. mDirtyFlags records what changed: bits 0x1 to 0x8 are the four observed fields,
 * set through onFieldChange, 0x10 is a new view model, and 0x20 is a full invalidation. Each pass
 * takes the flags, re-registers the affected fields, then updates only the views whose bits are
 * set.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import com.dalveren.bke.biz.user.util.TextWatcherRebinder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.user_login.R;

public class FragmentLoginNormalBindingImpl extends FragmentLoginNormalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill array slots 4 to 10. Slots 0 to 3 hold the tagged views, which
        // the constructor's casts show are the root, phoneNumEdit, passwordEdit and loginButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 4);
        sViewsWithIds.put(R.id.tv_login_sub_title, 5);
        sViewsWithIds.put(R.id.normal_input_container, 6);
        sViewsWithIds.put(R.id.ll_verify_login, 7);
        sViewsWithIds.put(R.id.bke_phone_num, 8);
        sViewsWithIds.put(R.id.bke_pwd, 9);
        sViewsWithIds.put(R.id.tv_forgot, 10);
    }

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener phoneNumInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads passwordEdit and writes into viewModel.password. executeBindings attaches this
        // listener to passwordEdit, so each field writes back its own text.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.password.set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentLoginNormalBindingImpl.this.passwordEdit);
            // viewModel
            com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel viewModel = FragmentLoginNormalBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            // Text typed before a view model is set, or while its password field is null, is
            // dropped and never stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = ((viewModelPassword) != (null));
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads phoneNumEdit and writes into viewModel.phone. executeBindings attaches this
        // listener to phoneNumEdit.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            //         is viewModel.phone.set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentLoginNormalBindingImpl.this.phoneNumEdit);
            // viewModel
            com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel viewModel = FragmentLoginNormalBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;

            // With no view model, or a null phone field, the typed phone text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.phone;

                viewModelPhoneJavaLangObjectNull = ((viewModelPhone) != (null));
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(callbackArg_0);
                }
            }
        }
    };
    // Dirty flags of pending bindings
    private long mDirtyFlags = -1;
    /** The watcher last added to passwordEdit, removed before another is added. */
    @Nullable
    private android.text.TextWatcher mOldPasswordWatcher;

    public FragmentLoginNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 11-slot array, placing views through
        // sViewsWithIds or their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLoginNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable registration slots. Slots 0 to 3 match the ids given to
        // updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[8]
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[9]
            , (android.widget.Button) bindings[3]
            , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The binding tags on the four mapped views are cleared once mapping has used them, and
        // setRootTag then ties the root view to this binding.
        this.loginButton.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneNumEdit.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, in which bit 0x20 makes every block in executeBindings run,
        // including the one that installs the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 alone is enough because every mask tested in
                // executeBindings includes it; for example, 0x31 & 0x20 is nonzero.
                mDirtyFlags = 0x20L;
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
        // Only BR.viewModel is accepted. Any other id changes nothing and returns false, telling
        // the caller the variable was not used.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31, 0x32, 0x34 and 0x38, so a new view model re-reads and
            // re-registers all four fields. The 0x20-only listener installation does not run
            // again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 password, 1 phone, 2
        // loginEnabled, 3 the watcher field. Any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onPasswordChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPhoneNumChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onLoginEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onPasswordWatcherChanged((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        // Only a BR.all notification sets the password bit. Returning true makes the base class
        // request a rebind, while other field ids are ignored.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneNumChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds mask 0x34, which both reads loginEnabled and updates loginButton.
     */
    private boolean onLoginEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoginEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 covers the field that executeBindings reads from viewModel.phoneWatcher and applies
     * to passwordEdit.
     */
    private boolean onPasswordWatcherChanged(androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelPasswordWatcher, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change reported while this pass runs
        // sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelPhoneGet = null;
        boolean viewModelLoginEnabledGetBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel viewModel = this.mViewModel;
        android.text.TextWatcher viewModelPasswordWatcherGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoginEnabled = null;
        java.lang.Boolean viewModelLoginEnabledGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<android.text.TextWatcher> viewModelPasswordWatcher = null;

        // 0x31 is the password bit 0x1, the view-model bit 0x10 and the full bit 0x20 combined.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Re-registering slot 0 with the current field moves the listener onto a new view
                // model's password. With no view model the slot receives null.
                updateRegistration(0, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        // 0x32 combines the phone bit 0x2 with 0x10 and 0x20.
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loginEnabled
                    viewModelLoginEnabled = viewModel.loginEnabled;
                }
                updateRegistration(2, viewModelLoginEnabled);


                if (viewModelLoginEnabled != null) {
                    // read viewModel.loginEnabled.get()
                    viewModelLoginEnabledGet = viewModelLoginEnabled.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginEnabled.get())
                viewModelLoginEnabledGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginEnabledGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {


                // The watcher placed on passwordEdit is read from viewModel.phoneWatcher, through
                // registration slot 3.
                if (viewModel != null) {
                    // read viewModel.phoneWatcher
                    viewModelPasswordWatcher = viewModel.phoneWatcher;
                }
                updateRegistration(3, viewModelPasswordWatcher);


                if (viewModelPasswordWatcher != null) {
                    // read viewModel.phoneWatcher.get()
                    viewModelPasswordWatcherGet = viewModelPasswordWatcher.get();
                }
        }
        // Views are updated only after all reads, each under the same mask that triggered its
        // read.
        if ((dirtyFlags & 0x34L) != 0) {

            this.loginButton.setEnabled(viewModelLoginEnabledGetBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The returned watcher is kept in mOldPasswordWatcher so the next rebind receives it.
            // A null watcher from the view model is also passed to rebind.
            mOldPasswordWatcher = TextWatcherRebinder.rebind(this.passwordEdit, mOldPasswordWatcher, viewModelPasswordWatcherGet);
        }
        // Only the full-invalidation bit installs the inverse listeners, so they are attached once
        // per invalidateAll rather than on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener attached here writes to viewModel.password and the one on phoneNumEdit
            // writes to viewModel.phone, so each field's text returns to the matching value.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInverseListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumEdit, viewModelPhoneGet);
        }
    }
}
