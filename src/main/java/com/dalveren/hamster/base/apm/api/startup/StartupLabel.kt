/*
 * Marks startup labels and adds nothing beyond the inherited name.
 */
package com.dalveren.hamster.base.apm.api.startup

interface StartupLabel : Named
