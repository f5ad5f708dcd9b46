/*
 * Reads a nullable integer code out of a response body given as a string.
 */
package com.dalveren.hamster.base.apm.api.net

interface RetCodeParser {

  fun parse(respBody: String): Int?
}
