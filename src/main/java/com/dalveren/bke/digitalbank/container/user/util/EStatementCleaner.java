/*
 * Deletes stored e-statement files under the app's internal files directory. With a non-empty
 * code, the code-specific "e-statement" folder is removed together with the folder itself. With a
 * null or empty code, only the contents of the shared top-level "e-statement" folder are removed
 * and the folder is kept.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils2;

import java.io.File;

public class EStatementCleaner {

    public static void clearEStatements(String ptDataCode) {
        if (!TextUtils.isEmpty(ptDataCode)) {
            String ptPath = AppProxy.getInstance().getApplication().getFilesDir() + "/" +
                    ptDataCode + "/e-statement";
            FileUtils2.deleteAllFilesAndDirectory(new File(ptPath));
        } else {
            String path = AppProxy.getInstance().getApplication().getFilesDir() +
                    "/e-statement";
            FileUtils2.deleteAllFilesWithoutDirectory(new File(path));
        }
    }

}
