/*
 * Performs a request over a plain HttpURLConnection. setUpConnection must run first: it stores the
 * connection and sets the method, caching, timeouts, chunked streaming and three fixed headers.
 * writeRequestBody, which prepareRequestBody also calls, then sets the content type and streams
 * the body. readResponse and readResponseAsync wrap the status code, the inherited inputStream,
 * the headers, the user agent and the content length in an HttpResponse. Streams and requestConfig
 * are inherited from BaseConnection.
 */
package com.dalveren.shpssdk.network.core.connection;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.network.HttpClient;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.call.ProgressListener;
import com.dalveren.shpssdk.network.core.call.ResultCallback;
import com.dalveren.shpssdk.network.core.body.IoUtils;
import com.dalveren.shpssdk.network.core.body.RequestBody;
import com.dalveren.shpssdk.network.request.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class UrlConnectionRequest extends BaseConnection {

    /**
     * Null until setUpConnection runs; disconnect checks for that.
     */
    private HttpURLConnection connection;

    /**
     * Stays null with the two-argument constructor, and is then passed as null to the body's
     * writeTo.
     */
    private ProgressListener progressListener;

    public UrlConnectionRequest(HttpClient client, HttpRequest request) {
        super(client, request);
    }

    public UrlConnectionRequest(HttpClient client, HttpRequest request, ProgressListener progressListener) {
        super(client, request);
        this.progressListener = progressListener;
    }

    @Override
    public void prepareRequestBody() throws IOException {
        writeRequestBody();
    }

    @Override
    public HttpResponse readResponse() throws IOException {
        Map<String, List<String>> headers;
        // A failure reading headers is printed, and the response is built with null headers.
        try {
            headers = connection.getHeaderFields();
        } catch (Throwable e) {
            e.printStackTrace();
            headers = null;
        }

        // getResponseCode may throw IOException, which propagates to the caller. getContentLength
        // returns -1 when the length is unknown.
        return new HttpResponse(connection.getResponseCode(), inputStream,
                headers, requestConfig.getUserAgent(), connection.getContentLength());
    }

    @Override
    public void onBeforeSend() {

    }

    @Override
    public void notifyRequestSent() {
        // Closes the inherited output and input streams through IoUtils.closeAll.
        IoUtils.closeAll(outputStream, inputStream);
    }

    @Override
    public void setUpConnection(URLConnection connection, String method) throws ProtocolException {
        this.connection = (HttpURLConnection) connection;
        this.connection.setRequestMethod(method);
        // The same timeout value applies to connecting and to reading.
        this.connection.setUseCaches(true);
        this.connection.setConnectTimeout(requestConfig.getTimeout());
        this.connection.setReadTimeout(requestConfig.getTimeout());
        // Chunked mode with 1024-byte chunks streams the body without a Content-Length. It must be
        // set before the connection opens.
        this.connection.setChunkedStreamingMode(1024);
        // Header names and values are decoded at each setup.
        this.connection.setRequestProperty(StringDecoder.decode("3416161005035B3B141B1200141212", "uuuuuwvwu"),
                StringDecoder.decode("0D1F5A3538", "wwwvvvuww"));
        this.connection.setRequestProperty(StringDecoder.decode("361E1607041303", "uvwuwvwww"), requestConfig.getUserAgent());
        this.connection.setRequestProperty(StringDecoder.decode("3519181B1315031C1A18", "vvvuvvwuu"),
                StringDecoder.decode("3D1010055B341B1F0013", "vuuuvuwvv"));
    }

    @Override
    public void writeRequestBody()
            throws IOException {
        connection.setDoOutput(true);
        connection.setRequestProperty(StringDecoder.decode("36191B0212190158210C0610", "uvuvwwuuu"),
                formatHeaderValue(requestConfig.getContentType()));
        // getOutputStream opens the connection, so every request property must already be set at
        // this point.
        outputStream = new DataOutputStream(connection.getOutputStream());
        RequestBody body = requestConfig.getRequestBody();
        // With no body, output is still enabled, but no bytes are written.
        if (body != null) {
            body.setOutput(outputStream);
            body.writeTo(progressListener);
        }
    }

    @Override
    public void onBeforeConnect() {

    }

    @Override
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void readResponseAsync(ResultCallback callback) throws IOException {
        Map<String, List<String>> headers;
        try {
            headers = connection.getHeaderFields();
        } catch (Throwable e) {
            e.printStackTrace();
            headers = null;
        }

        // The response is delivered on the calling thread, synchronously inside this method.
        callback.onResponse(new HttpResponse(connection.getResponseCode(), inputStream,
                headers, requestConfig.getUserAgent(), connection.getContentLength()));
    }

    @Override
    public void onRelease() {
    }
}
