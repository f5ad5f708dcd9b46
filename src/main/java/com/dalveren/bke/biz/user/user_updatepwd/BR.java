/*
 * Integer ids for binding variables, checked by setVariable and by field change callbacks.
 */
package com.dalveren.bke.biz.user.user_updatepwd;

public class BR {
  public static final int all = 0;

  public static final int viewModel = 1;

  public static final int viewModelAlt = 2;
}
