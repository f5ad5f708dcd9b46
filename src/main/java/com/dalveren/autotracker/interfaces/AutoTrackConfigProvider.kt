/*
 * Declares one hook through which an implementer supplies an AutoTrackConfig, or null when it has
 * none.
 */
package com.dalveren.autotracker.interfaces

interface AutoTrackConfigProvider {
    fun provideAutoTrackConfig(): AutoTrackConfig?
}
