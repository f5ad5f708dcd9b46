/*
 * Action menu view that builds its own menu and presenter on the first getMenu call and gives
 * children vertically centered gravity when they set none. Item clicks reach the menu through the
 * inner MenuCallback, which forwards them to onMenuItemClickListener, while mode changes go to
 * menuBuilderCallback. Both fields are read at call time, so they can be set before or after the
 * menu exists. The presenter callback is read only when getMenu first builds the presenter, so
 * setMenuCallbacks must run before that to take effect. The overflow show, hide and state methods
 * return false until a presenter exists.
 */
package com.dalveren.bke.lib.commonui.widget.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;

public class BkeActionMenuView extends ActionMenuView {

    /**
     * Context given to the constructor; getMenu registers the presenter with this one, while the
     * menu itself is built from getContext().
     */
    private Context context;

    public BkeActionMenuView(@NonNull Context context) {
        this(context, null);
    }

    public BkeActionMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Copies p into this view's LayoutParams, keeping the menu-specific fields when p already has
     * that type. A gravity of zero or below, such as Gravity.NO_GRAVITY (0), becomes
     * CENTER_VERTICAL so items sit in the middle of the bar's height, and a null p gets the
     * default params instead.
     */
    @Override
    public LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p != null) {
            LayoutParams params;
            if (p instanceof LayoutParams) {
                params = new LayoutParams((LayoutParams) p);
            } else {
                params = new LayoutParams(p);
            }
            if (params.gravity <= 0) {
                params.gravity = Gravity.CENTER_VERTICAL;
            }
            return params;
        } else {
            return generateDefaultLayoutParams();
        }

    }

    /**
     * Created together with actionMenuPresenter on the first getMenu call and null until then.
     */
    private MenuBuilder menuBuilder;
    /**
     * Built lazily in getMenu or replaced through setPresenter; the overflow methods check it for
     * null before use.
     */
    private ActionMenuPresenter actionMenuPresenter;
    public OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Stored by setMenuCallbacks and read only when getMenu builds the presenter; if it is null
     * then, EmptyPresenterCallback is used.
     */
    private MenuPresenter.Callback presenterCallback;
    public MenuBuilder.Callback menuBuilderCallback;


    /**
     * Sends item selection to onMenuItemClickListener and returns false, so the item counts as
     * unhandled, when no listener is set.
     */
    @SuppressLint("RestrictedApi")
    public class MenuCallback implements MenuBuilder.Callback {
        @Override
        public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
            return onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(item);
        }

        @Override
        public void onMenuModeChange(@NonNull MenuBuilder menu) {
            if (menuBuilderCallback != null) {
                menuBuilderCallback.onMenuModeChange(menu);
            }
        }
    }

    /**
     * Declines to open submenus by returning false and ignores menu closing; it is used when no
     * presenter callback was stored.
     */
    public static class EmptyPresenterCallback implements MenuPresenter.Callback {
        @Override
        public boolean onOpenSubMenu(@NonNull MenuBuilder subMenu) {
            return false;
        }

        @Override
        public void onCloseMenu(@NonNull MenuBuilder menu, boolean allMenusAreClosing) {
        }
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    @Override
    public void setMenuCallbacks(MenuPresenter.Callback pcb, MenuBuilder.Callback mcb) {
        presenterCallback = pcb;
        menuBuilderCallback = mcb;
    }

    /**
     * Builds the menu once: the presenter reserves room for the overflow button, takes the stored
     * or empty callback, is added to the menu and is then bound to this view. Later calls return
     * the same menu without rebuilding.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public Menu getMenu() {
        if (menuBuilder == null) {
            final Context context = getContext();
            menuBuilder = new MenuBuilder(context);
            menuBuilder.setCallback(new MenuCallback());
            actionMenuPresenter = new ActionMenuPresenter(context);
            actionMenuPresenter.setReserveOverflow(true);
            actionMenuPresenter.setCallback(presenterCallback != null ? presenterCallback :
                    new EmptyPresenterCallback());
            menuBuilder.addMenuPresenter(actionMenuPresenter, this.context);
            actionMenuPresenter.setMenuView(this);
        }
        return menuBuilder;
    }

    @Override
    public boolean showOverflowMenu() {
        return actionMenuPresenter != null && actionMenuPresenter.showOverflowMenu();
    }

    @Override
    public boolean hideOverflowMenu() {
        return actionMenuPresenter != null && actionMenuPresenter.hideOverflowMenu();
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    @Override
    public boolean isOverflowMenuShowPending() {
        return actionMenuPresenter != null && actionMenuPresenter.isOverflowMenuShowPending();
    }

    @Override
    public boolean isOverflowMenuShowing() {
        return actionMenuPresenter != null && actionMenuPresenter.isOverflowMenuShowing();
    }

    /**
     * getMenu runs first so the presenter exists before its icon is set; getOverflowIcon does the
     * same before reading it.
     */
    @Override
    public void setOverflowIcon(@Nullable Drawable icon) {
        getMenu();
        actionMenuPresenter.setOverflowIcon(icon);
    }

    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Nullable
    @Override
    public Drawable getOverflowIcon() {
        getMenu();
        return actionMenuPresenter.getOverflowIcon();
    }

    /**
     * After a configuration change the presenter refreshes the item views, and an overflow popup
     * that was open is closed and reopened rather than left as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (actionMenuPresenter != null) {
            actionMenuPresenter.updateMenuView(false);
            if (actionMenuPresenter.isOverflowMenuShowing()) {
                actionMenuPresenter.hideOverflowMenu();
                actionMenuPresenter.showOverflowMenu();
            }
        }
    }

    /**
     * Only this view's LayoutParams type passes, so a ViewGroup adding a child with any other type
     * converts it through generateLayoutParams first.
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void dismissPopupMenus() {
        if (actionMenuPresenter != null) {
            actionMenuPresenter.dismissPopupMenus();
        }
    }

    /**
     * Replaces the presenter used by the overflow methods and binds it to this view.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void setPresenter(ActionMenuPresenter presenter) {
        actionMenuPresenter = presenter;
        presenter.setMenuView(this);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    @Override
    public void setExpandedActionViewsExclusive(boolean exclusive) {
        actionMenuPresenter.setExpandedActionViewsExclusive(exclusive);
    }

    /**
     * Measures child in whole cells of cellSize, returns the count and stores it, with an
     * expandable flag, in the child's layout params. Example: with cellSize 48 and 4 cells left, a
     * text item measuring 70 wide takes 70/48 = 1 cell plus 1 for the remainder, so 2 cells and a
     * final exact width of 96. A text item with fewer than 2 cells left, or any child with none
     * left, gets 0 cells and is measured to zero width.
     */
    @SuppressLint("RestrictedApi")
    public static int measureChildForCells(View child, int cellSize, int cellsRemaining,
                                           int parentHeightMeasureSpec, int parentHeightPadding) {
        final ActionMenuView.LayoutParams lp = (ActionMenuView.LayoutParams) child.getLayoutParams();
        // The child's height is the parent's size less its vertical padding, keeping the parent's
        // measure mode.
        final int childHeightSize = View.MeasureSpec.getSize(parentHeightMeasureSpec) - parentHeightPadding;
        final int childHeightMode = View.MeasureSpec.getMode(parentHeightMeasureSpec);
        final int childHeightSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode);

        final ActionMenuItemView itemView = child instanceof ActionMenuItemView
                ? (ActionMenuItemView) child : null;
        final boolean hasText = itemView != null && itemView.hasText();

        int cellsUsed = 0;
        if (cellsRemaining > 0 && (!hasText || cellsRemaining >= 2)) {
            final int childWidthSpec = View.MeasureSpec.makeMeasureSpec(
                    cellSize * cellsRemaining, View.MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);

            final int measuredWidth = child.getMeasuredWidth();
            // Rounds up, so an icon measuring 40 wide in 48-pixel cells takes 1 cell rather than
            // 0.
            cellsUsed = measuredWidth / cellSize;
            if (measuredWidth % cellSize != 0) {
                cellsUsed++;
            }
            if (hasText && cellsUsed < 2) {
                cellsUsed = 2;
            }
        }

        // Only items with text that are not the overflow button may be widened later.
        final boolean expandable = !lp.isOverflowButton && hasText;
        lp.expandable = expandable;

        lp.cellsUsed = cellsUsed;
        final int targetWidth = cellsUsed * cellSize;
        // The second measure fixes the width at exactly the cells granted, whatever width the
        // first pass reported.
        child.measure(
                View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY), childHeightSpec);
        return cellsUsed;
    }


}
