/*
 * Marks fields and methods with a key and optional alternate keys, kept at runtime so reflection
 * can read them.
 */
package com.dalveren.shpssdk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiField {
    String key();
    String[] aliases() default {};
}
