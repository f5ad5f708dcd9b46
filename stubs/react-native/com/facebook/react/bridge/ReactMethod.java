// Stand-in for React Native (react-android): com.facebook.react.bridge.ReactMethod.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a native module method that JavaScript may call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
    /** A synchronous method returns its value to JavaScript directly. */
    boolean isBlockingSynchronousMethod() default false;
}
