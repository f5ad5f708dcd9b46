/*
 * Redeclares both initUi overloads from BizUiCallback; DBNikDobVerifyView calls the ViewBinding
 * overload with its inflated binding.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.spi.BizUiCallback;

public interface IDBNikDobView extends BizUiCallback {
    @Override
    void initUi(Context context);

    @Override
    void initUi(ViewBinding binding);
}
