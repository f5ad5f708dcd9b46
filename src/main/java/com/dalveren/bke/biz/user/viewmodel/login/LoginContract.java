/*
 * Declares no members of its own, so a login view model implementing it gets only the base
 * view-model contract.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import com.dalveren.bke.biz.user.viewmodel.BaseViewModelContract;

public interface LoginContract extends BaseViewModelContract {

}
