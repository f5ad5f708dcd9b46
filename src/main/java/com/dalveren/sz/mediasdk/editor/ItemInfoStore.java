/*
 * Keeps the editor's overlay items as a tag-addressed list plus a string-to-string extras map.
 * Lookups go through getItemByTag, which updateTransform uses to write a view's pivot, scale and
 * angle back into the stored item. updateItem swaps in replacements by tag, and removeItemByTag
 * drops the first match.
 */
package com.dalveren.sz.mediasdk.editor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;
import com.dalveren.sz.mediasdk.ui.util.ViewScaleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemInfoStore {
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";

    /**
     * Public and replaceable from outside, so each item method checks it for null; addItem
     * recreates it, and getItems hands back a fresh empty list instead.
     */
    public ArrayList<ItemInfo> items = new ArrayList<>();
    private HashMap<String, String> extras;

    private Context context;

    public ItemInfoStore(Context context) {
        this.extras = new HashMap<>();
        this.context = context;
    }

    public void removeExtra(@NonNull String key) {
        extras.remove(key);
    }

    /**
     * Removes only the first item with a matching tag; the break right after the removal ends the
     * for-each before its iterator moves on over the changed list.
     */
    public void removeItemByTag(String tag) {
        if (tag != null && items != null) {
            for (ItemInfo itemInfo : items) {
                if (tag.equals(itemInfo.getTag())) {
                    items.remove(itemInfo);
                    break;
                }
            }
        }
    }

    /**
     * Replaces every item whose tag equals the given item's tag, not just the first; an item with
     * no match is not added.
     */
    public void updateItem(ItemInfo item) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTag().equals(item.getTag())) {
                    items.set(i, item);
                }
            }
        }
    }

    public void addItem(ItemInfo item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    @Nullable
    public String getExtra(@NonNull String key) {
        return extras.get(key);
    }

    public ItemInfo getItemByTag(String tag) {
        if (tag == null || items == null) {
            return null;
        }

        for (ItemInfo item : items) {
            if (tag.equals(item.getTag())) {
                return item;
            }
        }

        return null;
    }

    public ArrayList<ItemInfo> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Pivots are stored as fractions of the view size, e.g. pivotX 150 with mWidth 300 gives 0.5,
     * and rotation is truncated to whole degrees, so 12.9 becomes 12. An empty or unknown tag
     * changes nothing.
     */
    public void updateTransform(Context context, int pivotX, int pivotY, float scale, float rotation, String tag, ViewType type, int parentWidth, int mWidth, int mHeight) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        ItemInfo item = getItemByTag(tag);
        if (item != null) {
            item.setPivotXpos(((float) pivotX) / mWidth);
            item.setPivotYpos(((float) pivotY) / mHeight);
            item.setScale(scale);
            item.setFix_scale(ViewScaleUtil.getFixScale(context, scale));
            item.setAngle((int) rotation);
        }
    }

    public void putExtra(@NonNull String key, @NonNull String value) {
        extras.put(key, value);
    }
}
