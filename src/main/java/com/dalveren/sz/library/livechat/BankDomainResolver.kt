/*
 * Resolves a domain from a small country table, letting a non-empty caller-supplied domain
 * override it.
 */
package com.dalveren.sz.library.livechat

import java.util.Locale

object BankDomainResolver {
    private val DOMAINS = mapOf(
        "PH" to "finance-one.example",
        "SG" to "finance-two.example",
        "ID" to "finance-three.example"
    )

    val domains: Map<String, String>
        get() = DOMAINS

    fun resolveDomain(country: String, domain: String?): String {
        val rs = if (domain != null && domain.isNotEmpty()) domain else null
        // E.g. ("ph", null) gives the PH entry, because the country is uppercased first; an
        // unmatched country gives an empty string.
        return rs ?: DOMAINS[country.uppercase(Locale.ROOT)] ?: ""
    }
}
