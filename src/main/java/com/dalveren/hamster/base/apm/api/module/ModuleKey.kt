/*
 * Holds numeric module ids as Long constants in the companion of an annotation with SOURCE
 * retention.
 */
package com.dalveren.hamster.base.apm.api.module

/**
 * Source-only annotation holding the module id constants.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class ModuleKey {
    /**
     * Each id is const and inlined at its use, so it remains after compilation while the
     * annotation does not.
     */
    companion object {
        const val ID_3001 = 3001L
        const val ID_3002 = 3002L
        const val ID_1005 = 1005L
        const val ID_1006 = 1006L
        const val ID_1009 = 1009L
        const val ID_1010 = 1010L
    }
}
