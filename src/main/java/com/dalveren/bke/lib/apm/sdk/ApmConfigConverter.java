/*
 * Turns a built config into the two startup inputs of the APM core. The first is a positional
 * AppSessionParams with session and identity fields. The second is a UserConfig with flags, an
 * enabled-task mask and per-module thresholds. toApmConfig relies on getEnableTaskMask, and no
 * state is kept between calls.
 */
package com.dalveren.bke.lib.apm.sdk;

import com.dalveren.apm.base.api.config.UserConfig;
import com.dalveren.apm.base.api.config.module.base.ModuleConfig;
import com.dalveren.apm.base.api.params.AppSessionParams;

import java.util.HashMap;
import java.util.HashSet;

public class ApmConfigConverter {

    /**
     * There is no null check, so the config must be non-null; startTime is a primitive long and is
     * boxed with Long.valueOf.
     */
    public AppSessionParams buildParams(SeaBankApmConfig mSeaBankApmConfig) {
        // Arguments are positional, so their order must match the constructor's; swapping two
        // String getters would still compile.
        return new AppSessionParams(
                mSeaBankApmConfig.getBundleId()
                ,mSeaBankApmConfig.getAppKey()
                ,mSeaBankApmConfig.getUserId()
                ,mSeaBankApmConfig.getChannel()
                ,mSeaBankApmConfig.getSdkAppId()
                ,mSeaBankApmConfig.getSampleRate()  //采样率   sampleRate
                ,mSeaBankApmConfig.getPhone()      // 电话手机号 Phone-Number
                ,mSeaBankApmConfig.getEmail()  // 电邮 Email-Addr
                ,mSeaBankApmConfig.getPushToken()       // 推送token
                ,mSeaBankApmConfig.getPushTokenChannel()
                ,mSeaBankApmConfig.getCountry()     // 国家
                ,mSeaBankApmConfig.getCity()   //  城市
                ,mSeaBankApmConfig.getDeviceId()   //设备号
                ,Long.valueOf(mSeaBankApmConfig.getStartTime())
                ,mSeaBankApmConfig.getAppName()
                ,mSeaBankApmConfig.getRegion()
                ,mSeaBankApmConfig.getSecurityFingerPrint()
                ,mSeaBankApmConfig.getSdkVersion() // Sdk版本号  sdkVersion
                ,mSeaBankApmConfig.getAppVersion()
        );
    }

    public UserConfig toApmConfig(SeaBankApmConfig seaBankAPMConfig) {
        // A null config yields null rather than an exception.
        if (seaBankAPMConfig == null) {
            return null;
        }

        UserConfig userConfig = new UserConfig();
        long enableTasksMask = getEnableTaskMask(seaBankAPMConfig);
        userConfig.setVip(seaBankAPMConfig.isVip());
        userConfig.setSdkEnable(seaBankAPMConfig.isLogEnabled());
        userConfig.setEnableTasks(enableTasksMask);

        ModuleConfig moduleConfig = new ModuleConfig();
        moduleConfig.setThresholdValue(seaBankAPMConfig.getBlockThreshold());

        HashMap<String, ModuleConfig> moduleConfigMap = new HashMap<>();
        moduleConfigMap.put("react", moduleConfig);

        // Native threshold and native sample rate go under "block", while blockThreshold went
        // under "react" with no sampling rate set.
        ModuleConfig nativeMoudule = new ModuleConfig();
        nativeMoudule.setThresholdValue(seaBankAPMConfig.getNativeThreshold());
        nativeMoudule.setSamplingRateValue(seaBankAPMConfig.getNativeSampleRate());
        moduleConfigMap.put("block", nativeMoudule);
        userConfig.setTaskConfig(moduleConfigMap);

        return userConfig;
    }

    /**
     * Returns 0 for a null set, only ALL_MONITORS's value when that task is present, and otherwise
     * the sum of each task's getConfig value; for example, tasks returning 2 and 8 give 10.
     */
    public long getEnableTaskMask(SeaBankApmConfig seaBankAPMConfig) {
        HashSet<ApmConstant.EnableTask> tasks = seaBankAPMConfig.getEnableTasks();
        long enableMask = 0;
        if (tasks == null) {
            return enableMask;
        }
        // ALL_MONITORS alone covers every task
        if (tasks.contains(ApmConstant.EnableTask.ALL_MONITORS)) {
            return ApmConstant.EnableTask.ALL_MONITORS.getConfig();
        }
        for (ApmConstant.EnableTask it : tasks) {
            enableMask += it.getConfig();
        }
        return enableMask;
    }
}
