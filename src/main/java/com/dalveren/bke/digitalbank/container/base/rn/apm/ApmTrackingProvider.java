/*
 * Decides whether back navigation is intercepted: it reports true exactly when the APM
 * configuration has the React Native render monitor enabled.
 */
package com.dalveren.bke.digitalbank.container.base.rn.apm;

import com.dalveren.bke.biz.base.BackInterceptor;
import com.dalveren.bke.digitalbank.tracker.ApmConfigManager;

public class ApmTrackingProvider implements BackInterceptor {

    @Override
    public boolean interceptBack() {
        return ApmConfigManager.getInstance().isRnRenderMonitorEnabled();
    }
}
