/*
 * Popup that lists media folders in a RecyclerView and reports a choice through
 * FolderSelectListener. The window keeps its own selected index. A tap on a different row updates
 * that index and notifies the listener, and any tap closes the popup. updateFolders replaces the
 * list and can rename the first folder. refreshSelection copies the stored index into the adapter,
 * which otherwise moves its own highlight on each tap.
 */
package com.dalveren.sz.mediasdk.ui.view.folderwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

public class FolderPopupWindow extends PopupWindow {

    public RecyclerView recyclerView;
    public FolderSelectListener listener;
    private MediaPickFolderAdapter adapter;
    private int selectedIndex;
    private ArrayList<SSZLocalMediaFolder> folders = new ArrayList<>();

    public FolderPopupWindow(Context context) {
        super(context);
        // The window wraps its content. A non-null background, with outside touch turned on, lets
        // a tap outside the window dismiss it.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, because the popup becomes the owner through setContentView
        // below.
        View view = inflater.inflate(R.layout.media_sdk_layout_folder_popup, null, false);
        recyclerView = view.findViewById(R.id.rv_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MediaPickFolderAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o, View child) {
                // Tapping the current row closes the popup without notifying the listener. Since
                // selectedIndex starts at 0, a first tap on row 0 also sends no notification.
                if (position != selectedIndex) {
                    selectedIndex = position;
                    SSZLocalMediaFolder folder = (SSZLocalMediaFolder) o;
                    if (listener != null) {
                        listener.onFolderSelected(position, folder);
                    }
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(view);
    }

    /**
     * A null or empty list is ignored and the old folders stay. A non-empty name overwrites the
     * name of the first folder object in the caller's list before it is copied.
     */
    public void updateFolders(ArrayList<SSZLocalMediaFolder> folders, String name) {
        if (null != folders && folders.size() > 0) {
            this.folders.clear();
            if (name != null && !TextUtils.isEmpty(name)) {
                folders.get(0).setName(name);
            }
            this.folders.addAll(folders);
            adapter.setData(this.folders);
        }
    }

    public boolean hasFolders() {
        return folders.size() > 0;
    }

    public void setListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes the window's index into the adapter and rebinds every row, so the highlight matches
     * the last folder that was reported.
     */
    public void refreshSelection() {
        if (adapter != null) {
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    public interface FolderSelectListener {
        void onFolderSelected(int position, SSZLocalMediaFolder folder);
    }
}
