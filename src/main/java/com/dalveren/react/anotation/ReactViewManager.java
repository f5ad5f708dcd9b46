package com.dalveren.react.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 react view manager 类, value 为 setName 使用的名字
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ReactViewManager {
    // Empty fails compilation only for BaseViewManager subclasses; otherwise no setName call is
    // emitted.
    String value() default "";
}
