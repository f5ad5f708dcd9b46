/*
 * Keeps the quick-login fragment's views in step with a LoginQuickViewModel. The login button's
 * enabled state, the password text and a swappable password TextWatcher go from the model to the
 * views, and edits to the password go back into the model. Each observable change, view-model swap
 * or full invalidation sets a bit in dirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and redoes only the work their masks select. onFieldChange
 * routes observer callbacks by the same slot numbers (0, 1, 2) that executeBindings passes to
 * updateRegistration, so the two must stay aligned.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import com.dalveren.bke.biz.user.util.TextWatcherRebinder;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_login.BrConstants;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public class LoginQuickBindingImpl extends FragmentLoginQuickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 8 of the array built by mapBindings. Slots 0 to 2 (root,
     * password field and login button) are found by tag, which is why nine slots are requested.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_login_title, 3);
        sViewsWithIds.put(R.id.tv_login_sub_title, 4);
        sViewsWithIds.put(R.id.rl_verify_login_qp, 5);
        sViewsWithIds.put(R.id.bke_pwd_qp, 6);
        sViewsWithIds.put(R.id.tv_forgot_qp, 7);
        sViewsWithIds.put(R.id.iv_finger, 8);
    }

    /**
     * Reverse half of the two-way password binding: it copies the edit text's current string into
     * viewModel.password, and does nothing when there is no view model or no password field.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            String viewModelPasswordGet = TextViewBindingAdapter.getTextString(etPassword);
            // viewModel.password.set(...)
            LoginQuickViewModel viewModel = LoginQuickBindingImpl.this.mViewModel;
            if (viewModel != null) {
                // viewModel.password
                ObservableField<String> password = viewModel.password;
                if (password != null) {
                    password.set(viewModelPasswordGet);
                }
            }
        }
    };
    /**
     * Bits: 0x1 loginEnabled, 0x2 passwordWatcher, 0x4 password, 0x8 view model, 0x10 full
     * invalidation. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    /** The password watcher last added to etPassword, removed before another is added. */
    @Nullable
    private TextWatcher mOldPasswordWatcher;

    public LoginQuickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    private LoginQuickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots, one for each updateRegistration index; each cast must
        // match the slot given in sViewsWithIds or by tag.
        super(bindingComponent, root, 3
                , (BkeTextInputLayout) bindings[6]
                , (Button) bindings[2]
                , (DBTextInputEditText) bindings[1]
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the binding tags left on these views after mapping; setRootTag then links the
        // root view to this binding.
        this.btnLogin.setTag(null);
        this.etPassword.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a whole-object change notification (ALL) marks slot 1 dirty; any other field id is
     * ignored and reported as unhandled. The two handlers below follow the same pattern for their
     * own bits.
     */
    private boolean onPasswordWatcherChanged(ObservableField<TextWatcher> PasswordWatcher, int fieldId) {
        if (fieldId == BrConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;

    }

    private boolean onEnabledChanged(ObservableField<Boolean> Enabled, int fieldId) {
        if (fieldId == BrConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    private boolean onTextChanged(ObservableField<String> Text, int fieldId) {
        if (fieldId == BrConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ObservableField<Boolean> Enabled = null;
        boolean viewModelLoginEnabledGet = false;
        ObservableField<TextWatcher> PasswordWatcher = null;
        android.text.TextWatcher viewModelPasswordWatcherGet = null;
        java.lang.String viewModelPasswordGet = null;
        ObservableField<String> Text = null;
        // viewModel
        LoginQuickViewModel viewModel = LoginQuickBindingImpl.this.mViewModel;

        // Each mask is the field's own bit plus 0x8 and 0x10, so a new view model or a full
        // invalidation reloads every field. For example, a password change alone (0x4) passes 0x1c
        // but fails 0x19 and 0x1a, so the button and the watcher are left untouched.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginEnabled
                    Enabled = viewModel.loginEnabled;
                }
                // Moves the slot-0 listener onto the current loginEnabled field, or drops it when
                // the field or the view model is null.
                updateRegistration(0, Enabled);

                // With no field, or with a null value, the button ends up disabled, because
                // safeUnbox turns null into false.
                if (Enabled != null) {
                    // read viewModel.loginEnabled.get()
                    viewModelLoginEnabledGet = safeUnbox(Enabled.get());
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordWatcher
                    PasswordWatcher = viewModel.passwordWatcher;
                }
                updateRegistration(1, PasswordWatcher);

                if (PasswordWatcher != null) {
                    // read viewModel.passwordWatcher.get()
                    viewModelPasswordWatcherGet = PasswordWatcher.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    Text = viewModel.password;
                }
                updateRegistration(2, Text);

                if (Text != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = Text.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.btnLogin.setEnabled(viewModelLoginEnabledGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Keeps the returned watcher so that the next rebind can remove it before another one
            // is added.
            mOldPasswordWatcher = TextWatcherRebinder.rebind(this.etPassword, mOldPasswordWatcher, viewModelPasswordWatcherGet);
        }
        // 0x10 is set only by invalidateAll, so the inverse listener is attached at construction
        // or on full invalidation, not on view-model swaps.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textChangeListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration: 0 loginEnabled, 1 passwordWatcher, 2 password.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onPasswordWatcherChanged((ObservableField<TextWatcher>) object, fieldId);
            case 2:
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than the view model's returns false and sets nothing.
        if (BrConstants.VIEW_MODEL == variableId) {
            setViewModel((LoginQuickViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginQuickViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 falls inside all three field masks, so the next executeBindings re-reads
            // every field from the new model and re-registers its listeners.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BrConstants.VIEW_MODEL);
        super.requestRebind();
    }
}
