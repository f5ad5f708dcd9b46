package com.dalveren.shpssdk.callback;

/**
 * Notified with the new enabled state whenever it is toggled.
 */
public interface ToggleListener {
  void onEnabledChanged(boolean enabled);
}
