/*
 * Marks a class whose instance the processor registers under value, or under an inferred direct
 * supertype when value stays Object.
 */
package com.dalveren.service.anotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标记service module。
 */

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceModule {

    Class value() default Object.class;
}
