package com.dalveren.sz.mediasdk.network.report;

/**
 * One request's network report: URL, method, params, duration and the result codes.
 */
public class SSZNetworkReportEntity {
    private String url;
    private String http_method;
    private String params;
    private int duration;
    private String http_code;
    private String business_code;
    private String client_err_code;
    private String err_msg;
    private String extra_data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHttp_method() {
        return http_method;
    }

    public void setHttp_method(String http_method) {
        this.http_method = http_method;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getHttp_code() {
        return http_code;
    }

    public void setHttp_code(String http_code) {
        this.http_code = http_code;
    }

    public String getBusiness_code() {
        return business_code;
    }

    public void setBusiness_code(String business_code) {
        this.business_code = business_code;
    }

    public String getClient_err_code() {
        return client_err_code;
    }

    public void setClient_err_code(String client_err_code) {
        this.client_err_code = client_err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }
}
