/*
 * Answers whether customer-service entry is enabled; the answer is false for any activity passed
 * in.
 */
package com.dalveren.bke.biz.user.ui;

public final class CustomerServiceBeginHelper {

    public static boolean isCustomerServiceBeginEnabled(ICustomerServiceBeginActivity activity) {
        return false;
    }
}
