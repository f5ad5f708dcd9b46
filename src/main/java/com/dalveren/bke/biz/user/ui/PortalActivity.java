/*
 * Base activity, generic over binding and view model, which gets three service implementations
 * from ServiceRegistry in its constructor and delegates content setup and window focus changes to
 * the IPortalActivity one. On content setup it registers a one-time idle handler that records
 * whether required permissions are still missing and then calls the processIdleMessage hook on
 * this class and on the implementation. It also renders scene-based notices, rendering them again
 * once the NoticeHelper reports the scene synced, and removes that listener in onDestroy.
 * drawBottomText styles the part of a tip after its first question mark in blue and medium
 * sans-serif.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.base.SeabankActivityImpl;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.util.LinkClickMovementMethod;
import com.dalveren.bke.biz.user.util.NoticeUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

public class PortalActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends MvvmActivity<V, VM> {
    private static final String TAG = "PortalActivity";
    public boolean shopeeLinked = false;

    /**
     * Filled in by the idle handler from handleConfig, so it reads false until the main queue has
     * gone idle once after initContentView.
     */
    public boolean requestPermission = false;

    /**
     * Holds the last scene passed to initNotice, so that onDestroy can remove the NoticeHelper
     * listener registered for it.
     */
    private String noticeScene;

    public SeabankActivityImpl seabankActivityImpl;
    public IPortalActivity portalActivityImpl;
    public ICommonInterface userCommonImpl;

    public PortalActivity() {
        seabankActivityImpl = ServiceRegistry.getInstance().get(SeabankActivityImpl.class);
        portalActivityImpl = ServiceRegistry.getInstance().get(IPortalActivity.class);
        userCommonImpl = ServiceRegistry.getInstance().get(ICommonInterface.class);
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NoticeHelper.getInstance().removeListener(noticeScene);
    }

    /**
     * Empty hook that runs on the first idle pass, before the implementation's processIdleMessage.
     */
    public void processIdleMessage() {

    }

    private void handleConfig() {
        Activity self = this;
        // The handler runs once the current looper's queue empties, after the pending first-frame
        // work; returning false removes it after one run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getLogHandler().info(TAG, "PermissionHelper handleConfig");
                requestPermission = PermissionUtils.needsRequiredPermissions(self);
                processIdleMessage();
                // This is the only call on portalActivityImpl that is null-checked;
                // initContentView and onWindowFocusChanged call it directly.
                if (portalActivityImpl != null) {
                    portalActivityImpl.processIdleMessage(PortalActivity.this);
                }
                return false;
            }
        });
    }
    public void initNotice(String scene, View noticeView, TextView noticeDesc, @Nullable TextView noticeTitle) {
        initNotice(scene, noticeView, noticeDesc, noticeTitle, null);
    }

    /**
     * The notice is always rendered at once with what is available; when the scene is not synced
     * yet, a listener renders it again on the UI thread after the sync.
     */
    public void initNotice(String scene, View noticeView, TextView noticeDesc, @Nullable TextView noticeTitle, NoticeUtils.NoticeCallback noticeCallback) {
        noticeScene = scene;
        if (!NoticeHelper.getInstance().isSynced(scene)) {
            AdapterCore.getLogHandler().info(TAG, "initNotice but sync not finished~");
            NoticeHelper.getInstance().addListener(scene, () -> runOnUiThread(() -> {
                AdapterCore.getLogHandler().info(TAG, "initNotice after sync is finished~");
                initNoticeInner(scene, noticeView, noticeDesc, noticeTitle, noticeCallback);
            }));
        }
        initNoticeInner(scene, noticeView, noticeDesc, noticeTitle, noticeCallback);
    }

    private void initNoticeInner(String scene, View noticeView, TextView noticeDesc, @Nullable TextView noticeTitle, NoticeUtils.NoticeCallback noticeCallback) {
        // A boolean resource chooses the renderer: when true, the title shown is the one from the
        // notice response, passed through noticeTitle; when false, the title view is not passed
        // on.
        if (getResources() != null && getResources().getBoolean(R.bool.bke_is_use_notice_title_from_response)) {
            NoticeUtils.showNotice(this, scene, noticeView, noticeDesc, noticeTitle, noticeCallback);
        } else {
            NoticeUtils.showNoticeWithCallback(this, scene, noticeView, noticeDesc, noticeCallback);
        }
    }

    public void drawBottomText(TextView accountTips) {
        if (accountTips == null) {
            return;
        }
        String content = accountTips.getText().toString();
        if (TextUtils.isEmpty(content)) {
            AdapterCore.getLogHandler().error(TAG, "drawBottomText empty by " + this);
            return;
        }
        // Example: in "No account? Sign up" the ? is at 10, so both spans cover 11 to 19; with no
        // ? (-1) or a ? at 0, index becomes 0 and everything after the first character is styled.
        int index = content.indexOf("?");
        if (index < 1) {
            index = 0;
        }

        SpannableString spanString = new SpannableString(content);
        // highlight the text after the first question mark
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.bke_blue));
        spanString.setSpan(span, index + 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TypefaceSpan(getResources().getString(R.string.bke_sans_serif_medium)), index + 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The movement method lets any clickable spans already in the tip's text respond to taps,
        // and the transparent hint colour keeps a hint from showing through.
        accountTips.setMovementMethod(new LinkClickMovementMethod());
        accountTips.setHintTextColor(Color.TRANSPARENT);
        accountTips.setText(spanString);
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The idle handler is queued before the implementation sets up the content, and it runs
        // later, once that setup work has drained from the queue.
        handleConfig();
        portalActivityImpl.initContentView(this, savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        portalActivityImpl.onWindowFocusChanged(this, hasFocus);
    }
}
