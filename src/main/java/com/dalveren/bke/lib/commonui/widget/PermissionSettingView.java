/*
 * Shows a full-size permission screen with a title, a description and one row per runtime
 * permission, each showing whether the app already holds it. Rows for missing permissions stay
 * clickable and open this app's system settings page, while rows for held permissions are disabled
 * and show a check image. Every constructor inflates the layout through initView, so bindData
 * works on any instance. The registered callback hears about both a settings jump and the back
 * arrow.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;

public class PermissionSettingView extends FrameLayout {
    private TextView mTitleView;
    private TextView mSubTitleView;
    private Context mContext;
    private LinearLayout mBtnLayout;
    private IBtnClickCallback mBtnClickCallback;

    public PermissionSettingView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PermissionSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PermissionSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PermissionSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so the layout root's own size is dropped; the MATCH_PARENT
        // params passed to addView make it fill this view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.bke_permission_setting_view, null);
        addView(contentView, layoutParams);
        mBtnLayout = contentView.findViewById(R.id.layoutBtnContainer);
        mTitleView = contentView.findViewById(R.id.title);
        mSubTitleView = contentView.findViewById(R.id.description);
        // Back reports (false, null), which the listener can tell apart from a row press, since a
        // row press always carries true and a permission name.
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickCallback != null) mBtnClickCallback.btnClick(false, null);
            }
        });
    }

    public void bindData(String title, String description, String[] permissions, String[] enables, String[] enabled) {
        mTitleView.setText(title);
        mSubTitleView.setText(description);
        // The three arrays must be non-null, with item i of each describing one permission; on a
        // length mismatch the title and description are still set but no rows are added.
        if (permissions.length != enables.length || permissions.length != enabled.length)
            return;

        for (int i = 0; i < permissions.length; i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.bke_permission_setting_btn_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtils.dp2px(mContext, 12.0F);
            int padding = DisplayUtils.dp2px(mContext, 4.0F);
            item.setPadding(padding, padding, padding, padding);
            params.gravity = Gravity.CENTER;
            mBtnLayout.addView(item, params);
            ImageView accessImageView = item.findViewById(R.id.accessImg);
            TextView accessText = item.findViewById(R.id.btnAccess);
            // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, when the
            // permission is held. Example: for a granted permission with enables {"Allow"} and
            // enabled {"Allowed"}, the row shows the image, reads "Allowed" and is disabled, so
            // its click listener never fires.
            int access = ContextCompat.checkSelfPermission(mContext, permissions[i]);
            accessImageView.setVisibility(access == 0 ? VISIBLE : GONE);
            accessText.setEnabled(access != 0);
            item.setEnabled(access != 0);
            accessText.setText(access == 0 ? enabled[i] : enables[i]);
            // Copied to a final local so the click listener can read this row's permission.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open this app's system settings page so the user can grant the permission
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mContext.getPackageName(), null));
                    // Needed because mContext may not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    if (mBtnClickCallback != null) mBtnClickCallback.btnClick(true, permissions[index]);
                }
            });
        }
    }

    public void setBtnClickCallback(IBtnClickCallback btnClickCallback) {
        this.mBtnClickCallback = btnClickCallback;
    }

    public interface IBtnClickCallback {
        void btnClick(boolean isClick, String permission);
    }
}
