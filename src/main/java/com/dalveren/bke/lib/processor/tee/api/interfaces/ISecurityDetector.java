/*
 * Contract for running one detection step with a string parameter.
 */
package com.dalveren.bke.lib.processor.tee.api.interfaces;

public interface ISecurityDetector {
    void detect(String detectParam);
}
