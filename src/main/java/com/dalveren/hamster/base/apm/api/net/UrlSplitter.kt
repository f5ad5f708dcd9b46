/*
 * Splits a URL that carries parameters into a nullable pair of strings.
 */
package com.dalveren.hamster.base.apm.api.net

interface UrlSplitter {

  fun splitUrl(urlWithParams: String): Pair<String, String>?
}
