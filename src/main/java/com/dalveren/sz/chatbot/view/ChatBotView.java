/*
 * Floating customer-service widget that turns presenter callbacks into on-screen text, header
 * images and proxy activity launches. The presenter calls the IChatBotView methods. The queue,
 * session and tag methods fill contentText through localized format strings and hand headerImage
 * to the AvatarLoader, while onFinish hides the text again. Taps on the close icon, taps on the
 * rest of the widget and the end of a chat all go to the one ChatBotCallback set by
 * setChatBotCallback. The rating and close-confirmation flows leave the view by starting
 * ProxyActivity or ProxyActivityDialog in a new task.
 */
package com.dalveren.sz.chatbot.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalveren.sz.chatbot.ChatBotManager;
import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.chatbot.presenter.IChatBotView;
import com.dalveren.sz.chatbot.util.AvatarLoader;
import com.dalveren.sz.chatbot.util.NumberUtils;

/**
 * <p>
 * 客服悬浮窗视图.
 */
public class ChatBotView extends FloatView implements IChatBotView, View.OnClickListener
{
    private final ImageView headerImage;
    private final ImageView closeImage;
    private final TextView contentText;
    /**
     * Receives the URLs from setAgentImg and setQueueImg; each display method passes it
     * headerImage through showHeader.
     */
    private final AvatarLoader imageLoader;

    /**
     * Null until setChatBotCallback is called; every forward checks it first, so events that
     * arrive before then are dropped.
     */
    private ChatBotCallback callback;

    @Override
    public void onClick(final View view) {
        // The close icon gets its own listener in the constructor. Any other click that reaches
        // here comes from the widget itself, and FloatView lets that through only for taps that
        // did not move past the touch slop.
        if (view.getId() == R.id.img_close) {
            if (callback != null) {
                callback.onCloseClick();
            }
        } else {
            if (callback != null) {
                callback.onContentClick();
            }
        }
    }

    public ChatBotView(final Context context) {
        this(context, null);
        // Only this constructor starts the widget hidden; views inflated from XML go through the
        // two- or three-argument constructors and keep their default visibility.
        setVisibility(View.GONE);

    }


    public ChatBotView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ChatBotView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById lookups that follow must come after it.
        LayoutInflater.from(context).inflate(R.layout.window_chatbot_view, this);
        headerImage = (ImageView) findViewById(R.id.img_header);
        closeImage = (ImageView) findViewById(R.id.img_close);
        contentText = (TextView) findViewById(R.id.tv_content);
        // One listener serves both sources, and onClick tells them apart by view id.
        closeImage.setOnClickListener(this);
        setOnClickListener(this);
        imageLoader = new AvatarLoader();

    }

    /**
     * 设置客服头像.
     *
     * @param url 客服头像
     */
    public void setAgentImg(final String url) {
        imageLoader.setHeaderUrl(url);
    }

    public void setChatBotCallback(final ChatBotCallback callbackListener) {
        this.callback = callbackListener;
    }

    /**
     * 设置排队头像图片.
     *
     * @param url 排队头像
     */
    public void setQueueImg(final String url) {
        imageLoader.setSpecialHeaderUrl(url);
    }

    @Override
    public void showErrorMsg(final String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    // 显示排队信息
    @Override
    public void onSessionUpdated(final int queueLength, final long remainMinutes) {
        if (getContext() != null) {
            // The queue paths pass true to showHeader, while the session and tag paths pass false.
            imageLoader.showHeader(headerImage, true);
            // formatCount gets the queue length and remaining minutes, and its result is the
            // format argument of the queue-info string.
            contentText.setText(LocalizedResourceUtil.getFormattedString(R.string.bke_chat_bot_queue_info,
                    NumberUtils.formatCount(queueLength, remainMinutes)));
            contentText.setVisibility(View.VISIBLE);
        }

    }

    // 显示消息数
    @Override
    public void onSessionStarted(final long sesionId) {
        if (getContext() != null) {
            imageLoader.showHeader(headerImage, false);
            // sesionId is passed unchanged as the format argument of the bke_chat_bot_msg_num
            // string.
            contentText.setText(LocalizedResourceUtil.getFormattedString(R.string.bke_chat_bot_msg_num, sesionId));
            contentText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onChatEnded() {
        // The end of a chat is not shown in the view; it is reported to the owner as onReady.
        if (callback != null) {
            callback.onReady();

        }
    }

    // 显示排队信息
    @Override
    public void onTimeoutChanged(final long timeRemain, final long queueTotal) {
        if (getContext() != null) {
            imageLoader.showHeader(headerImage, true);
            // Reuses the queue-info string of onSessionUpdated, here with timeRemain and
            // queueTotal as the two formatCount arguments, in that order.
            contentText.setText(LocalizedResourceUtil.getFormattedString(R.string.bke_chat_bot_queue_info,
                    NumberUtils.formatCount(timeRemain, queueTotal)));
            contentText.setVisibility(View.VISIBLE);
        }

    }

    // 打开评价页面
    @Override
    public void onMessageSent(final String rnParams) {

        // Starts the rating flow through ProxyActivity with JUMP_RATING, and rnParams travels
        // under RN_PARAMS_KEY without change.
        final Intent intent = new Intent(getContext(), ProxyActivity.class);
        intent.putExtra(ProxyActivity.JUMP_DES_KEY, ProxyActivity.JUMP_RATING);
        intent.putExtra(ProxyActivity.RN_PARAMS_KEY, rnParams);
        // Android requires NEW_TASK when startActivity is called from a context that is not an
        // Activity, and EXCLUDE_FROM_RECENTS keeps the proxy out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getContext().startActivity(intent);
    }

    @Override
    public void onStart() {
        // ProxyActivityDialog needs the launcher to show its confirm dialog, so it is chosen only
        // when a launcher is set; otherwise ProxyActivity builds a MaterialDialog itself.
        if (ChatBotManager.getInstance().getLauncher() != null) {
            final Intent intent = new Intent(getContext(), ProxyActivityDialog.class);
            // Each proxy class is given its own JUMP_CLOSE_DIALOG constant, and both constants
            // hold the same value.
            intent.putExtra(ProxyActivityDialog.JUMP_DES_KEY, ProxyActivityDialog.JUMP_CLOSE_DIALOG);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(intent);
        } else {
            final Intent intent = new Intent(getContext(), ProxyActivity.class);
            intent.putExtra(ProxyActivity.JUMP_DES_KEY, ProxyActivity.JUMP_CLOSE_DIALOG);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(intent);
        }

    }

    // 隐藏文字
    @Override
    public void onFinish() {
        // Only the text is hidden; the header image and the widget itself stay visible.
        contentText.setVisibility(View.GONE);
    }

    // 显示加入提示
    @Override
    public void onTagChanged(final String tagName) {
        if (getContext() != null) {
            imageLoader.showHeader(headerImage, false);
            contentText.setText(LocalizedResourceUtil.getFormattedString(R.string.bke_chat_bot_join, tagName));
            contentText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hooks on the owner's side: onCloseClick and onContentClick come from taps routed through
     * onClick, and onReady comes from onChatEnded.
     */
    public interface ChatBotCallback
    {

        void onCloseClick();

        void onContentClick();

        void onReady();

    }

}
