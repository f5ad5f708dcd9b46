/*
 * Marks a method for registration on an ExpressRunner; value is the name it is registered under,
 * kept only in class files.
 */
package com.dalveren.expression.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ExpressionMethod {
  String value();
}
