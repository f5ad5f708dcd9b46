/*
 * Binds the folder name view of a MediaPickFolderAdapter.FolderViewHolder from its item view and
 * clears it again on unbind. The constructor looks up R.id.tv_folder_name as a RobotoTextView.
 * unbind may run only once per binding.
 */
package com.dalveren.sz.mediasdk.ui.view.folderwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;

/**
 * Viewhoder 注解方式
 */
public class MediaPickFolderAdapter$FolderViewHolder_ViewBinding implements Unbinder {
    private MediaPickFolderAdapter.FolderViewHolder target;

    @UiThread
    public MediaPickFolderAdapter$FolderViewHolder_ViewBinding(MediaPickFolderAdapter.FolderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or of another type; the quoted
        // string names the field in that error.
        target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tv_folder_name, "field 'tvFolderName'", RobotoTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPickFolderAdapter.FolderViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvFolderName = null;
    }
}
