/*
 * Lets an implementer report its screen name as a string.
 */
package com.dalveren.sdk.modules.ui.navigator.interfaces;

public interface ScreenNamed {
    String getScreenName();
}
