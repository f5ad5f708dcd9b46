/*
 * Host verifier that never reports an error as handled: each code it receives is passed to
 * NetDiagnosisHelper for diagnosis and false is returned. The strict variant defers to
 * AbandonListUtil with this verifier and the same arguments.
 */
package com.dalveren.bke.digitalbank.container.user.errorcodehandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.digitalbank.diagnosis.NetDiagnosisHelper;
import com.dalveren.bke.lib.net.interfaces.AbandonListUtil;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.interfaces.HostVerifier;

public class NetDiagnosisErrorHandler implements HostVerifier {
    public static final String TAG = "NetDiagnosisHandler";

    @Override
    public boolean verifyHost(String code, String message, @Nullable ConfigProvider configProvider) {
        // Only the code drives the diagnosis; the message and config provider are ignored here.
        NetDiagnosisHelper.diagnoseOnErrorCode(code);
        return false;
    }

    @NonNull
    @Override
    public String getName() {
        return "NetDiagnosis";
    }

    @Override
    public boolean verifyHostStrict(String code, String message, ConfigProvider configProvider) {
        return  AbandonListUtil.verifyWithAbandonList(this,code, message, configProvider);
    }
}
