package me.leolin.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Failures to apply a count come back as the checked ShortcutBadgeException, which callers must
 * handle or declare.
 */
public interface Badger {
    /**
     * Apply badge count.
     *
     * @param context       the context
     * @param componentName the component name
     * @param badgeCount    the badge count
     * @throws ShortcutBadgeException the shortcut badge exception
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    List<String> getSupportLaunchers();
}
