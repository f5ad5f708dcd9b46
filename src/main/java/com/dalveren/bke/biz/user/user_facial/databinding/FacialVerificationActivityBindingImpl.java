/*
 * Applies a FacialVerificationViewModel to the facial verification screen. The tip title, its
 * color, the hint text and the tip image follow four observable fields, and the camera view's
 * outline provider is copied from a plain field. Dirty bits are 1 for tipsHint, 2 for tipsText, 4
 * for tipsTextColor, 8 for tipsImage, 16 for a view model swap and 32 for a full invalidate. Field
 * changes and setViewModel set bits and request a rebind, and executeBindings clears them under
 * the lock, then updates only views whose masks match.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;
import com.dalveren.bke.biz.user.user_facial.BR;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;
import com.dalveren.bke.biz.user.widget.CameraLayout;
import com.dalveren.bke.lib.commonui.widget.InvincibleImageView;

public class FacialVerificationActivityBindingImpl extends FacialVerificationActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 8 hold views without bound expressions; mapBindings fills slots 0 to 5 for
        // the bound views and the toolbar include.
        sViewsWithIds.put(R.id.rl_facial_all, 6);
        sViewsWithIds.put(R.id.fl_facial, 7);
        sViewsWithIds.put(R.id.facial_outline, 8);
    }

    @Nullable
    private final BizToolbarBinding includedLayout;
    /**
     * The constructor's invalidateAll replaces this with 32 before any pass reads it.
     */
    private long dirtyFlags = -1;

    public FacialVerificationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FacialVerificationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots (0 to 3). Slot 0, the root view, becomes facialBaseLayout.
        super(bindingComponent, root, 4, (CameraView) bindings[1], (InvincibleImageView) bindings[8], (CameraLayout) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[6], (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
        this.cameraView.setTag(null);
        this.tipsImage.setTag(null);
        // Toolbar binding from slot 5, or null when that slot is empty.
        this.includedLayout = (bindings[5] != null) ? BizToolbarBinding.bind((View) bindings[5]) : null;
        this.facialBaseLayout.setTag(null);
        this.tipsDesc.setTag(null);
        this.tipsTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 (0x20) is in every mask used by executeBindings, so this alone makes the next
            // pass refresh every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FacialVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FacialVerificationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 16 (0x10) is also in every mask, so a new or null view model rereads all fields and
            // moves the four registrations to its observables.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration calls: 0 tipsHint, 1 tipsText, 2 tipsTextColor, 3
        // tipsImage.
        switch (localFieldId) {
            case 0:
                return onChangeTipsDesc((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTipsTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTipsTitleColor((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeTipsImage((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTipsDesc(ObservableField<String> ViewModelTipsDesc, int fieldId) {
        // Only BR._all, sent by ObservableField.set, marks the field dirty; other property ids
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTipsTitle(ObservableField<String> ViewModelTipsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTipsTitleColor(ObservableField<Integer> ViewModelTipsTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTipsImage(ObservableField<Drawable> ViewModelTipsImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically so changes arriving mid-pass are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String tipsDescStr = null;
        ViewOutlineProvider outlineProvider = null;
        Drawable tipsImageDrawable = null;
        String tipsTitleStr = null;
        int tipsImageVisibility = 0;
        int tipsTitleColor = 0;
        ObservableField<String> ViewModelTipsDesc = null;
        ObservableField<Integer> ViewModelTipsTitleColor = null;
        ObservableField<String> ViewModelTipsTitle = null;
        ObservableField<Drawable> ViewModelTipsImage = null;
        FacialVerificationViewModel viewModel = this.viewModel;
        // 0x3F covers all six bits. With none set, nothing is read from the view model.
        long l2 = dirtyFlags & 0x3F;
        if (l2 != 0) {
            // outlineProvider is read under 0x30 only, that is on a view model swap or full
            // invalidate. Replacing it on an unchanged view model does not reach the camera view.
            if ((dirtyFlags & 0x30) != 0 && viewModel != null) {
                outlineProvider = viewModel.outlineProvider;
            }
            if ((dirtyFlags & 0x31) != 0) {
                if (viewModel != null) {
                    ViewModelTipsDesc = viewModel.tipsHint;
                }
                // Moves the slot 0 listener to the current tipsHint, or unregisters it when null.
                updateRegistration(0, ViewModelTipsDesc);
                if (ViewModelTipsDesc != null) {
                    tipsDescStr = ViewModelTipsDesc.get();
                }
            }
            if ((dirtyFlags & 0x32) != 0) {
                if (viewModel != null) {
                    ViewModelTipsTitle = viewModel.tipsText;
                }
                updateRegistration(1, ViewModelTipsTitle);
                if (ViewModelTipsTitle != null) {
                    tipsTitleStr = ViewModelTipsTitle.get();
                }
            }
            if ((dirtyFlags & 0x34) != 0) {
                if (viewModel != null) {
                    ViewModelTipsTitleColor = viewModel.tipsTextColor;
                }
                updateRegistration(2, ViewModelTipsTitleColor);
                // safeUnbox turns a null field or null value into 0, which as a color int is fully
                // transparent.
                tipsTitleColor = ViewDataBinding.safeUnbox(ViewModelTipsTitleColor != null ? ViewModelTipsTitleColor.get() : null);
            }
            if ((dirtyFlags & 0x38) != 0) {
                if (viewModel != null) {
                    ViewModelTipsImage = viewModel.tipsImage;
                }
                updateRegistration(3, ViewModelTipsImage);
                if (ViewModelTipsImage != null) {
                    tipsImageDrawable = ViewModelTipsImage.get();
                }
                boolean rImageDrawableNull = tipsImageDrawable == null;
                if ((dirtyFlags & 0x38) != 0) {
                    dirtyFlags |= rImageDrawableNull ? 128 : 64;
                }
                // A null drawable gives 8 (View.GONE) and a drawable gives 0 (View.VISIBLE). A
                // missing or cleared tipsImage hides the image view instead of leaving empty
                // space.
                tipsImageVisibility = rImageDrawableNull ? 8 : 0;
            }
        }
        // setOutlineProvider exists from API 21, so older builds skip it.
        if ((dirtyFlags & 0x30) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.cameraView.setOutlineProvider(outlineProvider);
        }
        if ((dirtyFlags & 0x38) != 0) {
            // Visibility and drawable change together under 0x38, so the view is hidden exactly
            // when the drawable set on it is null.
            this.tipsImage.setVisibility(tipsImageVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.tipsImage, tipsImageDrawable);
        }
        if ((dirtyFlags & 0x31) != 0) {
            TextViewBindingAdapter.setText(this.tipsDesc, tipsDescStr);
        }
        if ((dirtyFlags & 0x32) != 0) {
            TextViewBindingAdapter.setText(this.tipsTitle, tipsTitleStr);
        }
        if ((dirtyFlags & 0x34) != 0) {
            // The color has its own mask, 0x34, so a color change alone does not rewrite the title
            // text and vice versa.
            this.tipsTitle.setTextColor(tipsTitleColor);
        }
    }
}
