/*
 * Shows one chosen file before upload. onCreateView inflates the layout and binds the buttons,
 * then onActivityCreated reads the file path and size limit from the host activity's intent and
 * renders the file either as a PDF or as a rotated image. Clicks pass through ClickDebouncer to
 * onSeabankClick, which uploads, reselects or goes back. Upload and reselect are forwarded only
 * when the host is a CameraActivity, and upload first checks the file size, showing a reusable
 * dialog that offers reselection when the file is too large.
 */
package com.dalveren.bke.lib.media.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarHelper;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.util.BitmapUtils;
import com.dalveren.bke.lib.media.util.MediaUtils;
import com.dalveren.bke.lib.media.widget.CropImageView;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.io.File;

public class FilePreviewFragment extends Fragment implements SeabankClickListener {
    private static final String TAG = "FilePreviewFragment";
    /**
     * the file sizeLimit, unit: kb
     */
    private int sizeLimitKb = 15360;
    private String filePath;
    /**
     * Built on the first oversize upload and kept, so later oversize taps reuse the same dialog.
     */
    private CommonDialog limitDialog;

    private View rootView;
    private PDFView pdfView;
    private CropImageView cropImageView;
    private TextView uploadButton;
    private TextView reselectButton;
    private ImageView backButton;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Intent extras override the default of 15360 kb (15 * 1024, i.e. 15 MB); without a host
        // activity or intent the path stays null and the check below fails.
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            filePath = intent.getStringExtra("extra_file_path");
            sizeLimitKb = intent.getIntExtra("extra_file_size_limit", 15360);
        }
        AdapterCore.getLogHandler().info(TAG, "file src path: " + filePath
                + ", file size limit: " + sizeLimitKb);
        // A missing, empty or unreadable path ends setup here with upload disabled; the button is
        // already bound because onCreateView runs before this callback.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).canRead()) {
            ToastUtils.showToastData(new ToastData(
                    getString(R.string.bke_toast_file_open_failed),
                    "failure"));
            AdapterCore.getLogHandler().warn(TAG, "Filed to load the file.");
            uploadButton.setEnabled(false);
            return;
        }
        // The extension picks the renderer: pdf goes to the PDF view, png, jpg and jpeg go to the
        // image view, and anything else shows a type error and disables upload.
        String extension = FileUtils2.getExtension(filePath);
        AdapterCore.getLogHandler().info(TAG, "extension: " + extension);
        if ("pdf".equals(extension)) {
            pdfView.setVisibility(View.VISIBLE);
            // Colour 0 is fully transparent as an ARGB int, and the header height dimension is
            // used for both the divider height and the header inset.
            pdfView.setDividerColor(0);
            pdfView.setDividerHeight(getResources().getDimension(R.dimen.bke_preview_header_height));
            pdfView.setHeaderHeight(getResources().getDimension(R.dimen.bke_preview_header_height));
            pdfView.showPdfFromPath(filePath);
        } else if ("png".equals(extension) ||
                "jpg".equals(extension) || "jpeg".equals(extension)) {
            cropImageView.setVisibility(View.VISIBLE);
            cropImageView.setFocusStyle(CropImageView.Style.NONE);
            Bitmap bitmap = BitmapUtils.getBitmapFromFile(getResources().getDisplayMetrics(), filePath);
            // The degree from getBitmapDegree is applied to the decoded bitmap through
            // rotateBitmap before it is displayed.
            int degree = BitmapUtils.getBitmapDegree(getActivity(), filePath);
            cropImageView.setImageBitmap(cropImageView.rotateBitmap(bitmap, degree));
        } else {
            ToastUtils.showToastData(new ToastData(
                    getString(R.string.bke_toast_file_type_error),
                    "failure"));
            uploadButton.setEnabled(false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.bke_fragment_file_preview, container, false);
        pdfView = rootView.findViewById(R.id.pdf_view);
        cropImageView = rootView.findViewById(R.id.image_view);
        uploadButton = rootView.findViewById(R.id.tv_upload);
        reselectButton = rootView.findViewById(R.id.reselectBtn);
        backButton = rootView.findViewById(R.id.iv_back);
        uploadButton.setOnClickListener(this);
        reselectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        View topLayout = rootView.findViewById(R.id.topLayout);
        // Pushes the top bar below the status bar by setting its top margin to the status bar
        // height; the cast requires the bar's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = ImmersionBarHelper.getStatusBarHeight(getActivity());
        return rootView;
    }

    @Override
    public void onSeabankClick(View v) {
        // The reselect, upload and back ids are handled here. Other clicks fall through with no
        // action.
        int id = v.getId();
        if (R.id.reselectBtn == id) {
            reselect();
        } else if (R.id.tv_upload == id) {
            confirm();
        } else if (R.id.iv_back == id) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // All three buttons register this fragment as their listener; the debouncer is handed this
        // listener and the view, and onSeabankClick holds the actual handling.
        ClickDebouncer.handleClick(this, view);
    }

    /**
     * Static entry point the dialog callback uses to reach the private reselect of the given
     * fragment.
     */
    public static void reselectFromDialog(FilePreviewFragment filePreviewFragment) {
        filePreviewFragment.reselect();
    }

    private void confirm() {
        AdapterCore.getLogHandler().info(TAG, "confirm");
        // The size is checked against sizeLimitKb before anything else; a valid file is passed to
        // onPhotoSaved only when the host is a CameraActivity, and otherwise nothing happens.
        if (!MediaUtils.isFileSizeValid(filePath, sizeLimitKb)) {
            showSizeLimitDialog();
        } else if (getActivity() instanceof CameraActivity) {
            File file = new File(filePath);
            ((CameraActivity) getActivity()).onPhotoSaved(file);
        }
    }

    private void reselect() {
        // Calls onCameraReady on the host; hosts of any other type get no call.
        if (getActivity() instanceof CameraActivity) {
            ((CameraActivity) getActivity()).onCameraReady();
        }
    }

    private void showSizeLimitDialog() {
        // The dialog and its callback are created once; the negative button's handler is empty,
        // and the positive button routes to reselect.
        if (null == limitDialog) {
            limitDialog = new CommonDialog.Builder(getActivity())
                    .setTitleId(R.string.bke_alert_upload_failed_title)
                    .setMsgId(R.string.bke_toast_error_file_limit_size_15mb)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_reselect).build();
            limitDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    FilePreviewFragment.reselectFromDialog(FilePreviewFragment.this);
                }

                @Override
                public void negativeButtonClick() {

                }
            });
        }
        // The isShowing check keeps a second tap from showing the dialog again while it is open.
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }
}
