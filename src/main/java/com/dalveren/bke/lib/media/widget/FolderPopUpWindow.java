/*
 * Full-size overlay that lists folders in a vertical RecyclerView backed by an adapter from the
 * caller. onClick passes each click to ClickDebouncer.handleClick with this view as listener.
 * onSeabankClick removes the overlay from its parent.
 */
package com.dalveren.bke.lib.media.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.bank.lib.media.R;
import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;

@SuppressLint("ViewConstructor")
public class FolderPopUpWindow extends FrameLayout implements SeabankClickListener {

    private RecyclerView folderRecyclerView;

    public FolderPopUpWindow(Context context,
                             final RecyclerView.Adapter adapter,
                             int top) {
        super(context);
        // Inflated with a null root, so the layout's own root parameters are ignored; addView
        // supplies MATCH_PARENT on both axes instead.
        View itemView = LayoutInflater.from(context).inflate(R.layout.bke_layout_pop_folder, null);
        folderRecyclerView = (RecyclerView) itemView.findViewById(R.id.folderRecyclerView);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        folderRecyclerView.setAdapter(adapter);
        addView(itemView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    @Override
    public void onSeabankClick(View v) {
        // Guard makes a repeated click harmless once the view has been removed.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onClick(View v) {
        ClickDebouncer.handleClick(this, v);
    }

}
