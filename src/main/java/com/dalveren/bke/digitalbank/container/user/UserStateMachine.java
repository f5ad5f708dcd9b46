/*
 * Maps a server-supplied next-step code to an in-app route and navigates there with the caller's
 * bundle. Navigation goes through the application context, not an activity. Unknown codes get a
 * failure toast, and a few known codes do nothing.
 */
package com.dalveren.bke.digitalbank.container.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.router.Router;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class UserStateMachine {
    private static final String logTag = "StateMachine";

    /**
     * Matching is exact and case-sensitive, because a String switch compares with equals. For
     * example, "BSOST" opens "/user/verifycode" and "bsost" falls to the default branch.
     */
    public static void navigateToStep(String nextStep,Bundle bundle) {

        SLog.verbose(logTag, "nextSteps:" + nextStep);
        // This check must come before the switch, since switching on a null String throws
        // NullPointerException. A null or empty step logs an error, shows a toast and stops.
        if (TextUtils.isEmpty(nextStep)) {

            SLog.error(logTag, "step is empty！");
            ToastUtils.showToastData(new ToastData("Next step is null!", "failure"));
            return;
        }

        switch (nextStep) {
            case "BO":
            case "BSO":
            case "BEO":
            case "BSON":
            case "BSOFV":
            case "BSOST":
                // Each route receives the same bundle unchanged; this method adds no extras.
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/verifycode",
                        bundle);
                break;
            case "BP":
            case "BPST":
            case "BPFV":
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/verifypincode",
                        bundle);
                break;
            case "BPW":
            case "BPWST":
            case "BPWFV":
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/enter_pwd", bundle);
                break;
            case "BDOB":
                //dob
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/verify_dob", bundle);
                break;
            // These codes are recognised but cause no navigation and no toast, unlike unknown
            // codes.
            case "BD":
            case "BST":
            case "BFI":
            case "BE":
            case "BTI":
                break;
            case "BOP":
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/onetimepin", bundle);
                break;
            case "BOPW":
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/onetimepassword", bundle);
                break;
            case "UPW_BD":
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/set_pwd", bundle);
                break;
            case "UP_BD":
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/setpincode", bundle);
                break;
            case "BFV": //跳转刷脸
                Router.navigateWithData(
                        AppProxy.getInstance().getApplication(),
                        "/user/facialpage", bundle);
                break;
            // Unknown codes log a warning and show a failure toast naming the code; no navigation
            // happens.
            default:
                SLog.warn(logTag, "unknow step:" + nextStep + " will break porcess~");
                ToastUtils.showToastData(new ToastData("Not find this step: " + nextStep + " !", "failure"));
                break;
        }
    }
}
