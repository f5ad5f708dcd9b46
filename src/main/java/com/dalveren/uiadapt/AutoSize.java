/*
 * Marker annotation for types, recorded in class files but not readable by reflection at run time.
 */
package com.dalveren.uiadapt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoSize {
}
