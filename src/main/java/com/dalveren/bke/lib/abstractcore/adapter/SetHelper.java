/*
 * Holds one static getSet hook that takes a ReactPackageDelegate and returns a raw Set.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.Set;

public final class SetHelper {

    public static Set getSet(ReactPackageDelegate callback) {
        return null;
    }

}
