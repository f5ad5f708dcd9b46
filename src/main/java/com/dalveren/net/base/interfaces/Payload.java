package com.dalveren.net.base.interfaces;

/** marker */
public interface Payload {}
