/*
 * Holds one process-wide ModeListener inside a lazily created singleton. The listener slot is set,
 * read and cleared with no locking, so a reader sees whatever was last stored, or null.
 */
package com.dalveren.bke.biz.base.service;

public class ServiceLocator {

    /**
     * It must be volatile for the double-checked locking in getInstance, so no thread can see a
     * half-built instance.
     */
    private static volatile ServiceLocator instance = null;

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    private ModeListener service;

    private ServiceLocator() {
    }

    public ModeListener getService() {
        return service;
    }
    public void clearService() {
        this.service = null;
    }

    public void setService(ModeListener service) {
        this.service = service;
    }
}
