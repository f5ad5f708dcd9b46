/*
 * Lays out the edit page's menu entries in a horizontal row beside a post button and forwards
 * their clicks. Callers register BottomMenuItem objects with addMenuItem, which builds a view for
 * each, routes its click back to the item and records it in menuList. prepareMenuItems,
 * updateMenuItems and refreshMenuItems then pass an entity to every registered item in insertion
 * order. calculateDistance reads on-screen coordinates to find items whose right edge comes within
 * 12 dp of the post button, and createMenuLayout moves those items into a vertical column; such
 * checks give real positions only after the views are laid out.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;
import com.dalveren.sz.mediasdk.util.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom bar of the edit page: a row of menu items on the left
 * and the post button on the right.
 */
public class MediaPickEditBottomBarView extends RelativeLayout {
    private static final String TAG = "MediaPickEditBottomBar";
    private LinearLayout menuContainer;
    private EditMediaParams editMediaParams;
    /**
     * Registered items in insertion order; an item appears at most once, since addMenuItem checks
     * contains, which uses equals.
     */
    private List<BottomMenuItem> menuList = new ArrayList<>();
    private RobotoTextView postButton;
    private MenuClickListener menuClickListener;
    private RelativeLayout bottomContainer;

    public MediaPickEditBottomBarView(Context context) {
        this(context, null);
    }

    public MediaPickEditBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPickEditBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_edit_media_bottombar, this, true);
        postButton =  view.findViewById(R.id.tv_pick_next);
        menuContainer = view.findViewById(R.id.lyt_menu);
        bottomContainer = view.findViewById(R.id.rl_bottom_container);
        // The post button starts enabled with the active styling, and no method here disables it.
        postButton.setEnabled(true);
        postButton.setBackground(LocalizedResourceUtil.getDrawable(R.drawable.media_sdk_next_btn_selector));
        postButton.setTextColor(LocalizedResourceUtil.getColor(R.color.white));
        postButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick();
                }
            }
        });
    }

    /**
     * Gap in dp between the right edge of the whole menu row, at its unconstrained measured width,
     * and the left edge of the post button; the value is negative when they overlap.
     */
    public int getDistance() {
        return calculateDistance(menuContainer, postButton);
    }

    public List<BottomMenuItem> getMenuList() {
        return menuList;
    }

    public void setEditMediaParams(EditMediaParams editMediaParams) {
        this.editMediaParams = editMediaParams;
    }

    /**
     * Listener notified when the post button is clicked.
     */
    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setPostText(String text) {
        postButton.setText(text);
    }

    /**
     * Builds a new vertical column holding the menu views that sit too close to the post button.
     * Those views are taken out of their current parent, so they leave the horizontal row. The
     * column is not attached anywhere here; the caller places it.
     */
    public LinearLayout createMenuLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        List<MediaPickBottomMenuView> list = new ArrayList<>();
        for (BottomMenuItem bottomMenuItem : menuList) {
            // Every item is checked before any view is moved, so all distances come from the same
            // layout. E.g. a gap of 10 dp or an overlap (a negative gap) qualifies, while a gap of
            // 12 dp does not.
            if (calculateDistance(bottomMenuItem.menuView, postButton) < 12) {
                list.add(bottomMenuItem.menuView);
            }
        }
        for (MediaPickBottomMenuView mediaBottomMenuView : list) {
            // A view can have only one parent and addView throws if it already has one, so the
            // view is detached first.
            if (mediaBottomMenuView.getParent() != null) {
                ((ViewGroup)mediaBottomMenuView.getParent()).removeView(mediaBottomMenuView);
            }
            // The cast holds because addMenuItem gives every menu view LinearLayout.LayoutParams.
            // The same params object is edited, so the 12 dp left margin used in the row is reset
            // to 0.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mediaBottomMenuView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 15f);
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 8f);
            layoutParams.leftMargin = 0;
            mediaBottomMenuView.setLayoutParams(layoutParams);
            linearLayout.addView(mediaBottomMenuView);
        }
        return linearLayout;
    }

    /**
     * Applies the same 12 dp test as createMenuLayout without moving anything, so it returns the
     * items that method would move into the column.
     */
    public List<BottomMenuItem> getVisibleMenuItems() {
        List<BottomMenuItem> resultList = new ArrayList<>();
        for (BottomMenuItem bottomMenuItem : menuList) {
            if (calculateDistance(bottomMenuItem.menuView, postButton) < 12) {
                resultList.add(bottomMenuItem);
            }
        }
        return resultList;
    }

    /**
     * Hands the entity to every registered item in list order, without the null check that
     * updateMenuItems makes.
     */
    public void refreshMenuItems(MediaEditBottomBarEntity mediaEditBottomBarEntity, MediaPickEditViewManager mediaEditViewManager) {
        for (BottomMenuItem bottomMenuItem : menuList) {
            bottomMenuItem.onRefresh(bottomMenuItem, mediaEditBottomBarEntity);
        }
    }

    /**
     * 计算两个控件之间的距离 (in dp)
     */
    private int calculateDistance(View view1, View view2) {
        int[] v1Location = new int[2];
        int[] v2Location = new int[2];
        // measure(0, 0) passes an UNSPECIFIED spec, so view1's measured width is the width it asks
        // for, not necessarily its laid-out width. view2 is not measured and only its left edge is
        // read.
        view1.measure(0, 0);
        view1.getLocationOnScreen(v1Location);
        view2.getLocationOnScreen(v2Location);
        int v1Right = view1.getMeasuredWidth() + v1Location[0];
        int v2Left = v2Location[0];
        Log.i(TAG, "relocateMenu: distance self.getMeasuredWidth() " + view1.getMeasuredWidth());
        Log.i(TAG, "relocateMenu: distance selfRight " + v1Right);
        Log.i(TAG, "relocateMenu: distance referenceLeft " + v2Left);
        // The pixel gap is negative when view1 extends past view2's left edge; converting it to dp
        // lets callers compare against a dp threshold.
        return DensityUtils.px2dp(getContext(), v2Left - v1Right);
    }

    /**
     * A null item, or one already in the list, is ignored. Each new item gets its own view with a
     * 12 dp left margin, and the view is stored on the item before it can be clicked.
     */
    public void addMenuItem(final BottomMenuItem bottomMenuItem, int callFrom) {
        if (bottomMenuItem == null) {
            return;
        }
        if (!menuList.contains(bottomMenuItem)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 12f);
            final MediaPickBottomMenuView bottomMenuView = new MediaPickBottomMenuView(getContext());
            bottomMenuView.setLayoutParams(layoutParams);
            bottomMenuView.setClickable(true);
            // The click hands the item its own view.
            bottomMenuView.setOnClickListener(new ClickListener() {
                @Override
                public void onSingleClick(View v) {
                    bottomMenuItem.onItemClick(bottomMenuView);
                }
            });
            bottomMenuItem.menuView = bottomMenuView;
            // for this caller the view is kept only on the item, not added to the row
            if (callFrom != 7) {
                menuContainer.addView(bottomMenuView);
            }
            // The item joins the list even when its view is not put in the row, so prepare,
            // update, refresh and the distance checks still reach it.
            menuList.add(bottomMenuItem);
        }
    }

    /**
     * Sizes the bottom container from the adapt region in three cases. With the function bottom in
     * use and a fixed height, both height and bottom margin come from the region. With the
     * function bottom in use and no fixed height, only the bottom margin is set, to the remaining
     * height plus 20 dp. When the function bottom is not used, only the height is set and the
     * margin keeps its previous value.
     */
    public void adjustBottomContainer(AdaptRegion adaptRegion, boolean isNeedFixHeight) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) bottomContainer.getLayoutParams();
        if (adaptRegion.isUseFunctionBottom()) {
            if (isNeedFixHeight) {
                layoutParams.height = adaptRegion.getFunctionBottomHeight();
                layoutParams.bottomMargin = adaptRegion.getRemainHeight();
            } else {
                layoutParams.bottomMargin = adaptRegion.getRemainHeight() + ScreenUtils.dip2px(getContext(), 20f);
            }
        } else {
            layoutParams.height = adaptRegion.getFunctionBottomHeight();
        }
        bottomContainer.setLayoutParams(layoutParams);
    }

    /**
     * Empties both the list and the row; views of items that were never added to the row are not
     * touched.
     */
    public void clearMenuItems() {
        menuList.clear();
        menuContainer.removeAllViews();
    }

    public void prepareMenuItems(MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        for (BottomMenuItem bottomMenuItem : menuList) {
            bottomMenuItem.onPrepare(bottomMenuItem, mediaEditBottomBarEntity);
        }
    }

    /**
     * A null entity makes this a no-op.
     */
    public void updateMenuItems(MediaEditBottomBarEntity mediaEditBottomBarEntity) {
        if (mediaEditBottomBarEntity == null) {
            return;
        }
        for (BottomMenuItem bottomMenuItem : menuList) {
            bottomMenuItem.onUpdate(bottomMenuItem, mediaEditBottomBarEntity);
        }
    }

    /**
     * A menu entry of the bottom bar, bound to its view.
     */
    public static abstract class BottomMenuItem {
        /**
         * Assigned by addMenuItem; null until the item is registered.
         */
        public MediaPickBottomMenuView menuView;

        public abstract void onItemClick(MediaPickBottomMenuView menuView);
        public abstract void onPrepare(BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity entity);
        public abstract void onUpdate(BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity entity);
        public abstract void onRefresh(BottomMenuItem bottomMenuItem, MediaEditBottomBarEntity entity);
    }

    /**
     * Callback for clicks on the post button.
     * */
    public interface MenuClickListener {
        void onMenuClick();
    }
}
