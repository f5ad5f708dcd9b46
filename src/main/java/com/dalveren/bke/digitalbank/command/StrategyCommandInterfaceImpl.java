/*
 * Reports each stage of a strategy — started, succeeded, failed — as a statistics event carrying
 * the strategy tag and a scene derived from that tag. A failure is also sent to Sentry as a
 * business error, with the same tag and scene set as scope extras.
 */
package com.dalveren.bke.digitalbank.command;

import android.text.TextUtils;

import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.statistics.data.Event;
import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;
import com.dalveren.bke.lib.react.util.SentryReportManager;

import io.sentry.Scope;
import io.sentry.ScopeCallback;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public class StrategyCommandInterfaceImpl implements CommandManager.ReportCallback {

    private void reportStrategyEvent(final ReportConfig strategy, String eventName) {
        // A null strategy reports an empty tag, which mapTagToScene turns into "Unknown".
        String tag = "";
        if (strategy != null) {
            tag = strategy.tag;
        }

        HashMap<String, String> sensorMap = new HashMap<>();
        sensorMap.put("tag", tag);
        sensorMap.put("business", mapTagToScene(tag));
        Event event = new Event(eventName, "strategy", sensorMap);
        StatisticsCenter.getInstance().addEvent(event);
    }

    private String mapTagToScene(String tag){
        if(TextUtils.isEmpty(tag)){
            return "Unknown";
        }

        // Matching is by case-insensitive substring, and "launch" is checked before "page", so
        // "LaunchPage" maps to Launch; any other non-empty tag, such as "home_tab", maps to Crash.
        String lowerCase = tag.toLowerCase();

        if(lowerCase.contains("launch")){
            return StrategyCacheManager.StrategyScene.Launch.getStringValue();
        }

        if(lowerCase.contains("page")){
            return StrategyCacheManager.StrategyScene.Page.getStringValue();
        }

        return StrategyCacheManager.StrategyScene.Crash.getStringValue();
    }

    @Override
    public void onStrategyFailed(final ReportConfig strategy) {
        reportStrategyEvent(strategy, "seabank_process_strategy_fail");
        SentryReportManager.getInstance().captureBizErrorEvent("seabank_process_strategy_fail", new ScopeCallback() {
            @Override
            public void run(@NotNull Scope scope) {
                // The callback resolves the tag again itself, so a null strategy gives an empty
                // tag and the "Unknown" scene here too.
                String tag = "";
                if(strategy != null){
                    tag = strategy.tag;
                }

                scope.setExtra("tag", tag);
                scope.setExtra("business", mapTagToScene(tag));
            }
        });
    }

    @Override
    public void onStrategySucceeded(ReportConfig strategy) {
        reportStrategyEvent(strategy, "seabank_process_strategy_success");
    }

    @Override
    public void onStrategyStarted(ReportConfig strategy) {
        reportStrategyEvent(strategy, "seabank_hit_strategy");
    }
}
