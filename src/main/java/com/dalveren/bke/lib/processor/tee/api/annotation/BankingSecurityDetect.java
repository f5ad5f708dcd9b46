/*
 * Source-only method annotation carrying a free-form extra parameter and an integer detection
 * level that defaults to DetectLevel.DEFAULT.
 */
package com.dalveren.bke.lib.processor.tee.api.annotation;

import com.dalveren.bke.lib.processor.tee.api.data.DetectLevel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept only in source, so annotation processors can see it but compiled classes do not hold it.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface BankingSecurityDetect {
    String extendParam() default "";

    /**
     * @see DetectLevel
     */
    int detectLevel() default DetectLevel.DEFAULT;
}
