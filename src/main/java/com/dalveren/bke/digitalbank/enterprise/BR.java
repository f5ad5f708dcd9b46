/*
 * Bindable property ids; InnerBrLookup maps 0, 1, 2 to names.
 */
package com.dalveren.bke.digitalbank.enterprise;

public class BR {
  public static final int ALL = 0;

  public static final int ITEM = 1;

  public static final int VIEW_MODEL = 2;
}
