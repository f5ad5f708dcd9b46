/*
 * Exposes one method that returns a page name as a string.
 */
package com.dalveren.bke.lib.toolkit.listener;

public interface PageNameProvider {
    String getPageName();
}
