/*
 * Marker type that adds nothing to StartupNamed beyond its getName method.
 */
package com.dalveren.apm.base.api.startup

interface StartupActivityNamed : StartupNamed
