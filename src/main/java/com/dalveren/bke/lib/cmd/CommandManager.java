/*
 * Keeps a single registry that maps command names to CmdHandler objects and runs server-supplied
 * strategies through it. A strategy (ReportConfig) holds an array of Command objects.
 * executeStrategyWithCallback checks that every non-null command has a handler, then starts at the
 * first command, and executeCommand follows each command's next id through findCommandById.
 * Strategies arrive in two ways. requestStrategy fetches one, then either hands it to a
 * StrategyCallback or runs it. fetchStrategyCollection fetches versioned diffs, which are merged
 * into the StrategyCacheManager cache on the IO executor. Handlers must be registered before a
 * strategy runs, because any unknown name makes the whole strategy fail.
 */
package com.dalveren.bke.lib.cmd;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.Command;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;
import com.dalveren.bke.lib.cmd.databean.StrategyConfig;
import com.dalveren.bke.lib.cmd.handler.CmdHandler;
import com.dalveren.bke.lib.cmd.net.ApiResponse;
import com.dalveren.bke.lib.cmd.net.HttpService;
import com.dalveren.bke.lib.cmd.net.RequestParams;
import com.dalveren.bke.lib.cmd.net.VersionDiffResponse;
import com.dalveren.bke.lib.cmd.net.VersionRequest;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CommandManager {
    // cmd和对应的handle
    private final HashMap<String, CmdHandler> commandHandlers = new HashMap<>();
    /**
     * Filled once by the private constructor. The chain in executeNextCommand stops after any
     * command whose cmd is in this list.
     */
    private static final ArrayList<String> NON_CACHEABLE_COMMANDS = new ArrayList<>();
    public static String TAG = "CommandManager";
    /**
     * Created lazily on the first requestStrategy call from the adapter's Retrofit instance, then
     * reused.
     */
    private HttpService strategyApi;

    /**
     * Sent with every single-strategy request; stays null until setHeaders is called.
     */
    private HashMap<String, String> headers;

    /**
     * Optional listener that is told when a strategy starts and whether it succeeded or failed, in
     * addition to any per-call StrategyCallback.
     */
    private CommandManager.ReportCallback reportCallback;

    private static final String STRATEGY_PATH = "/app-infra/v1/get/strategy";

    private static final String BATCH_STRATEGY_PATH = "/app-infra/v1/get/batch/strategy";
    private static final String SUCCESS_CODE = "0";

    /**
     * Holder idiom: the JVM initializes INSTANCE only when this class is first used, so the
     * constructor, and with it the list setup, runs once.
     */
    public static class SingletonHolder {
        private static final CommandManager INSTANCE = new CommandManager();

        private SingletonHolder() {
        }

        public static CommandManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static CommandManager getInstance() {
        return CommandManager.SingletonHolder.getInstance();
    }

    private CommandManager() {
        NON_CACHEABLE_COMMANDS.add("alert");
        NON_CACHEABLE_COMMANDS.add("fetch");
        NON_CACHEABLE_COMMANDS.add("upload");
        NON_CACHEABLE_COMMANDS.add("download");
    }

    /**
     * 通过这个方法注册新命令
     *
     * @param command        cmd指令
     * @param commandHandler 分发指令的处理具体的处理实现器
     */
    public void registerCommand(String command, CmdHandler commandHandler) {
        // A duplicate name only logs a warning and keeps the existing handler, so a second handler
        // needs a different name.
        if (commandHandlers.containsKey(command)) {
            AdapterCore.getLogHandler().warn(TAG, "command %s has registered, pls have a check!", command);
            return;
        }
        commandHandlers.put(command, commandHandler);
    }

    public boolean isInvalidCommand(Command cmdInstance) {
        // A command counts as invalid when it is null, when its cmd is empty, or when no handler
        // is registered for the name.
        return cmdInstance == null || TextUtils.isEmpty(cmdInstance.cmd) || !commandHandlers.containsKey(cmdInstance.cmd);
    }

    public boolean isCommandRegistered(String cmd) {
        // An empty name returns true, so callers get true both for empty names and for known ones.
        if (TextUtils.isEmpty(cmd)) {
            return true;
        }
        return commandHandlers.containsKey(cmd);
    }

    @SuppressLint("CheckResult")
    public void fetchStrategy(RequestParams strategyReq, StrategyCallback strategyCallback) {
        // Same as requestStrategy with execution off: the callback receives the fetched strategy
        // instead of it being run.
        requestStrategy(strategyReq, strategyCallback, false);
    }

    public void fetchStrategyCollection() {
        AdapterCore.getLogHandler().info(TAG, "fetchStrategyCollection");
        // The cached collection supplies the versions this client already holds.
        StrategyConfig config = StrategyCacheManager.getInstance().getStrategyCollection();
        if (config == null) {
            config = new StrategyConfig();
        }
        VersionRequest versionRequest = new VersionRequest();
        versionRequest.uid = AdapterCore.getUserHandler().getUserId();
        // Each of the three sections (launch, crash, page) sends its own cached version, or 0 when
        // that section is absent.
        long launchVersion = config.launch != null ? config.launch.version : 0;
        versionRequest.launch = new VersionRequest.VersionInfo(launchVersion);

        long crashVersion = config.crash != null ? config.crash.version : 0;
        versionRequest.crash = new VersionRequest.VersionInfo(crashVersion);

        long pageVersion = config.page != null ? config.page.version : 0;
        versionRequest.page = new VersionRequest.VersionInfo(pageVersion);
        ApiGenerator.<VersionDiffResponse, VersionRequest>post(BATCH_STRATEGY_PATH, versionRequest).subscribe(new BaseRespV2Observer<VersionDiffResponse>() {
            @Override
            public void onSuccess(VersionDiffResponse resp) {
                super.onSuccess(resp);
                AdapterCore.getLogHandler().info(TAG, "[Strategy] get strategy collection success~");
                // Merging and saving run on the IO executor rather than the callback thread; only
                // the success path is handled here.
                AppThreads.executeIo(() -> {
                    cacheStrategy(resp);
                });
            }
        });
    }

    /**
     * Reads the current cache, applies the diff to each section independently, and writes the
     * whole collection back; a null response leaves the cache untouched.
     */
    private void cacheStrategy(VersionDiffResponse resp) {
        if (resp == null) {
            AdapterCore.getLogHandler().info(TAG, "cacheStrategy fail for resp null");
            return;
        }
        AdapterCore.getLogHandler().info(TAG, "[Strategy] cache strategy~");
        StrategyConfig collection = StrategyCacheManager.getInstance().getStrategyCollection();
        if (collection == null) {
            collection = new StrategyConfig();
        }
        collection.crash = mergeConfig(resp.crash, collection.crash);
        collection.launch = mergeConfig(resp.launch, collection.launch);
        collection.page = mergeConfig(resp.page, collection.page);

        StrategyCacheManager.getInstance().saveStrategyCollection(collection);
    }

    /**
     * Returns the local set, created empty if absent, and applies the diff only when the response
     * version is positive and newer. Example: local version 5 and response 7 with remove [a] and
     * add [b]: a is dropped, b is stored under its tag, and the version becomes 7. A response of 5
     * or 3 returns the set unchanged.
     */
    private StrategyConfig.StrategySet mergeConfig(VersionDiffResponse.VersionDiff respConfig, StrategyConfig.StrategySet collection) {
        if (collection == null) {
            collection = new StrategyConfig.StrategySet();
        }
        if (respConfig == null) {
            return collection;
        }
        long version = respConfig.version;
        long versionDiff = version - collection.version;
        // 新的版本号需要大于本地版本号
        if (versionDiff > 0 && version > 0) {
            // Removals run before additions, so a tag listed in both ends up present with the
            // added config.
            List<String> remove = respConfig.remove;
            if (remove != null && collection.strategies != null) {
                for (String tag : remove) {
                    collection.strategies.remove(tag);
                }
            }
            List<ReportConfig> add = respConfig.add;
            if (add != null) {
                if (collection.strategies == null) {
                    collection.strategies = new HashMap<>();
                }
                for (ReportConfig strategy : add) {
                    String tag = strategy.tag;
                    // Entries without a tag have no key and are skipped.
                    if (tag != null) {
                        collection.strategies.put(tag, strategy);
                    }
                }
            }
            // The version advances even when remove and add are both null.
            collection.version = respConfig.version;
        }
        return collection;
    }

    /**
     * A cmd that is null or not in the list counts as cacheable.
     */
    public static boolean isCacheable(Command cmd) {
        String command = cmd.cmd;
        return !NON_CACHEABLE_COMMANDS.contains(command);
    }


    public void executeStrategy(ReportConfig strategy) {
        executeStrategyWithCallback(strategy, null);
    }

    public interface ReportCallback {
        void onStrategyStarted(ReportConfig strategy);

        void onStrategySucceeded(ReportConfig strategy);

        void onStrategyFailed(ReportConfig strategy);
    }

    /**
     * The start notice to reportCallback fires before any check. Finishing notices fire only when
     * the strategy is non-null and has at least one command; otherwise no success or failure
     * follows.
     */
    public void executeStrategyWithCallback(ReportConfig strategy, StrategyCallback strategyCallback) {
        if (reportCallback != null) {
            reportCallback.onStrategyStarted(strategy);
        }
        AdapterCore.getLogHandler().info(TAG, "executeStrategy");
        if (strategy != null) {
            boolean canHandle = true;
            Command[] cmds = strategy.cmds;
            if (cmds != null && cmds.length > 0) {
                // Every command is checked before any runs, so one unknown name fails the whole
                // strategy and nothing executes. Null entries are skipped in this check.
                for (Command curCommand : cmds) {
                    if (curCommand != null) {
                        if (!commandHandlers.containsKey(curCommand.cmd)) {
                            AdapterCore.getLogHandler().warn(TAG, "can not handle the %s command", curCommand.cmd);
                            canHandle = false;
                        }
                    }
                }
                if (canHandle) {
                    if (strategyCallback != null) {
                        strategyCallback.onStart(strategy);
                    }
                    // Only the first command is started here; the rest run through their next
                    // links. Execution is synchronous, so onSuccess means the chain has returned,
                    // even if a handler threw and the exception was logged inside executeCommand.
                    executeCommand(strategy.cmds[0], strategy.cmds);
                    if (strategyCallback != null) {
                        strategyCallback.onSuccess(strategy);
                    }
                    if (reportCallback != null) {
                        reportCallback.onStrategySucceeded(strategy);
                    }
                } else {
                    if (strategyCallback != null) {
                        strategyCallback.onFailure();
                    }
                    if (reportCallback != null) {
                        reportCallback.onStrategyFailed(strategy);
                    }
                }
            }
        }
    }

    public interface StrategyCallback {
        void onStart(ReportConfig strategy);

        void onSuccess(ReportConfig strategy);

        void onFailure();
    }

    // Returns the text for the current language, else the first non-empty one
    public String extractLanguageText(Object object) {
        if (object == null) {
            AdapterCore.getLogHandler().debug(TAG, "extractLanguageText empty str");
            return "";
        }
        // The object is expected to serialize to a JSON object keyed by language code. For
        // example, {"en":"Hi","fr":"Salut"} with language fr returns Salut.
        String currentLanguage = AdapterCore.getAppEnvHandler().getLanguage();
        Map<String, String> map;
        try {
            String mapJsonParam = GsonUtils.toJson(object);
            map = GsonUtils.fromJsonToMap(mapJsonParam);
        } catch (Exception e) {
            AdapterCore.getLogHandler().debug(TAG, "extractLanguageText" + e);
            // If conversion throws, the object's own toString is returned instead.
            return object.toString();
        }
        String languageStr = map.get(currentLanguage);
        if (!TextUtils.isEmpty(languageStr)) {
            return languageStr;
        } else {
            // Falls back to the first non-empty value in the map's iteration order, which depends
            // on the map GsonUtils returns.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    return entry.getValue();
                }
            }
        }
        // Reached when every value is empty or the map has no entries.
        return object.toString();
    }

    /**
     * Linear scan that returns the first command whose commandId equals id. Null ids never match,
     * and a null array or no match gives null.
     */
    public Command findCommandById(String id, Command[] commands) {
        if (commands == null) {
            return null;
        }
        for (Command command : commands) {
            if (command != null && command.commandId != null) {
                if (command.commandId.equals(id)) {
                    return command;
                }
            }
        }
        return null;
    }

    /**
     * shouldExectue chooses the path: false hands the fetched strategy to the callback, and true
     * runs it through executeStrategyWithCallback.
     */
    public void requestStrategy(RequestParams strategyReq, StrategyCallback strategyCallback, boolean shouldExectue) {
        if (strategyApi == null) {
            strategyApi = AdapterCore.getNetAdapterHandler().getRetrofit().create(HttpService.class);
        }
        // Subscribed on the io scheduler, so the observer methods, and any callbacks or command
        // execution they trigger, run on a background thread.
        strategyApi.postRequest(UrlBuilder.build(STRATEGY_PATH), strategyReq, headers)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<ApiResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApiResponse strategyResp) {
                        AdapterCore.getLogHandler().debug(TAG, "request strategy onSuccess");
                        if (strategyResp != null && SUCCESS_CODE.equals(strategyResp.code)) {
                            if (!shouldExectue) {
                                if (strategyResp.data != null) {
                                    if (strategyCallback != null) {
                                        // data.strategy is passed even when it is null; on this
                                        // path, only missing data counts as failure.
                                        strategyCallback.onSuccess(strategyResp.data.strategy);
                                    }
                                } else {
                                    if (strategyCallback != null) {
                                        strategyCallback.onFailure();

                                    }
                                }
                                return;
                            }

                            if (strategyResp.data != null) {
                                ReportConfig config = strategyResp.data.strategy;
                                if (config != null) {
                                    executeStrategyWithCallback(strategyResp.data.strategy, strategyCallback);
                                    return;
                                }
                            }
                        }
                        // Reached for a null response, a code other than 0, or, when executing,
                        // missing data or strategy.
                        if (strategyCallback != null) {
                            strategyCallback.onFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AdapterCore.getLogHandler().debug(TAG, "request strategy fail");
                        if (strategyCallback != null) {
                            strategyCallback.onFailure();
                        }
                    }
                });
    }

    /**
     * 执行指令
     *
     * @param command     命令对应的对象
     * @param commandList 指令列表
     */
    public void executeCommand(Command command, @NotNull Command[] commandList) {
        if (command != null && !TextUtils.isEmpty(command.cmd)) {
            AdapterCore.getLogHandler().verbose(TAG, "execute " + command.cmd);
            CmdHandler handler = commandHandlers.get(command.cmd);
            if (handler != null) {
                try {
                    // A handler exception is logged and swallowed, so the chain still moves on to
                    // the next command.
                    handler.executeWithList(command, commandList);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logException(TAG, "execute exception ", e);
                }
                executeNextCommand(command, commandList);
            } else {
                // With no handler the chain stops here, and later commands are not run.
                AdapterCore.getLogHandler().warn(TAG, "handle has register but is null for the %s command", command);
            }
        } else {
            AdapterCore.getLogHandler().debug(TAG, "can not execute command for command cmd is empty");
        }
    }

    /**
     * Follows only the first id in next; any further ids are ignored. For example, A with next [B,
     * C] runs B only, then whatever B points to.
     */
    private void executeNextCommand(@NotNull Command command, @NotNull Command[] commandList) {
        if (command.next != null && command.next.length > 0) {
            Command next = findCommandById(command.next[0], commandList);
            // The check is on the command that just ran, so the chain ends after alert, fetch,
            // upload or download. A next id that matches nothing yields null, which executeCommand
            // logs before stopping.
            if (isCacheable(command)) {
                executeCommand(next, commandList);
            }
        }
    }

    /**
     * Returns null rather than throwing when Gson parsing fails, and writes the raw content to the
     * error log.
     */
    public <T> T parseCommand(String content, Class<T> cls) {
        T command = null;
        try {
            command = GsonUtils.fromJson(content, cls);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "[COMMAND ERROR] parse command failed~ " + content + " " + "Exception " + e);
        }
        return command;
    }

    public void setHeaders(HashMap<String, String> headers) {
        // The map is stored by reference, so later changes the caller makes to it affect later
        // requests.
        this.headers = headers;
    }

    public void setReportCallback(ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }
}
