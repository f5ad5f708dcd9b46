package com.dalveren.live;

/**
 * Static helpers that take a StreamObserver together with a terminal event.
 */
public final class ObserverHelper {

  public static void complete(StreamObserver observer) {

  }

  public static void error(StreamObserver observer, Throwable throwable) {

  }

}
