/*
 * Hop between the floating widget and the next screen, chosen by the JUMP_DES_KEY extra. The
 * rating and path destinations navigate through the SDK navigator and finish at once. The close
 * destination shows a MaterialDialog, and each of its three outcomes finishes the activity. Every
 * lifecycle override wraps its super call in ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.sz.chatbot.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.livechatbase.LogProvider;
import com.dalveren.materialdialogs.MaterialDialog;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.dalveren.sz.chatbot.ChatBotManager;
import com.dalveren.sz.chatbot.R;
import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.dalveren.sz.chatbot.entity.RNPageParams;
import com.dalveren.sz.chatbot.network.NetworkConstants;

/**
 * 用于拉起RN页面及关闭确认弹窗的中转 Activity
 */
public class ProxyActivity extends Activity
{

    /**
     * Intent extras read in onCreate; ChatBotView writes them with these same constants.
     */
    public static final String JUMP_DES_KEY = "KEY_JUMP_DES";
    public static final String RN_PARAMS_KEY = "KEY_RN_PARAMS";
    /**
     * Destination codes for JUMP_DES_KEY; an intent without that extra reads as 0, which matches
     * none of them.
     */
    public static final int JUMP_TO_PATH = 1;
    public static final int JUMP_CLOSE_DIALOG = 2;
    public static final int JUMP_RATING = 3;


    private static final int DEFAULT_JUMP = JUMP_RATING;

    public static final String FEEDBACK_DIALOG_NAME = "LIVE_CHAT_FEEDBACK_DIALOG";


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webproxy);
        if (getIntent() != null) {
            // A missing or unknown code falls to default, where nothing is navigated or shown and
            // the activity is not finished.
            final int whichToGo = getIntent().getIntExtra(JUMP_DES_KEY, 0);
            switch (whichToGo) {
                case JUMP_RATING: {
                    // Opens the RN feedback module with rnParams wrapped in RNPageParams and
                    // serialized to JSON. rnParams is null if the extra is absent, and it is
                    // logged as it is.
                    final NavigationPath path = NavigationPath.ofRnModule(FEEDBACK_DIALOG_NAME);
                    final String rnParams = getIntent().getStringExtra(RN_PARAMS_KEY);
                    LogProvider.getLogger().info("ChatBot: %s", "jump rating rn with chatkey " + rnParams);
                    Sdk.getConfig().getNavigator()
                            .navigate(this, path, new RNPageParams(rnParams, "#0000007F",
                                    3).toJsonObject());
                    // Finishing right after navigate takes the proxy off the back stack, so
                    // returning from the feedback page does not land on it.
                    finish();
                    break;
                }
                case JUMP_TO_PATH: {
                    // Builds the target path from the current region and navigates with no
                    // parameters.
                    final NavigationPath path = NavigationPath.ofPath(NetworkConstants.getRegion());
                    Sdk.getConfig().getNavigator().navigate(this, path, null);
                    finish();
                    break;
                }

                case JUMP_CLOSE_DIALOG:
                    // The activity stays open while the dialog shows, and it ends only through one
                    // of the callbacks below.
                    final MaterialDialog dialog = new MaterialDialog.Builder(this)
                            .content(LocalizedResourceUtil.getString(R.string.bke_chat_bot_close_tip_content))
                            .positiveText(LocalizedResourceUtil.getString(R.string.bke_chat_bot_close_tip_confirm))
                            .negativeText(LocalizedResourceUtil.getString(R.string.bke_chat_bot_close_tip_cancel))
                            .positiveColor(Color.BLACK)
                            .cancelable(true)
                            .callback(new MaterialDialog.ButtonCallback()
                            {
                                @Override
                                public void onNegative(final MaterialDialog dialog) {
                                    // Cancel only dismisses the dialog and finishes.
                                    super.onNegative(dialog);
                                    dialog.dismiss();
                                    ProxyActivity.this.finish();
                                }

                                @Override
                                public void onPositive(final MaterialDialog dialog) {
                                    // Confirm also calls ChatBotManager onPause, before finish, so the
                                    // pause runs while the activity is still alive.
                                    super.onPositive(dialog);
                                    dialog.dismiss();
                                    ChatBotManager.getInstance().onPause();
                                    ProxyActivity.this.finish();
                                }
                            })
                            .build();
                    // cancelable(true) lets back or an outside tap close the dialog without a
                    // button. This listener finishes the activity in that case too, so no empty
                    // proxy is left behind.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                    {
                        @Override
                        public void onCancel(final DialogInterface dialogInterface) {
                            ProxyActivity.this.finish();
                        }
                    });
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
        // Reached on every path, including the dialog path where the activity is still open.
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onStart() {
        // Each override wraps only the super call, so the manager brackets exactly the platform's
        // lifecycle step.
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
