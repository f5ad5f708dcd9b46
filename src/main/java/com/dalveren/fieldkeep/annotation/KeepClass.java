/*
 * Class-level marker kept at runtime for reflective reading, carrying an optional string value
 * that defaults to empty.
 */
package com.dalveren.fieldkeep.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface KeepClass {
  String value() default "";
}
