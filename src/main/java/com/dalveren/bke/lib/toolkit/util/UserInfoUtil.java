/*
 * Builds a fresh map holding only the current user id under "uid".
 */
package com.dalveren.bke.lib.toolkit.util;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.HashMap;

public class UserInfoUtil {

    public static HashMap userParams() {
        HashMap result = new HashMap();
        result.put("uid", AdapterCore.getUserHandler().getUserId());
        return result;
    }

}
