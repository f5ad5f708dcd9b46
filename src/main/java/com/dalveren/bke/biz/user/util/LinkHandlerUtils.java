/*
 * Holds a link check that ignores both arguments and always returns false.
 */
package com.dalveren.bke.biz.user.util;

import android.content.Context;

/**
 * HTML链接处理工具类
 */
public final class LinkHandlerUtils {

    public static boolean canHandleLink(NoticeUtils.HtmlLinkHandler handler, Context context) {
        return false;
    }

}
