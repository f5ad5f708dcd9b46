package com.dalveren.sdk.modules.ui.navigator;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.sdk.modules.ui.navigator.options.JumpOption;
import com.dalveren.sdk.modules.ui.navigator.options.PopOption;
import com.dalveren.sdk.modules.ui.navigator.options.PushOption;
import com.google.gson.JsonObject;

/**
 * Stack navigation of one feature: push, replace, pop and jump, with optional data and options.
 */
public interface NavigationHandler {

    void push(Activity activity, NavigationPath path);

    void push(Activity activity, NavigationPath path, JsonObject data);

    void push(Activity activity, NavigationPath path, JsonObject data, PushOption option);

    void replace(Activity activity, NavigationPath path, JsonObject data);

    void pop(Activity activity);

    void pop(Activity activity, JsonObject data);

    void pop(Activity activity, JsonObject data, PopOption option);

    void jump(Activity activity, NavigationPath path, JsonObject data, JumpOption option);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
