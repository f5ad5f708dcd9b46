/*
 * Entry point for the tracking SDK: a Builder collects a context, HTTP client, endpoint, database
 * name and config, and build pushes them into a new client through static apply helpers before
 * calling initialize. Initialization creates the TrackingReportHandler only once context, a
 * non-empty endpoint and an HTTP client are all present; until then reportMessage and
 * reportMessages do nothing. Config changes are stored on the client and forwarded to the handler
 * whenever it exists.
 */
package com.dalveren.sz.sztrackingkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.sztrackingkit.db.TrackingDatabase;
import com.dalveren.sz.sztrackingkit.entity.TrackingConfig;
import com.dalveren.sz.sztrackingkit.net.TrackingUploader;
import com.squareup.wire.Message;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 触点埋点 SDK 工具类
 * 包含初始化，配置，和触点上报三个功能
 */
public class TrackingClient {

    /**
     * Collects settings; build applies them to a new client. Context, a non-empty endpoint and an
     * HTTP client are needed for reports to be sent.
     */
    public static class Builder {
        private Context context;
        private OkHttpClient httpClient;
        private String databaseName;
        /**
         * Default config used when withConfig is never called; passing null to withConfig leaves
         * the client without one and the handler on its built-in limits.
         */
        private TrackingConfig config = new TrackingConfig();
        /**
         * Empty by default, which keeps the built client from initializing unless withEndpointUrl
         * sets a non-empty URL.
         */
        private String endpointUrl = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public Builder withHttpClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder withEndpointUrl(String endpointUrl) {
            this.endpointUrl = endpointUrl;
            return this;
        }

        public Builder withConfig(TrackingConfig config) {
            this.config = config;
            return this;
        }

        public TrackingClient build() {
            TrackingClient client = new TrackingClient();

            // A fresh OkHttpClient with default settings fills in when none was supplied, so the
            // HTTP-client condition of initialization always holds after build.
            if (null == httpClient) {
                httpClient = new OkHttpClient.Builder().build();
            }

            TrackingClient.applyOkHttpClient(client, httpClient);
            TrackingClient.applyContext(client, context);
            TrackingClient.applyEndpointUrl(client, endpointUrl);
            // Runs before initialize, while reportHandler is still null, so the config is only
            // stored here; initializeIfReady forwards it once the handler exists.
            client.setConfig(config);
            TrackingClient.applyDatabaseName(client,databaseName);
            TrackingClient.initialize(client);
            return client;
        }
    }

    // 防内存泄露警告
    @SuppressLint("StaticFieldLeak")
    private Context context;

    private String endpointUrl;
    private String databaseName;
    private OkHttpClient okHttpClient;
    private TrackingReportHandler reportHandler;
    private TrackingConfig config;

    /**
     * 私有构造函数，只有 Builder 可以 new 此类
     */
    private TrackingClient() {}

    /**
     * 检查所有数据是否准备好，一旦准备好，就可以构建主对象
     */
    private void initializeIfReady() {
        // Any missing piece returns quietly, leaving reportHandler null so later reports are
        // dropped instead of failing.
        if(null == context ||
                TextUtils.isEmpty(endpointUrl) ||
                null == okHttpClient) {
            return;
        }

        TrackingDatabase database = new TrackingDatabase(context, databaseName);
        TrackingUploader uploader = new TrackingUploader(endpointUrl, okHttpClient);

        // The handler, and with it its loop thread, is created at most once per client; a repeated
        // initialize keeps the existing one and only reapplies the stored config.
        if(reportHandler == null) {
            reportHandler = new TrackingReportHandler(database, uploader);
        }
        setConfig(config);
    }

    private void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    private void setEndpointUrl(String endpointUrl) {
        this.endpointUrl = endpointUrl;
    }

    /**
     * The apply helpers are public static wrappers over private setters; they change fields only
     * and reach the handler only through initialize.
     */
    public static void applyOkHttpClient(TrackingClient client, OkHttpClient okHttpClient) {
        client.setOkHttpClient(okHttpClient);
    }

    public static void applyContext(TrackingClient client, Context context) {
        client.setContext(context);
    }

    public static void applyEndpointUrl(TrackingClient client, String endpointUrl) {
        client.setEndpointUrl(endpointUrl);
    }


    public static void applyDatabaseName(TrackingClient client, String databaseName) {
        client.setDatabaseName(databaseName);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public static void initialize(TrackingClient client) {
        client.initializeIfReady();
    }

    /**
     * 发送触点，快速入队。
     * @param event 触点信息
     */
    public void reportMessage(Message event) {
        // Returns at once; conversion and storage happen later on the handler's loop thread.
        if(null != reportHandler) {
            reportHandler.enqueueEvent(event);
        }
    }

    public void reportMessages(List<Message> events) {
        if(null != reportHandler) {
            reportHandler.enqueueEventList(events);
        }
    }

    /**
     * 更新配置，上报模块未就绪时先保存，初始化时再应用
     */
    public void setConfig(TrackingConfig config) {
        if(null != config) {
            this.config = config;
            if(null != reportHandler) {
                // The handler receives the retry interval in seconds and stores it as
                // milliseconds.
                reportHandler.updateConfig(config.getMaxRecordCount(),
                        config.getTrimTargetCount(),
                        config.getReportTimeoutSeconds(),
                        config.getRetryIntervalSeconds(),
                        config.getReportBatchSize());
            }
        }
    }
}
