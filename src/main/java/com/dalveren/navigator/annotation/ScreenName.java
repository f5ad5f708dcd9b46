/*
 * Annotation kept at runtime and placed on classes to attach a screen name string, which can be
 * read by reflection.
 */
package com.dalveren.navigator.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
public @interface ScreenName {
    String value() default "";
}
