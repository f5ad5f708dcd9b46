/*
 * Holds two static methods, taking an IDBNikDobView with a Context or a ViewBinding, whose bodies
 * are empty, so calling either has no effect.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

// Empty default implementations for IDBNikDobView
public final class NikDobViewHelper {

    static void initUiWithContext(IDBNikDobView biz, Context context) {
    }

    static void initUiWithBinding(IDBNikDobView biz, ViewBinding binding) {
    }


}
