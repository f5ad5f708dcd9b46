/*
 * Keeps the two password edit texts in step, in both directions, with SetPwdViewModel's password
 * and confirmPassword observables. setViewModel, invalidateAll and the observable callbacks record
 * changes as bits in mDirtyFlags. executeBindings then swaps the flags out under the lock and
 * applies only the parts whose bits are set. Model-to-view runs through updateRegistration slots 0
 * and 1 and setText. View-to-model runs through text watchers, installed on the first pass, that
 * call the two InverseBindingListener fields to write typed text into the observables.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_register.BR;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public class ActivitySetpwdBindingImpl extends ActivitySetpwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array that mapBindings fills. Indices 0
        // to 3 are not in this table, so those slots are not filled from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_pwd_title, 4);
        sViewsWithIds.put(R.id.top_container, 5);
        sViewsWithIds.put(R.id.tv_set_pwd_desc, 6);
        sViewsWithIds.put(R.id.bke_banner, 7);
        sViewsWithIds.put(R.id.iv_banner_noti, 8);
        sViewsWithIds.put(R.id.tv_banner_message, 9);
        sViewsWithIds.put(R.id.pwd_set_container, 10);
        sViewsWithIds.put(R.id.bke_pwd, 11);
        sViewsWithIds.put(R.id.bke_pwd_confirm, 12);
        sViewsWithIds.put(R.id.rl_tips_desc, 13);
        sViewsWithIds.put(R.id.iv_len_tips, 14);
        sViewsWithIds.put(R.id.rl_tips_desc2, 15);
        sViewsWithIds.put(R.id.iv_content_tips, 16);
        sViewsWithIds.put(R.id.btn_set_pwd, 17);
    }

    /**
     * Taken from slot 0 of the bindings array. Its tag is cleared once mapping is done.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Null when slot 3 of the bindings array was not filled during mapping.
     */
    @Nullable
    private final BizToolbarBinding includedLayoutBinding;

    // 0x1: password field, 0x2: confirm field, 0x4: view model, 0x8: initial binding of the watchers
    private long mDirtyFlags = -1L;

    public ActivitySetpwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array, indices 0 through 17, which covers 17, the
        // highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivitySetpwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields. Slot 0 tracks viewModel.password and slot 1 tracks
        // viewModel.confirmPassword, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[7]
                , (BkeTextInputLayout) bindings[11]
                , (BkeTextInputLayout) bindings[12]
                , (Button) bindings[17]
                , (DBTextInputEditText) bindings[1]
                , (DBTextInputEditText) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[16]
                , (ImageView) bindings[14]
                , (FrameLayout) bindings[10]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (AutoFitSizeTextView) bindings[4]
        );
        // Clears the tags that were on these views at mapping time. setRootTag then stores this
        // binding on the root so a later bind() on the same view can find it.
        this.etPassword.setTag(null);
        this.etPasswordConfirm.setTag(null);
        this.includedLayoutBinding = bindings[3] != null ? BizToolbarBinding.bind((View) bindings[3]) : null;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ends construction with a full pass pending. Bit 0x8 makes the first executeBindings read
        // both fields and install the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any earlier bits rather than adding to them. 0x8 alone is enough
            // because both masks 0xd and 0xe include it, so every block of executeBindings runs.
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
        // Only the viewModel variable is recognised. Any other id returns false, so the caller can
        // tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((SetPwdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read both observables from the new model and move
            // slots 0 and 1 onto them, without reinstalling the watchers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those passed to updateRegistration in executeBindings: 0 for
        // password, 1 for confirmPassword. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPasswordConfirm((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelBkeEditText, int fieldId) {
        // Only a BR.all notification marks bit 0x1. Returning true makes ViewDataBinding request a
        // rebind, while false leaves the pending bits untouched.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPasswordConfirm(ObservableField<String> ViewModelBkeEditTextConfirm, int fieldId) {
        // Same rule as the password callback, using bit 0x2 for the confirmation field.
        if (fieldId == BR.all) {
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
        ObservableField<String> viewModelPassword = null;
        ObservableField<String> viewModelPasswordConfirm = null;
        String viewModelPasswordConfirmGO = null;
        String viewModelPasswordGO = null;

        // Reads and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and is applied by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetPwdViewModel viewModel = mViewModel;
        // 0xf is the union of all four bits. With none set, none of the reads below are done.
        if ((dirtyFlags & 0xf) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8, so the password side refreshes when its observable changed,
            // the model was replaced, or on the first pass. Example: after setViewModel alone,
            // dirtyFlags is 0x4. Then 0x4 & 0xd = 0x4 runs this block, and 0x4 & 0xe = 0x4 runs
            // the confirm block too.
            if ((dirtyFlags & 0xd) != 0) {

                    if (viewModel != null) {
                        viewModelPassword = viewModel.password;
                    }
                    // Moves slot 0's listener onto the current observable, or unregisters it when
                    // the model or its field is null, so later set() calls reach onFieldChange.
                    updateRegistration(0, viewModelPassword);


                // With a null model or field the value stays null and the field is given null
                // text.
                if (viewModelPassword != null) {
                    viewModelPasswordGO = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0xe) != 0) {

                    if (viewModel != null) {
                        viewModelPasswordConfirm = viewModel.confirmPassword;
                    }
                    // Slot 1 follows the same registration rule for confirmPassword.
                    updateRegistration(1, viewModelPasswordConfirm);


                if (viewModelPasswordConfirm != null) {
                    viewModelPasswordConfirmGO = viewModelPasswordConfirm.get();
                }
            }
        }
        if ((dirtyFlags & 0xd) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGO);
        }
        // Watchers are attached only when bit 0x8 is set, so a pass started by 0x1, 0x2 or 0x4
        // alone does not reinstall them.
        if ((dirtyFlags & 0x8) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordConfirmAndroidTextAttrChanged);
        }
        // 0xe = 0x2 | 0x4 | 0x8, mirroring the password side for the confirmation field.
        if ((dirtyFlags & 0xe) != 0) {

            TextViewBindingAdapter.setText(this.etPasswordConfirm, viewModelPasswordConfirmGO);
        }
    }
    // Writes the typed password back into the view model
    private InverseBindingListener etPasswordAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs from the text watcher after an edit. It reads the field's current text and
            // stores it only when both the model and its password field exist. That set() notifies
            // slot 0, so onFieldChange marks 0x1 and the next pass pushes the value back to the
            // view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            SetPwdViewModel viewModel = mViewModel;
            boolean viewModelBkeTextInputJavaLangObjectNull = false;
            ObservableField<String> viewModelBkeTextInput = null;



            viewModelBkeTextInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelBkeTextInputJavaLangObjectNull) {


                viewModelBkeTextInput = viewModel.password;

                viewModelBkeTextInputJavaLangObjectNull = (viewModelBkeTextInput) != (null);
                if (viewModelBkeTextInputJavaLangObjectNull) {




                    viewModelBkeTextInput.set(callbackArg_0);
                }
            }
        }
    };
    // Writes the typed confirmation password back into the view model
    private InverseBindingListener etPasswordConfirmAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for the confirmation field into confirmPassword. With no model
            // bound, the typed text stays only in the view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPasswordConfirm);
            SetPwdViewModel viewModel = mViewModel;
            boolean viewModelBkeTextInputConfirmJavaLangObjectNull = false;
            ObservableField<String> viewModelBkeTextInputConfirm = null;



            viewModelBkeTextInputConfirmJavaLangObjectNull = (viewModel) != (null);
            if (viewModelBkeTextInputConfirmJavaLangObjectNull) {


                viewModelBkeTextInputConfirm = viewModel.confirmPassword;

                viewModelBkeTextInputConfirmJavaLangObjectNull = (viewModelBkeTextInputConfirm) != (null);
                if (viewModelBkeTextInputConfirmJavaLangObjectNull) {




                    viewModelBkeTextInputConfirm.set(callbackArg_0);
                }
            }
        }
    };
}
