/*
 * A contract with a single method that returns a String, whose contents are left to implementers.
 */
package com.dalveren.bke.biz.user.encrypt;

public interface ISecretDaraGenerator {
    String generatePanIfEmpty();
}
