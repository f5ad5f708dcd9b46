/*
 * Field-level marker with an optional string value, kept in class files but not readable through
 * reflection.
 */
package com.dalveren.fieldkeep.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface KeepField {
  String value() default "";
}
