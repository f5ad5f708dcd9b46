/*
 * Binds a VerifyCodeViewModel to the verify-code screen. It keeps the screen's texts, resend
 * button state, background and click commands in step with the model's observable fields, and
 * writes edits of one text view back into the model. Changes are recorded as bits in mDirtyFlags
 * by setViewModel, invalidateAll and the per-field change handlers; executeBindings later reads
 * and clears those bits and updates only the views whose inputs changed. Six observable fields are
 * registered by index 0 to 5, and onFieldChange maps each index back to its flag bit. The flag
 * word is guarded by synchronizing on the binding, because changes may be reported from other
 * threads.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;
import com.dalveren.bke.biz.base.mvvm.binding.viewadapter.view.ViewAdapter;
import com.dalveren.bke.biz.user.user_common.BindingIds;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

/**
 * The superclass declares the view fields and the viewModel field that this class assigns and
 * reads.
 */
public class VerifyCodeBinding extends ActivityVerifyCodeBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the bindings array built by mapBindings; slots 0 to 4 are
     * not in this map and are filled from the other views mapBindings finds.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Runs when the cannotReceiveText view's text changes and copies that text into
     * viewModel.cannotReceiveText, giving two-way binding for that one view.
     */
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cannotReceiveText.get()
            String cannotReceiveTextGet = TextViewBindingAdapter.getTextString(cannotReceiveText);
            // Reads the current model at the moment of the change, so an edit made while no model
            // is set is simply dropped.
            VerifyCodeViewModel viewModel = VerifyCodeBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCannotReceiveText = viewModel.cannotReceiveText;
                if (viewModelCannotReceiveText != null) {
                    viewModelCannotReceiveText.set(cannotReceiveTextGet);
                }
            }
        }
    };
    // Bits 0x01-0x20: observable fields, 0x40: view model, 0x80: full rebind
    private long mDirtyFlags = -1L;

    static {
        // Assigned explicitly so that the static final field is initialised before it is passed to
        // mapBindings.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.top_container, 6);
        viewIdMap.put(R.id.logo_bank_bke, 7);
        viewIdMap.put(R.id.ll_vrifycode_des, 8);
        viewIdMap.put(R.id.tv_verifycode_title, 9);
        viewIdMap.put(R.id.verify_code_view, 10);
        viewIdMap.put(R.id.keyboardView, 11);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public VerifyCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array, matching the highest slot index 11 used in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can register, matching the indexes
        // 0 to 5 used by updateRegistration and onFieldChange. The toolbar slot holds an included
        // view, so it is wrapped in its own BizToolbarBinding when present and passed as null
        // otherwise.
        super(bindingComponent, root, 6
                , (Button) bindings[4]
                , (KeyboardDigitalNumView) bindings[11]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[8]
                , (ImageView) bindings[7]
                , bindings[5] != null ? BizToolbarBinding.bind((View) bindings[5]) : null
                , (LinearLayout) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (VerifyCodeEditText) bindings[10]
        );
        // Clears the tags that mapBindings used to locate these views, so they don't leak into
        // other uses of the view tag.
        this.resendButton.setTag(null);
        this.resendContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cannotReceiveText.setTag(null);
        this.verifyCodeDesText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flag word with only the full-rebind bit and schedules the first
        // executeBindings, so every view gets its first values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x80 rather than every bit. All masks used in executeBindings include
            // 0x80, so this one bit is enough to refresh every view and also attach the text
            // watcher.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model variable is supported; any other id returns false so the caller
        // knows it was ignored.
        if (BindingIds.BR_VIEW_MODEL == variableId) {
            setViewModel((VerifyCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration for that field, e.g. index 3 for
        // cannotReceiveText maps to onTvCannotReceiveChanged and bit 0x8.
        switch (localFieldId) {
            case 0:
                return onLlResendBackgroundChanged((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onTvResendDesColorChanged((ObservableField<Integer>) object, fieldId);
            case 2:
                return onLlResendClickableChanged((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onTvCannotReceiveChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onTvResendDesChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onTvVerifycodeDesChanged((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }

    private boolean onLlResendBackgroundChanged(ObservableField<Drawable> ObservableField, int fieldId) {
        // ObservableField reports a value change with the all-properties id, so only that id marks
        // the field dirty; returning true tells the base class to schedule a rebind.
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTvResendDesColorChanged(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLlResendClickableChanged(ObservableField<Boolean> ObservableField, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTvCannotReceiveChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTvResendDesChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTvVerifycodeDesChanged(ObservableField<SpannableString> ObservableField, int fieldId) {
        if (fieldId == BindingIds.BR_ALL) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VerifyCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marking 0x40 makes every block in executeBindings whose mask includes 0x40 re-read
            // its field from the new model and move its listener registration to it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.BR_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. A change reported while binding runs then
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifyCodeViewModel viewModel = this.viewModel;
        int textColorGet = 0;
        String cannotReceiveTextGet = null;
        SpannableString contentTextGet = null;
        String resendTextGet = null;
        Drawable resendBackgroundGet = null;
        boolean resendEnabledGet = false;
        ObservableField<Drawable> viewModelResendBackground = null;
        ObservableField<Integer> viewModelTextColor = null;
        ObservableField<Boolean> viewModelResendEnabled = null;
        ObservableField<String> viewModelCannotReceiveText = null;
        ObservableField<String> viewModelResendText = null;
        ObservableField<SpannableString> viewModelContentText = null;
        BindingCommand viewModelCannotReceiveCommand = null;
        BindingCommand viewModelResendCommand = null;

        // 0xff covers all eight bits; with no bit set, nothing is read and every view update below
        // is skipped.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is full rebind, view model swap, or bit 0x1 (resendBackground). For example,
            // when only the resendEnabled field changed, the flags are 0x04, so only the 0xc4
            // blocks run and just setEnabled is called.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendBackground
                    viewModelResendBackground = viewModel.resendBackground;
                }
                // Registers a listener on the current field, or drops the old registration when
                // the model or field is null, so later changes to this field set bit 0x1.
                updateRegistration(0, viewModelResendBackground);
                if (viewModelResendBackground != null) {
                    // read viewModel.resendBackground.get()
                    resendBackgroundGet = viewModelResendBackground.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.textColor;
                }
                // With no model or an empty field, safeUnbox leaves textColorGet at 0 and
                // resendEnabledGet at false below.
                updateRegistration(1, viewModelTextColor);
                if (viewModelTextColor != null) {
                    // read viewModel.textColor.get()
                    textColorGet = ViewDataBinding.safeUnbox(viewModelTextColor.get());
                }
            }
            // The commands are plain references, not observables, so they are refreshed only when
            // the model is replaced or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendCommand
                    viewModelResendCommand = viewModel.resendCommand;
                    // read viewModel.cannotReceiveCommand
                    viewModelCannotReceiveCommand = viewModel.cannotReceiveCommand;
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendEnabled
                    viewModelResendEnabled = viewModel.resendEnabled;
                }
                // Registration index 2 pairs with case 2 in onFieldChange and bit 0x4.
                updateRegistration(2, viewModelResendEnabled);
                if (viewModelResendEnabled != null) {
                    // read viewModel.resendEnabled.get()
                    resendEnabledGet = ViewDataBinding.safeUnbox(viewModelResendEnabled.get());
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cannotReceiveText
                    viewModelCannotReceiveText = viewModel.cannotReceiveText;
                }
                updateRegistration(3, viewModelCannotReceiveText);
                if (viewModelCannotReceiveText != null) {
                    // read viewModel.cannotReceiveText.get()
                    cannotReceiveTextGet = viewModelCannotReceiveText.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendText
                    viewModelResendText = viewModel.resendText;
                }
                updateRegistration(4, viewModelResendText);
                if (viewModelResendText != null) {
                    // read viewModel.resendText.get()
                    resendTextGet = viewModelResendText.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentText
                    viewModelContentText = viewModel.contentText;
                }
                updateRegistration(5, viewModelContentText);
                if (viewModelContentText != null) {
                    // read viewModel.contentText.get()
                    contentTextGet = viewModelContentText.get();
                }
            }
        }
        // Each view update reuses its read block's mask, so a view is written only when the value
        // it shows was re-read above.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.resendButton, resendTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.resendButton.setTextColor(textColorGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.resendButton.setEnabled(resendEnabledGet);
        }
        // A null command is passed as is when no model is set; what the click handler then does is
        // up to ViewAdapter.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewAdapter.onClickCommand(this.resendButton, viewModelResendCommand, false);
            ViewAdapter.onClickCommand(this.cannotReceiveText, viewModelCannotReceiveCommand, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapter.setBackground(this.resendContainer, resendBackgroundGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.cannotReceiveText, cannotReceiveTextGet);
        }
        // The watcher carrying inverseBindingListener is attached only on a full rebind. It is not
        // re-added on each text change, so only one listener stays on the view.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.cannotReceiveText, null
                    , null
                    , null
                    , inverseBindingListener);
        }
        // contentText is a SpannableString, so styling carried by its spans is passed to the
        // description view along with the text.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.verifyCodeDesText, contentTextGet);
        }
    }
}
