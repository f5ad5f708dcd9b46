package com.dalveren.sdk.modules.ui.react;

/** Provides a payload object */
public interface ReactPayloadProvider {
  /** Returns the payload */
  Object getPayload();
}
