package com.dalveren.social.twitter

/**
 * Twitter sign-in client registered with the SDK's module registry: the backend API and the
 * redirect to the authorisation page. Nothing in the app signs in through it yet.
 */
class TwitterClient(val api: TwitterApi, val redirector: AuthRedirector)
