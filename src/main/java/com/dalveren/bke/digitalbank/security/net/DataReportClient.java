/*
 * Sends one data string to a fixed report path and returns the unwrapped response, joining the
 * Retrofit interface, the request bean and a response transformer in one call.
 */
package com.dalveren.bke.digitalbank.security.net;

import com.dalveren.bke.digitalbank.security.net.param.DataReportParam;
import com.dalveren.bke.digitalbank.security.net.resp.DataReportResp;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataReportClient {

    private static final String REPORT_PATH = "/dfp/v1/data/report";

    public static Single<DataReportResp> reportSpsData(String spsData) {
        DataReportParam param = new DataReportParam();
        param.inputData = spsData;
        // The transformer turns Single<BaseV2Resp<DataReportResp>> into Single<DataReportResp>;
        // the request runs on the IO scheduler and results arrive on the Android main thread once
        // the caller subscribes.
        return ApiGenerator.createApi(DataReportApi.class)
                .reportData(REPORT_PATH, param)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }
}
