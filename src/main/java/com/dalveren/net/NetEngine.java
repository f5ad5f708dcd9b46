/*
 * Turns a request type and payload into a transport call. HTTP GET, POST and two protobuf variants
 * go through OkHttp-based builders, and TCP goes through a TcpClient. There is a single
 * process-wide instance, and its only state is the RequestConfig array given to init. Each request
 * looks up the config of its own type there to find its client. TCP calls throw until a TCP config
 * exists. HTTP calls with no matching config are built without an explicit client. Most public
 * methods are thin wrappers that fill in default TCP modes and delegate to openTcp or requestHttp.
 */
package com.dalveren.net;

import android.util.AndroidRuntimeException;

import androidx.annotation.NonNull;

import com.dalveren.live.LiveData;
import com.dalveren.net.base.NetResponse;
import com.dalveren.net.base.RequestConfig;
import com.dalveren.net.base.interfaces.Cancelable;
import com.dalveren.net.base.interfaces.OkHttpRequestBuilder;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.base.interfaces.RequestExecutor;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.http.get.HttpGetRequest;
import com.dalveren.net.http.pb.PbClient;
import com.dalveren.net.http.pb3.Pb3Client;
import com.dalveren.net.http.pb3.Pb3HttpCall;
import com.dalveren.net.http.post.HttpPost;
import com.dalveren.net.live.LiveRequest;
import com.dalveren.net.live.ResponseHolder;
import com.dalveren.net.tcp.TcpModeA;
import com.dalveren.net.tcp.TcpModeB;
import com.dalveren.net.tcp.TcpRequest;
import com.dalveren.net.tcp.core.TcpClient;
import com.dalveren.net.tcp.interfaces.TcpOptions;
import com.dalveren.net.tcp.interfaces.TcpSerializer;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public class NetEngine {

  /**
   * Set once by init and cleared by reset; null means not initialised. Every lookup scans it to
   * the end and keeps the last entry of a matching type, so a later duplicate type overrides
   * earlier ones.
   */
  private RequestConfig[] configs;

  /**
   * Every caller gets the same instance and so shares the same configs.
   */
  public static NetEngine getInstance() {
    return InstanceHolder.getInstance();
  }

  @NotNull
  private RequestConfig getTcpConfig() {
    RequestConfig config = null;
    if (configs != null) {
      for (RequestConfig requestConfig : configs) {
        if (requestConfig.getType() == RequestType.TCP) {
          config = requestConfig;
        }
      }
    }

    // Thrown both before init and when no config has type TCP, so subscribe and every openTcp path
    // fail here before building a request.
    if (config == null) {
      throw new AndroidRuntimeException("tcp config is null.");
    }

    return config;
  }

  /**
   * 底层client "装配"流程 , 外部只需要传递合适的参数即可
   *
   * @param requestType http请求类型
   * @param builderType post 类型
   * @param  pay request
   * @param t    请求返回值类型
   * @param <T>  请求返回值类型参数
   * @return LiveRequest
   */
  @SuppressWarnings("unchecked")
  private <T> LiveRequest<T> buildLiveRequest(
      RequestType requestType,
      BuilderType builderType,
      Payload pay,
      Class<T> t) {
    // Stays null when no config has this type, and then the builders below are not given a client.
    Object client = null;
    if (configs != null) {
      RequestConfig config = null;
      for (RequestConfig requestConfig : configs) {
        if (requestConfig.getType() == requestType) {
          config = requestConfig;
        }
      }
      if (config != null) {
        client = config.getData();
      }
    }

    RequestExecutor requestBuilder = null;
    // TCP and NEW_PB3 have no case here, so for them the LiveRequest is built around a null
    // executor.
    switch (requestType) {
      case GET:
        HttpGetRequest.Builder getBuilder = new HttpGetRequest.Builder();
        if (client != null) {
          getBuilder.withClient((OkHttpClient) client);
        }
        requestBuilder = getBuilder.withPayload(pay).build();
        break;
      case POST:
        OkHttpRequestBuilder postBuilder = null;
        // POST_FORM and POST_MULTIPART choose their builders; null and DEFAULT both end up with
        // BasicPostBuilder below.
        if (builderType != null) {
          if (builderType == BuilderType.POST_FORM) {
            postBuilder = new HttpPost.FormPostBuilder();
          } else if (builderType == BuilderType.POST_MULTIPART) {
            postBuilder = new HttpPost.MultipartPostBuilder();
          }
        }
        if (postBuilder == null) {
          postBuilder = new HttpPost.BasicPostBuilder();
        }
        if (client != null) {
          postBuilder.withClient((OkHttpClient) client);
        }
        requestBuilder = postBuilder.withPayload(pay).build();
        break;
      case PB:
        PbClient.Builder pbBuilder = new PbClient.Builder();
        if (client != null) {
          pbBuilder.withClient((OkHttpClient) client);
        }
        requestBuilder = pbBuilder.withPayload(pay).build();
        break;
      case PB3:
        Pb3Client.Builder pb3Builder = new Pb3Client.Builder();
        if (client != null) {
          pb3Builder.withClient((OkHttpClient) client);
        }
        requestBuilder = pb3Builder.withPayload(pay).build();
      // PB3 has no break and runs into default, which only breaks, so requestBuilder keeps the
      // Pb3Client.
      default:
        break;
    }
    // No execute call happens in this method; requestLive, pb3Request and requestPb each decide
    // how the returned request is run.
    return new LiveRequest.LiveRequestBuilder<T>()
        .setRequest(requestBuilder)
        .setResponseClass(t)
        .build();
  }

  /**
   * Registers for one TCP command instead of sending a payload. The request gets modeB 0,
   * subscribe mode 1 and no serializer. The returned TcpRequest is the handle for cancelling.
   */
  public <T extends com.squareup.wire.Message> Cancelable subscribe(
      int command,
      Class<T> clazz,
      @NonNull ResultCallback<T> call) {
    RequestConfig config = getTcpConfig();
    TcpClient tcpClient = (TcpClient) config.getData();
    TcpRequest tcpRequest = new TcpRequest.TcpRequestBuilder()
        .setTcpClient(tcpClient)
        .setModeB(0)
        .setSubscribeMode(1)
        .build();

    tcpRequest.subscribe(command, clazz, call);
    return tcpRequest;
  }

  /**
   * TCP最全参数版
   */
  @SuppressWarnings("unchecked")
  public <T> Cancelable openTcp(
      @TcpModeA int mode,
      Payload payload,
      @TcpModeB int modeB,
      int[] resCodes,
      Class<T> clazz,
      TcpOptions requestOption,
      @NonNull ResultCallback<T> call) {
    // Every TCP wrapper below ends here. The TcpClient comes from getData and the TcpSerializer
    // from getClient of the same TCP config, so a config holding other types fails at these casts.
    RequestConfig config = getTcpConfig();
    TcpClient tcpClient = (TcpClient) config.getData();
    TcpSerializer serializer = (TcpSerializer) config.getClient();
    RequestExecutor tcpRequest = new TcpRequest.TcpRequestBuilder()
        .setTcpClient(tcpClient)
        .setSerializer(serializer)
        .setModeA(mode)
        .setModeB(modeB)
        .setResCodes(resCodes)
        .setPayload(payload)
        .build();

    // execute is called before returning, so the Cancelable handed back refers to a request
    // already started.
    tcpRequest.execute(clazz, call);
    return tcpRequest;
  }

  @SuppressWarnings("all")
  public <T> Cancelable openTcpSimple(@TcpModeA int mode, Payload pay, Class<T> t,
      @NonNull ResultCallback<T> call) {
    // Defaults to modeB 0, no response codes and no options.
    return openTcp(mode, pay, 0, null, t, null, call);
  }
  /********************************************http******************************************************************/

  @SuppressWarnings("unchecked")
  public <T> Cancelable requestHttp(
      RequestType requestType,
      BuilderType builderType,
      Payload pay,
      Class<T> t,
      ResultCallback<T> callback) {

    // Uses the same last-match lookup as buildLiveRequest; with no config of this type, the
    // builders get no client.
    Object client = null;
    if (configs != null) {
      RequestConfig config = null;
      for (RequestConfig requestConfig : configs) {
        if (requestConfig.getType() == requestType) {
          config = requestConfig;
        }
      }
      if (config != null) {
        client = config.getData();
      }
    }

    RequestExecutor requestBuilder = null;
    // Unlike buildLiveRequest, this switch also handles NEW_PB3 through Pb3HttpCall; TCP has no
    // case and leaves requestBuilder null.
    switch (requestType) {
      case GET:
        HttpGetRequest.Builder getBuilder = new HttpGetRequest.Builder();
        if (client != null) {
          getBuilder.withClient((OkHttpClient) client);
        }
        requestBuilder = getBuilder.withPayload(pay).build();
        break;
      case POST:
        OkHttpRequestBuilder postBuilder = null;
        if (builderType != null) {
          if (builderType == BuilderType.POST_FORM) {
            postBuilder = new HttpPost.FormPostBuilder();
          } else if (builderType == BuilderType.POST_MULTIPART) {
            postBuilder = new HttpPost.MultipartPostBuilder();
          }
        }
        if (postBuilder == null) {
          postBuilder = new HttpPost.BasicPostBuilder();
        }
        if (client != null) {
          postBuilder.withClient((OkHttpClient) client);
        }
        requestBuilder = postBuilder.withPayload(pay).build();
        break;
      case PB:
        PbClient.Builder pbBuilder = new PbClient.Builder();
        if (client != null) {
          pbBuilder.withClient((OkHttpClient) client);
        }
        requestBuilder = pbBuilder.withPayload(pay).build();
        break;
      case PB3:
        Pb3Client.Builder pb3Builder = new Pb3Client.Builder();
        if (client != null) {
          pb3Builder.withClient((OkHttpClient) client);
        }
        requestBuilder = pb3Builder.withPayload(pay).build();
        break;
      case NEW_PB3:
        Pb3HttpCall.Builder newPb3Builder = new Pb3HttpCall.Builder();
        if (client != null) {
          newPb3Builder.withClient((OkHttpClient) client);
        }
        requestBuilder = newPb3Builder.withPayload(pay).build();
        break;
    }

    // For TCP nothing is executed, the callback is not called here, and null is returned, so
    // callers must allow a null Cancelable.
    if (requestBuilder != null) {
      requestBuilder.execute(t, callback);
    }
    return requestBuilder;
  }

  @SuppressWarnings("all")
  public <T> Cancelable requestByType(
      RequestType requestType,
      Payload pay,
      Class<T> t,
      @NonNull ResultCallback<T> callback) {
    // The anonymous spec reports a null builder type, so a POST sent through here always uses
    // BasicPostBuilder.
    return requestWithSpec(new RequestSpec() {
      @Override
      public RequestType getRequestType() {
        return requestType;
      }

      @Override
      public BuilderType getBuilderType() {
        return null;
      }
    }, pay, t, callback);
  }

  @SuppressWarnings("all")
  public <T> Cancelable tcpRequestWithFlag(
      Payload pay,
      @TcpModeB int flag,
      Class<T> t,
      @NonNull ResultCallback<T> callback) {
    // Uses mode 0, with the caller's flag as modeB.
    return openTcp(0, pay, flag, null, t, null, callback);
  }

  @SuppressWarnings("all")
  public <T> Cancelable tcpSubscribe(
      Payload pay,
      Class<T> t,
      @NonNull ResultCallback<T> callback) {
    // Sends pay through openTcpSimple with mode 0 and modeB 0, not through subscribe.
    return openTcpSimple(0, pay, t, callback);
  }

  /**
   * Returns the array held by the engine itself: null before init or after reset.
   */
  public RequestConfig[] getConfigs() {
    return configs;
  }

  @SuppressWarnings("all")
  public <T> Cancelable tcpRequestWithOptions(
      Payload pay,
      Class<T> t,
      TcpOptions requestOption,
      @NonNull ResultCallback<T> callback) {
    // Uses mode 0, modeB 0 and no response codes, passing requestOption on to openTcp.
    return openTcp(0, pay, 0, null, t, requestOption, callback);
  }

  @SuppressWarnings("all")
  public <T> Cancelable tcpRequestWithArray(
      Payload pay,
      int[] resCodes,
      Class<T> t,
      @NonNull ResultCallback<T> callback) {
    // Uses mode 0 and modeB 0 with the caller's response codes.
    return openTcp(0, pay, 0, resCodes, t, null, callback);
  }

  public void init(RequestConfig... configs) {
    // A second init throws unless reset ran in between. Calling init with no arguments stores an
    // empty array, which still counts as initialised while every config lookup misses.
    if (this.configs != null) {
      throw new RuntimeException("NetConfig already init !");
    } else {
      this.configs = configs;
    }
  }

  public <T> LiveData<ResponseHolder<T>> requestLive(
      RequestType requestType,
      BuilderType builderType,
      Payload pay,
      Class<T> t) {
    LiveRequest<T> request
        = buildLiveRequest(requestType, builderType, pay, t);
    // Only the observable is returned; this method itself executes nothing.
    return request.asObservable();
  }

  @SuppressWarnings("all")
  public <T> Cancelable tcpRequestWithCommand(
      @TcpModeA int mode,
      Payload pay,
      int[] resCodes,
      Class<T> t,
      @NonNull ResultCallback<T> callback) {
    // Uses the caller's mode and resCodes with modeB 0.
    return openTcp(mode, pay, 0, resCodes, t, null, callback);
  }

  @SuppressWarnings("all")
  public <T> Cancelable requestWithSpec(RequestSpec spec, Payload pay, Class<T> t,
      @NonNull ResultCallback<T> callback) {
    return requestHttp(spec.getRequestType(), spec.getBuilderType(), pay, t, callback);
  }

  /**
   * Carries the type pair as one object; requestByType builds one with a null builder type.
   */
  public interface RequestSpec {

    RequestType getRequestType();

    BuilderType getBuilderType();
  }

  @SuppressWarnings("all")
  public <T> NetResponse<T> pb3Request(
      BuilderType builderType,
      Payload pay,
      Class<T> t) {
    // Always PB3, whatever the builder type, which only matters for POST; the Pb3Client's
    // executeSync result is returned directly.
    LiveRequest<T> request =
        buildLiveRequest(RequestType.PB3, builderType, pay, t);
    RequestExecutor requestExecutor = request.getRequest();
    if (requestExecutor != null) {
      return ((Pb3Client) requestExecutor).executeSync(t);
    }
    return null;
  }

  public <T> NetResponse<T> requestPb(
      RequestType requestType,
      BuilderType builderType,
      Payload pay,
      Class<T> t) {
    LiveRequest<T> request = buildLiveRequest(requestType, builderType, pay, t);
    RequestExecutor requestExecutor = request.getRequest();
    if (requestExecutor != null) {
      // Only PB and PB3 are run. GET and POST build an executor that is not executed and end with
      // null, and TCP or NEW_PB3 also return null.
      if (RequestType.PB == requestType) {
        return ((PbClient) requestExecutor).executeSync(t);
      } else if (RequestType.PB3 == requestType) {
        return ((Pb3Client) requestExecutor).executeSync(t);
      }
    }

    return null;
  }

  /**
   * Clears configs so init may run again; returning this allows getInstance().reset().init(...).
   */
  public NetEngine reset() {
    this.configs = null;
    return this;
  }

  @SuppressWarnings("all")
  public <T> Cancelable tcpRequestOnce(
      Payload pay,
      Class<T> t,
      @NonNull ResultCallback<T> callback) {
    // Uses mode 0 with modeB fixed at 1.
    return openTcp(0, pay, 1, null, t, null, callback);
  }

  /**
   * Private, so INSTANCE in InstanceHolder is the only engine.
   */
  private NetEngine() {
  }

  /**
   * Keys each config to its transport and selects the builder. TCP is served only by the TCP
   * methods, and NEW_PB3 only by requestHttp.
   */
  public enum RequestType {
    TCP,
    GET,
    POST,
    PB,
    PB3,
    NEW_PB3,
  }

  /**
   * Matters only for POST; DEFAULT gives the same basic post as null.
   */
  public enum BuilderType {
    DEFAULT,
    POST_FORM,
    POST_MULTIPART,
  }

  public static final class InstanceHolder {

    /**
     * Created when InstanceHolder is first initialised, on the first getInstance call; JVM class
     * initialisation makes this thread-safe without locking.
     */
    private static final NetEngine INSTANCE = new NetEngine();

    private InstanceHolder() {
    }

    public static NetEngine getInstance() {
      return INSTANCE;
    }
  }

}
