/*
 * A back-press hook; ExtendsModule's canBack returns false when it has used the press itself.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

public interface ExtendsBackProcessor {
    boolean canBack();
}
