/*
 * Marks a class as a route target; RouterMapProcessor maps each marked class under this value.
 */
package com.dalveren.react.anotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 react 路由类, value 为路由名
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ReactRouter {
    // Left empty, the route key in the generated table is the empty string.
    String value() default "";
}
