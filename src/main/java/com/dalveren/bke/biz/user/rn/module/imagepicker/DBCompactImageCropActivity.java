/*
 * Extends the media library's crop screen so that, once the cropped bitmap is saved to a file, the
 * file is uploaded as a multipart avatar request. On success, an ImageItem built from the local
 * path and the returned URLs is sent to React Native as a didReceiveAppEvent of type updateAvatar.
 * On failure, a dialog or a toast is shown. The upload subscription is kept in a field and
 * disposed in onDestroy. The lifecycle overrides wrap each super call in ActivityLifecycleManager
 * begin and end markers.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.media.activity.ImageCropActivity;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class DBCompactImageCropActivity extends ImageCropActivity {
    public static final String TAG = "DBCompactImageCropActivity";

    /**
     * Holds the latest upload subscription; onDestroy disposes it and resets it to null.
     */
    private Disposable uploadDisposable;

    /**
     * Retrofit interface for the upload: the image file part, an rdVerifyInfo JSON part and extra
     * headers, with the response parsed into AvatarResp.
     */
    public interface ServiceApi {
        String API_UPLOAD_PHOTO_IMAGE = "/uapi/v2/upload/avatar";

        @Multipart
        @POST(API_UPLOAD_PHOTO_IMAGE)
        Observable<AvatarResp> upload(@Part MultipartBody.Part file, @Part("rdVerifyInfo") RequestBody verfiyInfo,
                                      @HeaderMap Map<String, String> rdVerfiyInfo);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBitmapSaveSuccess(File tempFile) {
        // The device fingerprint travels as deviceFingerprint. The returned subscription is kept so it
        // can be disposed when the screen is destroyed.
        uploadDisposable = uploadAvatarImg(tempFile, AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint())
                .subscribe(imageItemResp -> {
                    AdapterCore.getLogHandler().logFormat(TAG, "uploadAvatarImg %s", GsonUtils.toJson(imageItemResp));
                    // Loading is hidden on both the success and error paths before any feedback is
                    // shown.
                    hideLoading();
                    // Success needs both code 0 and non-null data. Code 0 with no data falls into
                    // the else branch and shows a toast with msg or the generic server error text.
                    if (imageItemResp.code == 0 && imageItemResp.data != null) {
                        ImageItem item = new ImageItem();
                        item.path = tempFile.getAbsolutePath();
                        item.uid = imageItemResp.data.uid;
                        item.uri = imageItemResp.data.imgOrgUrl;
                        item.img48Url = imageItemResp.data.img48Url;
                        // Both uri and imgOrgUrl take the server's imgOrgUrl.
                        item.imgOrgUrl = item.uri;
                        JsonObject params = new JsonObject();
                        params.addProperty("type", "updateAvatar");
                        // The item is nested as a JSON string inside params, so the receiver has
                        // to parse param a second time.
                        params.addProperty("param", GsonUtils.toJson(item));
                        SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContext(),
                                "didReceiveAppEvent", params.toString());
                    } else {
                        // This one server code opens the facial dialog with the server message
                        // instead of a toast.
                        if (imageItemResp.code == Integer.parseInt("4065000")) {
                            DialogUtils.showFacialStartDialog(DBCompactImageCropActivity.this, imageItemResp.msg);
                        } else {
                            ToastUtils.showToastData(new ToastData(
                                    !TextUtils.isEmpty(imageItemResp.msg) ? imageItemResp.msg : getString(
                                            R.string.bke_toast_http_server_error_msg), "failure"));
                        }
                    }
                }, throwable -> {
                    // Network or parse errors always show the generic error text, since there is
                    // no response msg to use.
                    hideLoading();
                    ToastUtils.showToastData(new ToastData(
                            getString(R.string.bke_toast_http_server_error_msg), "failure"));
                });
    }

    /**
     * Upload response body. The code above treats code 0 as success, shows msg to the user and
     * reads uid and the image URLs from data.
     */
    public static class AvatarResp {
        @SerializedName("code")
        public int code;

        @SerializedName("msg")
        public String msg;

        @SerializedName("data")
        public ImageItem data;
    }

    public static Observable<AvatarResp> uploadAvatarImg(File file, String deviceId) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceId;
        RequestBody rdBody = RequestBody.create(MultipartBody.FORM, GsonUtils.toJson(rdVerifyInfo));
        Map<String, String> headers = new HashMap<>();
        // Header tinteger is sent as "60000", from 60 * 1000.
        headers.put("tinteger", String.valueOf(60 * 1000));

        // The network work runs on the IO scheduler and results arrive on the main thread, where
        // the subscriber in onBitmapSaveSuccess updates the UI.
        return ApiGenerator.createApi(DBCompactImageCropActivity.ServiceApi.class)
                .upload(body, rdBody, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Begin and end markers bracket the super call; the same pattern repeats in onRestart,
        // onResume and onStart.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onDestroy() {
        // Disposing stops a late upload callback from calling hideLoading or showing dialogs on a
        // destroyed activity.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
            uploadDisposable = null;
        }
        super.onDestroy();
    }
}
