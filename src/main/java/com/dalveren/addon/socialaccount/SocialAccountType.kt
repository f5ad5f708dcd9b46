package com.dalveren.addon.socialaccount

/**
 * Social networks an account can be linked with; the SDK registers a client for each.
 */
enum class SocialAccountType {
    TWITTER,
    INSTAGRAM
}
