/*
 * Builds the full set of bottom-bar edit menus for one editor and one set of job parameters.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.menu;

import android.content.Context;

import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickEditViewManager;

import java.util.ArrayList;
import java.util.List;

public class EditMenuFactory {
    public static List<BaseEditMenu> createMenus(Context context, MediaPickEditViewManager editor, EditMediaParams mediaParams) {
        // The list order is fixed: sound, trim, magic effect, text sticker, sticker, music. Which
        // items actually show is decided later by each menu's isAvailable.
        List<BaseEditMenu> menus = new ArrayList<>();
        menus.add(new SoundMenu(context, editor, mediaParams));
        menus.add(new TrimmerMenu(context, editor, mediaParams));
        menus.add(new MagicEffectMenu(context, editor, mediaParams));
        menus.add(new TextStickerMenu(context, editor, mediaParams));
        menus.add(new StickerMenu(context, editor, mediaParams));
        menus.add(new MusicMenu(context, editor, mediaParams));
        return menus;
    }
}
