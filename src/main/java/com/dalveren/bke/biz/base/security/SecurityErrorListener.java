/*
 * Callback for security info messages and for failures while saving or generating key material.
 */
package com.dalveren.bke.biz.base.security;

public interface SecurityErrorListener {
    void onInfo(String code, String message);
    void onSaveFailed(Exception e);
    void onGenerateFailed(Exception e);
}
