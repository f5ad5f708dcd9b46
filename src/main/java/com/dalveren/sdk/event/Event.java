package com.dalveren.sdk.event;

/**
 * Base of all events posted through {@link EventBus}.
 * Subclasses carry the data delivered to the registered listeners.
 */
public class Event {
}
