/*
 * Fills the caller's service table with interface-to-implementation pairs. Each register call
 * creates new MemoryMonitorAdapter and UserManagerImpl instances, stored under PreferenceWriter
 * and IUserManager.
 */
package com.dalveren.bke.spi.loaders;

import com.dalveren.bke.biz.base.spi.PreferenceWriter;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.implement.UserManagerImpl;
import com.dalveren.bke.digitalbank.implement.MemoryMonitorAdapter;
import com.dalveren.bke.lib.processor.spi.api.interfaces.ServiceRegistry;

import java.util.Map;

public class SpiLoader implements ServiceRegistry {
    @Override
    public void register(Map<Class, Object> spiTable) {
        spiTable.put(PreferenceWriter.class, new MemoryMonitorAdapter());
        spiTable.put(IUserManager.class, new UserManagerImpl());
    }
}
