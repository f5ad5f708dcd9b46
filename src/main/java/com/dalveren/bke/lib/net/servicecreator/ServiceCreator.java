/*
 * Contract for obtaining a ServiceFactory bound to a given base URL.
 */
package com.dalveren.bke.lib.net.servicecreator;

import com.dalveren.bke.lib.net.ServiceFactory;

public interface ServiceCreator {
    ServiceFactory get(String url);
}
