/*
 * Runs one HTTPS exchange over HttpsURLConnection for an HttpRequest. configure sets up the
 * connection, writeRequestBody streams the request body, and getResponse or readResponse wraps the
 * status, headers and body stream into an HttpResponse. configure must run first, because it is
 * the only place that sets the connection field the other methods use. The progress listener given
 * at construction is passed to the body when it writes. disconnect and closeStream release the
 * connection and its streams.
 */
package com.dalveren.shpssdk.network.core.connection;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.network.HttpClient;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.body.IoUtils;
import com.dalveren.shpssdk.network.core.body.RequestBody;
import com.dalveren.shpssdk.network.core.call.ProgressListener;
import com.dalveren.shpssdk.network.core.call.ResultCallback;
import com.dalveren.shpssdk.network.request.HttpRequest;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Used to perform https request
 */
public class HttpsConnection extends HttpConnection {


    private HttpsURLConnection connection;
    /**
     * Stays null with the two-argument constructor, so bodies then write without progress reports.
     */
    private ProgressListener progressListener;

    public HttpsConnection(HttpClient client, HttpRequest request) {
        super(client, request);
    }

    public HttpsConnection(HttpClient client, HttpRequest request, ProgressListener progressListener) {
        super(client, request);
        this.progressListener = progressListener;
    }

    // Verify name with the platform's default hostname verifier
    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    @Override
    public void onBeforeConnect() {
    }

    @Override
    public void configure(URLConnection connection, String method) throws ProtocolException {
        // The cast throws ClassCastException if the connection was not opened for an HTTPS URL.
        this.connection = (HttpsURLConnection) connection;
        // Every connection uses the client's socket factory, and a single timeout value from the
        // request bounds both connecting and reading.
        this.connection.setSSLSocketFactory(client.getSslSocketFactory());
        this.connection.setRequestMethod(method);
        this.connection.setUseCaches(true);
        this.connection.setConnectTimeout(request.getTimeout());
        this.connection.setReadTimeout(request.getTimeout());
        this.connection.setRequestProperty(StringDecoder.decode("3415141307035A39141B1102171012", "uvwvwwwuu"), StringDecoder.decode("0C1E5B353B", "vvvvuuuuw"));
        this.connection.setRequestProperty(StringDecoder.decode("351D1605051303", "vuwwvvwvu"), request.getUserAgent());
        this.connection.setRequestProperty(StringDecoder.decode("341A1B1B1215011F1819", "wuuuwvuvw"), StringDecoder.decode("3E1012055B341A1E0010", "uuwuvuvwv"));
        // When verification is disabled no verifier is set here, so the connection keeps whatever
        // verifier it already had. When enabled, each check is handed to the platform default
        // verifier.
        if (request.isHostnameVerifyEnabled()) {
            this.connection.setHostnameVerifier((hostname, session) -> verifyHostname(hostname, session));
        }
    }

    @Override
    public void writeRequest() throws IOException {
        this.writeRequestBody();
    }

    @Override
    public void writeRequestBody() throws IOException {
        // Output must be enabled and the content type header set before getOutputStream, because
        // HttpURLConnection refuses request property changes once connected.
        this.connection.setDoOutput(true);
        this.connection.setRequestProperty(StringDecoder.decode("351A18021019015A230F0513", "vuvvuwuww"), buildContentType(request.getContentType()));
        // The stream is opened even when there is no body, so such a request goes out with an
        // empty body.
        this.output = new DataOutputStream(this.connection.getOutputStream());
        RequestBody body = request.getRequestBody();
        if (body != null) {
            body.setOutput(this.output);
            // The body may close this stream itself, as finishWrite does.
            body.writeTo(this.progressListener);
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void disconnect() {
        // Guards against disconnect being called before configure has set the connection.
        if (this.connection != null) {
            this.connection.disconnect();
        }

    }

    @Override
    public HttpResponse getResponse() throws IOException {
        Map<String, List<String>> headerFields = null;
        // Any failure while reading headers, even an Error, is printed and leaves the headers
        // null, so a response is still built. getResponseCode can still throw IOException.
        try {
            headerFields = this.connection.getHeaderFields();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        HttpResponse response = new HttpResponse(this.connection.getResponseCode(), this.inputStream,
                headerFields, request.getUserAgent(), this.connection.getContentLength());
        return response;
    }

    @Override
    public void readResponse(ResultCallback callback) throws IOException {
        Map<String, List<String>> headerFields = null;
        try {
            headerFields = this.connection.getHeaderFields();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        HttpResponse response = new HttpResponse(this.connection.getResponseCode(), this.inputStream,
                headerFields, request.getUserAgent(), this.connection.getContentLength());
        // Builds the same response as getResponse but hands it to the callback instead of
        // returning it; a null callback throws NullPointerException.
        callback.onResponse(response);
    }

    @Override
    public void closeStream() {
        // Closes both the output and input streams through IoUtils.
        IoUtils.closeQuietly(output, inputStream);
    }



}
