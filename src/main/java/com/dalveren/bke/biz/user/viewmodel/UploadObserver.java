/*
 * Receives the upload result for the images held by one PendingResultTask and finishes the
 * delivery that the task deferred. Both success and error delete the local files and record the
 * check result for the debug upload when the manager is ready. Each then either submits the result
 * to the backend (type 1) or hides progress and posts it over EventBus. It reaches the view model
 * only through its public static bridges.
 */
package com.dalveren.bke.biz.user.viewmodel;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.base.net.param.resp.ImageUrlsResp;
import com.dalveren.bke.biz.user.liveness.constant.LivenessConstants;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyHelper;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class UploadObserver extends BaseRespV2Observer<ImageUrlsResp> {
    private final PendingResultTask pendingTask;
    private final LivenessConstants.ErrorResponse result;

    public UploadObserver(PendingResultTask task, LivenessConstants.ErrorResponse errorResponse) {
        pendingTask = task;
        result = errorResponse;
    }

    /**
     * Sends the returned image URLs together with the original result. When the debug upload-fail
     * flag is on, the result is replaced by code 21 with a fixed message while the URLs are still
     * sent, except in the help-center-before-login case, which toasts a network error and finishes
     * without submitting.
     */
    @Override
    public void onSuccess(ImageUrlsResp imageUrlsResp) {
        AdapterCore.getLogHandler().info("FacialVerificationViewModel", "facialUploadSuccess");
        DBFacialVerifyHelper.cleanLocalFile(FacialVerificationViewModel.getCapturedFiles(pendingTask.viewModel));
        if (FacialVerificationViewModel.getFacialManager(pendingTask.viewModel).isFacialReady()) {
            FacialVerificationViewModel.handleCheckResult(pendingTask.viewModel,pendingTask.resultCode,pendingTask.resultMessage);
        }
        LivenessConstants.ErrorResponse response = result;
       
        if (LivenessConstants.isDebugFacialUploadFail()) {
            AdapterCore.getLogHandler().info("FacialVerificationViewModel", "debug facial upload fail");
            if (FacialVerificationViewModel.isHelpCenterBeforeLogin(pendingTask.viewModel)) {
                AdapterCore.getLogHandler().info("FacialVerificationViewModel", "for help center before login, not upload");
                ToastUtils.showToastData(new ToastData(AppProxy.getInstance().getContext()
                        .getString(R.string.bke_toast_network_connect_error_msg),"failure"));
                pendingTask.viewModel.finishWithResult(pendingTask.activity);
                return;
            }
            response = new LivenessConstants.ErrorResponse(21,"debug facial upload fail");
        }
        
        // The type-1 path leaves the overlay alone, because submitFacialResult's callbacks later
        // show completion or hide it; the other path hides it before posting.
        if (pendingTask.type == 1) {
            FacialVerificationViewModel.callSubmitFacialResult(pendingTask.viewModel,pendingTask.activity,imageUrlsResp.imageUrls
                ,GsonUtils.toJson(response), pendingTask.uuid);
        } else {
            FacialVerificationViewModel.hideProgress(pendingTask.viewModel);
            FacialVerificationViewModel.postFacialData(pendingTask.viewModel,imageUrlsResp.imageUrls,GsonUtils.toJson(response), pendingTask.uuid);
        }
    }

    @Override
    public boolean intercept(String errorCode, String errorMsg, @Nullable ConfigProvider iBizDataProvider) {
        return false;
    }

    /**
     * Deletes the local files and records the original result, as in onSuccess. In the
     * help-center-before-login case, it toasts the server message and finishes without sending
     * anything. Otherwise it delivers code 21 with the server message and no image URLs, so the
     * receiver learns the images never arrived.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        AdapterCore.getLogHandler().warn("FacialVerificationViewModel", "postFile errorCode:" + errorCode + " errorMsg:" + errorMsg);
        DBFacialVerifyHelper.cleanLocalFile(FacialVerificationViewModel.getCapturedFiles(pendingTask.viewModel));
        if (FacialVerificationViewModel.getFacialManager(pendingTask.viewModel).isFacialReady()) {
            FacialVerificationViewModel.handleCheckResult(pendingTask.viewModel,pendingTask.resultCode,pendingTask.resultMessage);
        }
        if (FacialVerificationViewModel.isHelpCenterBeforeLogin(pendingTask.viewModel)) {
            AdapterCore.getLogHandler().info("FacialVerificationViewModel", "for help center before login, not upload");
            ToastUtils.showToastData(new ToastData(errorMsg,"failure"));
            pendingTask.viewModel.finishWithResult(pendingTask.activity);
            return;
        }
        LivenessConstants.ErrorResponse response = new LivenessConstants.ErrorResponse(21,errorMsg);
        if (pendingTask.type == 1) {
            FacialVerificationViewModel.callSubmitFacialResult(pendingTask.viewModel,pendingTask.activity,null
                ,GsonUtils.toJson(response),pendingTask.uuid);
        }else {
            FacialVerificationViewModel.hideProgress(pendingTask.viewModel);
            FacialVerificationViewModel.postFacialData(pendingTask.viewModel,null,GsonUtils.toJson(response),pendingTask.uuid);
        }
    }
}
