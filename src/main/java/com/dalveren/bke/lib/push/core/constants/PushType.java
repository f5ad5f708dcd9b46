/*
 * Push platforms. Their names are matched against the PushConstants platform keys, ignoring case.
 */
package com.dalveren.bke.lib.push.core.constants;

public enum PushType {
    Google,
    Huawei
}
