/*
 * Compile-time constants describing the build: its branch, build time, version, commit, debug
 * flag, and the channel names, build type, module and package names it was configured with.
 */
package com.dalveren.sz.chatbot;

public final class BuildInfo {

  public static final String branch = "master";
  public static final String buildTime = "2023-11-29 16:05:45.661";
  public static final String versionName = "1.0.5";
  public static final String commitHash = "f71bae2ee76418e6f2c27e10a7c0e64eaa19d911";
  /**
   * As a compile-time constant, code guarded by this flag can be dropped by the Java compiler.
   */
  public static final boolean DEBUG = false;

  /**
   * The channel values are plain strings, so they are compared with equals.
   */
  public static final String internalChannel = "internal";
  public static final String alphaChannel = "zalpha";
  public static final String uatChannel = "uat";
  public static final String devChannel = "dev";
  public static final String testChannel = "test";
  public static final String rlChannel = "rl";
  public static final String buildType = "release";
  public static final String buildSource = "pods";
  public static final String moduleName = "livechatbot";
  public static final String rlBuild = "rl";
  public static final String applicationId = "com.dalveren.sz.chatbot";
  public static final String libraryPackage = "com.dalveren.bke.lib";
  public static final String patchVariant = "patch";
}
