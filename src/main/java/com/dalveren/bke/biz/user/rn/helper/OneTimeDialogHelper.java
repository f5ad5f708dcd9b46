/*
 * Opens a one-time dialog through the given interface, taking the phone and dialog type from a
 * Bundle.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.user.constant.OneTimeType;

public final class OneTimeDialogHelper {

    public static void showOneTimeDialog(OneTimeHelper.IOneTimeInterface iOneTimeInterface,
                                         SeabankActivity activity, Bundle bundle) {
        // A missing phone becomes an empty string and a missing type reaches the interface as
        // null; the second text argument is always empty.
        iOneTimeInterface.showOneTimeDialog(activity,
                bundle.getString("phone", ""),
                "", (OneTimeType) bundle.getSerializable("type"));
    }
}
