/*
 * Lets an object, such as an Activity, expose the PageTracker it holds.
 */
package com.dalveren.apm.base.api.react

interface PageTrackerProvider {
    val pageTracker: PageTracker
}
