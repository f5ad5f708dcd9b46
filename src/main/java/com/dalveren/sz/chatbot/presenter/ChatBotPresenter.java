/*
 * Runs a floating live-chat window for one session. It keeps the session's cached entity, polls a
 * chat server for messages and turns the highest-ranked incoming message type into a status (30
 * queuing, 40 chatting, 50 ended), which it pushes to the view and saves to per-user storage.
 * startChat checks the session with the server, then showChat builds the network client, attaches
 * the window and calls pollMessages. Each poll response is handled on a background task; the
 * status update is posted to the main thread and polling continues, while errors go to
 * handleErrorCode, which may reschedule through startPolling. sessionKey, tokenSuffix,
 * entityCache, the polling flags and retryCount are shared by all paths, and setSession or
 * startChat must run first because pollMessages returns at once without a session key or client.
 */
package com.dalveren.sz.chatbot.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import bolts.Task;

import com.ixtefen.android.appkit.thread.MainThreadExecutor;
import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.sdk.Sdk;
import com.dalveren.sz.chatbot.ChatBotManager;
import com.dalveren.sz.chatbot.ChatWindowHost;
import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.chatbot.entity.ChatCheckEntity;
import com.dalveren.sz.chatbot.entity.ChatDataEntity;
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity;
import com.dalveren.sz.chatbot.entity.ChatMessage;
import com.dalveren.sz.chatbot.entity.NullEntity;
import com.dalveren.sz.chatbot.entity.ResponseMessage;
import com.dalveren.sz.chatbot.network.ChatApiClient;
import com.dalveren.sz.chatbot.network.NetworkConstants;
import com.dalveren.sz.chatbot.network.executor.ResultCallback;
import com.dalveren.sz.chatbot.permission.PermissionHelper;
import com.dalveren.sz.chatbot.util.AppInfoUtils;
import com.dalveren.sz.chatbot.util.ChatCacheMapper;
import com.dalveren.sz.chatbot.util.ChatMessageType;
import com.dalveren.sz.chatbot.util.ChatMessageTypes;
import com.dalveren.sz.chatbot.util.FloatingBubbleTracker;
import com.dalveren.sz.chatbot.util.NumberUtils;
import com.dalveren.sz.chatbot.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ChatBotPresenter {

    private static final String TAG = "ChatBotPresenter";
    /**
     * Error code that handleErrorCode retries: while retryCount is 0, 1 or 2 a poll is
     * rescheduled, so the fourth RETRY_CODE in a row (retryCount 3) marks the session ended
     * instead.
     */
    private static final int RETRY_CODE = 40000;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Delay used only by startPolling, that is for polls rescheduled after an error.
     */
    private static final int POLL_INTERVAL_MS = 1000;

    private static final int HTTP_NO_CONTENT = 204;
    private static final int HTTP_FORBIDDEN = 403;
    private static final int HTTP_CONFLICT = 409;
    /**
     * Error code handled like a conflict: the poll is simply rescheduled after POLL_INTERVAL_MS.
     */
    private static final int ERROR_CODE_UNKNOWN = -99;
    /**
     * Delay between a CHATESTABLISHED message and delayedStatusRunnable, during which agentJoined
     * suppresses unread updates in the view.
     */
    private static final int DELAY_MS = 2000;

    private final ChatWindowHost chatView;
    /**
     * Filled once in the constructor; snapChatWindow snaps to its left edge or right edge, and
     * showChatIfAllowed passes its right edge as the width for initial placement.
     */
    private final Rect chatBounds = new Rect();
    /**
     * A single Runnable instance, so removeCallbacks in startPolling and stopPolling can find and
     * cancel the pending poll.
     */
    private final Runnable pollRunnable = this::pollMessages;
    /**
     * Ends the agentJoined window and pushes the current unread count, which CHATMESSAGE handling
     * did not show while agentJoined was true.
     */
    private final Runnable delayedStatusRunnable = new Runnable() {
        @Override
        public void run() {
            agentJoined = false;
            ChatLocalCacheEntity entity = getEntity(sessionKey);
            if (entity != null && chatView.getChatBotView() != null) {
                chatView.getChatBotView().onSessionStarted(entity.getStatusNum());
            }
        }
    };

    /**
     * Maps a message type string to its enum ordinal, which pickLatestMessage uses as a rank;
     * types missing here are never chosen or counted.
     */
    private final HashMap<String, Integer> typeOrdinalMap = new HashMap<>();
    /**
     * Tracking labels per numeric status; statuses not listed give a null label.
     */
    private final HashMap<Integer, String> statusLabels = new HashMap<>();
    /**
     * Entities by session key, filled by setSession, dismissFeedback and the storage fallback in
     * getEntity; concurrent because the poll response is read on a background task.
     */
    private final ConcurrentHashMap<String, ChatLocalCacheEntity> entityCache = new ConcurrentHashMap<>();
    /**
     * Labels already reported per session id, so each bubble impression is sent at most once per
     * session and label.
     */
    private final ConcurrentHashMap<String, List<String>> sessionLabels = new ConcurrentHashMap<>();

    /**
     * True from CHATESTABLISHED until delayedStatusRunnable runs; while true, CHATMESSAGE updates
     * do not call onSessionStarted.
     */
    private boolean agentJoined;
    /**
     * Set before a poll request and cleared in both of its callbacks, so pollMessages never starts
     * a second request while one is pending.
     */
    private volatile boolean pollingInFlight = false;
    /**
     * Cleared by disablePolling and reset; only prepareEntity with an entity whose show flag is
     * set turns it back on.
     */
    private boolean pollingEnabled = true;
    /**
     * Set by prepareEntity and consumed by positionChatWindow, so the window is placed and the
     * cached status pushed once per prepared entity.
     */
    private boolean pendingRefresh = false;
    private int retryCount = 0;
    /**
     * Lets showChatIfAllowed show the window for a session that has not ended even when the
     * entity's show flag is false; feedback and chat-end paths turn it off.
     */
    private boolean autoShow = true;

    private String sessionKey;
    private String tokenSuffix;
    /**
     * Created lazily once by initNetworkClient; volatile because it is read from callbacks and
     * background tasks.
     */
    private volatile ChatApiClient networkClient;
    private FeedbackListener feedbackListener;

    /**
     * Reads ChatBotManager.getContext() for the bounds, so the manager needs a context before a
     * presenter is built.
     */
    public ChatBotPresenter(ChatWindowHost chatWindowHost) {
        chatView = chatWindowHost;
        initStatusMaps();
        computeChatBounds(ChatBotManager.getContext());
    }

    // initial setup of status type maps
    private void initStatusMaps() {
        // Each rank is the constant's ordinal, so the declaration order of ChatMessageType decides
        // which message type pickLatestMessage prefers.
        typeOrdinalMap.put(ChatMessageType.CHATREQUESTSUCCESS.getValue(),
                ChatMessageType.CHATREQUESTSUCCESS.ordinal());
        typeOrdinalMap.put(ChatMessageType.QUEUEUPDATE.getValue(),
                ChatMessageType.QUEUEUPDATE.ordinal());
        typeOrdinalMap.put(ChatMessageType.CHATESTABLISHED.getValue(),
                ChatMessageType.CHATESTABLISHED.ordinal());
        typeOrdinalMap.put(ChatMessageType.CHATMESSAGE.getValue(),
                ChatMessageType.CHATMESSAGE.ordinal());
        typeOrdinalMap.put(ChatMessageType.AGENTTYPING.getValue(),
                ChatMessageType.AGENTTYPING.ordinal());
        typeOrdinalMap.put(ChatMessageType.AGENTNOTTYPING.getValue(),
                ChatMessageType.AGENTNOTTYPING.ordinal());
        typeOrdinalMap.put(ChatMessageType.CHATEND.getValue(),
                ChatMessageType.CHATEND.ordinal());
        typeOrdinalMap.put(ChatMessageType.CHATREQUESTFAIL.getValue(),
                ChatMessageType.CHATREQUESTFAIL.ordinal());
        typeOrdinalMap.put(ChatMessageType.AGENTDISCONNECT.getValue(),
                ChatMessageType.AGENTDISCONNECT.ordinal());

        // Statuses 10, 20 and 30 share one label, so moving through the queue phases reports only
        // one "queue" impression per session.
        statusLabels.put(10, "queue");
        statusLabels.put(20, "queue");
        statusLabels.put(30, "queue");
        statusLabels.put(40, "live_chat");
        statusLabels.put(50, "end");
    }

    // Schedules the next poll after a delay
    private void startPolling() {
        // Removing first keeps at most one poll queued; a second call restarts the one-second wait
        // rather than stacking polls.
        MainThreadExecutor.getInstance().removeCallbacks(pollRunnable);
        MainThreadExecutor.getInstance().postDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    // Reports a bubble impression once per session and status label
    private void recordSessionStatus(String sessionId, int status) {
        // A status without a label yields null here, which is stored and tracked like any other
        // label, once.
        List<String> list = sessionLabels.get(sessionId);
        String label = statusLabels.get(status);
        if (list == null) {
            list = new ArrayList<>();
            list.add(label);
            sessionLabels.put(sessionId, list);
            FloatingBubbleTracker.getInstance().trackBubbleImpression(sessionId, label);
        } else if (!list.contains(label)) {
            list.add(label);
            FloatingBubbleTracker.getInstance().trackBubbleImpression(sessionId, label);
        }
    }

    // Maps a message type to a session status and records it
    private void recordMessageType(String sessionId, String type) {
        // Types outside the three groups below record nothing.
        if (type == null) return;
        // Request success and queue updates count as queuing (30), established, message and typing
        // events as live chat (40), and end, failure and disconnect as ended (50).
        if (type.equals(ChatMessageType.CHATREQUESTSUCCESS.getValue())
                || type.equals(ChatMessageType.QUEUEUPDATE.getValue())) {
            recordSessionStatus(sessionId, 30);
        } else if (type.equals(ChatMessageType.CHATESTABLISHED.getValue())
                || type.equals(ChatMessageType.CHATMESSAGE.getValue())
                || type.equals(ChatMessageType.AGENTTYPING.getValue())
                || type.equals(ChatMessageType.AGENTNOTTYPING.getValue())) {
            recordSessionStatus(sessionId, 40);
        } else if (type.equals(ChatMessageType.CHATEND.getValue())
                || type.equals(ChatMessageType.CHATREQUESTFAIL.getValue())
                || type.equals(ChatMessageType.AGENTDISCONNECT.getValue())) {
            recordSessionStatus(sessionId, 50);
        }
    }

    // Finds the message of the highest-ranked type and counts the chat messages as unread
    private ResponseMessage.MessagesBean pickLatestMessage(
            ChatLocalCacheEntity entity, List<ResponseMessage.MessagesBean> msgs) {
        // Starting maxRank at the CHATREQUESTSUCCESS ordinal makes any known type ranked below it
        // unselectable; the >= lets a later message of equal rank replace an earlier one.
        ResponseMessage.MessagesBean best = null;
        int maxRank = ChatMessageType.CHATREQUESTSUCCESS.ordinal();
        int unread = 0;
        if (entity != null && msgs != null) {
            for (ResponseMessage.MessagesBean msg : msgs) {
                // Every message is reported for tracking, including those of unknown type, which
                // recordMessageType ignores.
                recordMessageType(entity.getSessionId(), msg.getType());
                // If type entity not found, moving on..
                Integer rank = typeOrdinalMap.get(msg.getType());
                if (rank != null) {
                    if (rank >= maxRank) {
                        maxRank = rank;
                        best = msg;
                    }
                    // Counts every CHATMESSAGE in the batch, whichever message ends up chosen;
                    // e.g. two CHATMESSAGE entries with nothing ranked higher select the second
                    // one with an unread count of 2.
                    if (TextUtils.equals(msg.getType(), ChatMessageType.CHATMESSAGE.getValue())) {
                        unread++;
                    }
                }
            }
        }

        if (best != null && best.getMessage() != null) {
            // The count travels on the chosen message and is added to the entity's statusNum in
            // updateStatusFromMessage.
            best.getMessage().setUnReadNum(unread);
        }
        return best;
    }

    // Handles a failed poll according to its error code
    private void handleErrorCode(int code) {
        switch (code) {
            case ERROR_CODE_UNKNOWN:
                startPolling();
                break;
            // Example: three RETRY_CODE errors in a row reschedule with retryCount 0, 1 and 2; the
            // fourth sees 3 and falls through to marking the entity ended.
            case RETRY_CODE:
                int maxAttempts = MAX_RETRY_COUNT;
                if (retryCount < maxAttempts) {
                    startPolling();
                    break;
                }
                // Retries are used up: the stored session is marked ended (50) and no poll is
                // rescheduled, though pollingEnabled stays as it was.
                ChatLocalCacheEntity entity = getEntity(sessionKey);
                if (entity != null) {
                    entity.setStatus(50);
                    ChatBotManager.getInstance().getStorage()
                            .putCache(AppInfoUtils.getUserId(), entity);
                }
                break;
            case HTTP_CONFLICT:
                startPolling();
                break;
            // Polls again at once with no delay; onError has already cleared pollingInFlight, so
            // the guard lets this call through.
            case HTTP_NO_CONTENT:
                pollMessages();
                break;
            case HTTP_FORBIDDEN:
                // Tears down the manager, then disables polling and removes the window on the main
                // thread.
                ChatBotManager.getInstance().onDestroy();
                stopChat();
                break;
            default:
                // Any other code marks the stored session ended and stops polling for good until
                // prepareEntity re-enables it.
                ChatLocalCacheEntity entityButBetter = getEntity(sessionKey);
                if (entityButBetter != null) {
                    entityButBetter.setStatus(50);
                    ChatBotManager.getInstance().getStorage()
                            .putCache(AppInfoUtils.getUserId(), entityButBetter);
                }
                disablePolling();
                break;
        }
        // retryCount counts only consecutive RETRY_CODE errors; any other error, and any
        // successful poll, resets it.
        if (code == RETRY_CODE) {
            retryCount++;
        } else {
            retryCount = 0;
        }
    }

    private void positionChatWindow(int screenWidth) {
        // Only the first call after prepareEntity does anything; the flag is cleared before any
        // work.
        if (!pendingRefresh) {
            return;
        }
        pendingRefresh = false;
        ChatLocalCacheEntity entity = getEntity(sessionKey);
        if (entity != null && chatView.getChatBotView() != null) {
            // Pushes the restored status to the view: queue position and maximum while queuing,
            // the unread count while chatting, or the finished state; other status values update
            // nothing but are still recorded below.
            switch (entity.getStatus()) {
                case 10:
                case 20:
                case 30:
                    chatView.getChatBotView().onTimeoutChanged(
                            entity.getStatusNum(), entity.getQueue_position_max());
                    break;
                case 40:
                    chatView.getChatBotView().onSessionStarted(entity.getStatusNum());
                    break;
                case 50:
                    chatView.getChatBotView().onFinish();
                    break;
            }
            recordSessionStatus(entity.getSessionId(), entity.getStatus());
        }

        int widthPx = LocalizedResourceUtil.getDimensionPixelSize(R.dimen.chat_bot_width);
        int heightPx = LocalizedResourceUtil.getDimensionPixelSize(R.dimen.chat_bot_height);
        // Places the window's right edge at the given width; e.g. a width of 1044 and a 300 px
        // window give x 744, and y is the screen height minus the window height minus the
        // initial-position offset.
        int right = screenWidth - widthPx;
        int bottom = ScreenUtils.getScreenHeight(ChatBotManager.getContext())
                - heightPx
                - ChatBotManager.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.chat_bot_init_position);

        if (chatView != null) {
            chatView.setPosition(right, bottom);
        }
    }

    private void computeChatBounds(Context context) {
        // Uses the shorter screen edge as width and the longer edge minus the status bar as
        // height, so the bounds are portrait whatever the orientation at construction.
        int screenWidthPx = ScreenUtils.getScreenWidth(context);
        int screenHeightPx = ScreenUtils.getScreenHeight(context);
        int smallestEdge = Math.min(screenWidthPx, screenHeightPx);
        int largestEdge = Math.max(screenWidthPx, screenHeightPx);
        int statusBarPx = ScreenUtils.getStatusBarHeight(context);
        int currentScreenWidthPx = smallestEdge;
        int maxHeightPx = largestEdge - statusBarPx;
        int marginHorizontalPx = (int) ScreenUtils.dpToPx(context, 12.0F);
        int marginTopPx = (int) ScreenUtils.dpToPx(context, 77.0F);
        // Example: 1080x2400 px, 63 px status bar, 3 px per dp gives left 36, top 231, right 1044,
        // bottom 2400-63-180 = 2157.
        int bottomPx = (int) (maxHeightPx - ScreenUtils.dpToPx(context, 60.0F));
        chatBounds.set(marginHorizontalPx, marginTopPx,
                currentScreenWidthPx - marginHorizontalPx,
                bottomPx);
    }

    private void initNetworkClient(ChatLocalCacheEntity entity) {
        if (entity == null) {
            return;
        }
        // The region is set on every call, but a client that already exists keeps the base URL it
        // was built with.
        NetworkConstants.setRegion(entity.getPoolingDomain());
        if (networkClient == null) {
            networkClient = new ChatApiClient.Builder()
                    .httpClient(Sdk.getConfig().getNetwork().getHttpClient())
                    .baseUrl(NetworkConstants.getRegion())
                    .build();
            LogProvider.getLogger().info(TAG, "initNetworkClient");
        }
    }

    // Checks the chat window should be showed to front: If not, stop the chat
    private void showChatIfAllowed(ChatLocalCacheEntity entity) {
        // The && binds tighter than ||, so the window shows when chat mode is off and either the
        // entity's show flag is set or the session has not ended and autoShow is on; otherwise the
        // chat is stopped.
        if (!ChatBotManager.getInstance().isChatModeOn()
                && (entity.getShow() || entity.getStatus() != 50 && autoShow)) {
            // The view is attached before it is positioned and shown, and polling starts only
            // after it is visible.
            chatView.addViewToActivity();
            positionChatWindow(chatBounds.right);
            chatView.show();
            pollMessages();
        } else {
            stopChat();
        }
    }

    /** Shows the feedback form once for the session **/
    private void showFeedbackDialog(String sessionKey) {
        // The sessionKey parameter shadows the field; autoShow is turned off even when no entity
        // exists or feedback was already shown.
        ChatLocalCacheEntity entity = getEntity(sessionKey);
        setAutoShow(false);
        if (entity != null && !entity.getShowFeedback()) {
            entity.setShowFeedback(true);
            // The window stays showable only while a non-zero count remains in statusNum.
            entity.setShow(entity.getStatusNum() != 0L);

            if (chatView.getChatBotView() != null) {
                if (feedbackListener != null) {
                    feedbackListener.openFeedback(
                            chatView.getChatBotView().getContext(),
                            entity.getChatKey(), tokenSuffix,
                            entity.getChannel(), "");
                } else {
                    // Without a listener, the view is told about the chat key instead of opening a
                    // feedback form.
                    chatView.getChatBotView().onMessageSent(entity.getChatKey());
                }
            }
        }
    }

    // Updates the entity's status from an incoming message
    private void updateStatusFromMessage(String type,
            ChatLocalCacheEntity entity, ChatMessage msg) {
        // Runs on the main thread, posted by processMessage; for both queue types statusNum holds
        // the queue position, read from different message fields.
        if (ChatMessageTypes.isChatRequestSuccess(type)) {
            entity.setStatus(30);
            entity.setStatusNum(msg.getQueuePosition());

            if (chatView.getChatBotView() != null) {
                chatView.getChatBotView().onTimeoutChanged(
                        entity.getStatusNum(), entity.getQueue_position_max());
            }
        } else if (ChatMessageTypes.isQueueUpdate(type)) {
            entity.setStatus(30);
            entity.setStatusNum(msg.getPosition());

            if (chatView.getChatBotView() != null) {
                chatView.getChatBotView().onTimeoutChanged(
                        entity.getStatusNum(), entity.getQueue_position_max());
            }
        } else if (ChatMessageTypes.isChatEstablished(type)) {
            // Establishing the chat zeroes the counter and holds back unread updates until
            // delayedStatusRunnable runs DELAY_MS later.
            entity.setStatus(40);
            entity.setStatusNum(0L);
            agentJoined = true;

            if (chatView.getChatBotView() != null) {
                chatView.getChatBotView().onTagChanged(msg.getName());
            }

            MainThreadExecutor.getInstance()
                    .postDelayed(delayedStatusRunnable, DELAY_MS);
        } else if (ChatMessageTypes.isChatMessage(type)) {
            // If the status was queuing, reset counter
            if (entity.getStatus() == 30) {
                entity.setStatusNum(0L);
            }
            // Example: queuing at position 5 and a message with 2 unread gives statusNum 0 + 2 =
            // 2; already chatting with 3 gives 5.
            entity.setStatus(40);
            entity.setStatusNum(
                    entity.getStatusNum() + msg.getUnReadNum());

            if (!agentJoined && chatView.getChatBotView() != null) {
                chatView.getChatBotView().onSessionStarted(entity.getStatusNum());
            }
        } else if (ChatMessageTypes.isChatEnd(type)) {
            // Feedback is offered only if an agent was chatting; a chat ended while queuing goes
            // straight to 50.
            if (entity.getStatus() == 40) {
                showFeedbackDialog(sessionKey);
            }
            entity.setStatus(50);
            disablePolling();
        } else if (ChatMessageTypes.isChatFailed(type)) {
            entity.setStatus(50);
            // A failed request keeps the window showable only if statusNum is non-zero.
            entity.setShow(entity.getStatusNum() != 0L);
            setAutoShow(false);
            disablePolling();
        }
        // Saves and polls again; after end or failure pollingEnabled is false, so the poll returns
        // at once.
        ChatBotManager.getInstance().getStorage()
                .putCache(AppInfoUtils.getUserId(), entity);
        pollMessages();
    }

    // Applies the polled message on the main thread and saves the entity
    private void processMessage(ChatLocalCacheEntity entity, ResponseMessage.MessagesBean bean) {
        // With no known message type in the batch, nothing is saved and no further poll is issued
        // from here.
        if (bean == null || bean.getMessage() == null || entity == null) {
            return;
        }

        final String type = bean.getType();
        final ChatMessage msg = bean.getMessage();

        // The status change is posted, so the save and poll below run on the background task
        // first, with the entity as it was; updateStatusFromMessage saves again after changing it.
        MainThreadExecutor.getInstance()
                .post(() -> updateStatusFromMessage(type, entity, msg));

        ChatBotManager.getInstance().getStorage()
                .putCache(AppInfoUtils.getUserId(), entity);
        // pollMessages is called here and again from updateStatusFromMessage; the in-flight flag
        // makes the later call return while the first request is pending.
        pollMessages();
    }

    public void resumeChat() {
        // Re-adds the window only if it is currently attached, by removing and adding it again.
        if (chatView != null && chatView.isAttached()) {
            chatView.remove();
            chatView.addViewToActivity();
        }
    }

    // Moves the chat window to the given position
    public void moveChatWindow(int dragDx, int dragDy, int initDx, int initDy) {
        int nextX = dragDx;
        int nextY = dragDy;
        if (chatView != null) {
            // The drag coordinates go straight to the host.
            chatView.move(nextX, nextY);
        }
    }

    // Snaps chat window to side when drag handled
    public void snapChatWindow(int posX, int width) {
        // Example: bounds 36..1044 give width 1008 and threshold 504; posX 300 snaps to 36, posX
        // 600 with a 300 px window snaps to 1044 - 300 = 744.
        int threshold = chatBounds.width() / 2;
        int targetX = posX < threshold
                ? chatBounds.left
                : chatBounds.right - width;
        if (chatView != null) {
            chatView.setX(targetX);
        }
    }

    public void stopChat() {
        // Polling stops synchronously, while removing the view is posted to the main thread so
        // this can be called from network callbacks.
        disablePolling();
        MainThreadExecutor.getInstance().post(this::hideChat);
    }

    public void reportSessionStatus() {
        ChatLocalCacheEntity entity = getEntity(sessionKey);
        if (entity != null) {
            // Reports a bubble click labelled with the label of the entity's current status.
            FloatingBubbleTracker.getInstance()
                    .trackBubbleClick(
                            entity.getSessionId(),
                            statusLabels.get(entity.getStatus()));
        }
    }

    public void stopPolling() {
        // Cancels the pending request and any scheduled poll but leaves pollingEnabled set;
        // disablePolling also clears it.
        if (networkClient != null) {
            networkClient.cancel();
        }
        MainThreadExecutor.getInstance().removeCallbacks(pollRunnable);
    }

    /**
     * Ends the current chat and shows feedback if an agent was chatting
     **/
    public void dismissFeedback() {
        ChatLocalCacheEntity entity = getEntity(sessionKey);
        setAutoShow(false);

        // Runs once per session, guarded by the show-feedback flag, and only when a client exists;
        // otherwise the view is just told the chat ended.
        if (networkClient != null && entity != null && !entity.getShowFeedback()) {
            entity.setShowFeedback(true);
            entity.setShow(false);
            disablePolling();

            // The end-chat request runs without waiting; its result does not change local state
            // and errors are only logged.
            networkClient.endChat(entity.getSessionKey(),
                    entity.getTokenSuffix(), new ResultCallback<NullEntity>() {
                        @Override
                        public void onSuccess(NullEntity response) {
                            // no-op
                        }

                        @Override
                        public void onError(int code, String message) {
                            LogProvider.getLogger()
                                    .info("ChatBot: %s", message);
                        }
                    });

            // The status is checked before it is set to 50 below, so feedback opens only for a
            // chat with an agent.
            if (chatView.getChatBotView() != null
                    && entity.getStatus() == 40) {
                if (feedbackListener != null) {
                    feedbackListener.openFeedback(
                            chatView.getChatBotView().getContext(),
                            entity.getChatKey(), tokenSuffix,
                            entity.getChannel(), "");
                } else {
                    chatView.getChatBotView()
                            .onMessageSent(entity.getChatKey());
                }
            }

            entity.setStatus(50);
            // getEntity may have returned the stored entity for another key, so the field is
            // re-taken from the entity before caching and saving it.
            sessionKey = entity.getSessionKey();
            entityCache.put(sessionKey, entity);
            ChatBotManager.getInstance().getStorage()
                    .putCache(AppInfoUtils.getUserId(), entity);
            recordSessionStatus(entity.getSessionId(), entity.getStatus());
        } else if (chatView.getChatBotView() != null) {
            chatView.getChatBotView().onChatEnded();
        }
    }

    public void reset() {
        // Leaves sessionKey, tokenSuffix and the client in place; a poll already scheduled will
        // return at once because pollingEnabled is false.
        pollingInFlight = false;
        pollingEnabled = false;
        entityCache.clear();
        sessionLabels.clear();
    }

    /** Refresh and get exchanged messages from chat server **/
    public synchronized void pollMessages() {
        // Returns with no client, no session key, polling disabled or a request pending;
        // synchronized so the in-flight check and set cannot interleave.
        if (networkClient == null
                || TextUtils.isEmpty(sessionKey)
                || !pollingEnabled
                || pollingInFlight) {
            return;
        }
        pollingInFlight = true;
        networkClient.sendChatMessage(sessionKey, tokenSuffix,
                new ResultCallback<ResponseMessage>() {
                    @Override
                    public void onSuccess(ResponseMessage response) {
                        // Flags are cleared before handing the response off, so processing can
                        // issue the next poll.
                        retryCount = 0;
                        pollingInFlight = false;
                        // The response is handled on a background task through dispatchResponse.
                        Task.callInBackground(new ResponseDispatchTask(this::dispatchResponse, response));
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Cleared before handleErrorCode so its immediate or scheduled poll is not
                        // blocked.
                        pollingInFlight = false;
                        handleErrorCode(code);
                    }

                    private Object handleResponse(ResponseMessage response)
                            throws Exception {
                        // Any error while picking or applying a message is printed and swallowed,
                        // and the result is null either way.
                        try {
                            ChatLocalCacheEntity entity = getEntity(sessionKey);
                            if (entity != null) {
                                List<ResponseMessage.MessagesBean> msgs =
                                        response.getMessages();
                                ResponseMessage.MessagesBean target =
                                        pickLatestMessage(entity, msgs);
                                processMessage(entity, target);
                            }
                        } catch (Throwable error) {
                            error.printStackTrace();
                        }
                        return null;
                    }

                    public Object dispatchResponse(ResponseMessage response) {
                        // Rethrows through sneakyThrow so a checked exception can leave a method
                        // with no throws clause.
                        try {
                            handleResponse(response);
                            return null;
                        } catch (Throwable error) {
                            throw sneakyThrow(error);
                        }
                    }

                    // Rethrows a checked exception without declaring it
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        // The cast is unchecked and erased, so the original throwable is thrown
                        // unchanged; the declared return type lets callers write throw.
                        throw (T) thrown;
                    }
                });
    }

    public void setFeedbackListener(FeedbackListener listener) {
        // A null listener makes the feedback paths fall back to the view's onMessageSent.
        this.feedbackListener = listener;
    }

    public void prepareEntity(ChatLocalCacheEntity entity) {
        // Set even for a null entity; polling is re-enabled only for an entity whose show flag is
        // set.
        pendingRefresh = true;
        if (entity != null) {
            if (entity.getShow()) {
                pollingEnabled = true;
            }
            setSession(entity);
        }
    }

    public void showChat() {
        // Needs an entity; the window type follows the overlay permission, and the show decision
        // is posted to the main thread.
        ChatLocalCacheEntity entity = getEntity(sessionKey);
        if (entity == null) {
            return;
        }
        initNetworkClient(entity);
        chatView.switchWindow(PermissionHelper.checkOverlayPermission(ChatBotManager.getContext()));

        if (chatView.getChatBotView() != null) {
            chatView.getChatBotView().setAgentImg(entity.getAgentAvatar());
            chatView.getChatBotView()
                    .setQueueImg(entity.getQueuingAvatar());
        }
        MainThreadExecutor.getInstance()
                .post(() -> showChatIfAllowed(entity));
    }

    public void refreshChatStatus() {
        ChatLocalCacheEntity entity = getEntity(sessionKey);
        if (entity != null) {
            // An ended session is hidden and marked not to show; otherwise the view restarts, and
            // either way a bubble close is reported.
            if (entity.getStatus() == 50) {
                entity.setShow(false);
                stopChat();
            } else if (chatView.getChatBotView() != null) {
                chatView.getChatBotView().onStart();
            }
            FloatingBubbleTracker.getInstance()
                    .trackBubbleClose(
                            entity.getSessionId(),
                            statusLabels.get(entity.getStatus()));
        } else {
            stopChat();
        }
    }

    // Returns the cached entity for the key, falling back to local storage
    @Nullable
    public synchronized ChatLocalCacheEntity getEntity(String key) {
        // Looks in the cache first, then falls back to the user's stored entity, cached under its
        // own session key, which may differ from key; an empty key always goes to storage.
        ChatLocalCacheEntity entity = null;
        if (!TextUtils.isEmpty(key)) {
            entity = entityCache.get(key);
        }
        if (entity == null) {
            entity = ChatBotManager.getInstance().getStorage()
                    .getCache(AppInfoUtils.getUserId());
            if (entity != null) {
                entityCache.put(entity.getSessionKey(), entity);
            }
        }
        return entity;
    }

    public void setAutoShow(boolean flag) {
        this.autoShow = flag;
    }

    public synchronized void startChat(ChatLocalCacheEntity entity) {
        // prepareEntity sets and saves the session before the client is built, so both are ready
        // when the server check returns.
        prepareEntity(entity);
        initNetworkClient(entity);
        LogProvider.getLogger().info(TAG, "presenter startup");
        if (entity == null || networkClient == null) {
            return;
        }
        LogProvider.getLogger().info(TAG,
                "entity: " + entity.toString() + " networkCLient:" + networkClient.toString());
        networkClient.checkSessionStatus(entity.getSessionKey(),
                entity.getTokenSuffix(), new ResultCallback<ChatCheckEntity>() {
                    @Override
                    public void onSuccess(ChatCheckEntity status) {
                        LogProvider.getLogger().info(TAG, "onSuccess");
                        LogProvider.getLogger().info(TAG, "boolean:" + status.is_exist());
                        LogProvider.getLogger().info(TAG,
                                "maxNum:" + status.getQueue_position_max());
                        LogProvider.getLogger().info(TAG,
                                "status:" + status.getStatus());
                        LogProvider.getLogger().info(TAG,
                                "queue_position:" + status.getQueue_position());
                        LogProvider.getLogger().info(TAG,
                                "agent_name:" + status.getAgent_name());
                        // An is_exist value other than 1 means the server has no such session, so
                        // the manager is torn down and the chat stopped.
                        if (status.is_exist() == 1) {
                            switch (status.getStatus()) {
                                case 10:
                                case 20:
                                case 30:
                                    LogProvider.getLogger()
                                            .info(TAG, "QUEUING");
                                    entity.setStatus(30);
                                    // The queue position arrives as a string and becomes 0 if it
                                    // cannot be parsed.
                                    entity.setStatusNum(NumberUtils.parseLongOrZero(status.getQueue_position()));
                                    entity.setQueue_position_max(status.getQueue_position_max());
                                    break;
                                case 40:
                                    LogProvider.getLogger()
                                            .info(TAG, "CHATTING");
                                    // Entering the chat from another status zeroes the counter; a
                                    // session already chatting keeps its unread count.
                                    if (entity.getStatus() != 40) {
                                        entity.setStatusNum(0L);
                                    }
                                    entity.setStatus(40);
                                    break;
                                case 50:
                                    LogProvider.getLogger()
                                            .info(TAG, "ENDED");
                                    entity.setStatus(50);
                                    break;
                                default:
                                    break;
                            }
                            // An ended session tears down and stops; any other status, including
                            // an unknown one left unchanged, is saved and shown.
                            if (status.getStatus() == 50) {
                                ChatBotManager.getInstance().onDestroy();
                                stopChat();
                            } else {
                                ChatBotManager.getInstance().getStorage()
                                        .putCache(AppInfoUtils.getUserId(), entity);
                                showChat();
                            }
                        } else {
                            ChatBotManager.getInstance().onDestroy();
                            stopChat();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed check is only logged: nothing is retried and the window is not
                        // shown.
                        LogProvider.getLogger().info("LiveChat",
                                "onFailed:" + code + " " + message);
                    }
                });
    }

    public void disablePolling() {
        pollingEnabled = false;
        stopPolling();
    }

    @Nullable
    public ChatDataEntity getChatData(String key) {
        ChatLocalCacheEntity entity = getEntity(key);
        return entity == null ? null : ChatCacheMapper.toChatData(entity);
    }

    public void setSession(ChatLocalCacheEntity entity) {
        if (entity == null) {
            return;
        }
        // These two values are what pollMessages sends; the entity is cached and saved under the
        // current user id.
        sessionKey = entity.getSessionKey();
        tokenSuffix = entity.getTokenSuffix();
        entityCache.put(sessionKey, entity);
        ChatBotManager.getInstance().getStorage()
                .putCache(AppInfoUtils.getUserId(), entity);
    }

    public void hideChat() {
        if (chatView != null) {
            // Called on the main thread when reached through stopChat.
            chatView.remove();
        }
    }

    public void clearSession() {
        // Until setSession runs again pollMessages returns at once; cached entities are kept.
        sessionKey = null;
        tokenSuffix = null;
    }

    public void handleChatEndByUrl(String url) {
        LogProvider.getLogger().info(TAG,
                "handChatEndAndShowFeedbackByUrl:" + url);
        // Auto-show is turned off even when the URL is empty or no feedback can be opened.
        setAutoShow(false);
        if (!TextUtils.isEmpty(url)
                && chatView.getChatBotView() != null
                && feedbackListener != null) {
            feedbackListener.openFeedback(
                    chatView.getChatBotView().getContext(),
                    "", "", "", url);
        }
    }

    /** Opens the feedback page for an ended chat **/
    public interface FeedbackListener {
        /**
         * Called either with the chat key, token suffix and channel plus an empty URL, or with
         * empty strings and a URL from handleChatEndByUrl.
         */
        void openFeedback(Context context, String chatKey, String tokenSuffix,
                String channel, String url);
    }
}
