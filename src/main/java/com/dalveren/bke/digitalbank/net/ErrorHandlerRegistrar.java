/*
 * Registers three global error code handlers on BaseRespV2Observer, all at the same priority,
 * whenever registerErrorCodeHandlers is called; the blacklist handler gets a toaster instance.
 */
package com.dalveren.bke.digitalbank.net;

import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.digitalbank.container.user.errorcodehandler.BlackListErrorHandler;
import com.dalveren.bke.digitalbank.container.user.errorcodehandler.BlackListToaster;
import com.dalveren.bke.digitalbank.container.user.errorcodehandler.NetDiagnosisErrorHandler;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

public class ErrorHandlerRegistrar {

    /**
     * Priority passed for every handler registered here.
     */
    public final static int handlerPriority = 10;

    /**
     * Each call constructs new handler instances.
     */
    public static void registerErrorCodeHandlers() {
        BaseRespV2Observer.registerGlobalErrorCodeHandler(new NetDiagnosisErrorHandler(), handlerPriority);
        BaseRespV2Observer.registerGlobalErrorCodeHandler(new AuthCenterErrorFlowHandler(), handlerPriority);
        BaseRespV2Observer.registerGlobalErrorCodeHandler(new BlackListErrorHandler(new BlackListToaster()), handlerPriority);
    }
}
