/*
 * Holds two base URL constants, PROD_URL and EXP_URL, for the reporter.
 */
package com.dalveren.apm.dem.reporter

object DemEndpoints {
    const val PROD_URL = "https://dem.example"
    const val EXP_URL = "https://dem-exp.example"
}
