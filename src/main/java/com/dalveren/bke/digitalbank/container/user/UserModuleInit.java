/*
 * Wires the user module into the app by installing concrete implementations behind the abstract
 * hooks that the shared user library exposes. The lifecycle entry point first hands single
 * instances to static setters on helper classes. It then creates one object per interface and
 * registers it with the ServiceRegistry singleton, keyed by that interface's Class. After the
 * registrations it sets an error-code listener, passes four string constants to a connect helper
 * and turns on two process-wide flags. Every implementation is created inside onInit, so none of
 * these bindings exist until the module host has called it.
 */
package com.dalveren.bke.digitalbank.container.user;

import com.dalveren.bke.biz.base.spi.BizLifeCycle;
import com.dalveren.bke.biz.user.UserCallback;
import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.biz.user.base.net.LinkageInfoProvider;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encrypt.ISecretDaraGenerator;
import com.dalveren.bke.biz.user.errorcodehandler.AuthCenterErrorFlowHandler;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.rn.module.UserInfoModule;
import com.dalveren.bke.biz.user.rn.module.biometric.IBiometricModule;
import com.dalveren.bke.biz.user.rn.module.qrcode.DefaultScanViewHandler;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IScanView;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBPasswordVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.IDBPinVerifyView;
import com.dalveren.bke.biz.user.scene.SceneCondition;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.biz.user.ui.IFacialUserInfoActivity;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;
import com.dalveren.bke.biz.user.ui.IPasswordActivity;
import com.dalveren.bke.biz.user.ui.IPhoneNumActivity;
import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.biz.user.ui.IRegisterActivity;
import com.dalveren.bke.biz.user.ui.ISetPinCodeActivity;
import com.dalveren.bke.biz.user.ui.ISetPwdActivity;
import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.ui.IVerifyPinCodeActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LifecycleFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragmentCallback;
import com.dalveren.bke.biz.user.ui.fragment.LoginVideoCallFragmentCallback;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.util.MaxLoginTimeControl;
import com.dalveren.bke.biz.user.util.TransactionSignUtils;
import com.dalveren.bke.biz.user.viewmodel.FacialVerifyContract;
import com.dalveren.bke.biz.user.viewmodel.NetRequestProvider;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumContract;
import com.dalveren.bke.biz.user.viewmodel.PinCodeContract;
import com.dalveren.bke.biz.user.viewmodel.PasswordContract;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelContract;
import com.dalveren.bke.biz.user.viewmodel.StringParamProvider;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeContract;
import com.dalveren.bke.biz.user.viewmodel.DobApi;
import com.dalveren.bke.biz.user.viewmodel.NikDobApi;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickActions;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewCallback;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenService;
import com.dalveren.bke.biz.user.widget.PhoneNumInputHandler;
import com.dalveren.bke.digitalbank.container.user.data.UserInfoStore;
import com.dalveren.bke.digitalbank.container.user.errorcodehandler.LoginSceneChecker;
import com.dalveren.bke.digitalbank.container.user.helper.ErrorFlowHandler;
import com.dalveren.bke.digitalbank.container.user.helper.AppOneTimeHelper;
import com.dalveren.bke.digitalbank.container.user.implement.AuthCenterErrorCodeHandler;
import com.dalveren.bke.digitalbank.container.user.implement.CommonInterfaceImpl;
import com.dalveren.bke.digitalbank.container.user.implement.ConnectingInfoRequest;
import com.dalveren.bke.digitalbank.container.user.implement.FacialVerifyImpl;
import com.dalveren.bke.digitalbank.container.user.implement.LoginHelperImpl;
import com.dalveren.bke.digitalbank.container.user.implement.LoginImpl;
import com.dalveren.bke.digitalbank.container.user.implement.PhoneNumberInputHandler;
import com.dalveren.bke.digitalbank.container.user.implement.UserInfoModuleImpl;
import com.dalveren.bke.digitalbank.container.user.rn.BiometricModuleImpl;
import com.dalveren.bke.digitalbank.container.user.rn.module.qrcode.QRCodeViewImpl;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password.CreatePasswordViewImpl;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password.PasswordVerifyViewImpl;
import com.dalveren.bke.digitalbank.container.user.rn.ui.verify.pin.PinVerifyViewImpl;
import com.dalveren.bke.digitalbank.container.user.scene.SceneAlwaysEnabled;
import com.dalveren.bke.digitalbank.container.user.secretedata.SecretDataGeneratorImpl;
import com.dalveren.bke.digitalbank.container.user.ui.CustomerServiceBeginActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.FacialUserInfoActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.FacialVerificationActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.LoginActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.OneTimePasswordActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.OneTimePinActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PasswordActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PhoneNumActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.PortalActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.RegisterActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.SetPinCodeDelegate;
import com.dalveren.bke.digitalbank.container.user.ui.SetPwdDelegate;
import com.dalveren.bke.digitalbank.container.user.ui.VerifyCodeActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.VerifyPinCodeActivityImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginFragmentDelegate;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginNormalFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginPinFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginQuickFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginShopeeConnectFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.ui.fragment.LoginVideoCallFragmentImpl;
import com.dalveren.bke.digitalbank.container.user.util.FacialVerifyDialogConfig;
import com.dalveren.bke.digitalbank.container.user.viewmodel.AppViewModel;
import com.dalveren.bke.digitalbank.container.user.viewmodel.ForgotPasswordPathProvider;
import com.dalveren.bke.digitalbank.container.user.viewmodel.NikDobPathProvider;
import com.dalveren.bke.digitalbank.container.user.viewmodel.OtpApiUrlResolver;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PasswordFlowHandler;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PasswordViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PhoneNumViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.PinCodeViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.SofttokenViewModel;
import com.dalveren.bke.digitalbank.container.user.viewmodel.UserFlowDelegate;
import com.dalveren.bke.digitalbank.container.user.viewmodel.VerifyCodeViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginQuickViewModelImpl;
import com.dalveren.bke.digitalbank.container.user.viewmodel.login.LoginViewModelImpl;
import com.dalveren.bke.lib.spi.ServiceRegistry;

/**
 * Implements BizLifeCycle so the module host can drive it; all the work happens in onInit, and the
 * class has no instance fields, only static constants.
 */
public class UserModuleInit implements BizLifeCycle {

    private static final String MODULE_NAME = "user_module";

    /**
     * Nothing is cached in this class: each statement builds a fresh object with new and hands it
     * straight off. A second call would therefore create and install a second full set of
     * instances, and the outcome would depend on how the setters and the registry treat repeats.
     */
    @Override
    public void onInit() {
        // These five hooks go through static setters rather than the registry. Callers reach them
        // through the helper classes ErrorFlowHelper, User, OneTimeHelper,
        // AuthCenterErrorFlowHandler and DialogUtils, not by a registry lookup.
        ErrorFlowHelper.setErrorFlowInterface(new ErrorFlowHandler());
        User.setsUserInterface(new UserInfoStore());
        OneTimeHelper.get().setOneTimeImpl(new AppOneTimeHelper());
        AuthCenterErrorFlowHandler.setGlobalAuthError(new LoginSceneChecker());
        DialogUtils.setProxy(new FacialVerifyDialogConfig());

        // In each registration the key is the interface that callers look up, and the value is the
        // implementation they receive. Names need not match: LifecycleFragmentCallback is served
        // by LoginPinFragmentImpl and NetRequestProvider by PasswordFlowHandler. When tracing a
        // lookup, search by the key interface, not by the implementation name.
        ServiceRegistry.getInstance().register(IFacailVerify.class, new FacialVerifyImpl());
        ServiceRegistry.getInstance()
                .register(IDBPasswordVerifyView.class, new PasswordVerifyViewImpl());
        ServiceRegistry.getInstance().register(IDBPinVerifyView.class, new PinVerifyViewImpl());

        // Six fragment-level callbacks follow, including the generic LoginFragmentCallback, which
        // is backed by LoginFragmentDelegate rather than by an *Impl class.
        ServiceRegistry.getInstance().register(LoginFragmentCallback.class, new LoginFragmentDelegate());
        ServiceRegistry.getInstance().register(LoginNormalFragmentCallback.class, new LoginNormalFragmentImpl());
        ServiceRegistry.getInstance().register(LifecycleFragmentCallback.class, new LoginPinFragmentImpl());
        ServiceRegistry.getInstance().register(LoginQuickFragmentCallback.class, new LoginQuickFragmentImpl());
        ServiceRegistry.getInstance().register(LoginShopeeConnectFragmentCallback.class, new LoginShopeeConnectFragmentImpl());
        ServiceRegistry.getInstance().register(LoginVideoCallFragmentCallback.class, new LoginVideoCallFragmentImpl());

        // Activity-level bindings. ISetPwdActivity here and ISetPinCodeActivity below are bound to
        // delegate classes rather than *ActivityImpl classes. IDBCreatePasswordView sits in this
        // group even though its key is a view interface.
        ServiceRegistry.getInstance().register(IFacialVerificationActivity.class, new FacialVerificationActivityImpl());
        ServiceRegistry.getInstance().register(ILoginActivity.class, new LoginActivityImpl());
        ServiceRegistry.getInstance().register(IOneTimePinActivity.class, new OneTimePinActivityImpl());
        ServiceRegistry.getInstance().register(IPasswordActivity.class, new PasswordActivityImpl());
        ServiceRegistry.getInstance().register(IPhoneNumActivity.class, new PhoneNumActivityImpl());
        ServiceRegistry.getInstance().register(IRegisterActivity.class, new RegisterActivityImpl());
        ServiceRegistry.getInstance().register(ISetPwdActivity.class, new SetPwdDelegate());
        ServiceRegistry.getInstance().register(IVerifyCodeActivity.class, new VerifyCodeActivityImpl());
        ServiceRegistry.getInstance().register(IVerifyPinCodeActivity.class, new VerifyPinCodeActivityImpl());
        ServiceRegistry.getInstance().register(IOneTimePasswordActivity.class, new OneTimePasswordActivityImpl());
        ServiceRegistry.getInstance().register(IDBCreatePasswordView.class, new CreatePasswordViewImpl());

        ServiceRegistry.getInstance().register(IFacialUserInfoActivity.class, new FacialUserInfoActivityImpl());
        ServiceRegistry.getInstance().register(ICustomerServiceBeginActivity.class, new CustomerServiceBeginActivityImpl());
        ServiceRegistry.getInstance().register(ISetPinCodeActivity.class, new SetPinCodeDelegate());
        ServiceRegistry.getInstance().register(IPortalActivity.class, new PortalActivityImpl());
        // UserInfoModule.IInterface is a nested interface, so the registry key is that inner Class
        // object, not UserInfoModule itself.
        ServiceRegistry.getInstance().register(UserInfoModule.IInterface.class, new UserInfoModuleImpl());

        // View-model and provider contracts, each with its own object. Several keys map to
        // differently named providers: StringParamProvider to OtpApiUrlResolver,
        // FacialVerifyContract to UserFlowDelegate, DobApi to ForgotPasswordPathProvider and
        // NikDobApi to NikDobPathProvider.
        ServiceRegistry.getInstance().register(LoginQuickActions.class,
                new LoginQuickViewModelImpl());
        ServiceRegistry.getInstance().register(LoginViewCallback.class, new LoginViewModelImpl());
        ServiceRegistry.getInstance().register(FacialVerifyContract.class, new UserFlowDelegate());
        ServiceRegistry.getInstance().register(StringParamProvider.class, new OtpApiUrlResolver());
        ServiceRegistry.getInstance().register(NetRequestProvider.class, new PasswordFlowHandler());
        ServiceRegistry.getInstance().register(PhoneNumContract.class, new PhoneNumViewModelImpl());
        ServiceRegistry.getInstance().register(PinCodeContract.class, new PinCodeViewModelImpl());
        ServiceRegistry.getInstance().register(PasswordContract.class, new PasswordViewModelImpl());
        ServiceRegistry.getInstance()
                .register(SofttokenService.class, new SofttokenViewModel());
        ServiceRegistry.getInstance().register(BaseViewModelContract.class, new AppViewModel());
        ServiceRegistry.getInstance().register(VerifyCodeContract.class, new VerifyCodeViewModelImpl());
        ServiceRegistry.getInstance().register(DobApi.class, new ForgotPasswordPathProvider());
        ServiceRegistry.getInstance().register(NikDobApi.class, new NikDobPathProvider());

        // Any code that reads SceneCondition through the registry gets this SceneAlwaysEnabled
        // instance. Swapping the bound class here changes that answer for every caller at once.
        ServiceRegistry.getInstance().register(SceneCondition.class,
                new SceneAlwaysEnabled());
        // UserCallback and ILogin are bound to two separate objects, LoginHelperImpl and
        // LoginImpl. State kept in one is not visible through the other unless those classes share
        // it themselves.
        ServiceRegistry.getInstance().register(UserCallback.class, new LoginHelperImpl());
        ServiceRegistry.getInstance().register(ILogin.class, new LoginImpl());
        ServiceRegistry.getInstance().register(ICommonInterface.class,
                new CommonInterfaceImpl());
        ServiceRegistry.getInstance()
                .register(PhoneNumInputHandler.class, new PhoneNumberInputHandler());
        // The QR code view key is bound to a container class. The scan view key further down gets
        // DefaultScanViewHandler, a class imported from the shared library package.
        ServiceRegistry.getInstance().register(IDBQRCodeView.class, new QRCodeViewImpl());
        ServiceRegistry.getInstance().register(IBiometricModule.class, new BiometricModuleImpl());
        ServiceRegistry.getInstance().register(LinkageInfoProvider.class, new ConnectingInfoRequest());
        // This listener is set on the AuthCenterErrorCodeHandle singleton. It is distinct from the
        // global auth error checker installed through AuthCenterErrorFlowHandler at the top of
        // onInit, and both are set on every init.
        AuthCenterErrorCodeHandle.getInstance().setListener(new AuthCenterErrorCodeHandler());
        // The four arguments are positional Strings taken from the nested constants interface, in
        // the order package name, int package, app id, scheme. Reordering them would compile
        // without complaint but hand the helper swapped values.
        ShopeeConnectHelper.setShopeePackage(ShopeeConstants.PACKAGE_NAME,
                ShopeeConstants.INT_PACKAGE, ShopeeConstants.BANK_APP_ID,
                ShopeeConstants.APP_SCHEME);
        // Turns on the new countdown mode of the MaxLoginTimeControl singleton. Like the signing
        // flag below, it is a process-wide setting, not one tied to this instance.
        MaxLoginTimeControl.getInstance().setNewCountDown(true);
        ServiceRegistry.getInstance().register(IScanView.class, new DefaultScanViewHandler());
        // The key is spelled exactly as ISecretDaraGenerator is declared. The registry matches on
        // the Class object, so a lookup must use this same interface.
        ServiceRegistry.getInstance().register(ISecretDaraGenerator.class, new SecretDataGeneratorImpl());
        // The last step of onInit sets the static signing flag on TransactionSignUtils to true.
        // After that line every registration and hook above is already in place.
        TransactionSignUtils.setNeedSign(true);
    }

    /**
     * The body is empty, so nothing installed in onInit is unregistered or reset. The static
     * hooks, registry bindings and flags stay in effect after this callback runs.
     */
    @Override
    public void onDestroy() {

    }

    // region 相关常量
    public interface ShopeeConstants {

        /**
         * Fields of an interface are implicitly public static final. These four Strings are
         * therefore compile-time constants, inlined into any class that uses them, so a change
         * here needs those classes recompiled. onInit passes them to the connect helper in
         * declaration order.
         */
        String PACKAGE_NAME = "com.dalveren.ph";
        String INT_PACKAGE = "com.dalveren.ph.int";
        String BANK_APP_ID = "seabankph";
        String APP_SCHEME = "shopeeph";
    }
    // endregion
}
