/*
 * Static helpers that read, write, clear and watch the system clipboard through the application
 * context from the AppProxy singleton. Each call looks up the ClipboardManager again, and the
 * class keeps no state of its own. Both readers return an empty string instead of null.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.AppProxy;

public final class ClipboardUtils {

    /**
     * Returns "" when there is no primary clip description or when its label is null, so callers
     * never receive null.
     */
    public static CharSequence getClipLabel() {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipDescription description = clipboard.getPrimaryClipDescription();
        if (description == null) {
            return "";
        }
        CharSequence label = description.getLabel();
        if (label == null) {
            return "";
        } else {
            return label;
        }
    }

    /**
     * Only the first item of the primary clip is read; coerceToText turns items that are not text
     * into text, and a null result or an empty clip gives "".
     */
    @NonNull
    public static CharSequence getClipText() {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).coerceToText(getAppContext());
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    /**
     * Removal needs the same listener instance that was passed to addClipListener.
     */
    public static void removeClipListener(final ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.removePrimaryClipChangedListener(listener);
    }

    public static void addClipListener(final ClipboardManager.OnPrimaryClipChangedListener listener) {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(listener);
    }

    public static void clearClip() {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip is replaced with empty plain text that has a null label; after this,
        // getClipText and getClipLabel both return "".
        ClipData clipData = ClipData.newPlainText(null, "");
        clipboard.setPrimaryClip(clipData);
    }

    public static void copyText(final CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The app package name becomes the clip label, which is what getClipLabel returns
        // afterwards.
        ClipData clipData = ClipData.newPlainText(getAppContext().getPackageName(), text);
        clipboard.setPrimaryClip(clipData);
    }

    public static void copyTextWithLabel(final CharSequence label, final CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * Depends on AppProxy having been given a context before any clipboard method is called.
     */
    @NonNull
    private static Context getAppContext() {
        return AppProxy.getInstance().getContext();
    }

}
