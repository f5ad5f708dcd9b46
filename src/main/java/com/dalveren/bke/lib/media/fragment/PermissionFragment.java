/*
 * Shows whether the camera and storage permissions are held and sends the user to the system
 * settings page for this app to grant them. Each time the fragment resumes, updatePermissionState
 * checks both permissions and updates the mark and button for each one. Once both are held, it
 * tells the hosting CameraActivity. Coming back from the settings page resumes the fragment, so
 * the views refresh without any extra listener.
 */
package com.dalveren.bke.lib.media.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment showing the camera and storage permission state and opening the app settings
 */
public class PermissionFragment extends Fragment implements SeabankClickListener {

    private static final String TAG = "PermissionFragment";

    /**
     * These views are looked up in onCreateView and read by updatePermissionState, which only runs
     * from onResume, after the view exists.
     */
    private ImageView  accessImage;
    private TextView   cameraAccessButton;
    private ImageView libAccessImage;
    private TextView  libAccessButton;

    private void updatePermissionState() {
        // A detached fragment has no context to check permissions against, so the views are left
        // as they are.
        if (getActivity() == null) {
            return;
        }

        List<String>       permissions        = Arrays.asList(Manifest.permission.CAMERA, PermissionUtils.getStoragePermission());
        // Collects the permissions still missing; an empty list after the loop means both are
        // held.
        final List<String> checkPermissions   = new ArrayList<>();
        for (final String permission : permissions) {
            boolean granted = true;
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                checkPermissions.add(permission);
                granted = false;
            }

            // The storage permission name comes from PermissionUtils, so it is compared by value
            // rather than against a Manifest constant.
            if (Manifest.permission.CAMERA.equals(permission)) {
                // A held permission shows its mark and disables its button, since there is nothing
                // left to grant; a missing one hides the mark and enables the button.
                accessImage.setVisibility(granted ? View.VISIBLE : View.GONE);
                cameraAccessButton.setEnabled(!granted);
            }
            else if (PermissionUtils.getStoragePermission().equals(permission)) {
                libAccessImage.setVisibility(granted ? View.VISIBLE : View.GONE);
                libAccessButton.setEnabled(!granted);
            }
        }

        // all permissions granted
        if (checkPermissions.size() <= 0) {
            // The host is only told once both are held; a host of any other type just gets a
            // logged error.
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity)getActivity()).updatePermissionState(true);
            }
            else {
                AdapterCore.getLogHandler().logError(TAG, "onPermissionChanged is not CameraActivity: " + getActivity());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.bke_fragment_permission, container, false);
        accessImage = (ImageView) view.findViewById(R.id.accessImg);
        cameraAccessButton = (TextView) view.findViewById(R.id.btnAccessCamera);
        libAccessImage = (ImageView) view.findViewById(R.id.accessLib);
        libAccessButton = (TextView) view.findViewById(R.id.btnAccessLib);
        // Both rows share this listener, and onSeabankClick tells them apart by view id.
        view.findViewById(R.id.cameraAccessLayout).setOnClickListener(this);
        view.findViewById(R.id.libAccessLayout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePermissionState();
    }

    @Override
    public void onSeabankClick(View v) {
        if (getActivity() == null) {
            return;
        }

        int i = v.getId();
        if (i == R.id.cameraAccessLayout || i == R.id.libAccessLayout) {
            // A "package" Uri built from this app's own package name opens the system details page
            // for this app, where the user can switch permissions on; both rows lead there.
            Intent        localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getActivity().getPackageName(), null));
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(localIntent);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks go to ClickDebouncer with this fragment as the listener instead of being handled
        // here.
        ClickDebouncer.handleClick(this, view);
    }
}
