/*
 * Declares the runtime-retained class annotation that names a route; the processor takes path when
 * non-empty, otherwise value.
 */
package com.dalveren.router.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface Route {

	/**
	 * route path
	 */
	String value() default "";

	/**
	 * route path
	 */
	String path() default "";

}
