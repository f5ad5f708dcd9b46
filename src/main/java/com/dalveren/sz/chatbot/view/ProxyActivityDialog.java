/*
 * Same routing as ProxyActivity, using identical extras and codes, but with window transitions
 * switched off and the close confirmation handed to the ChatBotManager launcher. The rating and
 * path destinations navigate and finish at once. The close destination waits for the launcher's
 * ActionCallback, which finishes the activity on either outcome and also pauses the manager on
 * onClose.
 */
package com.dalveren.sz.chatbot.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.dalveren.sz.chatbot.ChatBotManager;
import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.chatbot.entity.RNPageParams;
import com.dalveren.sz.chatbot.network.NetworkConstants;

/**
 * 用于拉起RN页面及关闭确认弹窗的中转 Activity（无切换动画）
 */
public class ProxyActivityDialog extends Activity
{

    /**
     * These are the same key strings and codes as in ProxyActivity, so both classes read an intent
     * built with either set in the same way.
     */
    public static final String JUMP_DES_KEY = "KEY_JUMP_DES";
    public static final String RN_PARAMS_KEY = "KEY_RN_PARAMS";
    public static final int JUMP_TO_PATH = 1;
    public static final int JUMP_CLOSE_DIALOG = 2;
    public static final int JUMP_RATING = 3;


    private static final int DEFAULT_JUMP = JUMP_RATING;

    public static final String FEEDBACK_DIALOG_NAME = "LIVE_CHAT_FEEDBACK_DIALOG";

    @Override
    public void finish() {
        // Clearing the pending transition after super.finish suppresses the exit animation, and
        // every finish call below goes through this override.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // Called after super.onCreate to suppress the enter animation.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_webproxy);
        if (getIntent() != null) {
            // A missing or unknown code shows the layout and leaves the activity open.
            final int whichToGo = getIntent().getIntExtra(JUMP_DES_KEY, 0);
            switch (whichToGo) {
                case JUMP_RATING: {
                    // Rating uses the same RN module, parameters and immediate finish as
                    // ProxyActivity.
                    final NavigationPath path = NavigationPath.ofRnModule(FEEDBACK_DIALOG_NAME);
                    final String rnParams = getIntent().getStringExtra(RN_PARAMS_KEY);
                    LogProvider.getLogger().info("ChatBot: %s", "jump rating rn with chatkey " + rnParams);
                    Sdk.getConfig().getNavigator()
                            .navigate(this, path, new RNPageParams(rnParams, "#0000007F",
                                    3).toJsonObject());
                    finish();
                    break;
                }
                case JUMP_TO_PATH: {
                    final NavigationPath path = NavigationPath.ofPath(NetworkConstants.getRegion());
                    Sdk.getConfig().getNavigator().navigate(this, path, null);
                    finish();
                    break;
                }

                case JUMP_CLOSE_DIALOG:
                    // getLauncher() is used here without a check; ChatBotView.onStart sends
                    // JUMP_CLOSE_DIALOG to this class only after confirming the launcher is
                    // non-null.
                    ChatBotManager.getInstance().getLauncher()
                            .showConfirmDialog(this, LocalizedResourceUtil.getString(R.string.bke_chat_bot_close_tip_content),
                                    LocalizedResourceUtil.getString(R.string.bke_chat_bot_close_tip_confirm),
                                    LocalizedResourceUtil.getString(R.string.bke_chat_bot_close_tip_cancel),
                                    true,
                                    new ChatBotManager.ActionCallback()
                                    {
                                        @Override
                                        public void onOpen() {
                                            // onOpen only finishes the activity and leaves the
                                            // chat running.
                                            ProxyActivityDialog.this.finish();
                                        }

                                        @Override
                                        public void onClose() {
                                            // onPause runs before finish, matching the positive
                                            // button of ProxyActivity.
                                            ChatBotManager.getInstance().onPause();
                                            ProxyActivityDialog.this.finish();
                                        }
                                    });

                    break;
                default:
                    break;
            }
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onStart() {
        // The lifecycle overrides wrap only the super call in the manager's begin and end markers.
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }




}
