/*
 * Custom relative layout that inflates the edit tool bar into itself and sends clicks on the close
 * icon and on its surrounding layout to one callback. Every constructor chains to the
 * three-argument form, so initView runs once per instance. Tool items are abstract entries with a
 * position and an icon setup, and updateItems pushes the latest entity to each one.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.ArrayList;

public class MediaPickEditToolView extends RelativeLayout {
    /**
     * Two type constants, with primary at 0 and secondary at 1.
     */
    public static final int TYPE_SECONDARY = 1;
    public static final int TYPE_PRIMARY = 0;


    private View rootView;
    private ImageView closeButton;
    private LinearLayout rightIconPanel;
    private int toolIndex;

    /**
     * Holds the tool items that updateItems visits, starting with room for eight.
     */
    private ArrayList<EditToolItem> items = new ArrayList<>(8);


    public MediaPickEditToolView(Context context) {
        this(context, null);
    }

    /**
     * A subclass gives its position and sets up its icon, and it may override onItemUpdated to
     * redraw when the entity changes.
     */
    public abstract static class EditToolItem {
        private ImageView iconView;

        public abstract int getPosition();

        public abstract void setupView(ImageView imageView);

        /**
         * The default does nothing, so items with no dynamic state need not override it.
         */
        public void onItemUpdated(MediaEditBottomBarEntity entity, ImageView imageView) {
        }

        public static ImageView getIconView(EditToolItem editToolItem) {
           return editToolItem.iconView;
        }
    }

    public interface EditToolCallback {

        void onCloseClicked();

    }

    /**
     * May be null; both click handlers check for null before calling it.
     */
    public EditToolCallback callback;

    public void setOnEditToolCallback(EditToolCallback callback) {
        this.callback = callback;
    }


    public void initView(Context context) {
        // Passing attachToRoot true adds the layout to this view, so the returned root is this
        // view itself.
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.media_sdk_layout_edit_tools, this, true);
        closeButton = rootView.findViewById(R.id.iv_close);

        rightIconPanel = rootView.findViewById(R.id.right_icon_panel);


        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClicked();
                }
            }
        });
        // The outer close layout uses the same callback as the icon, which gives the close action
        // a larger touch area.
        rootView.findViewById(R.id.lyt_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClicked();
                }
            }
        });
    }

    /**
     * Gives each item the entity together with its own icon view, in list order.
     */
    public void updateItems(MediaEditBottomBarEntity entity) {

        for (EditToolItem item : items) {
            item.onItemUpdated(entity, EditToolItem.getIconView(item));
        }

    }

    public MediaPickEditToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MediaPickEditToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
