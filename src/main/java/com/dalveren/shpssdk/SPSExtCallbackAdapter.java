package com.dalveren.shpssdk;

import java.util.Map;

/**
 * An SPSCallback that also takes the extended poll results, keyed by type code.
 */
public abstract class SPSExtCallbackAdapter implements SPSCallback {

    public abstract void pollResult(Map<Integer, SPSExtType> result);
}
