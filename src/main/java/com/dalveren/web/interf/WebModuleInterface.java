/*
 * Empty marker interface that each generated module map class implements.
 */
package com.dalveren.web.interf;

public interface WebModuleInterface {
}
