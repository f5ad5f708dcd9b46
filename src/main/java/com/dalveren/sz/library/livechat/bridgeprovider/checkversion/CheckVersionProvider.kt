/*
 * Answers every version check with a fixed CheckVersionResponse built from 1 and "0.0.1".
 */
package com.dalveren.sz.library.livechat.bridgeprovider.checkversion

import com.dalveren.sz.livechat.addon.checkversion.proto.CheckVersionResponse

class CheckVersionProvider : com.dalveren.sz.livechat.addon.checkversion.CheckVersionProvider {
  override fun getCheckVersion(): CheckVersionResponse {
    return CheckVersionResponse(1, "0.0.1")
  }
}
