/*
 * Runs a process-wide worker thread that gathers data from three collector tasks, uploads an
 * encoded payload to the default API endpoint, starts a risk token request, and answers token
 * reads. requestFetch uses fetchInProgress to block overlapping runs and posts a fetch message.
 * handleMessage routes that message to doFetch, which hands the tasks to TaskScheduler, waits on a
 * latch up to a configured timeout, records how long the tasks took, and calls startCacheLoad. The
 * success and failure outcomes, and any error, call resetState, which clears fetchInProgress so a
 * later fetch can run. Callbacks registered through requestToken are answered on the main thread,
 * either when a delayed timeout message fires or when scheduleCallback dispatches them.
 */
package com.dalveren.shpssdk.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalveren.shpssdk.Crypto;
import com.dalveren.shpssdk.CryptoResult;
import com.dalveren.shpssdk.SHPSECSDBDataException;
import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.callback.RequestCallback;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.callback.Task;
import com.dalveren.shpssdk.cellinfo.CellInfoCollector;
import com.dalveren.shpssdk.cellinfo.DeviceInfoTask;
import com.dalveren.shpssdk.cellinfo.RiskTokenFetcher;
import com.dalveren.shpssdk.cellinfo.RiskTokenRequest;
import com.dalveren.shpssdk.core.settings.SdkSettings;
import com.dalveren.shpssdk.event.RiskConfig;
import com.dalveren.shpssdk.event.TokenRequester;
import com.dalveren.shpssdk.network.ApiClient;
import com.dalveren.shpssdk.network.ResponseCallback;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.body.TextRequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so that workerHandler delivers every queued message to handleMessage
 * on the worker thread.
 */
public class TokenCacheManager implements Handler.Callback {

  /**
   * Message codes are checked in handleMessage, and hasMessages checks use them alone, so each
   * code must stay distinct.
   */
  private static final int MSG_FETCH          = 1919;
  private static final int MSG_CALLBACK_TIMEOUT = 191919;
  private static final int MSG_SEND_LOG       = 19191;
  private static final int MSG_RETRY          = 191920;

  /**
   * Volatile is required for the double-checked locking in getInstance to publish a fully
   * constructed instance.
   */
  private static volatile TokenCacheManager sInstance;

  /**
   * Holds either a value that appendDeviceSuffix appends once and then clears, or a failure code
   * written by startCacheLoad. A successful token request clears it.
   */
  private volatile String token = null;
  private final CellInfoCollector localSource       = new CellInfoCollector();
  private final DeviceInfoTask remoteSource         = new DeviceInfoTask(true);
  private final RiskTokenFetcher fallbackSource     = new RiskTokenFetcher();
  /**
   * Keyed by request id. An entry is removed only in dispatchCallback, after its callback has been
   * answered.
   */
  private final HashMap<String, TokenRequester> pendingCallbacks = new HashMap<>();
  /**
   * Set by requestFetch and cleared only in resetState, so at most one fetch cycle is queued or
   * running at a time.
   */
  private final AtomicBoolean fetchInProgress       = new AtomicBoolean(false);

  private HandlerThread workerThread;
  private Handler       workerHandler;
  /**
   * Time from the start of the fetch until the last collector task finished, as held in the
   * deadline value when the wait ends.
   */
  private long          fetchDuration;
  private long          fetchStartTime;

  // ---------------------------------------------------------------------------
  // Constructor
  // ---------------------------------------------------------------------------

  private TokenCacheManager() {
    // If the thread cannot be created, both fields stay null. Methods that null-check
    // workerHandler then do nothing, and requestFetch lands in its catch block and resets state.
    try {
      workerThread = new HandlerThread(StringDecoder.decode("0505045815190512", "vuwuvvwww"));
      workerThread.start();
      workerHandler = new Handler(workerThread.getLooper(), this);
    } catch (Throwable t) {
      workerThread  = null;
      workerHandler = null;
    }
  }

  // ---------------------------------------------------------------------------
  // Singleton accessor
  // ---------------------------------------------------------------------------

  public static TokenCacheManager getInstance() {
    // The first check skips locking once the instance exists. The second check inside the lock
    // stops two racing threads from each creating one.
    if (sInstance == null) {
      synchronized (TokenCacheManager.class) {
        if (sInstance == null) {
          sInstance = new TokenCacheManager();
        }
      }
    }
    return sInstance;
  }

  // ---------------------------------------------------------------------------
  // Static accessors used by the request callbacks
  // ---------------------------------------------------------------------------

  public static long getFetchDuration(TokenCacheManager manager) {
    // The anonymous RequestCallback in startCacheLoad reads and resets this instance through these
    // static accessors.
    return manager.fetchDuration;
  }

  public static void resetInstanceState(TokenCacheManager manager) {
    manager.resetState();
  }

  // ---------------------------------------------------------------------------
  // Handler.Callback
  // ---------------------------------------------------------------------------

  @Override
  public boolean handleMessage(Message msg) {
    try {
      // Every throwable is caught and true is always returned, so a failing message never stops
      // the worker looper.
      switch (msg.what) {
        case MSG_FETCH:
          // arg1 carries the flags given to requestFetch, and doFetch uses them as the retry mode
          // for startCacheLoad.
          doFetch(msg.arg1);
          break;
        case MSG_CALLBACK_TIMEOUT:
          // Timeout messages carry the request id that requestToken stored in pendingCallbacks.
          if (msg.obj instanceof String) {
            postDispatch((String) msg.obj);
          }
          break;
        case MSG_SEND_LOG:
          handleTriggerMessage((String) msg.obj);
          break;
        case MSG_RETRY:
          // A retry starts only the token request, with mode 4, and does not run the collector
          // tasks again.
          startCacheLoad(4);
          break;
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return true;
  }

  // ---------------------------------------------------------------------------
  // Public API
  // ---------------------------------------------------------------------------

  public void requestFetch(int flags) {
    StatsRecorder.trace(128, StatsRecorder.Stage.REQUESTED);
    // getAndSet returns the previous value. Of two calls made back to back, the first sets the
    // flag and posts a message, and the second sees true and returns.
    if (fetchInProgress.getAndSet(true)) return;
    try {
      // Avoids queuing a second fetch while one is still waiting in the queue.
      if (!workerHandler.hasMessages(MSG_FETCH)) {
        Message msg = Message.obtain();
        msg.what  = MSG_FETCH;
        msg.arg1  = flags;
        workerHandler.sendMessage(msg);
      }
    } catch (Throwable t) {
      // A null workerHandler throws here. resetState then clears the flag so a later call can try
      // again.
      SdkLog.logErrorTrace(t);
      resetState();
    }
  }

  public void requestToken(SPSRiskTokenCallback callback, int retryMode) {
    if (callback == null) return;

    // When the controller is not available, the callback is answered at once with the current
    // token.
    if (!SdkController.getInstance().isAvailable()) {
      callback.onResult(getToken());
      return;
    }

    TokenRequester requester = new TokenRequester(callback, retryMode);
    // Only status 1 registers the callback for later dispatch. Any other status answers it
    // immediately with getToken.
    CryptoResult cr = Crypto.process(59, requester.getRequestId());

    if (cr.status == 1) {
      pendingCallbacks.put(requester.getRequestId(), requester);
      Message msg = Message.obtain();
      msg.what = MSG_CALLBACK_TIMEOUT;
      msg.obj  = requester.getRequestId();
      // getMaxCount is used as the delay in milliseconds. Without a worker handler the entry is
      // stored but no timeout is scheduled, so only scheduleCallback can answer it.
      if (workerHandler != null) workerHandler.sendMessageDelayed(msg, requester.getMaxCount());
    } else {
      callback.onResult(getToken());
    }
  }

  public synchronized void setToken(String value) {
    token = value;
  }

  public String getToken() {
    // Settings are checked first, with Crypto.loadToken as the fallback when empty. The result
    // then gets the cached suffix, and StatsRecorder.summary replaces a value that is still empty.
    String raw = SdkSettings.getInstance().getToken();
    if (TextUtils.isEmpty(raw)) {
      raw = Crypto.loadToken();
    }
    // Queues a message that may start a new fetch, depending on the marker chosen and the settings
    // checks in handleTriggerMessage.
    sendLogMessage(raw);
    return defaultIfEmpty(appendDeviceSuffix(raw));
  }

  public String getSessionId() {
    return SdkSettings.getInstance().getDeviceIdOrFallback();
  }

  public Looper getLooper() {
    return workerHandler != null ? workerHandler.getLooper() : null;
  }

  public String getCachedToken() {
    return token;
  }

  public String getDeviceToken() {
    String dt = Crypto.loadDeviceToken();
    // Uses the same fallback chain as resolveKey: an empty value becomes the stats summary, and a
    // null becomes an empty string.
    if (TextUtils.isEmpty(dt)) dt = StatsRecorder.summary();
    return dt != null ? dt : "";
  }

  // ---------------------------------------------------------------------------
  // Token and crypto helpers
  // ---------------------------------------------------------------------------

  public void scheduleCallback(String requestId, int retryMode) {
    // Mode 0 answers the stored callback right away. Any other mode reruns only the token request
    // through MSG_RETRY and leaves the callback to its timeout.
    if (retryMode == 0) {
      postDispatch(requestId);
    } else if (workerHandler != null) {
      workerHandler.sendEmptyMessage(MSG_RETRY);
    }
  }

  public String resolveKey(String key, boolean encrypt) {
    String result = Crypto.deriveValue(key, encrypt);
    if (TextUtils.isEmpty(result)) result = StatsRecorder.summary();
    return result != null ? result : "";
  }

  public String decodeValue(String encoded) {
    CryptoResult cr = Crypto.process(20483, encoded);
    // Returns an empty string unless the result has status 1 and non-empty text.
    if (cr.status == 1 && cr.text != null && !cr.text.isEmpty()) {
      return cr.text;
    }
    return "";
  }

  public byte[] transformBytes(byte[] data, boolean encrypt) {
    // The flag selects which of two Crypto modes runs. Success requires status 3 with non-empty
    // data; anything else throws with the status and the stats summary in the message.
    CryptoResult cr = Crypto.processBytes(encrypt ? 65518 : 65517, data);
    if (cr.status == 3 && cr.data != null && cr.data.length > 0) {
      return cr.data;
    }
    throw new SHPSECSDBDataException(
        String.format(StringDecoder.decode("151813104B52135B571B0410485304", "vwwuvwwww"),
            cr.status, StatsRecorder.summary()));
  }

  // ---------------------------------------------------------------------------
  // Worker handler wrappers
  // ---------------------------------------------------------------------------

  public boolean postTask(Runnable r) {
    // Returns false when the worker thread was never created or the runnable is null, so callers
    // can tell that nothing was queued.
    if (r != null && workerHandler != null) {
      workerHandler.post(r);
      return true;
    }
    return false;
  }

  public boolean postDelayedTask(Runnable r, long delayMs) {
    if (workerHandler != null && r != null) {
      workerHandler.postDelayed(r, delayMs);
      return true;
    }
    return false;
  }

  public void removeTask(Runnable r) {
    if (workerHandler != null && r != null) {
      workerHandler.removeCallbacks(r);
    }
  }

  // ---------------------------------------------------------------------------
  // Private implementation
  // ---------------------------------------------------------------------------

  private String defaultIfEmpty(String value) {
    return TextUtils.isEmpty(value) ? StatsRecorder.summary() : value;
  }

  /** Appends the encoded cached value to the base token and clears the cached value. */
  private String appendDeviceSuffix(String base) {
    try {
      if (TextUtils.isEmpty(base)) return base;
      // The field is cleared before encoding, so the cached value is appended at most once, even
      // if encoding then fails.
      String suffix = TokenCacheManager.getInstance().getCachedToken();
      if (TextUtils.isEmpty(suffix)) return base;
      setToken(null);

      int limit = 75;
      StringDecoder.decode("0B0A", "wvwvvuvuv");
      // The value is cut to 75 characters before Base64 encoding. For example, a 100-character
      // value keeps its first 75. getBytes uses the platform default charset.
      String trimmed = suffix.length() > limit ? suffix.substring(0, limit) : suffix;
      String encoded = CryptoUtils.base64Encode(trimmed.getBytes());
      if (!TextUtils.isEmpty(encoded)) {
        // If encoding yields an empty string, execution falls through and the base is returned
        // unchanged.
        return base + StringDecoder.decode("0909", "uuwuwvvuw") + encoded;
      }
    } catch (Throwable t) {
      SdkLog.logWarnTrace(t);
    }
    return base;
  }

  /** Runs all collector tasks, waits for them up to the configured timeout, then starts the token request. */
  private void doFetch(int retryMode) {
    try {
      // fetchStartTime measures the whole fetch cycle, which is stored at the end. The later now
      // value measures only the collector tasks.
      fetchStartTime = SystemClock.elapsedRealtime();
      StatsRecorder.record(4, StatsRecorder.Stage.RUNNING);

      List<Task> sources = new ArrayList<>();
      sources.add(localSource);

      // collectAppInfo runs on the worker thread before the task is handed to the scheduler.
      remoteSource.collectAppInfo();
      sources.add(remoteSource);

      sources.add(fallbackSource);

      long now = SystemClock.elapsedRealtime();
      // Each task overwrites deadline when it finishes, so it ends up holding the latest finish
      // time. For example, tasks finishing at now+80, now+120 and now+300 give a fetchDuration of
      // 300. If no task has finished, it stays at now.
      AtomicLong deadline = new AtomicLong(now);
      // Counted down once per task in runSourceTask, including tasks that throw.
      CountDownLatch latch = new CountDownLatch(sources.size());

      StatsRecorder.trace(128,
          StatsRecorder.Stage.forCount(sources.size() + 2));

      for (Task src : sources) {
        TaskScheduler.post(() -> runSourceTask(src, latch, deadline));
      }

      Crypto.flush();
      // The payload upload runs on the worker thread while the collector tasks run on the
      // scheduler.
      fetchFromSources();

      // await returns false on timeout without throwing. A timed-out wait therefore continues with
      // whatever deadline holds at that moment.
      if (latch.getCount() > 0) {
        long timeout = RiskConfig.loadTimeout();
        try {
          latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
          e.printStackTrace();
          // On interrupt, the duration is reported as the full timeout.
          deadline.set(timeout + now);
        }
      }

      StatsRecorder.record(4, StatsRecorder.Stage.DONE);
      SdkLog.logVerbose(
          StringDecoder.decode("4359", "wuvwwwvwu")
              + StatsRecorder.summary());
      fetchDuration = deadline.get() - now;
      // The token request starts whether or not every task finished. fetchInProgress stays set
      // until that request reports its outcome.
      startCacheLoad(retryMode);
      EncryptedPrefs.putLong(StringDecoder.decode("0346", "wwwvwuuuu"),
          SystemClock.elapsedRealtime() - fetchStartTime);
    } catch (Throwable t) {
      StatsRecorder.record(4, StatsRecorder.Stage.FAILED);
      SdkLog.logErrorTrace(t);
      resetState();
    }
  }

  private static void runSourceTask(Task task, CountDownLatch latch,
      AtomicLong deadline) {
    try {
      long start = SystemClock.elapsedRealtime();
      // Each task's elapsed time is stored under a key ending in the task's type.
      task.execute();
      EncryptedPrefs.putString(StringDecoder.decode("44373732473134333633344145344545", "uvuvuuuvu") + task.getType(),
          Long.toString(SystemClock.elapsedRealtime() - start));
    } catch (Throwable t) {
      t.printStackTrace();
    }
    // Placed outside the try block so that a failing task still releases the latch.
    latch.countDown();
    deadline.set(SystemClock.elapsedRealtime());
  }

  private void fetchFromSources() {
    StatsRecorder.trace(128, StatsRecorder.Stage.SOURCES_START);
    CryptoResult cr = Crypto.query(65533);
    // The upload needs status 3 and non-empty data. Otherwise only the status is logged.
    if (cr.status != 3 || cr.data == null || cr.data.length <= 0) {
      SdkLog.logError(StringDecoder.decode("434340464648", "uvuuuuvvv") + cr.status);
      return;
    }

    String encoded = "";
    try {
      encoded = CryptoUtils.base64Encode(cr.data);
    } catch (Throwable t) {
      SdkLog.logErrorTrace(t);
    }

    SdkLog.logVerbose(
        StringDecoder.decode("41434344464B", "wvvwuvwuu") + encoded.length());
    // An empty result, including a failed Base64 encode, stops the method before any network call.
    if (TextUtils.isEmpty(encoded)) return;

    ApiClient.getInstance().sendDefault(new TextRequestBody(encoded),
        new ResponseCallback() {
          @Override
          public void onSuccess(HttpResponse response) {
            String body = response.getBody();
            SdkLog.logError(
                StringDecoder.decode("41424246474C56154A", "wwwuuvvvw")
                    + response.getStatusCode() + StringDecoder.decode("5B571B4B", "wwwvuwvvw")
                    + (body == null ? StringDecoder.decode("46", "vvuuwuwwu") : body.length()));

            if (TextUtils.isEmpty(body)) return;
            try {
              JSONObject json = new JSONObject(body);
              // optString returns an empty string when the key is missing, so a missing field
              // takes the branch below that writes a preference.
              String tokenContent = json.optString(StringDecoder.decode("12160114", "vwuuuuwwv"));
              SdkLog.logError(
                  StringDecoder.decode("41424345444C551248", "wwvvvvuvu") + tokenContent.length());

              if (TextUtils.isEmpty(tokenContent)) {
                SdkSettings.getInstance().putPreference(
                    StringDecoder.decode("1E151A1315111117051C041304130504", "uvvwvwvvu"),
                    StringDecoder.decode("16181B131E105716051C570710030205190655121805030E5713140116", "uwuuwwwwu"));
                return;
              }

              // The status decides where the text goes: status 1 sets the session token and status
              // 0 writes a preference. Other statuses, or empty text, store nothing.
              CryptoResult cr2 = Crypto.process(65532, tokenContent);
              SdkLog.logError(StringDecoder.decode("434340464448", "uvuuvuuvw") + cr2.status);
              String frag = cr2.text;
              if (!TextUtils.isEmpty(frag)) {
                if (cr2.status == 1) {
                  SdkSettings.getInstance().setSessionToken(frag);
                } else if (cr2.status == 0) {
                  SdkSettings.getInstance().putPreference(
                      StringDecoder.decode("1C05151912141311120507", "wuvuvwuvw"), frag);
                }
              }
            } catch (Throwable t) {
              SdkLog.logErrorTrace(t);
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            // The failure code is stored together with the message, adding the separator only when
            // the message is non-empty.
            SdkSettings.getInstance().putPreference(
                StringDecoder.decode("1C151A12151011100505", "wvvvvvvuw"),
                code + (TextUtils.isEmpty(msg) ? "" : StringDecoder.decode("5B", "wwvuwwvvv") + msg));
            SdkLog.logError(
                StringDecoder.decode("41424244444D57144A", "wwwwvwwww") + code
                    + StringDecoder.decode("5A551A4A", "vuwwuwwuv") + (msg == null ? "" : msg));
          }

          @Override
          public void onCancel() {}
        });
  }

  /** Starts the risk token request and handles its outcome. */
  private void startCacheLoad(int retryMode) {
    // Only onSuccess and onFailure call resetInstanceState, which clears fetchInProgress.
    new RiskTokenRequest(retryMode, new RequestCallback() {
      @Override
      public void onSuccess(String cacheKeyFlag) {
        // Clears any failure code left in token by an earlier failed request.
        setToken(null);
        SdkSettings.getInstance().flushPendingFlags();
        StatsRecorder.record(8, StatsRecorder.Stage.DONE);
        resetInstanceState(TokenCacheManager.this);
      }

      @Override
      public void onCancel() {
        StatsRecorder.record(8, StatsRecorder.Stage.RUNNING);
        Crypto.process(4095, SdkSettings.getInstance().getDeviceId());
        // The collector duration from doFetch is passed as a decimal string.
        Crypto.process(4219, getFetchDuration(TokenCacheManager.this) + "");

        String cached = SdkSettings.getInstance().consumeFlag(StringDecoder.decode("050C5A021C1810", "vvwvuuuvv"));
        // A non-empty value read under this key is passed to Crypto, and then a preference under a
        // second key is set to null.
        if (!cached.isEmpty()) {
          Crypto.process(4242, cached);
          SdkSettings.getInstance().putPreference(
              StringDecoder.decode("050F5A031C1813", "vuwwuuvwu"), null);
        }

        SdkSettings.getInstance().updateDeviceId(true, Crypto.loadToken());
      }

      @Override
      public void onFailure(int code, String msg) {
        // Stores the code and message in token, so the next getToken appends them, trimmed and
        // encoded, as a suffix. For example, code 500 with message "timeout" becomes "500", the
        // separator, then "timeout".
        setToken(code + (TextUtils.isEmpty(msg) ? "" : StringDecoder.decode("59", "uwvwwvvvv") + msg));
        StatsRecorder.record(8, StatsRecorder.Stage.FAILED);
        SdkLog.logVerbose(
            StringDecoder.decode("4E5A", "vvvvuvvuw") + code + StringDecoder.decode("59", "uuuwvwwuu")
                + (TextUtils.isEmpty(msg) ? "" : msg));
        resetInstanceState(TokenCacheManager.this);
      }
    }).requestToken();
  }

  private void resetState() {
    SdkLog.logVerbose(
        StringDecoder.decode("02145B1048", "uwvuuvvuw")
            + StatsRecorder.summary());
    // Clearing the flag lets requestFetch queue a new fetch. A marker is logged only when the
    // controller reports that it is registered.
    fetchInProgress.set(false);
    if (!SdkController.getInstance().isNotRegistered()) {
      SdkLog.logMarker();
    }
  }

  private void sendLogMessage(String tokenValue) {
    try {
      // Nothing is queued until the client has been initialized.
      if (!SPSClient.getInstance().isInitialized()) return;
      String marker;
      // Chooses one of three markers: one for an empty token, one for a token longer than 400
      // characters, and one for any other token.
      if (TextUtils.isEmpty(tokenValue)) {
        marker = StringDecoder.decode("031F181046", "wvuuwwvvu");
      } else if (tokenValue.length() > 400) {
        marker = StringDecoder.decode("031C181344", "wuuvuuuwv");
      } else {
        marker = StringDecoder.decode("021C1A1347", "vuwvuvuwv");
      }
      // At most one of these messages waits in the queue at a time, so repeated getToken calls do
      // not pile up work.
      if (!workerHandler.hasMessages(MSG_SEND_LOG)) {
        Message msg = Message.obtain();
        msg.what = MSG_SEND_LOG;
        msg.obj  = marker;
        workerHandler.sendMessage(msg);
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  private void handleTriggerMessage(String trigger) {
    if (TextUtils.isEmpty(trigger)) return;
    int state;
    // Only two trigger values lead to a fetch, each gated by its own settings check. The state
    // passed to requestFetch, 2 or 3, becomes the retry mode of the token request.
    if (TextUtils.equals(trigger, StringDecoder.decode("031E1A1244", "wwwwuuuuv"))) {
      if (!SdkSettings.getInstance().needsRefresh()) return;
      state = 2;
    } else if (TextUtils.equals(trigger, StringDecoder.decode("021C1A1047", "vuwuuuwvv"))) {
      if (!SdkSettings.getInstance().shouldFlush()) return;
      state = 3;
    } else {
      return;
    }
    requestFetch(state);
  }

  private void postDispatch(String requestId) {
    if (TextUtils.isEmpty(requestId)) return;
    // Callbacks are always invoked on the main thread through SdkController.
    SdkController.getInstance().runOnMainThread(() -> dispatchCallback(requestId));
  }

  private void dispatchCallback(String requestId) {
    TokenRequester current = pendingCallbacks.get(requestId);
    // A missing entry means the callback was already answered. For example, a timeout that fires
    // after scheduleCallback has dispatched the same id finds nothing and returns.
    if (current == null) return;
    if (current.getCallback() != null) {
      current.getCallback().onResult(getToken());
    }
    // The entry is removed only after the callback returns.
    pendingCallbacks.remove(requestId);
  }
}
