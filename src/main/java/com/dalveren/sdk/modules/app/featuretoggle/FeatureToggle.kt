/*
 * Answers whether a feature, identified by name, is enabled.
 */
package com.dalveren.sdk.modules.app.featuretoggle

interface FeatureToggle {
    fun isFeatureEnabled(featureName: String): Boolean
}
