/*
 * Splits a URL that carries parameters into a pair of strings, or returns null.
 */
package com.dalveren.apm.base.api.net

interface UrlParamSplitter {
    fun split(urlWithParams: String): Pair<String, String>?
}
