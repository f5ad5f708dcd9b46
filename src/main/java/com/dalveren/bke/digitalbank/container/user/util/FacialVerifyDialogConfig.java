/*
 * Sets up a common dialog for a facial-verification prompt through the two proxy hooks, one on the
 * builder and one on the built dialog.
 */
package com.dalveren.bke.digitalbank.container.user.util;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;

import ph.seabank.seabank.R;

public class FacialVerifyDialogConfig implements DialogUtils.DialogProxy {

    @Override
    public void customizeBuilder(@NonNull CommonDialog.Builder builder) {
        // The supplier always returns true, so button orientation is always adjusted.
        builder.setAdjustBtnOrientation(() -> true);
        builder.setPositiveId(R.string.bke_bt_start_facial_verify);
        builder.setNegativeId(R.string.bke_bt_cancel);

    }

    @Override
    public void customizeDialog(@NonNull CommonDialog dialog) {
        // The dialog hook sets positive and negative ids again with different strings, so
        // whichever hook runs last decides the button labels.
        dialog.setMsgId(R.string.bke_has_registered_content);
        dialog.setTitleId(R.string.bke_has_registered_title);
        dialog.setPositiveId(R.string.bke_has_registered_confirm);
        dialog.setNegativeId(R.string.bke_has_registered_cancel);
    }
}
