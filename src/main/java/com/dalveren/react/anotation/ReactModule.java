package com.dalveren.react.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 react module 类, value 为 setName 使用的名字
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ReactModule {
    // Empty fails compilation only for BaseReactModule subclasses; otherwise no setName is
    // emitted.
    String value() default "";
}
