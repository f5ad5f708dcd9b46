/*
 * Interface with no methods that only declares a log tag.
 */
package com.dalveren.bke.lib.compactmodule.webview;

public interface JumpModule {
    String TAG = "JumpModule";
}
