/*
 * Sticker component that creates a TextItemView and binds a TextEditInfo into it. onCreateView
 * must run before onBindVm, because binding uses the view stored there. Binding copies the info's
 * width and height into the layout params and into the view's measure floors, then calls setInfo.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.text;

import android.view.View;
import android.view.ViewGroup;

import com.dalveren.sz.mediasdk.sticker.framwork.BaseStickerComponent;
import com.dalveren.sz.mediasdk.sticker.framwork.StickerContainerHolder;
import com.dalveren.sz.mediasdk.ui.activity.textsticker.TextEditInfo;

public class TextStickerController extends BaseStickerComponent<TextEditInfo> {
    private TextItemView textItemView;

    public TextStickerController(StickerContainerHolder holder) {
        super(holder);
    }

    @Override
    public View onCreateView() {
        textItemView = new TextItemView(getContext());
        // The container comes from the sticker host's layer and is handed to the new view.
        ViewGroup itemContainer = holder.manager.getStickerHost().getLayer().getContainer();
        textItemView.setItemContainer(itemContainer);
        return textItemView;
    }

    @Override
    public void onBindVm(TextEditInfo vm) {
        // Layout params are changed in place and then re-set, so the view is laid out again at the
        // info's size.
        ViewGroup.LayoutParams layoutParams = textItemView.getLayoutParams();
        layoutParams.width = vm.getWidth();
        layoutParams.height = vm.getHeight();
        textItemView.setTextWidth(vm.getWidth());
        textItemView.setTextHeight(vm.getHeight());
        textItemView.setLayoutParams(layoutParams);
        ((TextItemView) getView()).setInfo(vm);
    }
}
