/*
 * Process-wide singleton that ties the chat bot together. init stores the Application and a window
 * host and listens for activity resume and pause. startup builds the view and presenter once, and
 * handleJsCall turns JSON messages from a web page into token and presenter updates. On resume,
 * the chat is shown again and any feedback request saved by handleJsCall is replayed; on pause,
 * the activity is dropped and the chat hidden. The presenter exists only after startup, so the
 * forwarding methods do nothing before it, and init must run first because startup, getContext and
 * getStorage read the static application.
 */
package com.dalveren.sz.chatbot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.sdk.bean.JsonBean;
import com.dalveren.sz.chatbot.entity.ChatDataEntity;
import com.dalveren.sz.chatbot.entity.SendDataEntity;
import com.dalveren.sz.chatbot.entity.SendDataResponseEntity;
import com.dalveren.sz.chatbot.permission.PermissionHelper;
import com.dalveren.sz.chatbot.presenter.ChatBotPresenter;
import com.dalveren.sz.chatbot.token.TokenManager;
import com.dalveren.sz.chatbot.util.AppInfoUtils;
import com.dalveren.sz.chatbot.util.ActivityLifecycleMonitor;
import com.dalveren.sz.chatbot.util.ChatCacheMapper;
import com.dalveren.sz.chatbot.util.ChatLocalCacheStore;
import com.dalveren.sz.chatbot.util.FloatingBubbleTracker;
import com.dalveren.sz.chatbot.view.ChatBotView;
import com.dalveren.sz.chatbot.view.FloatView;
import com.dalveren.sz.chatbot.view.ProxyActivity;

public class ChatBotManager implements FloatView.FloatDragListener, ChatBotView.ChatBotCallback {
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ChatBotManager instance;
    private static final String TAG = "ChatBotLibrary";
    private static final String ACTION_TOGGLE_SHOW = "toggleShow";
    private static final String ACTION_CHECK_FEEDBACK = "checkFeedbackHasShow";
    private static final String ACTION_UPDATE_STATUS = "updateStatus";
    private static final String ACTION_SHOW_FEEDBACK = "showFeedbackView";
    /**
     * Static and set by init; getContext, and getStorage when it first builds the store,
     * dereference it, so calling them before init throws NullPointerException.
     */
    private static Application application;
    private ChatWindowHost viewHost;
    private ChatBotPresenter presenter;
    private ChatLauncher launcher;
    private boolean pendingNavigate = false;
    private ChatLocalCacheStore storage;
    /**
     * feedbackPending and chatData are set together by the showFeedbackView action and consumed
     * together on the next activity resume, both under the manager's lock.
     */
    private boolean feedbackPending = false;
    private ChatDataEntity chatData = null;
    private String chatExtra = null;
    private String chatUrl = null;
    private boolean chatModeOn = false;// 聊天模式是否开启
    /**
     * Lets startup run only once; handleJsCall rejects every message until this is true.
     */
    private boolean started = false;

    private ChatBotManager() {
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    public static ChatBotManager getInstance() {
        // The unlocked read skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ChatBotManager.class) {
                if (instance == null) {
                    instance = new ChatBotManager();
                }
            }
        }
        return instance;
    }


    /**
     * Drag callbacks from the floating view go to the presenter; before startup the presenter is
     * null and drags are dropped.
     */
    @Override
    public void onViewDragged(int x, int y, int width, int height) {
        if (presenter != null) {
            presenter.moveChatWindow(x, y, width, height);
        }
    }

    @Override
    public void onDragEnded(int x, int y) {
        if (presenter != null) {
            presenter.snapChatWindow(x, y);
        }
    }

    @Override
    public void onCloseClick() {
        if (presenter != null) {
            presenter.refreshChatStatus();
        }
    }

    /**
     * In the responses built here, error code 0 means success and 1 means failure.
     */
    private SendDataResponseEntity buildResponse(int code, String msg, JsonObject data) {
        SendDataResponseEntity sendDataEntity = new SendDataResponseEntity();
        sendDataEntity.setError(code);
        sendDataEntity.setErrorMessage(msg);
        sendDataEntity.setData(data);
        return sendDataEntity;
    }

    private SendDataResponseEntity buildErrorResponse(String msg) {
        return buildResponse(1, msg, new JsonObject());
    }

    /**
     * Each call replaces viewHost with a new host and registers a new lifecycle monitor; startup
     * later gives the host its view.
     */
    public synchronized void init(Application app) {
        application = app;
        viewHost = new ChatWindowHost();
        LocalizedResourceUtil.init(application);
        ActivityLifecycleMonitor monitor = new ActivityLifecycleMonitor(application);

        monitor.setListener(new ActivityLifecycleMonitor.ActivityListener() {
            @Override
            public void onResumed(Activity activity) {
                // The host keeps the resumed activity so its inline window has something to attach
                // to.
                if (viewHost != null) {
                    viewHost.setActivity(activity);
                }
                if (presenter != null) {
                    presenter.showChat();
                    // The pending feedback data is taken and cleared under the lock, so each
                    // request is handled by one resume; the presenter call then runs outside the
                    // lock.
                    ChatDataEntity pending = null;
                    synchronized (ChatBotManager.this) {
                        if (feedbackPending && chatData!=null) {
                            pending = chatData;
                            feedbackPending = false;
                            chatData = null;
                        }
                    }
                    if (pending != null) {
                        String chatUrl = pending.getUrl();
                        presenter.handleChatEndByUrl(chatUrl);
                    }
                }
            }

            @Override
            public void onPaused(Activity activity) {
                if (activity != null && activity.getComponentName() != null) {
                    pendingNavigate = true;
                }
                // Dropping the reference stops the host from holding the paused activity.
                if (viewHost != null) {
                    viewHost.clearActivity();
                }
                if (presenter != null) {
                    presenter.hideChat();
                }
            }
        });
    }

    /**
     * handleJsCall posts this to the main thread, since it touches views; a show request leaves
     * the window as it is.
     */
    private void handleToggle(SendDataEntity entity) {
        if (!entity.getData().isShow()) {//需要隐藏
            if (viewHost != null) {
                viewHost.hide();
            }
        }
    }

    public String getChatExtra() {
        return chatExtra;
    }

    public void setChatExtra(String extra) {
        this.chatExtra = extra;
    }

    /**
     * Does nothing once started, or before init has set application. The view gets its drag and
     * callback listeners before the presenter is built around the host. startChat is then given
     * the cached session for the current user id.
     */
    public synchronized void startup() {
        if (!started && application != null) {
            started = true;
            FloatingBubbleTracker.getInstance().init(application);

            // Whether the app may draw over other apps is recorded with the tracker.
            boolean hasPermission = PermissionHelper.checkOverlayPermission(application);
            FloatingBubbleTracker.getInstance().trackFloatingAccess(hasPermission);

            // Falls back to a new host if none exists yet.
            if (viewHost == null) {
                viewHost = new ChatWindowHost();
            }
            viewHost.setChatBotView(new ChatBotView(application.getApplicationContext()));
            viewHost.getChatBotView().setFloatViewPostionChangeListener(this);
            viewHost.getChatBotView().setChatBotCallback(this);
            presenter = new ChatBotPresenter(viewHost);
            LogProvider.getLogger().info(TAG, "startup");
            presenter.startChat(getStorage().getCache(AppInfoUtils.getUserId()));
        }
    }

    /**
     * Created lazily on first use over the private "sz_chat_bot_store" preferences.
     */
    public ChatLocalCacheStore getStorage() {
        if (this.storage == null) {
            this.storage = new ChatLocalCacheStore(application.getApplicationContext().getSharedPreferences("sz_chat_bot_store", Context.MODE_PRIVATE));
        }
        return storage;
    }

    public void onPause() {
        if (presenter != null) {
            presenter.dismissFeedback();
        }
    }

    /**
     * When the user id is "-1", the session is cleared first; startChat then gets the cache stored
     * for the current id either way.
     */
    public void onResume() {
        if (presenter != null) {
            if ("-1".equals(AppInfoUtils.getUserId())) {
                presenter.clearSession();
            }
            presenter.startChat(getStorage().getCache(AppInfoUtils.getUserId()));
        }
    }

    /**
     * Resets the presenter and wipes the cached chat data; presenter and started are kept, so
     * startup will not run again.
     */
    public void onDestroy() {
        if (presenter != null) {
            presenter.reset();
        }
        if (storage != null) {
            storage.clearCache();
        }
    }

    @Override
    public void onReady() {
        if (presenter != null) {
            presenter.hideChat();
        }
    }

    /**
     * Starts ProxyActivity from the application context, which requires FLAG_ACTIVITY_NEW_TASK;
     * EXCLUDE_FROM_RECENTS keeps it off the recents screen. The presenter then reports the session
     * status and stops polling.
     */
    @Override
    public void onContentClick() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ProxyActivity.class);
        intent.setAction(ProxyActivity.class.getName());
        intent.putExtra("KEY_JUMP_DES", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

        if (presenter != null) {
            presenter.reportSessionStatus();
            presenter.disablePolling();
        }
    }

    public boolean isChatModeOn() {
        return chatModeOn;
    }

    public void setChatModeOn(boolean chatModeOn) {
        this.chatModeOn = chatModeOn;
    }

    /**
     * Only stores the given string as the locale tag for localized resources; nothing is tracked
     * here.
     */
    public void trackEvent(String localeString) {
        LocalizedResourceUtil.setLocaleTag(localeString);
    }

    public ChatLauncher getLauncher() {
        return launcher;
    }

    public void setLauncher(ChatLauncher l) {
        this.launcher = l;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String mChatUrl) {
        this.chatUrl = mChatUrl;
    }

    /**
     * Set by the host app through setLauncher; it is asked to show a confirm dialog with the given
     * texts and is handed an ActionCallback for the result.
     */
    public interface ChatLauncher {
        void showConfirmDialog(
                Context context,
                String content,
                String confirmText,
                String cancelText,
                boolean closeOnTouchOutside,
                ActionCallback cb
        );
    }

    public void refreshView() {
        if (presenter != null) {
            presenter.resumeChat();
        }
    }

    public void setViewListener(ChatBotPresenter.FeedbackListener chatListener) {
        if (presenter != null) {
            presenter.setFeedbackListener(chatListener);
        }
    }

    public interface ActionCallback {
        void onOpen();

        void onClose();
    }

    /**
     * Passes the flag to the presenter's auto-show setting; handleJsCall turns auto-show off again
     * on every accepted message.
     */
    public void setLoading(boolean b) {
        if (presenter != null) {
            presenter.setAutoShow(b);
        }
    }

    /**
     * Parses the JSON into a SendDataEntity and dispatches on its action. Unknown actions still
     * get code 0 with an empty data object, and any exception, bad JSON included, becomes the code
     * 1 response. Example: {"action":"checkFeedbackHasShow","data":{"session_key":"k"}} returns
     * code 0 with the stored chat for k plus the current token fields, or an empty object if none
     * is stored.
     */
    public SendDataResponseEntity handleJsCall(String chatData) {
        // Empty input and a call before startup both get the same error response.
        if (TextUtils.isEmpty(chatData) || !started) {
            return buildErrorResponse("chatData should be not null");
        }
        try {
            JsonObject response = new JsonObject();
            SendDataEntity sendDataEntity = JsonBean.fromJson(chatData, SendDataEntity.class);
            if (application == null || sendDataEntity == null || sendDataEntity.getData() == null) {
                return buildErrorResponse("chatData can not conversion to Entity");
            }
            if (presenter != null) {
                presenter.setAutoShow(false);
                // Turns chat mode off, stores the new token and its remaining time, then prepares
                // the presenter with the mapped cache; the hide step is posted to the main thread.
                if (ACTION_TOGGLE_SHOW.equals(sendDataEntity.getAction())) {
                    getInstance().setChatModeOn(false);
                    TokenManager.INSTANCE.setTokenSuffix(sendDataEntity.getData().getTokenSuffix());
                    TokenManager.INSTANCE.setToken(sendDataEntity.getData().getChatAccessToken(), sendDataEntity.getData().getChatAccessTokenRemainTime());
                    presenter.prepareEntity(ChatCacheMapper.toChatLocalCache(sendDataEntity.getData()));
                    MainThreadExecutor.getInstance().execute(() -> handleToggle(sendDataEntity));
                } else if (ACTION_CHECK_FEEDBACK.equals(sendDataEntity.getAction())) {
                    // Polling stops before the lookup. The response carries the token values now
                    // held by TokenManager, not those stored with the chat.
                    presenter.stopPolling();
                    ChatDataEntity entity = presenter.getChatData(sendDataEntity.getData().getSession_key());
                    if (entity != null) {
                        entity.setChatAccessToken(TokenManager.INSTANCE.getAccessToken());
                        entity.setChatAccessTokenRemainTime(TokenManager.INSTANCE.getRemainingSeconds());
                        entity.setTokenSuffix(TokenManager.INSTANCE.getTokenSuffix());
                        response = entity.toJsonObject();
                    }
                } else if (ACTION_UPDATE_STATUS.equals(sendDataEntity.getAction())) {
                    // Stores the token before saving the session, which is mapped with
                    // toChatLocalCacheRaw rather than toChatLocalCache.
                    TokenManager.INSTANCE.setTokenSuffix(sendDataEntity.getData().getTokenSuffix());
                    TokenManager.INSTANCE.setToken(sendDataEntity.getData().getChatAccessToken(), sendDataEntity.getData().getChatAccessTokenRemainTime());
                    if (sendDataEntity.getData() != null) {
                        presenter.setSession(ChatCacheMapper.toChatLocalCacheRaw(sendDataEntity.getData()));
                    }
                } else if (ACTION_SHOW_FEEDBACK.equals(sendDataEntity.getAction())) {
                    LogProvider.getLogger().info(TAG, "showFeedbackView");
                    if (sendDataEntity.getData() != null) {
                        // Kept for the next activity resume, where onResumed passes its URL to
                        // handleChatEndByUrl.
                        synchronized (this) {
                            this.chatData = sendDataEntity.getData();
                            feedbackPending = true;
                        }
                    }
                }
                return buildResponse(0, "", response);
            } else {
                return buildErrorResponse("chatData can not conversion to Entity");
            }
        } catch (Exception ex) {

            return buildErrorResponse("chatData can not conversion to Entity");
        }
    }

}
