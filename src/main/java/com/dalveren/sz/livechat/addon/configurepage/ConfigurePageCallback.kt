package com.dalveren.sz.livechat.addon.configurepage

import com.dalveren.sz.livechat.addon.configurepage.proto.ConfigurePageRequest

interface ConfigurePageCallback {
  /**given nav bar data then update nav bar*/
  fun onNavbarUpdate(navBar: ConfigurePageRequest.NavBar)
  /**given page config data then apply it*/
  fun onConfigUpdate(config: ConfigurePageRequest.PageConfig)
}
