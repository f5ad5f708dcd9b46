/*
 * Binds the facial user info form to a FacialUserInfoViewModel. The id-type label, the full-name
 * and NIK edit fields and two extra text watchers follow the view model's observable fields, and
 * typing in the two edit fields flows back into viewModel.name and viewModel.nik through inverse
 * listeners. Each observable change or view model swap sets a bit in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and refreshes only the
 * views whose masks match. Bits 0x1 to 0x10 belong to local fields 0 to 4, 0x20 to a new view
 * model and 0x40 to a full invalidate.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import com.dalveren.bke.biz.user.util.TextWatcherRebinder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_facial.BR;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

public class FacialUserInfoFormBindingImpl extends FacialUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here have no bound expressions and take slots 5 to 12 of the bindings
        // array; mapBindings fills slots 0 to 4 for the bound views and the included toolbar.
        sViewsWithIds.put(R.id.ll_vrifycode_des, 5);
        sViewsWithIds.put(R.id.rl_select_id_type, 6);
        sViewsWithIds.put(R.id.tv_select_id_type_hint, 7);
        sViewsWithIds.put(R.id.iv_selection, 8);
        sViewsWithIds.put(R.id.input_container, 9);
        sViewsWithIds.put(R.id.bke_full_name, 10);
        sViewsWithIds.put(R.id.bke_nik_num, 11);
        sViewsWithIds.put(R.id.btn_start_facial_verification, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Toolbar binding built from slot 4 in the constructor; it stays null when the layout has no
     * view in that slot.
     */
    @Nullable
    private final com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding includedLayout;
    // listeners
    // two-way binding: writes the edited full name back into viewModel.name
    private InverseBindingListener fullNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on text changes in edFullName. If the view model or its name field is null, the
            // edit is dropped. name.set notifies with BR._all, so onChangeFullName marks 0x4 and
            // the next pass writes the same text back through setText.
            String textString = TextViewBindingAdapter.getTextString(FacialUserInfoFormBindingImpl.this.edFullName);
            FacialUserInfoViewModel viewModel = FacialUserInfoFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> name = viewModel.name;
                if (name != null) {
                    name.set(textString);
                }
            }
        }
    };
    // two-way binding: writes the edited NIK number back into viewModel.nik
    private InverseBindingListener nikNumListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip as fullNameListener, but for edNikNumber into viewModel.nik, which
            // onChangeNikNumber turns into dirty bit 0x8.
            String textString = TextViewBindingAdapter.getTextString(FacialUserInfoFormBindingImpl.this.edNikNumber);
            FacialUserInfoViewModel viewModel = FacialUserInfoFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> nik = viewModel.nik;
                if (nik != null) {
                    nik.set(textString);
                }
            }
        }
    };
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x40 before
     * any binding pass reads it.
     */
    private long dirtyFlags = -1;
    // The watchers last added to edFullName and edNikNumber, removed before another is added
    @Nullable
    private android.text.TextWatcher mOldNameWatcher;
    @Nullable
    private android.text.TextWatcher mOldNikWatcher;

    public FacialUserInfoFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: slots 0 to 12, one per mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FacialUserInfoFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots that updateRegistration and onFieldChange use, ids 0
        // to 4.
        super(bindingComponent, root, 5
                , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[10]
                , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[11]
                , (android.widget.Button) bindings[12]
                , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                );
        // Clears the tags on the bound views once they are resolved into fields.
        this.edFullName.setTag(null);
        this.edNikNumber.setTag(null);
        // Only slot 4 is wrapped in its own binding object; the other slots are cast straight to
        // views.
        this.includedLayout = (bindings[4] != null) ? com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding.bind((android.view.View) bindings[4]) : null;
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvIdType.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Schedules the first pass, which reads every field because every mask in executeBindings
        // includes 0x40.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending field bits are replaced. That is
                // harmless because 0x40 alone selects every branch, including the listener setup
                // under mask 0x40.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x40 and 0x20, even if no observable has
            // changed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. Other ids return false so the caller can tell the
        // variable was not applied. A value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every field mask, so a new view model (or null) rereads all five
            // fields and moves each registration to the new model's observables.
            dirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's own viewModel property, separately from the rebind
        // that updates the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 idType, 1
        // nikWatcher, 2 name, 3 nik, 4 nameWatcher. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIdTypeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNikNumberTextWatcher((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
            case 2 :
                return onChangeFullName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNikNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFullNameTextWatcher((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIdTypeName(androidx.databinding.ObservableField<java.lang.String> ViewModelIdTypeName, int fieldId) {
        // Only a whole-object change (BR._all, what ObservableField.set sends) marks the field
        // dirty. Any other property id is ignored and reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNikNumberTextWatcher(androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelNikNumberObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same rule as onChangeIdTypeName, with bit 0x2 for the NIK watcher field.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullName(androidx.databinding.ObservableField<java.lang.String> ViewModelFullName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 selects both the read of viewModel.name and the setText on
                    // edFullName.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNikNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelNikNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullNameTextWatcher(androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelFullNameObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared while holding the lock. A change that arrives mid-pass
        // sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String idTypeName = null;
        android.text.TextWatcher nikWatcher = null;
        java.lang.String fullName = null;
        java.lang.String nikNum = null;
        android.text.TextWatcher nameWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelIdTypeName = null;
        androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelNikNumberObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelFullName = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelNikNumber = null;
        com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelFullNameObservableField = null;

        // 0x7f covers all seven bits. With none set, no view model field is read and every view
        // update below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each mask is the field's own bit plus 0x20 and 0x40. For example, after name.set
            // only 0x4 is set: 0x4 & 0x61 is 0 and 0x4 & 0x64 is 0x4, so only the name branch
            // runs.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.idType
                    ViewModelIdTypeName = viewModel.idType;
                }
                // Moves the slot 0 listener to this observable, or unregisters it when null, so
                // later idType changes reach onChangeIdTypeName.
                updateRegistration(0, ViewModelIdTypeName);


                if (ViewModelIdTypeName != null) {
                    // read viewModel.idType.get()
                    idTypeName = ViewModelIdTypeName.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nikWatcher
                    ViewModelNikNumberObservableField = viewModel.nikWatcher;
                }
                // Slot 1 tracks the nikWatcher field itself, so setting a different watcher on it
                // re-triggers the rebind under mask 0x62.
                updateRegistration(1, ViewModelNikNumberObservableField);


                if (ViewModelNikNumberObservableField != null) {
                    // read viewModel.nikWatcher.get()
                    nikWatcher = ViewModelNikNumberObservableField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    ViewModelFullName = viewModel.name;
                }
                // Slot 2 listens to viewModel.name. With a null view model, the field value stays
                // null and edFullName is set to null text.
                updateRegistration(2, ViewModelFullName);


                if (ViewModelFullName != null) {
                    // read viewModel.name.get()
                    fullName = ViewModelFullName.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nik
                    ViewModelNikNumber = viewModel.nik;
                }
                updateRegistration(3, ViewModelNikNumber);


                if (ViewModelNikNumber != null) {
                    // read viewModel.nik.get()
                    nikNum = ViewModelNikNumber.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameWatcher
                    ViewModelFullNameObservableField = viewModel.nameWatcher;
                }
                // Slot 4 registration for nameWatcher, whose changes feed dirty bit 0x10.
                updateRegistration(4, ViewModelFullNameObservableField);


                if (ViewModelFullNameObservableField != null) {
                    // read viewModel.nameWatcher.get()
                    nameWatcher = ViewModelFullNameObservableField.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Runs on the first pass, on a view model swap or when name changes, never for
            // watcher-only changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edFullName, fullName);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The returned watcher is stored so the next call receives it as the previous one.
            // This keeps a single bound watcher on edFullName across swaps.
            mOldNameWatcher = TextWatcherRebinder.rebind(this.edFullName, mOldNameWatcher, nameWatcher);
        }
        // 0x40 is only set by invalidateAll, so the inverse listeners are attached on the first
        // pass and after later invalidations, not on ordinary field changes.
        if ((dirtyFlags & 0x40L) != 0) {

            // Passing only the InverseBindingListener makes each text change in edFullName call
            // fullNameListener, which pushes the new text into viewModel.name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edFullName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fullNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edNikNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nikNumListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edNikNumber, nikNum);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Same rebind as for the name watcher, keeping mOldNikWatcher in step with what
            // edNikNumber currently carries.
            mOldNikWatcher = TextWatcherRebinder.rebind(this.edNikNumber, mOldNikWatcher, nikWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // tvIdType is display-only; there is no inverse listener, so its text flows only from
            // viewModel.idType.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdType, idTypeName);
        }
    }

}
