/*
 * Turns any failure of a single-value RxJava request into an error code, an optional business code
 * read from the response body, and a display message, then routes the result to onError or
 * onSpecialError. onError(Throwable) maps the exception type or HTTP status to a code. It asks the
 * shared UnifyRespErrorHandle for the message text and lets that handle react first through
 * onUnifyErrorcodeHandle. The handler chains then decide the routing: intercept walks the static
 * global chain before this instance's local chain, and a match sends the error to onSpecialError.
 * The handle, the global chain and the interception flag are static, so every observer shares
 * them.
 */
package com.dalveren.bke.lib.net.resp;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.bean.BaseParseData;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.interfaces.HostVerifier;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;
import retrofit2.Response;

public class BaseRespV2Observer<T> implements SingleObserver<T> {

    private static final String TAG = "BaseRespV2Observer";
    /**
     * Shared by every observer. Each constructor creates a default anonymous instance if none is
     * set. setsUnifyRespErrorHandle may replace it or set it to null, which turns off both message
     * mapping and the unified callback.
     */
    private static UnifyRespErrorHandle sUnifyRespErrorHandle;
    /**
     * Head of a list sorted by descending priority and consulted before any local chain; it stays
     * null until the first global registration.
     */
    private static ErrorCodeHandlerChain sGlobalErrorCodeHandlerChain;
    /**
     * When true, only ApiV2Error failures are offered to the handler chains, and transport and
     * HTTP failures go straight to onError.
     */
    private static boolean sOnlyInterceptBizError = true;
    /**
     * Passed to each handler's verifyHostStrict as the origin; it stays null when one of the
     * no-provider constructors is used and no setter is called.
     */
    private ConfigProvider mBizDataProvider;
    /**
     * Per-instance chain, checked only after no global handler has accepted the error.
     */
    private ErrorCodeHandlerChain mLocalErrorCodeHandlerChain;

    public BaseRespV2Observer() {
        this(true);
    }

    /**
     * The flag is written on the shared handle, so it changes login behaviour for every observer,
     * not only this one.
     */
    public BaseRespV2Observer(boolean needShowLogin) {
        sureDefaultUnifyRespErrorHandle();
        sUnifyRespErrorHandle.setNeedShowLogin(needShowLogin);
    }

    /**
     * Leaves needShowLogin on the shared handle as it already is.
     */
    public BaseRespV2Observer(ConfigProvider iBizDataProvider) {
        this.mBizDataProvider = iBizDataProvider;
        sureDefaultUnifyRespErrorHandle();
    }

    /**
     * Returns null when there is no body or the text does not parse into BaseParseData. Parse
     * failures are logged rather than thrown, so only reading the body can throw IOException.
     */
    @Nullable
    private BaseParseData praseErrorResponseBody(ResponseBody responseBody) throws IOException {
        if (responseBody == null) {
            return null;
        }
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Falls back to UTF-8 when the content type names no charset.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        // Reads from a clone so the buffered bytes stay in the source.
        String ret = buffer.clone().readString(charset);
        BaseParseData parseData = null;
        try {
            parseData = GsonUtils.fromJson(ret, BaseParseData.class);
        } catch (JsonSyntaxException jsonException) {
            AdapterCore.getLogHandler().logInfo(TAG, "call praseErrorResponseBody:" + ret + " - JsonSyntaxException:" + Log.getStackTraceString(jsonException));
        } catch (Exception e) {
            AdapterCore.getLogHandler().logInfo(TAG, "call praseErrorResponseBody:" + ret + " - Exception:" + Log.getStackTraceString(e));
        }

        return parseData;
    }

    /**
     * 注册全局错误码处理器
     *
     * @param iErrorCodeHandler  errorcodeHandler
     * @param targetInterceptLev 越大优先级越高
     */
    public static void registerGlobalErrorCodeHandler(HostVerifier iErrorCodeHandler, int targetInterceptLev) {
        if (iErrorCodeHandler == null) {
            AdapterCore.getLogHandler().logInfo(TAG, "can not init null as the errorCode handler");
            return;
        }
        // Ties keep registration order: a new handler goes after existing handlers of equal
        // priority.
        sGlobalErrorCodeHandlerChain = ErrorCodeHandlerChain.insertNodeByPriorityDesc(sGlobalErrorCodeHandlerChain, iErrorCodeHandler, targetInterceptLev);
    }

    /**
     * The flag is static, so the change also affects observers already subscribed.
     */
    public static void setOnlyInterceptBizError(boolean onlyInterceptBizError) {
        AdapterCore.getLogHandler().logInfo(TAG, "===== call setOnlyInterceptBizError to " + onlyInterceptBizError);
        sOnlyInterceptBizError = onlyInterceptBizError;
    }

    /**
     * 注册统一异常处理
     */
    public static void setsUnifyRespErrorHandle(UnifyRespErrorHandle unifyRespErrorHandle) {
        // Only logs a change of needShowLogin; the new handle replaces the old one either way.
        if (sUnifyRespErrorHandle != null && unifyRespErrorHandle != null
                && sUnifyRespErrorHandle.needShowLogin != unifyRespErrorHandle.needShowLogin) {
            AdapterCore.getLogHandler().logDebug(TAG, "[setsUnifyRespErrorHandle] needShowLogin has changed");
        }
        BaseRespV2Observer.sUnifyRespErrorHandle = unifyRespErrorHandle;
    }

    private void sureDefaultUnifyRespErrorHandle() {
        if (BaseRespV2Observer.sUnifyRespErrorHandle == null) {
            AdapterCore.getLogHandler().logInfo(TAG, "sureDefaultUnifyRespErrorHandle new default UnifyRespErrorHandle instance");
            BaseRespV2Observer.sUnifyRespErrorHandle = new UnifyRespErrorHandle() {
            };
        }
    }

    /**
     * Returns true at the first handler whose verifyHostStrict accepts the error, skipping nodes
     * with no handler. Global handlers run in priority order before local ones, so a global match
     * hides every local handler.
     */
    public boolean intercept(String errorCode, String errorMsg, @Nullable ConfigProvider origin) {
        ErrorCodeHandlerChain headErrorCodeHandlerChain = sGlobalErrorCodeHandlerChain;
        while (headErrorCodeHandlerChain != null) {
            if (headErrorCodeHandlerChain.iErrorCodeHandler != null
                    && headErrorCodeHandlerChain.iErrorCodeHandler.verifyHostStrict(errorCode, errorMsg, origin)) {
                return true;
            }
            headErrorCodeHandlerChain = headErrorCodeHandlerChain.next;
        }
        headErrorCodeHandlerChain = mLocalErrorCodeHandlerChain;
        while (headErrorCodeHandlerChain != null) {
            if (headErrorCodeHandlerChain.iErrorCodeHandler != null
                    && headErrorCodeHandlerChain.iErrorCodeHandler.verifyHostStrict(errorCode, errorMsg, origin)) {
                return true;
            }
            headErrorCodeHandlerChain = headErrorCodeHandlerChain.next;
        }
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable throwable) {
        AdapterCore.getLogHandler().logTrace(TAG, "onError, throwable is: " + throwable);
        String bizErrorCode = "";
        // The throwable's own message survives only when no unified handle is set and the
        // throwable is neither ApiV2Error nor HttpException.
        String errorMsg = throwable.getMessage();
        String errorCode = "";
        // 错误统一处理
        boolean isUnifyErrorHandle = sUnifyRespErrorHandle != null;
        // 是否业务逻辑异常
        boolean isBusinessLoginError = false;
        // Branch order matters. BindException, ConnectException, NoRouteToHostException and
        // PortUnreachableException are subclasses of SocketException, and the three SSL subtypes
        // extend SSLException. Every java.net and SSL type here, plus both OkHttp exceptions, is
        // an IOException, so moving a general type higher would swallow the specific codes. An
        // ApiV2Error keeps its own code and message and is the only case marked as a business
        // error.
        if (throwable instanceof ApiV2Error) {
            ApiV2Error apiV2Error = (ApiV2Error) throwable;
            errorCode = apiV2Error.getCode();
            errorMsg = apiV2Error.getMsg();
            isBusinessLoginError = true;
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            AdapterCore.getLogHandler().logInfo(TAG, "HttpException message is " + httpException.message());
            errorCode = String.valueOf(httpException.code());
            errorMsg = httpException.message();
            // The status only picks which text the handle supplies. For example, 404 yields the
            // client network text followed by "(AE404)", while 500 or any unlisted status such as
            // 307 falls through to the server description.
            switch (httpException.code()) {
                case 400:
                    if (isUnifyErrorHandle) {
                        errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", errorCode);
                    }
                    break;
                case 401:
                    if (isUnifyErrorHandle) {
                        errorMsg = sUnifyRespErrorHandle.getUnauthorizedErrorMsg("AE", errorCode);
                    }
                    break;
                case 404:
                case 405:
                case 403:
                case 408:
                case 429:
                    if (isUnifyErrorHandle) {
                        errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
                    }
                    break;
                default:
                    if (isUnifyErrorHandle) {
                        errorMsg = sUnifyRespErrorHandle.getServerErrorDes("AE", errorCode);
                    }
                    break;
            }
            Response response;
            BaseParseData redirectData = null;
            // The error body is parsed for every HTTP failure so its code can be passed on as
            // bizErrorCode. An IOException while reading is only logged and leaves bizErrorCode
            // empty.
            try {
                response = httpException.response();
                if (response != null) {
                    redirectData = praseErrorResponseBody(response.errorBody());
                }
                if (redirectData != null) {
                    bizErrorCode = redirectData.code;
                }
            } catch (IOException e) {
                AdapterCore.getLogHandler().logDebug(TAG, "onError is throw: " + e);
            }

            // A 307 with a parseable body replaces both the status code and the mapped text with
            // the body's code and msg.
            if (307 == httpException.code() && redirectData != null) {
                AdapterCore.getLogHandler().logDebug(TAG, "redirectData is " + redirectData);
                errorCode = redirectData.code;
                errorMsg = redirectData.msg;
            }
        } else if (throwable instanceof BindException) {
            errorCode = "-1101";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", errorCode);
            }
        } else if (throwable instanceof ConnectException) {
            errorCode = "-1102";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof NoRouteToHostException) {
            errorCode = "-1103";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("CE", errorCode);
            }
        } else if (throwable instanceof PortUnreachableException) {
            errorCode = "-1104";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof SocketException) {
            errorCode = "-1100";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getServerErrorDes("AE", errorCode);
            }
        } else if (throwable instanceof SocketTimeoutException) {
            errorCode = "-1001";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", errorCode);
            }
        } else if (throwable instanceof UnknownHostException) {
            errorCode = "-1003";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("CE", errorCode);
            }
        } else if (throwable instanceof HttpRetryException) {
            errorCode = "-1105";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", errorCode);
            }
        } else if (throwable instanceof ProtocolException) {
            errorCode = "-1106";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof UnknownServiceException) {
            errorCode = "-1107";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof SSLHandshakeException) {
            errorCode = "-1200";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof SSLProtocolException) {
            errorCode = "-1201";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof SSLKeyException) {
            errorCode = "-1202";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof SSLException) {
            AdapterCore.getLogHandler().logTrace(TAG, "bad request - SSLException, errorMsg set to Canceled");
            errorCode = "400";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", errorCode);
            }
        } else if (throwable instanceof ConnectionShutdownException) {
            errorCode = "-1300";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("CE", errorCode);
            }
        } else if (throwable instanceof StreamResetException) {
            errorCode = "-1301";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", errorCode);
            }
        } else if (throwable instanceof IOException) {
            errorCode = "-1302";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
            }
        }else {
            errorCode = "-1";
            if (isUnifyErrorHandle) {
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
            }
        }

        // Runs before routing, so the handle's login and account handling happens whether or not a
        // handler intercepts.
        if (sUnifyRespErrorHandle != null) {
            sUnifyRespErrorHandle.onUnifyErrorcodeHandle(errorCode, bizErrorCode , errorMsg);
        }
        // Equivalent to "flag off or business error". With the flag at its default of true, a 401
        // HttpException never reaches intercept and goes to onError. An ApiV2Error is offered to
        // the chains and, if one accepts it, goes to onSpecialError.
        if ((!sOnlyInterceptBizError || (sOnlyInterceptBizError && isBusinessLoginError))
                && intercept(errorCode, errorMsg, this.mBizDataProvider)) {
            onSpecialError(errorCode, bizErrorCode , errorMsg);
        } else {
            onError(errorCode, bizErrorCode , errorMsg);
        }
    }

    /**
     * The default drops bizErrorCode and delegates to the two-argument form; overriding this
     * overload gives access to the business code.
     */
    public void onError(String errorCode, String bizErrorCode , String msg) {
        onError(errorCode, msg);
    }

    /**
     * The default only logs; subclasses override it to report the failure.
     */
    public void onError(String errorCode, String msg) {
        AdapterCore.getLogHandler().logInfo(TAG, "onError code:" + errorCode + " msg:" + msg);
    }

    /**
     * Same delegation as onError, for errors a handler chain accepted.
     */
    public void onSpecialError(String errorCode, String bizErrorCode , String msg) {
        onSpecialError(errorCode, msg);
    }

    public void onSpecialError(String errorCode, String msg) {
        AdapterCore.getLogHandler().logInfo(TAG, "onSpecialError code:" + errorCode + " msg:" + msg);
    }

    /**
     * The default only logs the value.
     */
    @Override
    public void onSuccess(T data) {
        AdapterCore.getLogHandler().logInfo(TAG, "onSuccess " + data);
    }

    /**
     * 向当前Observer注册错误处理链
     */
    public void registerLocalErrorCodeHandler(HostVerifier iErrorCodeHandler, int targetInterceptLev) {
        if (iErrorCodeHandler == null) {
            AdapterCore.getLogHandler().logInfo(TAG, "can not init null as the errorCode handler");
            return;
        }
        // Affects only this observer; the chain keeps descending priority, with ties in
        // registration order.
        mLocalErrorCodeHandlerChain = ErrorCodeHandlerChain.insertNodeByPriorityDesc(mLocalErrorCodeHandlerChain, iErrorCodeHandler, targetInterceptLev);
    }

    /**
     * 给当前Observer注册数据提供者
     */
    public void setBizDataProvider(ConfigProvider bizDataProvider) {
        // Replaces any provider given to the constructor; later errors pass it to the handlers as
        // the origin.
        this.mBizDataProvider = bizDataProvider;
    }
}
