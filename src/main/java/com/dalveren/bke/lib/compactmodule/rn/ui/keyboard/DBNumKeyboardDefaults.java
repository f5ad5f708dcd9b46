/*
 * Returns the fixed string "000" as a default value and never reads the callback argument.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

public final class DBNumKeyboardDefaults  {
    public static String getDefaultValue(DBNumKeyboardModule.DBNumKeyBoardModuleDelegate callback) {
        return "000";
    }
}
