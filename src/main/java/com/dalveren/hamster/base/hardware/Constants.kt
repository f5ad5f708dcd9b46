/*
 * Placeholder text used when a hardware value cannot be read.
 */
package com.dalveren.hamster.base.hardware

const val NOT_AVAILABLE = "N/A"
