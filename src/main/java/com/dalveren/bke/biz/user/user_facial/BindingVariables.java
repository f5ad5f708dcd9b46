package com.dalveren.bke.biz.user.user_facial;

/**
 * The binding variable ids that the facial screens pass to their bindings.
 */
public class BindingVariables {
    public static final int viewModel = BR.viewModel;
}
