/*
 * Empty marker interface with no methods; implementing it only tags a class.
 */
package com.dalveren.navigator.interf;

public interface NavigationMarker {
}
