package com.dalveren.bke.biz.user.user_common;

/**
 * Binding variable ids of this module: _all (0) means every property changed; viewModel is the
 * variable the screens set.
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 2;
}
