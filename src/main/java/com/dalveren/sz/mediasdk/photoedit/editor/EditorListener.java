package com.dalveren.sz.mediasdk.photoedit.editor;

import android.view.View;

/**
 * Told what the photo editor adds, removes and changes.
 */
public interface EditorListener {
    void onReady(int curTabIndex);

    void onItemTap(ViewType viewType, int curTabIndex);

    void onCanvasClick();

    void onViewAction(ViewType viewType, int curTabIndex, String viewTag);

    void onTypeChanged(ViewType viewType);

    void onTypeSelected(ViewType viewType);

    void onLayerChanged(int curTabIndex);

    void onTransformChanged(int index, int tabIndex, float deltaX, float deltaY, String text, ViewType type, int count);

    void onItemMoved(int curTabIndex);

    void onItemRemoved(ViewType viewType, String viewTag, int curTabIndex);

    void onItemLongPress(View view, String itemTag, int pageIndex);
}
