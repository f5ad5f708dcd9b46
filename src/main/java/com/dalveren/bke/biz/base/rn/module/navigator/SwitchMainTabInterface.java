/*
 * Callback letting an activity switch its main tab to navigateAppRL's goTab value.
 */
package com.dalveren.bke.biz.base.rn.module.navigator;

public interface SwitchMainTabInterface {

    void loginSuccessSwitch(String param);
}
