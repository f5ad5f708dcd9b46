/*
 * Empty marker interface that the generated module map class implements.
 */
package com.dalveren.platform.module.interf;

public interface ModuleContract {
}
