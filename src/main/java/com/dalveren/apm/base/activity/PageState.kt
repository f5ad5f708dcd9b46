package com.dalveren.apm.base.activity

/**
 * The global Page state machine.
 */
enum class PageState(val value: String) {
  /**
   * SETTLED on resume, TRANSITING on start and pause.
   */
  SETTLED("settled"),
  TRANSITING("transiting"),
  FOREGROUND("foreground"),
  BACKGROUND("background")
}
