/*
 * Contract for an object that navigates to a NavigationPath with JSON parameters and a JumpOption,
 * and reports its current NavigationState.
 */
package com.dalveren.navigator.interfaces;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.NavigationState;
import com.dalveren.navigator.options.JumpOption;

public interface NavigationHandler {
    void navigate(NavigationPath path, JsonObject params, JumpOption option);
    NavigationState getState();
}
