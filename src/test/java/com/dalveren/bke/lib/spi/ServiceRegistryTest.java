package com.dalveren.bke.lib.spi;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Services registered at run time resolve by their interface; null unregisters.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    interface Greeter {
        String greet();
    }

    @Test
    public void registeredServiceResolves() {
        Greeter greeter = () -> "hi";
        ServiceRegistry.getInstance().register(Greeter.class, greeter);
        assertSame(greeter, ServiceRegistry.getInstance().get(Greeter.class));

        ServiceRegistry.getInstance().register(Greeter.class, null);
        assertNull(ServiceRegistry.getInstance().get(Greeter.class));
    }
}
