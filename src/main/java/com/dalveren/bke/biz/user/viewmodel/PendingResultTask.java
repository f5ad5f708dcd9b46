/*
 * A main-thread Runnable that carries one mapped liveness result and decides how to deliver it. If
 * images were captured, it uploads them and leaves delivery to UploadObserver. Otherwise it
 * records the result for the debug upload when the manager is ready, then submits it for type 1 or
 * posts it over EventBus for other types, with no image references.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.liveness.constant.LivenessConstants;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class PendingResultTask implements Runnable{
        public final FacialVerificationViewModel viewModel;
        public final int resultCode;
        public final String resultMessage;
        public final Activity activity;
        public final int type;
        public final String uuid;

        public PendingResultTask(FacialVerificationViewModel faceVM, int code, String message, Activity act, int type1, String uuid1) {
            viewModel = faceVM;
            resultCode = code;
            resultMessage = message;
            activity = act;
            type = type1;
            uuid=uuid1;
        }

        @Override
        public void run() {
            FacialVerificationViewModel.notifyProcessing(viewModel);
            LivenessConstants.ErrorResponse response = new LivenessConstants.ErrorResponse(resultCode, resultMessage);
            if (FacialVerificationViewModel.getCapturedFiles(viewModel).size() > 0) {
                FacialUserBiz.uploadFacialImages(FacialVerificationViewModel.getCapturedFiles(viewModel))
                        .subscribe(new UploadObserver(this, response));
                FacialVerificationViewModel.checkCaptureFiles(viewModel);
            } else {
                // The result is handed to the debug uploader only when the manager reports it is
                // ready.
                if (FacialVerificationViewModel.getFacialManager(viewModel).isFacialReady()) {
                    FacialVerificationViewModel.handleCheckResult(viewModel,resultCode,resultMessage);
                }
                if (type == 1) {
                    FacialVerificationViewModel.callSubmitFacialResult(viewModel,activity,null
                            , GsonUtils.toJson(response), uuid);
                } else {
                    FacialVerificationViewModel.postFacialData(viewModel,null, GsonUtils.toJson(response),uuid);
                }
            }

        }
    }
