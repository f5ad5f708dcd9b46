/*
 * Declares a public class with no fields or methods.
 */
package com.dalveren.apm.base.api.config;

public class ConfigApi {
}
