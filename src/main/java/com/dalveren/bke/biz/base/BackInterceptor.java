/*
 * One-method contract: implementers answer interceptBack with a boolean about a back press.
 */
package com.dalveren.bke.biz.base;

/**
 * 点击返回
 */
public interface BackInterceptor {
    boolean interceptBack();
}
