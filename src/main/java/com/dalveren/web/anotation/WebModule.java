/*
 * Marks a class as a web module whose value is its key; with source retention only annotation
 * processors read it.
 */
package com.dalveren.web.anotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface WebModule {
    String value() default "";
}
