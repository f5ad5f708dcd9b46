package com.dalveren.bke.digitalbank;

import android.content.Context;

import com.dalveren.bke.biz.base.BaseApplication;
import com.dalveren.bke.biz.base.spi.BizLifeCycleManager;
import com.dalveren.bke.digitalbank.container.auth.AuthModule;
import com.dalveren.bke.digitalbank.container.user.UserModuleInit;
import com.dalveren.bke.digitalbank.delegate.ApplicationDelegate;
import com.dalveren.bke.digitalbank.enterprise.BuildConfig;
import com.dalveren.bke.digitalbank.implement.ApmStatisticsAdapter;
import com.dalveren.bke.digitalbank.implement.AppEnvHandler;
import com.dalveren.bke.digitalbank.implement.DeviceInfoAdapter;
import com.dalveren.bke.digitalbank.implement.DigitalBankReactPackage;
import com.dalveren.bke.digitalbank.implement.ExecutorAdapter;
import com.dalveren.bke.digitalbank.implement.StrategyActivityCallback;
import com.dalveren.bke.digitalbank.implement.TrackingAdapter;
import com.dalveren.bke.digitalbank.implement.UserInfoAdapter;
import com.dalveren.bke.digitalbank.implement.WebModuleProvider;
import com.dalveren.bke.digitalbank.log.PertLogAdapter;
import com.dalveren.bke.digitalbank.net.RequestSecurityProvider;
import com.dalveren.bke.digitalbank.net.RetrofitProvider;
import com.dalveren.bke.digitalbank.router.RouterAdapter;
import com.dalveren.bke.digitalbank.task.BackgroundCallBackTask;
import com.dalveren.bke.digitalbank.task.CerInitTask;
import com.dalveren.bke.digitalbank.task.ContainerInitTask;
import com.dalveren.bke.digitalbank.task.DebugInitTask;
import com.dalveren.bke.digitalbank.task.InitStorageTask;
import com.dalveren.bke.digitalbank.task.InitSuperRouterTask;
import com.dalveren.bke.digitalbank.task.InitTimeTask;
import com.dalveren.bke.digitalbank.task.InitTrackingTask;
import com.dalveren.bke.digitalbank.task.LibManagerInitTask;
import com.dalveren.bke.digitalbank.task.LiveChatTask;
import com.dalveren.bke.digitalbank.task.LocationTask;
import com.dalveren.bke.digitalbank.task.NativeCrashLogTask;
import com.dalveren.bke.digitalbank.task.PushTask;
import com.dalveren.bke.digitalbank.task.ReactTask;
import com.dalveren.bke.digitalbank.task.ReactUpdateTask;
import com.dalveren.bke.digitalbank.util.TaskInitializer;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.router.core.Router;
import com.dalveren.bke.lib.safemode.SafeModeManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.pert.PertManager;
import com.dalveren.bke.pert.task.GraphTask;
import com.dalveren.bke.pert.task.extend.PairTask;

/**
 * The app's Application. It hands the common libraries, the container adapters, the business
 * modules and the start-up tasks to ApplicationDelegate's start-up order; the safe-mode process
 * stops after the common libraries.
 */
public class BkeApplication extends BaseApplication {

    private final ApplicationDelegate delegate = new ApplicationDelegate();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        delegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // AppProxy and the adapters come first: BaseApplication.onCreate initialises the env adapter.
        delegate.initCommonLibrary(this);
        installAdapters();
        super.onCreate();
        if (SafeModeManager.getInstance().isSafeModeProcess(this)) {
            return;
        }
        BizLifeCycleManager.getInstance().register(new UserModuleInit());
        BizLifeCycleManager.getInstance().register(new AuthModule());
        // The network, config and tracker set-up comes before the tasks, whose async part uses it.
        delegate.init();
        startTasks();
        Router.init(BuildConfig.MODULE_NAMES);
        // Its router table is the one ApplicationDelegate.init has just set up.
        pertManager().start(new InitSuperRouterTask());
        TaskInitializer.registerStartupCallback(this);
    }

    private void installAdapters() {
        AdapterCore.adaptAppEnv(new AppEnvHandler());
        AdapterCore.adaptRouter(new RouterAdapter());
        AdapterCore.adaptReact(new DigitalBankReactPackage());
        AdapterCore.adaptWeb(new WebModuleProvider());
        AdapterCore.adaptNet(new RetrofitProvider());
        AdapterCore.adaptUserHandler(new UserInfoAdapter());
        AdapterCore.adaptTrackingHandler(new TrackingAdapter());
        AdapterCore.adaptApmHandler(new ApmStatisticsAdapter());
        AdapterCore.adaptThreadManager(new ExecutorAdapter());
        AdapterCore.adaptSecurity(new DeviceInfoAdapter());
        AdapterCore.adaptNetProcessHandler(new RequestSecurityProvider());
        AdapterCore.adaptActivityHandler(new StrategyActivityCallback());
    }

    /**
     * The main-thread tasks run first, highest priority first: activity tracking before any
     * activity, storage, crash logging, the containers and the React runtime. The async tasks then
     * go to the IO executor; the React update waits for the React runtime.
     */
    private void startTasks() {
        ReactTask reactTask = new ReactTask();
        PairTask.Builder appCreate = new PairTask.Builder("AppCreate")
                .append(prioritised(new BackgroundCallBackTask(this), 7))
                .append(prioritised(new InitStorageTask(), 6))
                .append(prioritised(new NativeCrashLogTask(), 5))
                .append(prioritised(new DebugInitTask(), 4))
                .append(prioritised(new ContainerInitTask(), 3))
                .append(prioritised(new LibManagerInitTask(), 2))
                .append(prioritised(reactTask, 1))
                .append(new ReactUpdateTask())
                .insert(reactTask)
                .append(new CerInitTask())
                .append(new InitTimeTask())
                .append(new InitTrackingTask())
                .append(new PushTask())
                .append(new LiveChatTask())
                .append(new LocationTask());
        pertManager().start(appCreate.build());
    }

    private static GraphTask prioritised(GraphTask task, int priority) {
        task.priority = priority;
        return task;
    }

    private static PertManager pertManager() {
        return PertManager.create(AppThreads.getIoExecutor())
                .setLogAdapter(new PertLogAdapter())
                .setLogEnabled(!AppProxy.getInstance().isExternal())
                .setDebug(AppProxy.getInstance().isDebug());
    }
}
