/*
 * Applies page configuration to a WebPageView. A color of 1 lets the user's orientation setting
 * apply and any other value locks portrait. A padding of 1 turns pull-to-refresh off and any other
 * value leaves it on. Navbar updates are ignored.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.configurepage

import android.content.pm.ActivityInfo
import com.dalveren.sz.livechat.addon.configurepage.ConfigurePageCallback
import com.dalveren.sz.livechat.addon.configurepage.proto.ConfigurePageRequest
import com.dalveren.sz.livechatcontainer.WebPageView

class ConfigurePageProvider(private val mWebPageView: WebPageView) : ConfigurePageCallback {
  override fun onConfigUpdate(config: ConfigurePageRequest.PageConfig) {
    val enablePullRefresh = config.padding != 1

    if (config.color == 1) {
      mWebPageView.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    } else {
      mWebPageView.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    mWebPageView.setShouldEnableReload(enablePullRefresh)
  }

  override fun onNavbarUpdate(navbar: ConfigurePageRequest.NavBar) {}
}
