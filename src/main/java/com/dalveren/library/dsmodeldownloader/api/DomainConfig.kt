@file:JvmName("DomainConfig")

package com.dalveren.library.dsmodeldownloader.api

/**
 * 国家域名映射
 */
val countryDomains: Map<String, String> = mapOf(
    "SG" to "market-sg.example",
    "MY" to "market-my.example", 
    "PH" to "market-ph.example",
    "VN" to "market-vn.example",
    "ID" to "market-id.example",
    "TW" to "market-tw.example",
    "TH" to "market-th.example",
    "BR" to "market-br.example",
    "MX" to "market-mx.example",
    "CO" to "market-co.example",
    "CL" to "market-cl.example"
)

/**
 * 环境前缀映射
 */
val environmentPrefixes: Map<String, String> = mapOf(
    "test" to "test.",
    "staging" to "staging.",
    "liveish" to "live.",
    "uat" to "uat.",
    "live" to ""
)
