package com.dalveren.sz.mediasdk.callbackframework;

import java.util.ArrayList;
import java.util.List;

public final class CallbackListUtils {

  /**
   * Returns a new, empty list of keys for the {@link KeyProvider} that is provided.
   *
   * @param keyProvider to create list from
   * @return list of {@link CallbackKey}
   */
  public static List createKeyList(KeyProvider keyProvider) {

    // A new list on every call; the provider is never read, so null is accepted and its keys are
    // not added.
    return new ArrayList<>();
  }
}
