package com.dalveren.apm.base.activity

/**
 * Listens to [PageState] transitions.
 */
interface PageStateListener {
  /**
   * Runs on mainHandler, only for real changes, so from never equals to.
   */
  fun onPageStateChanged(from: PageState, to: PageState)
}
