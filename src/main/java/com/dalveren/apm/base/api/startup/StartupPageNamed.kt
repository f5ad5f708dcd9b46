/*
 * Marker type over StartupNamed that declares no members of its own.
 */
package com.dalveren.apm.base.api.startup

interface StartupPageNamed : StartupNamed
