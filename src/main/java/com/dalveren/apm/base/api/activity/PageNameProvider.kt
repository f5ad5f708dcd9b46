/*
 * Defaults report a page as untracked with no name; implementers override both.
 */
package com.dalveren.apm.base.api.activity

interface PageNameProvider {
    fun isTracked(): Boolean { return false }

    fun getPageName(): String? { return null }
}
