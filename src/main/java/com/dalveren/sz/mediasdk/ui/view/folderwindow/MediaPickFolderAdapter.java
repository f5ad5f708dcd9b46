/*
 * RecyclerView adapter for SSZLocalMediaFolder rows in the folder popup. Each row shows its folder
 * name and passes taps to the base adapter's item listener after recording that row as selected.
 * The selected row is drawn with black_26 text and the others with black_87. Because colors are
 * set only while binding, a new selection shows only after rows are rebound.
 */
package com.dalveren.sz.mediasdk.ui.view.folderwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.ui.adapter.BaseListAdapter;

public class MediaPickFolderAdapter extends BaseListAdapter<SSZLocalMediaFolder> {
    /**
     * Index of the highlighted row; it is 0 by default, so the first row starts out highlighted.
     */
    private int selectedPosition;

    public MediaPickFolderAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FolderViewHolder folderHolder = (FolderViewHolder) holder;
        final SSZLocalMediaFolder folder = dataList.get(position);
        // A null or empty name shows an empty string, so a recycled row never keeps the previous
        // folder's name.
        if (!TextUtils.isEmpty(folder.getName())) {
            folderHolder.tvFolderName.setText(folder.getName());
        } else {
            folderHolder.tvFolderName.setText("");
        }
        // The click listener sits on the name view rather than the whole row and captures the
        // position and folder from this bind.
        folderHolder.tvFolderName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording the position here recolors nothing yet; the rows change only when they
                // are rebound, for example through refreshSelection.
                selectedPosition = position;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, folder, folderHolder.tvFolderName);
                }
            }
        });

        if (position == selectedPosition) {
            folderHolder.tvFolderName.setTextColor(context.getResources().getColor(R.color.black_26));
        } else {
            folderHolder.tvFolderName.setTextColor(context.getResources().getColor(R.color.black_87));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.media_sdk_layout_folder_item, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_folder_name)
        public RobotoTextView tvFolderName;

        public FolderViewHolder(View itemView) {
            super(itemView);
            // Fills tvFolderName through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
