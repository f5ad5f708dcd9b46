package me.leolin.shortcutbadger;

/**
 * Thrown when a launcher badge count cannot be applied.
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }
}
