/*
 * Shared intent extra keys and result codes for chained navigation between activities.
 */
package com.dalveren.route.constant;

public class NavigatorConstants {
  public static final int NAVIGATOR_REQUEST_CODE = 1021;

  /**
   * Negative custom codes, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), tell
   * onActivityResult that a back or navigate chain is continuing.
   */
  public static final int RESULT_BACK_WITH_OPTION = -98;

  public static final int RESULT_NAVIGATE_DATA = -99;

  public static final String KEY_NAVIGATOR_DATA = "navigator_data";

  public static final String KEY_RESULT_JSON = "result_json_data";

  public static final String KEY_NAVIGATOR_OPTION = "navigator_option";

  public static class Type {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
  }
}
