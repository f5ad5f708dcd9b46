/*
 * Reports whether a missing-bundle handler applies, returning false for every argument.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

public final class BundleNotExistChecker {

    public static boolean canHandleBundleNotExist(IBundleNotExistInterface iBundleNotExistInterface) {
        return false;
    }
}
