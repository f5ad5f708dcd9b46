package com.dalveren.bke.biz.user.user_extra;

/**
 * Ids of the binding variables (BR).
 */
public class BindingVariables {
    /**
     * 0 is reserved for "all variables", matching the "_all" name in the mapper.
     */
    public static final int ALL = 0;
    public static final int VIEW_MODEL = 1;
    public static final int EXTRA_ID = 2;

}
