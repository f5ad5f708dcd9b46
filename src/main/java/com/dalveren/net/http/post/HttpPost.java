package com.dalveren.net.http.post;

import com.dalveren.net.base.NetResultHolder;
import com.dalveren.net.base.interfaces.ErrorHandler;
import com.dalveren.net.base.interfaces.OkHttpRequestBuilder;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.base.interfaces.RequestExecutor;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.http.other.ApiResponse;
import com.dalveren.net.http.other.ParameterizedTypeImpl;
import com.dalveren.net.http.pb.FilePart;
import com.dalveren.net.http.upload.UploadRequestBody;
import com.dalveren.net.http.upload.UploadUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a PostRequest asynchronously and parses the body as ApiResponse of the result class, like
 * HttpGetRequest. The nested builders choose the body: JSON (basic), form fields (form) or file
 * parts with form fields (multipart).
 */
public class HttpPost implements RequestExecutor {

  private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

  private enum BodyType { BASIC, FORM, MULTIPART }

  private final OkHttpClient client;
  private final BodyType bodyType;
  private ErrorHandler errorHandler;
  private PostRequest<?> request;
  private Call call;

  private HttpPost(BodyType bodyType, OkHttpClient client, Payload payload) {
    this.bodyType = bodyType;
    // An explicit client wins; otherwise the shared value in NetResultHolder is used.
    this.client = client != null ? client : (OkHttpClient) NetResultHolder.getInstance().getData();
    Objects.requireNonNull(this.client, "ok http client is null !");
    if (payload instanceof PostRequest) {
      errorHandler = NetResultHolder.getInstance().getError();
      request = (PostRequest<?>) payload;
    }
  }

  private RequestBody buildBody() {
    switch (bodyType) {
      case FORM: {
        FormBody.Builder form = new FormBody.Builder();
        addAll(form, request.getFields());
        addAll(form, request.getParams());
        return form.build();
      }
      case MULTIPART: {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map<String, Object> map : new Map[]{request.getFields(), request.getParams()}) {
          if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
              multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
          }
        }
        if (request.getParts() != null) {
          for (FilePart part : request.getParts()) {
            RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), part.getFile());
            multipart.addPart(MultipartBody.Part.create(
                UploadUtils.createPartHeaders(part.getPartName(), part.getFile().getName(), part.getHeaders()),
                new UploadRequestBody(file, part.getListener())));
          }
        }
        return multipart.build();
      }
      default: {
        // The body object when one was given, otherwise the params map, as JSON.
        Object body = request.getResponseBody() != null ? request.getResponseBody() : request.getParams();
        return RequestBody.create(JSON, body == null ? "{}" : new Gson().toJson(body));
      }
    }
  }

  private static void addAll(FormBody.Builder form, Map<String, Object> map) {
    if (map != null) {
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        form.add(entry.getKey(), String.valueOf(entry.getValue()));
      }
    }
  }

  private <T> void fail(ResultCallback<T> callback, int code, String message) {
    boolean handled = errorHandler != null && errorHandler.handleError(code, message);
    if (!handled && callback != null) {
      callback.onError(code, message);
    }
  }

  @Override
  public <T> void execute(Class<T> clazz, ResultCallback<T> callback) {
    Request.Builder builder = new Request.Builder().url(request.getUrl()).post(buildBody());
    if (request.getHeaders() != null) {
      for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
        builder.addHeader(entry.getKey(), entry.getValue());
      }
    }
    call = client.newCall(builder.build());
    FirebasePerfOkHttpClient.enqueue(call, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        fail(callback, -1, e.getMessage());
      }

      @Override
      @SuppressWarnings("unchecked")
      public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        ApiResponse<T> result;
        try {
          result = new Gson().fromJson(body,
              new ParameterizedTypeImpl(ApiResponse.class, new Class[]{clazz}, null));
        } catch (RuntimeException e) {
          fail(callback, response.code(), "parse error");
          return;
        }
        if (response.isSuccessful() && result != null) {
          if (callback != null) {
            callback.onSuccess(result.data);
          }
        } else {
          fail(callback, result != null ? result.code : response.code(),
              result != null ? result.message : response.message());
        }
      }
    });
  }

  @Override
  public void cancel() {
    if (call != null) {
      call.cancel();
    }
  }

  /**
   * Posts the body object, or else the params map, as JSON.
   */
  public static class BasicPostBuilder implements OkHttpRequestBuilder {

    private final BodyType type;
    private OkHttpClient client;
    private Payload payload;

    public BasicPostBuilder() {
      this(BodyType.BASIC);
    }

    BasicPostBuilder(BodyType type) {
      this.type = type;
    }

    @Override
    public OkHttpRequestBuilder withClient(OkHttpClient client) {
      this.client = client;
      return this;
    }

    @Override
    public OkHttpRequestBuilder withPayload(Payload payload) {
      this.payload = payload;
      return this;
    }

    @Override
    public RequestExecutor build() {
      return new HttpPost(type, client, payload);
    }
  }

  /**
   * Posts fields and params as a url-encoded form.
   */
  public static class FormPostBuilder extends BasicPostBuilder {

    public FormPostBuilder() {
      super(BodyType.FORM);
    }
  }

  /**
   * Posts the file parts with their progress listeners, after fields and params as form parts.
   */
  public static class MultipartPostBuilder extends BasicPostBuilder {

    public MultipartPostBuilder() {
      super(BodyType.MULTIPART);
    }
  }
}
