/*
 * Outcome of a route attempt: a status, a message and an optional result Intent. The constructor
 * is private, so instances come only from of(). The Intent is attached afterwards with
 * setResultIntent.
 */
package com.dalveren.bke.lib.router.core;

import android.content.Intent;

import com.dalveren.bke.lib.router.bean.RouteStatus;

public class RouteResult {

    private RouteResult() {

    }

    /**
     * of() always overwrites this default, so PROCESSING appears only when passed in. A null
     * status is kept as given, which is why toString checks for it.
     */
    private RouteStatus status = RouteStatus.PROCESSING;

    private String message;

    private Intent resultIntent;

    public static RouteResult of(RouteStatus routeStatus, String message) {
        RouteResult result = new RouteResult();
        result.status = routeStatus;
        result.message = message;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{ message: ").append(message);
        if(status != null) {
            builder.append(", status: ").append(status.name());
        }
        // Example: an Intent with a component but no data or extras gives "{ message: m, status:
        // SUCCEED, result: { component : pkg/Cls}".
        if(resultIntent != null) {
            builder.append(", result: ");
            builder.append("{ ");
            if(resultIntent.getComponent() != null) {
                builder.append("component : ").append(resultIntent.getComponent().getPackageName())
                        .append("/")
                        .append(resultIntent.getComponent().getClassName());
            }
            if(resultIntent.getData() != null) {
                builder.append(", uri : ").append(resultIntent.getDataString());
            }
            if(resultIntent.getExtras() != null) {
                builder.append(", bundle : ").append(resultIntent.getExtras().toString());
            }
            builder.append("}");
        }
        return builder.toString();
    }

    public String getMessage() {
        return message;
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    public RouteStatus getStatus() {
        return status;
    }

    public void setResultIntent(Intent intent) {
        this.resultIntent = intent;
    }
}
