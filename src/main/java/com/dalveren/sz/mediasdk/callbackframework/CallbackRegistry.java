package com.dalveren.sz.mediasdk.callbackframework;

/**
 * A utility class for accessing a {@link CallbackStore} by key. All methods are currently no-ops.
 */
public final class CallbackRegistry {

  /**
   * Stores a callback in {@code dataProvider}.
   *
   * @param dataProvider the {@link CallbackStore} to store {@code data} in
   * @param className    the name of the class the callback is stored for
   * @param data         data to be stored
   */
  public static void storeCallback(
      CallbackStore dataProvider, String className, CallbackKey data) {
  }


  /**
   * Fetches the callback stored in {@code dataProvider}; currently always {@code null}.
   *
   * @param dataProvider the {@link CallbackStore} storing the data
   * @param className    the name of class which want to get
   */
  public static Object fetchCallback(
      CallbackStore dataProvider, String className) {
    // The store and name are never read, so every fetch is a miss. storeCallback, dropCallback and
    // clearAll likewise leave the store untouched.
    return null;
  }

  /**
   * Clears the callback stored in {@code dataProvider}.
   *
   * @param dataProvider the {@link CallbackStore} storing the data
   * @param className    the name of class which want to drop
   */
  public static void dropCallback(CallbackStore dataProvider, String className) {
  }

  /**
   * Clears all data in {@code dataProvider}.
   *
   * @param dataProvider the {@link CallbackStore} storing the data
   */
  public static void clearAll(CallbackStore dataProvider) {
  }
}
