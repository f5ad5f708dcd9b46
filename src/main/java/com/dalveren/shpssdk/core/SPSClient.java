/*
 * Singleton entry point of the SDK: most public methods hand their work to other SDK classes, and
 * several first store the Context in SdkController. It also runs its own log pipeline. log
 * forwards each message to the host callback, then either prints it through the imported Log class
 * or queues it until LiveLogManager reports ready. A Handler on the main looper re-checks
 * readiness every two seconds and, once ready, drains the queue one message per handler turn. The
 * queue is drained only through the retry message, which init schedules.
 */
package com.dalveren.shpssdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.shpssdk.SPSCallback;
import com.dalveren.shpssdk.SPSExtResultCallback;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSResultCallback;
import com.dalveren.shpssdk.SPSRiskTokenCallback;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.detection.check.DetectionManager;
import com.dalveren.sz.loguploader.LiveLogManager;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import javax.net.ssl.KeyManager;

public class SPSClient {

	private static final String sReleaseLogName = StringDecoder.decode("242624273221",
			"wvwwvuvwu");
	private static final int MSG_DRAIN = 1;
	private static final int MSG_RETRY_INIT = 2;

	/**
	 * Set to false when LiveLogManager cannot be called at class load. isSdkReady then always
	 * reports ready and dispatchLog prints nothing, so log output reaches only the callback.
	 */
	private static boolean sHasLiveLogInit = true;
	private static volatile SPSClient mSPSClient = null;

	private final Handler mHand;
	/**
	 * Holds logs written before readiness as Messages with arg1 = level and obj = text. log keeps
	 * queueing while this queue is non-empty, so later logs never print ahead of earlier ones.
	 */
	private final LinkedBlockingDeque<android.os.Message> mLaunchMessageCache = new LinkedBlockingDeque<>();
	private SPSCallback callback;

	static {
		try {
			LiveLogManager.isInitialized();
			sHasLiveLogInit = true;
		} catch (Throwable t) {
			t.printStackTrace();
			sHasLiveLogInit = false;
		}
	}

	private SPSClient() {
		mHand = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(android.os.Message msg) {
				return SPSClient.this.onMessage(msg);
			}
		});
	}

	/**
	 * 实例化 SPSClient
	 *
	 * @return SPSClient
	 */
	public static SPSClient getInstance() {
		// The volatile field lets the unsynchronised first check see a fully built instance. The
		// second check, inside the lock, stops two threads that both saw null from creating two
		// clients.
		if (mSPSClient == null) {
			synchronized (SPSClient.class) {
				if (mSPSClient == null) {
					mSPSClient = new SPSClient();
				}
			}
		}
		return mSPSClient;
	}

        /**
         * Posts one MSG_RETRY_INIT after timeout ms unless the SDK is already ready or a retry is
         * already pending, so calls from init and onMessage never stack retries.
         */
        private void scheduleRetry(final long timeout) {
                try {
                        if (isSdkReady()) {
                                return;
                        }
                        if (!mHand.hasMessages(MSG_RETRY_INIT)) {
                                mHand.sendEmptyMessageDelayed(MSG_RETRY_INIT, timeout);
                        }
                } catch (Throwable t) {
                        t.printStackTrace();
                }
        }

	private boolean isSdkReady() {
		if (!sHasLiveLogInit) {
			return true;
		}
		try {
			return LiveLogManager.isInitialized();
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}
	}

	/**
	 * Prints one queued log and posts MSG_DRAIN for the next one, so a backlog is spread over many
	 * main-thread turns. An empty queue ends the chain.
	 */
	private void processNextMessage() {
		try {
			final android.os.Message message = mLaunchMessageCache.poll();
			if (message == null) {
				return;
			}
			dispatchLog(message.arg1, (String) message.obj);
			mHand.sendEmptyMessage(MSG_DRAIN);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

        /**
         * On a non-main thread it prints directly. On the main thread, where drained logs always
         * arrive, it hands the print to TokenCacheManager.postTask instead of printing inside this
         * call.
         */
        private void dispatchLog(final int lvl, final String msg) {
                if (!sHasLiveLogInit) {
                        return;
                }
                try {
			if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
				printByLevel(lvl, msg);
			} else {
				TokenCacheManager.getInstance().postTask(() -> SPSClient.this.logOnMain(lvl, msg));
			}
                } catch (Throwable t) {
                        t.printStackTrace();
                }
        }

        /**
         * Levels match android.util.Log priorities: 3 is debug, 5 warn and 6 error, while 7
         * flushes synchronously and does not write msg. Any other value prints as verbose.
         */
        private void printByLevel(final int lvl, final String msg) {
                final String log = msg == null ? "" : msg;
                switch (lvl) {
                case 3:
                        Log.d(sReleaseLogName, log);
                        break;
                case 5:
                        Log.w(sReleaseLogName, log);
                        break;
                case 6:
                        Log.e(sReleaseLogName, log);
                        break;
                case 7:
                        LogConfig.getInstance().flushSync(false);
                        break;
                default:
                        Log.v(sReleaseLogName, log);
                        break;
                }
        }

        /**
         * MSG_RETRY_INIT reschedules itself every 2000 ms while the SDK is not ready. The message
         * being handled has already left the queue, so the pending check in scheduleRetry does not
         * block that reschedule. Every message is reported as handled.
         */
        private boolean onMessage(final android.os.Message msg) {
                try {
                        switch (msg.what) {
                        case MSG_DRAIN:
                                processNextMessage();
                                break;
                        case MSG_RETRY_INIT:
                                if (!isSdkReady()) {
                                        scheduleRetry(2000);
                                        break;
                                }
                                processNextMessage();
                                break;
                        default:
                                break;
                        }
                } catch (Throwable t) {
                        t.printStackTrace();
                }
                return true;
        }

        private void logOnMain(final int lvl, final String msg) {
                printByLevel(lvl, msg);
        }

	/**
	 * 获取版本号
	 *
	 * @return 版本号
	 */
	public String getVersion() {
		return com.dalveren.shpssdk.core.SPSSettings.getVersion();
	}

	/**
	 * 获取检测的设备信息
	 *
	 * @param context  context
	 * @param callback SPSResultCallback
	 */
	public void fetchTypes(final Context context, final SPSResultCallback callback) {
		DetectionManager.getInstance().detectTypesAsync(context, callback);
	}

	/**
	 * 对请求数据 data 加密
	 *
	 * @param data   data
	 * @param issign issign
	 * @return 加密结果
	 */
	public byte[] encryptBytes(final byte[] data, final boolean issign) {
		return TokenCacheManager.getInstance().transformBytes(data, issign);
	}

	/**
	 * 对请求的处理
	 *
	 * @param context context
	 * @param reqInfo 请求字符串
	 * @return 加密字符串
	 */
	public String encryptText(final Context context, final String reqInfo, final boolean isContainSign) {
		SdkController.getInstance().setContext(context);
		return TokenCacheManager.getInstance().resolveKey(reqInfo, isContainSign);
	}

	public List<SPSExtType> getExtTypes(Context context) {
		return DetectionManager.getInstance().detectExtTypes(context);
	}

	public String encodeString(String debugInfo) {
		return SecureTokenCodec.buildRequestToken(debugInfo);
	}

	public String getSessionId() {
		return TokenCacheManager.getInstance().getDeviceToken();
	}

	/**
	 * Outside the main process it still schedules a readiness retry and logs the process name at
	 * warn level, but returns false without starting init. In the main process the retry is
	 * scheduled before startInit. Any Throwable is logged with its stack trace and gives false.
	 */
	public boolean init(SPSConfig spsConfig) {
		try {
			SPSSettings.recordEvent(128, SPSSettings.Event.INIT);
			// The callback is stored before anything is logged, so the messages init logs itself
			// already reach it.
			callback = spsConfig.callback;
			SdkController.getInstance().setContext(spsConfig.context);
			if (!DeviceInfo.isMainProcess(spsConfig.context)) {
				final String processName = DeviceInfo.getProcessName(spsConfig.context);
				final String msg = StringDecoder.decode("1E1B57",
						"wuwwwuuww") + processName;
				scheduleRetry(10000);
				log(5, msg);
				return false;
			}
			scheduleRetry(10000);
			log(6, sReleaseLogName);
			SdkController.getInstance().startInit(spsConfig);
			return true;
		} catch (Throwable t) {
			log(6, android.util.Log.getStackTraceString(t));
			t.printStackTrace();
			return false;
		}
	}

	public void fetchRiskToken(final Context context, final SPSRiskTokenCallback callback, final int bizType) {
		SdkController.getInstance().setContext(context);
		TokenCacheManager.getInstance().requestToken(callback, bizType);
	}

	public String getDeviceToken(final Context context) {
		SdkController.getInstance().setContext(context);
		return TokenCacheManager.getInstance().getToken();
	}

	public void fetchExtTypes(Context context, SPSExtResultCallback callback) {
		DetectionManager.getInstance().detectExtTypesAsync(context, callback);
	}

	public String decodeString(String str) {
		return SecureTokenCodec.fetchAndCacheKey(str);
	}

	/**
	 * The callback gets every level except 7 at once, whether or not the SDK is ready. Example:
	 * log(5, "x") before readiness reaches the callback immediately but is printed only after a
	 * MSG_RETRY_INIT finds the SDK ready and drains the queue.
	 */
	public void log(final int lvl, final String msg) {
		try {
			final SPSCallback callback = this.callback;
			if (callback != null && lvl != 7) {
				callback.spsLog(lvl, msg == null ? "" : msg);
			}
			if (!isSdkReady() || !mLaunchMessageCache.isEmpty()) {
				final Message msg2 = Message.obtain();
				msg2.arg1 = lvl;
				msg2.obj = msg;
				mLaunchMessageCache.add(msg2);
			} else {
				dispatchLog(lvl, msg);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * 签名
	 */
	public String signString(final String data) {
		return TokenCacheManager.getInstance().decodeValue(data);
	}

	public boolean isInitialized() {
		return SdkController.getInstance().isAvailable();
	}

	public List<SPSType> getTypes(Context context) {
		return DetectionManager.getInstance().detectTypes(context);
	}

	public boolean verifySignature(final String token, final String data, final String signed) {
		return SecureTokenCodec.storeKeyValue(token, data, signed);
	}

	public String getClientId() {
		return TokenCacheManager.getInstance().getSessionId();
	}

	public static class SPSConfig {
		public Context context;
		public boolean enableLog;
		public boolean debugEnabled;
		public boolean secure;
		public String appId;
		public int env;
		public SPSCallback callback;
		public HashMap<String, String> headers;
		public HashMap<String, String> params;
		public boolean testMode;
		public long timeoutMillis;
		public KeyManager[] keyManagers;

		/**
		 * The maps start empty rather than null, so callers can add headers and params directly.
		 * keyManagers stays null unless it is set.
		 */
		public SPSConfig() {
			this.params = new HashMap<>();
			this.headers = new HashMap<>();
			this.keyManagers = null;
		}
	}
}
