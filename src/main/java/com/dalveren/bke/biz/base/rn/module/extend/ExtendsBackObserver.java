/*
 * Lets an activity receive the back handler that ExtendsModule installs, or null when it clears
 * it.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

public interface ExtendsBackObserver {
    void setExtendsBackProcessor(ExtendsBackProcessor processor);
}
