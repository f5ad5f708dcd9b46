package com.dalveren.bke.biz.user.user_login;

/**
 * Binding variable ids of this module: all (0) means every property changed; viewModel is the
 * variable the screens set.
 */
public class BR {
    public static final int all = 0;

    public static final int viewModel = 2;
}
