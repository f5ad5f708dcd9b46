/*
 * Source-retained method annotation naming the scene aggregation field of a long text and its
 * begin and end markers, all empty by default.
 */
package com.dalveren.bke.lib.processor.trace.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.SOURCE)
public @interface TraceScene {
    /**
     * 定义长文本的场景聚合字段
     */
    String action() default "";

    /**
     * 长文本开始标志
     */
    String beginScene() default "";

    /**
     * 长文本结束标志
     */
    String endScene() default "";
}
