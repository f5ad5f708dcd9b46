package com.dalveren.social.instagram

/**
 * Instagram sign-in client registered with the SDK's module registry. Nothing in the app signs in
 * through it, so it carries no operations.
 */
class InstagramClient
