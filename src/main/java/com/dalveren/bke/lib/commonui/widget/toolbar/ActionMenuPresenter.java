package com.dalveren.bke.lib.commonui.widget.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ActionMenuView;

import java.util.ArrayList;

/**
 * Presenter for {@link BkeActionMenuView}: items that ask to show as actions become action
 * buttons in the view, the rest open in an overflow popup anchored to the view.
 */
@SuppressLint("RestrictedApi")
public class ActionMenuPresenter extends BaseMenuPresenter {

    private boolean reserveOverflow;
    private boolean expandedActionViewsExclusive;
    private Drawable overflowIcon;
    private MenuPopupHelper overflowPopup;

    public ActionMenuPresenter(Context context) {
        super(context, R.layout.abc_action_menu_layout, R.layout.abc_action_menu_item_layout);
    }

    public void setReserveOverflow(boolean reserveOverflow) {
        this.reserveOverflow = reserveOverflow;
    }

    public void setExpandedActionViewsExclusive(boolean exclusive) {
        this.expandedActionViewsExclusive = exclusive;
    }

    public void setMenuView(ActionMenuView menuView) {
        mMenuView = (MenuView) menuView;
        menuView.initialize(mMenu);
    }

    public void setOverflowIcon(Drawable icon) {
        overflowIcon = icon;
    }

    public Drawable getOverflowIcon() {
        return overflowIcon;
    }

    @Override
    public void bindItemView(MenuItemImpl item, MenuView.ItemView itemView) {
        itemView.initialize(item, 0);
        ((ActionMenuItemView) itemView).setItemInvoker((ActionMenuView) mMenuView);
    }

    @Override
    public View getItemView(MenuItemImpl item, View convertView, ViewGroup parent) {
        View actionView = item.getActionView();
        if (actionView == null || item.hasCollapsibleActionView()) {
            actionView = super.getItemView(item, convertView, parent);
        }
        actionView.setVisibility(item.isActionViewExpanded() ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams lp = actionView.getLayoutParams();
        if (!((BkeActionMenuView) parent).checkLayoutParams(lp)) {
            actionView.setLayoutParams(((BkeActionMenuView) parent).generateLayoutParams(lp));
        }
        return actionView;
    }

    @Override
    public boolean shouldIncludeItem(int childIndex, MenuItemImpl item) {
        return item.isActionButton();
    }

    @Override
    public boolean flagActionItems() {
        if (mMenu == null) {
            return false;
        }
        ArrayList<MenuItemImpl> items = mMenu.getVisibleItems();
        for (MenuItemImpl item : items) {
            item.setIsActionButton(item.requiresActionButton() || item.requestsActionButton());
        }
        return true;
    }

    /**
     * True when some visible item is not shown as an action button.
     */
    private boolean hasOverflowItems() {
        if (mMenu == null) {
            return false;
        }
        for (MenuItemImpl item : mMenu.getVisibleItems()) {
            if (!item.isActionButton()) {
                return true;
            }
        }
        return false;
    }

    public boolean showOverflowMenu() {
        if (!reserveOverflow || isOverflowMenuShowing() || !hasOverflowItems() || mMenuView == null) {
            return false;
        }
        overflowPopup = new MenuPopupHelper(mContext, mMenu, (View) mMenuView, true,
                R.attr.actionOverflowMenuStyle);
        overflowPopup.setPresenterCallback(getCallback());
        return overflowPopup.tryShow();
    }

    public boolean hideOverflowMenu() {
        if (isOverflowMenuShowing()) {
            overflowPopup.dismiss();
            return true;
        }
        return false;
    }

    public boolean isOverflowMenuShowPending() {
        return false;
    }

    public boolean isOverflowMenuShowing() {
        return overflowPopup != null && overflowPopup.isShowing();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }

    public boolean dismissPopupMenus() {
        return hideOverflowMenu();
    }
}
