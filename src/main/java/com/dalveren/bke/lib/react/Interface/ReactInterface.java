/*
 * Defines the contract through which an embedding app supplies the React Native layer with
 * networking, navigation animation, packages, hot-update settings, version data and failure hooks.
 * Methods without a body must be implemented by the host. Each default method forwards to the
 * static helper of the same name in ReactInterfaceDefaults, passing this, so a host overrides only
 * the behaviour it wants to change. The defaults give fixed values, null or no-ops, so callers of
 * the nullable ones must handle null.
 */
package com.dalveren.bke.lib.react.Interface;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSIModulePackage;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.update.IReactUpdateCallback;
import com.dalveren.bke.lib.toolkit.rpc.RemoteService;
import com.dalveren.navigator.animation.AnimationNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public interface ReactInterface {

    /**
     * bundle网络请求库,尽量复用项目已有库
     */
    OkHttpClient getOkhttpClient();

    /**
     * RN动画框架
     */
    AnimationNavigator getNavigationAnimator();

    /**
     * 配置RN包信息(三方组件以及挂载的RN组件)
     */
    List<ReactPackage> getReactPackages();
    /**
     * By default no JSI module package is supplied, because the helper returns null.
     */
    default JSIModulePackage getJSIModulePackage() {
        return ReactInterfaceDefaults.getJSIModulePackage(this);
    }

    /**
     *  托管发出动画通知的BaseActivity
     */
    @SuppressWarnings("unchecked")
    default Class<? extends Activity> getReactActivity() {
        // The helper returns a raw Class, which is why the unchecked warning is suppressed here.
        // The default is null, so no activity is named unless the host overrides this.
        return ReactInterfaceDefaults.getReactActivity(this);
    }

    /**
     * 托管发出动画通知的ReactService
     */
    Class<? extends RemoteService> getReactService();

    /**
     * 托管背景透明的类，用于半页的显示
     */
    default Class<? extends Activity> getTransparentActivity() {
        // Null means the host offers no transparent activity for half-page display.
        return null;
    }

    /**
     * 更新RN包地址
     */
    String getManifestUrl();

    /**
     * 多包模式下：是否兼容旧版本的manifest
     */
    default boolean isUseOldManifest() {
        // Defaults to false, so the old manifest format is not accepted unless the host opts in.
        return false;
    }

    /**
     * 续命hosts
     */
    String getHost();

    HashMap<String, Object> getUpdateCommonParams();

    /**
     * bundle 文件的完整路径的名称
     */
    String getWholePagePath(String pageName);

    /**
     * 此方法用于存储空间不足时，强制进行资源清理
     */
    boolean handleFallbackCleanApp(Context context);

    /**
     * 热更过程中出现部分异常
     * @param ex 异常的原因
     */
    boolean handleFallbackStrategy(Context context, @NonNull String bundleName, FallbackCause ex);

    boolean isEnableHotUpdate();
    boolean isEnablePreload();
    boolean isEnableDebugBundle();
    String verifySha256();

    /**
     * 获取非热更指定版本的宿主APP包的版本名称
     *
     * @param bundleName RN包名称
     * @return 版本号，必须为非热更的备份版本
     *
     */
    String getAppBundleVersion(String bundleName);

    /**
     * 获取非热更新的宿主APP包的所有bundle的md5
     */
    String getAppBundleAllFilesMd5(String bundleName);

    /**
     * 描述宿主APP包的版本信息
     */
    String getAppVersionName();

    /**
     * 获取当前进程名
     */
    String getProcessName();

    Context getApplicationContext();

    /**
     * 用于进行本地存储大小扣除
     */
    default long storageSizeRequiredForRnHotUpdate() {
        // The default is 100 * 1000 * 1000 = 100,000,000, a decimal 100 MB, not 100 MiB.
        return ReactInterfaceDefaults.storageSizeRequiredForRnHotUpdate(this);
    }

    /**
     * 异常上报
     */
    default void onBundleDownloadFailed(String bundleName,String errorMessage) {
        // The default implementation ignores the failure entirely.
        ReactInterfaceDefaults.onBundleDownloadFailed(this, bundleName, errorMessage);
    }


    /**
     * RN包操作控制类
     */
    IReactUpdateCallback provideReactUpdateCallback();

    /**
     * 提供Android 系统的版本
     */
    String getOsVersion();

    /**
     * 缓存指定版本的热更新数量
     */
    default int cacheMaxHotUpdatedVersionCount() {
        // The default keeps 2 hot-updated versions.
        return ReactInterfaceDefaults.cacheMaxHotUpdatedVersionCount(this);
    }

    /**
     * RN内部错误提示重取
     */
    default boolean handleRnException(Exception throwable) {
        // The default returns false for every exception.
        return ReactInterfaceDefaults.handleRnException(this, throwable);
    }


    /**
     * The default is 10 * 1000 = 10000. The unit is decided by whatever code reads this value.
     */
    default long crashProtectionDuration() {
        return ReactInterfaceDefaults.crashProtectionDuration(this);
    }

    void showErrorMsg(String message);

    /*回退某种场景，用于回退重新下载该bundle**/
    default void onBundleLoadFailed(String bundleName, FallbackCause exception) {
        // The default does nothing, so no bundle is scheduled for re-download unless the host
        // overrides this.
        ReactInterfaceDefaults.onBundleLoadFailed(this, bundleName, exception);
    }

    /*协议上  告诉业务方，rn代码出错，用于告知业务埋点记录，不影响代码走向**/
    default void onRNVersionFallback(FallbackCause rnVersion, String pageName) {
        // The default is a no-op.
        ReactInterfaceDefaults.onRNVersionFallback(this, rnVersion, pageName);
    }

    /**
     * 是否打印报错UI页面
     * */
    boolean isDevMode();

    /**
     *  清理旧包功能，用于ota宿主安装后提示。
     */
    default boolean cleanOldPackage() {
        // The default returns false.
        return ReactInterfaceDefaults.cleanOldPackage(this);
    }

    /**
     * 二跳预加载bundle功能
     * 该功能默认不打开
     *
     * 使用方式：
     * 在ReactSDK初始化时，覆盖此方法，配置预加载bundle名称。
     *
     */
    @SuppressWarnings("unchecked")
    default ArrayList<String> getExtraBundlesNeedPreload() {
        // The default is null, not an empty list, so callers must check for null before iterating.
        // The helper returns a raw ArrayList, hence the unchecked suppression.
        return ReactInterfaceDefaults.getExtraBundlesNeedPreload(this);
    }
}
