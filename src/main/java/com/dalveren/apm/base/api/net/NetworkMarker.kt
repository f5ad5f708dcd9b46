/*
 * Empty marker interface; it declares no members, so any class can implement it.
 */
package com.dalveren.apm.base.api.net

interface NetworkMarker
