/*
 * Supplies the React Native bridge with this app's native modules and view managers, and exposes
 * the running React instance. createNativeModules and createViewManagers each build fresh lists
 * from the given application context. getReactContext and getReactInstanceManager read the
 * ReactSDK singleton, and getModuleNames hands this package to SetHelper. The input-board view
 * manager created in createViewManagers is kept in a field, so it points to the one from the
 * latest call. The static navigateToLogin routes through the router adapter and does not use the
 * bridge.
 */
package com.dalveren.bke.digitalbank.implement;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.base.rn.module.GoogleReviewModule;
import com.dalveren.bke.biz.base.rn.module.fileloader.BkeFileLoaderModuleProvider;
import com.dalveren.bke.biz.base.rn.module.net.BizReactNativeNetModule;
import com.dalveren.bke.biz.user.rn.module.EncryptModule;
import com.dalveren.bke.biz.user.rn.module.LoginModule;
import com.dalveren.bke.biz.user.rn.module.PinEncryptModule;
import com.dalveren.bke.biz.user.rn.module.SecurityModule;
import com.dalveren.bke.biz.user.rn.module.SofttokenModule;
import com.dalveren.bke.biz.user.rn.module.UserInfoModule;
import com.dalveren.bke.biz.user.rn.module.biometric.BiometricModule;
import com.dalveren.bke.biz.user.rn.module.imagepicker.DBBizImagePickerModule;
import com.dalveren.bke.biz.user.rn.module.imagepicker.DBImagePickerModule;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeViewManager;
import com.dalveren.bke.biz.user.rn.module.scene.SceneModule;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.otp.DBOTPVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.nikdob.DBNikDobVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyViewManager;
import com.dalveren.bke.digitalbank.container.base.web.event.DBWebViewEventEmitter;
import com.dalveren.bke.digitalbank.rn.module.AppModule;
import com.dalveren.bke.digitalbank.rn.module.BkeFileLoaderModule;
import com.dalveren.bke.digitalbank.rn.module.DBExtendFileManagerModule;
import com.dalveren.bke.digitalbank.rn.module.DBExtendNavigatorModule;
import com.dalveren.bke.digitalbank.rn.module.DBNetDiagnosisModule;
import com.dalveren.bke.digitalbank.rn.module.DynamicConfigModule;
import com.dalveren.bke.digitalbank.rn.module.LinkModule;
import com.dalveren.bke.digitalbank.rn.module.NetNoticeModule;
import com.dalveren.bke.digitalbank.rn.module.TextInputModule;
import com.dalveren.bke.digitalbank.rn.module.livechat.LiveChatEventEmitter;
import com.dalveren.bke.digitalbank.rn.module.livechat.LiveChatKitModule;
import com.dalveren.bke.digitalbank.rn.module.livechat.LiveChatWebModule;
import com.dalveren.bke.digitalbank.rn.pdf.DBExtendPdfViewManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.ReactPackageDelegate;
import com.dalveren.bke.lib.abstractcore.adapter.SetHelper;
import com.dalveren.bke.lib.apm.rn.APMRNRenderMonitorViewManager;
import com.dalveren.bke.lib.apm.rn.UniversalPropsViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.ArrayTextViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.inputboard.DBInputBoardViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.inputboard.DBInputBoardViewModule;
import com.dalveren.bke.lib.react.AppManagerModuleProvider;
import com.dalveren.bke.lib.react.ApplicationUtil;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.module.StringModule;
import com.dalveren.bke.lib.superrouter.rn.SuperRouterModule;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DigitalBankReactPackage implements ReactPackageDelegate {
    public static final String TAG = "ReactHandler";
    /**
     * Holds the input-board view manager from the most recent createViewManagers call; it is null
     * until that method has run.
     */
    private DBInputBoardViewManager inputBoardViewManager;


    /**
     * Sends the given context to the "/user/login" route through AdapterCore's router handler;
     * WebModuleProvider's network-fetch callback navigates to the same route.
     */
    public static void navigateToLogin(Context context) {
        AdapterCore.getRouterAdapterHandler().navigate(context,"/user/login");
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Each call builds new module instances bound to the passed context, so a recreated React
        // context gets its own set. The classes named UserInfoModule and LiveChatWebModule here
        // come from the rn.module packages, not the webview classes of the same names that
        // WebModuleProvider registers.
        List<NativeModule> modules = new ArrayList<>();
        // "/app/main" is the root route; NavigateModule in WebModuleProvider uses the same route,
        // so change both together.
        modules.add(new DBExtendNavigatorModule(reactApplicationContext, ReactSDKEnvironment.get().getNavigator(), DBBaseReactActivity.class, "/app/main"));
        modules.add(new DynamicConfigModule(reactApplicationContext));
        modules.add(new UserInfoModule(reactApplicationContext));
        modules.add(new SofttokenModule(reactApplicationContext));
        modules.add(new BiometricModule(reactApplicationContext));
        modules.add(new LinkModule(reactApplicationContext));
        modules.add(new SceneModule(reactApplicationContext));
        modules.add(new LoginModule(reactApplicationContext));
        modules.add(new SecurityModule(reactApplicationContext));
        // AppModule is given the application data from ApplicationUtil and a new
        // AppManagerModuleProvider rather than looking them up itself.
        modules.add(new AppModule(reactApplicationContext, ApplicationUtil.getApplicationData(), new AppManagerModuleProvider()));
        modules.add(new DBImagePickerModule(reactApplicationContext));
        modules.add(new DBBizImagePickerModule(reactApplicationContext));
        modules.add(new PinEncryptModule(reactApplicationContext));
        modules.add(new LiveChatEventEmitter(reactApplicationContext));
        modules.add(new LiveChatKitModule(reactApplicationContext));
        modules.add(new EncryptModule(reactApplicationContext));
        modules.add(new DBExtendFileManagerModule(reactApplicationContext));
        modules.add(new NetNoticeModule(reactApplicationContext));
        modules.add(new TextInputModule(reactApplicationContext));
        modules.add(new DBWebViewEventEmitter(reactApplicationContext));
        modules.add(new LiveChatWebModule(reactApplicationContext));
        // Activity results are not handled here
        modules.add(new DBInputBoardViewModule(reactApplicationContext, (requestCode, resultCode, data) -> {
        }));
        // The review module gets the package name of the Application held by AppProxy, so AppProxy
        // must already hold the application when the bridge builds its modules.
        modules.add(new GoogleReviewModule(reactApplicationContext, AppProxy.getInstance().getApplication().getPackageName()));
        // The file loader provider is built on the same React context as the module it serves.
        modules.add(new BkeFileLoaderModule(reactApplicationContext,new BkeFileLoaderModuleProvider(reactApplicationContext)));
        modules.add(new SuperRouterModule(reactApplicationContext));
        // StringModule is the only module in this list built without the React context.
        modules.add(new StringModule());
        // The net module is wired to the single RnNetCallbackImpl.INSTANCE, so every React context
        // created shares that one callback object.
        modules.add(new BizReactNativeNetModule(reactApplicationContext, RnNetCallbackImpl.INSTANCE));
        modules.add(new DBNetDiagnosisModule(reactApplicationContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // Builds a new set of view managers on each call; of these, only the PDF and input-board
        // managers take the application context.
        List<ViewManager> modules = new ArrayList<>();
        modules.add(new DBOTPVerifyViewManager());
        modules.add(new DBPINVerifyViewManager());
        modules.add(new DBPasswordVerifyViewManager());
        modules.add(new DBNikDobVerifyViewManager());
        modules.add(new DBCreatePasswordViewManager());
        modules.add(new DBFacialVerifyViewManager());
        modules.add(new DBQRCodeViewManager());
        modules.add(new APMRNRenderMonitorViewManager());
        modules.add(new ArrayTextViewManager());
        modules.add(new UniversalPropsViewManager());
        // The assignment inside add both registers the manager and stores it in
        // inputBoardViewManager, replacing any earlier instance.
        modules.add(inputBoardViewManager = new DBInputBoardViewManager(reactApplicationContext, new DBInputBoardViewManager.IInputBoardProcessCallback() {
            @Override
            public void toSelectPhotos(ThemedReactContext reactContext) {

            }

            @Override
            public void toTakePhoto(ThemedReactContext reactContext) {

            }

            @Override
            public void toChooseFile(ThemedReactContext reactContext) {

            }

        }));
        modules.add(new DBExtendPdfViewManager(reactApplicationContext));
        return modules;
    }

    @Override
    public ReactContext getReactContext() {
        // Returns null while the instance manager has no current context, for example before the
        // first React context is created.
        return ReactSDK.get().getReactInstanceManager().getCurrentReactContext();
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        // Both accessors read the ReactSDK singleton on every call rather than caching, so they
        // reflect whichever instance manager it holds at that moment.
        return ReactSDK.get().getReactInstanceManager();
    }

    @Override
    public Set getModuleNames() {
        // Returns the set that SetHelper builds for this package.
        return SetHelper.getSet(this);
    }
}
