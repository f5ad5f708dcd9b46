/*
 * View binding for the facial verification loading dialog layout. It holds the LinearLayout root
 * and four required children: a Lottie animation, description and title texts, and a top frame.
 * inflate always inflates without attaching, adds the view to the parent itself when asked, then
 * calls bind. bind resolves every child by id and fails fast with the resource name of the first
 * one missing.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveren.bke.biz.user.user_facial.R;

 public final class FacialVerificationLoadingDialogBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;

    @NonNull public final LottieAnimationView avProgress;
    @NonNull public final TextView dialogDesc;
    @NonNull public final TextView dialogTitle;
    @NonNull public final FrameLayout flTopView;

    private FacialVerificationLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView avProgress, @NonNull TextView dialogDesc, @NonNull TextView dialogTitle, @NonNull FrameLayout flTopView) {
        this.rootView = rootView;
        this.avProgress = avProgress;
        this.dialogDesc = dialogDesc;
        this.dialogTitle = dialogTitle;
        this.flTopView = flTopView;
    }

    @Override
    @NonNull public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FacialVerificationLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The dialog root is inflated without a parent and not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacialVerificationLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is always passed as false here and handled below. If it is true, parent
        // must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.bke_dialog_fical_verification_loading, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FacialVerificationLoadingDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Each break leaves id holding the lookup that failed, so the error path below reports
        // that exact view. Children are checked in the order av_progress, dialog_desc,
        // dialog_title, fl_top_view.
        missingId: {
            id = R.id.av_progress;
            LottieAnimationView avProgress = rootView.findViewById(id);
            if (avProgress == null) {
                break missingId;
            }

            id = R.id.dialog_desc;
            TextView dialogDesc = rootView.findViewById(id);
            if (dialogDesc == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.fl_top_view;
            FrameLayout flTopView = rootView.findViewById(id);
            if (flTopView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails at this cast.
            return new FacialVerificationLoadingDialogBinding((LinearLayout) rootView, avProgress,
                    dialogDesc, dialogTitle, flTopView);
        }
        // getResourceName gives the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
