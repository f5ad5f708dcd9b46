package com.dalveren.live;

/**
 * Static helpers that take an Observer2 together with a terminal event.
 */
public final class ObserverHelper {

  public static void complete(Observer2 observer) {

  }

  public static void error(Observer2 observer, Throwable throwable) {

  }

}
