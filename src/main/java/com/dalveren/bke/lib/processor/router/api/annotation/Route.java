/*
 * Marks a type with a required path string. CLASS retention lets build-time processors see it but
 * not runtime reflection.
 */
package com.dalveren.bke.lib.processor.router.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {

    String path();

}
