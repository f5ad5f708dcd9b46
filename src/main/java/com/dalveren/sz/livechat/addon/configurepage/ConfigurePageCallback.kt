package com.dalveren.sz.livechat.addon.configurepage

import com.dalveren.sz.livechat.addon.configurepage.proto.ConfigurePageRequest2

interface ConfigurePageCallback {
  /**given nav bar data then update nav bar*/
  fun onNavbarUpdate(navBar: ConfigurePageRequest2.NavBar)
  /**given page config data then apply it*/
  fun onConfigUpdate(config: ConfigurePageRequest2.PageConfig)
}
