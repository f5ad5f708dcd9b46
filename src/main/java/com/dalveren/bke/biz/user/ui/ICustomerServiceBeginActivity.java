/*
 * Portal activity hook that tells callers whether to show a permission dialog.
 */
package com.dalveren.bke.biz.user.ui;

public interface ICustomerServiceBeginActivity extends IPortalActivity {
    boolean isShowPermissionDialog();
}
