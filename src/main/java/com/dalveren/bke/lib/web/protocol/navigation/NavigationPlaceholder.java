/*
 * Empty public class with no fields or methods.
 */
package com.dalveren.bke.lib.web.protocol.navigation;

public class NavigationPlaceholder {
}
