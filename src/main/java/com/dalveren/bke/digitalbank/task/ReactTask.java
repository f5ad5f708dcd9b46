/*
 * Starts the React Native manager with a switch object and then listens for React soft exceptions.
 * Each switch method reads UserConfig at the moment it is called, so a config change made after
 * init is seen by later calls. The listener logs every soft exception as a warning. It uploads the
 * live log under UI_MANAGER_ERROR_TAG only for the "UIManagerHelper" category.
 */
package com.dalveren.bke.digitalbank.task;

import com.facebook.react.bridge.ReactSoftException;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.react.ReactManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.pert.task.GraphTask;
import com.dalveren.sz.loguploader.LiveLogManager;

public class ReactTask extends GraphTask {

    public static final String NAME = "InitReact";
    public static final String UI_MANAGER_ERROR_TAG = "android_react_uimanager_error";
    private static final String TAG = ReactTask.class.getSimpleName();

    public ReactTask() {
        super(NAME, false);
    }

    @Override
    public void run(String s) {
        ReactManager.get().init(AppProxy.getInstance().getApplication(), new ReactManager.ReactUpdateSwitch() {
            @Override
            public boolean customizeCleanOldPackage() {
                return UserConfig.getConfig().reactUpdateConfig.customizeCleanOldPackage;
            }

            @Override
            public boolean customizeHandleFallbackCleanApp() {
                return UserConfig.getConfig().reactUpdateConfig.customizeHandleFallbackCleanApp;
            }

            @Override
            public boolean customizeHandleFallbackStrategy() {
                return UserConfig.getConfig().reactUpdateConfig.customizeHandleFallbackStrategy;
            }
        });

        ReactSoftException.addListener(new ReactSoftException.ReactSoftExceptionListener() {
            @Override
            public void logSoftException(String category, Throwable cause) {
                // Concatenating with "" turns a null category or message into the text "null"
                // before logging.
                SLog.warn(getTag(), "" + category);
                SLog.warn(getTag(), "" + cause.getMessage());
                if ("UIManagerHelper".equals(category)) {
                    // report ui manager error
                    LiveLogManager.upload(UI_MANAGER_ERROR_TAG);
                }
            }
        });
    }

    public static String getTag() {
        return TAG;
    }
}
