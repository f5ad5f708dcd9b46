/*
 * Type-level marker that reflection can read at runtime; value names a class and defaults to
 * Object.class when omitted.
 */
package com.dalveren.bke.lib.processor.spi.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {

    Class value() default Object.class;

}
