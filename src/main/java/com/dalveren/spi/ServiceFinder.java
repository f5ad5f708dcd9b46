/*
 * Finds implementations of a service interface through java.util.ServiceLoader, behind a lazily
 * created single instance. Each lookup calls ServiceLoader.load again, so provider instances are
 * created fresh on each call rather than cached.
 */
package com.dalveren.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public class ServiceFinder {

  public static final class InstanceHolder {
    private static final ServiceFinder INSTANCE = new ServiceFinder();

    private InstanceHolder() {
    }

    public static ServiceFinder getInstance() {
      return INSTANCE;
    }
  }

  private ServiceFinder() {
  }

  public static ServiceFinder getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Returns only the first provider that was found and never instantiates the rest. If no provider
   * is registered, it returns null.
   */
  public <T> T findFirst(Class<T> serviceClass) {
    Iterator<T> iterator = ServiceLoader.load(serviceClass).iterator();
    return iterator.hasNext() ? iterator.next() : null;
  }

  /**
   * If no provider is registered, the result is an empty list, not null.
   */
  public <T> List<T> findAll(Class<T> serviceClass) {
    Iterator<T> iterator = ServiceLoader.load(serviceClass).iterator();
    List<T> list = new ArrayList<>();
    // Every provider found is added, in discovery order.
    while (iterator.hasNext()) {
      T t = iterator.next();
      list.add(t);
    }
    return list;
  }
}
