/*
 * Takes a dialog proxy and a dialog builder and does nothing with either.
 */
package com.dalveren.bke.biz.user.util;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public final class DialogHelper {
    public static void configure(DialogUtils.DialogProxy dialogProxy, CommonDialog.Builder builder) {
    }
}
