/*
 * Marks a class for the module processor; its value becomes the map key, and the empty default is
 * used as it is.
 */
package com.dalveren.platform.module.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ModuleName {
    String value() default "";
}
