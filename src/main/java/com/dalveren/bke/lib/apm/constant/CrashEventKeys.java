/*
 * String keys for crash-related events: a Java crash, a test-crash call and an init error.
 */
package com.dalveren.bke.lib.apm.constant;

public class CrashEventKeys {

    public static final String JAVA_CRASH = "java_crash";

    public static final String CRASH_TEST_CALLED = "xc_test_crash_called";

    public static final String INIT_ERROR = "xcrash_init_error";

}
