/*
 * HostVerifier that treats a fixed list of error codes as failures. verifyHost looks the code
 * string up in the list filled by the constructor. On a match it logs the code, shows msg as a
 * failure toast and returns true. Any other code returns false so the caller can handle it.
 * verifyHostStrict hands the check to AbandonListUtil with this handler.
 */
package com.dalveren.bke.biz.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.AbandonListUtil;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.interfaces.HostVerifier;

import java.util.ArrayList;

public class NetworkErrorCodeHandler implements HostVerifier {

  private static final String TAG = "NetworkErrorCodeHandler";

  // codes that are handled by showing a failure toast
  private final ArrayList<String> errorCodes = new ArrayList<>();

  public NetworkErrorCodeHandler() {
    addDefaultErrorCodes();
  }

  private void addDefaultErrorCodes() {
    // Codes are stored as strings and matched with contains, so only exact text matches: "404"
    // matches, but "0404" or " 404" does not.
    errorCodes.add(String.valueOf(-1));
    errorCodes.add(String.valueOf(403));
    errorCodes.add(String.valueOf(404));
    errorCodes.add(String.valueOf(405));
    errorCodes.add(String.valueOf(408));
    errorCodes.add(String.valueOf(429));
    errorCodes.add(String.valueOf(500));
    errorCodes.add(String.valueOf(502));
    errorCodes.add(String.valueOf(503));
    errorCodes.add(String.valueOf(504));

    // Only text equality is checked, so the order of these entries does not matter.
    errorCodes.add("-1001");
    errorCodes.add("-1003");
    errorCodes.add("-1009");
    errorCodes.add("-1100");

    errorCodes.add("-1101");
    errorCodes.add("-1102");
    errorCodes.add("-1103");
    errorCodes.add("-1104");
    errorCodes.add("-1105");
    errorCodes.add("-1106");
    errorCodes.add("-1107");
    errorCodes.add("-1201");
    errorCodes.add("-1200");
    errorCodes.add("-1202");
    errorCodes.add("-1300");
    errorCodes.add("-1301");
    errorCodes.add("-1302");

  }

  @Override
  public boolean verifyHostStrict(String url, String host, ConfigProvider provider) {
    return AbandonListUtil.verifyWithAbandonList(this, url, host, provider);
  }

  @Override
  public boolean verifyHost(String code, String msg, @Nullable ConfigProvider provider) {
    // A null code returns false, since no null was added to the list.
    if(errorCodes.contains(code)){
      AdapterCore.getLogHandler().i(TAG,"handleErrorCode : " + code );
      ToastUtils.showToastData(new ToastData(msg,"failure"));
      return true;
    }
    return false;
  }

  @NonNull
  @Override
  public String getName() {
    return "NetworkErrorCode";
  }
}
