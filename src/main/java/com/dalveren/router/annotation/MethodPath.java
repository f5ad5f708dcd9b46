/*
 * Declares a method annotation kept at runtime whose single path attribute is optional and
 * defaults to an empty string.
 */
package com.dalveren.router.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ActionMethod Path Annotation
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Documented
public @interface MethodPath {
    String path() default  "";
}
