/*
 * Declares a read-only name string, which both startup label interfaces inherit.
 */
package com.dalveren.hamster.base.apm.api.startup

interface Named {
  val name: String
}
