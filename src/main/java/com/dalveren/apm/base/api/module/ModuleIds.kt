/*
 * Declares an annotation kept only in source, so it cannot be seen by reflection at runtime, that
 * may mark parameters, fields, functions, classes and properties; its companion holds the id
 * constants.
 */
package com.dalveren.apm.base.api.module

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class ModuleIds {
    companion object {
        /**
         * Fourteen consecutive Long ids run from 3001 to 3014; being const, each value is inlined
         * where it is referenced.
         */
        const val ID_3001 = 3001L
        const val ID_3002 = 3002L
        const val ID_3003 = 3003L
        const val ID_3004 = 3004L
        const val ID_3005 = 3005L
        const val ID_3006 = 3006L
        const val ID_3007 = 3007L
        const val ID_3008 = 3008L
        const val ID_3009 = 3009L
        const val ID_3010 = 3010L
        const val ID_3011 = 3011L
        const val ID_3012 = 3012L
        const val ID_3013 = 3013L
        const val ID_3014 = 3014L
    }
}
