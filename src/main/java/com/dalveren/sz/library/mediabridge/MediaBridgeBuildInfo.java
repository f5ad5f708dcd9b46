/*
 * Holds fixed build constants for this module: its module and package names, version, source
 * branch and commit, build flavor and bundle id, plus a set of tag strings naming environments and
 * channels. Every member is a public static final value that is set here and never computed at run
 * time.
 */
package com.dalveren.sz.library.mediabridge;

public final class MediaBridgeBuildInfo {

	public static final String releaseTag = "release";
	public static final String testTag = "test";
	/**
	 * Fixed at false, so any check on it takes the disabled branch.
	 */
	public static final boolean debugEnabled = false;

	public static final String moduleName = "livechatmediabridge";
	public static final String packageName = "com.dalveren.sz.library.mediabridge";

	public static final String version = "1.0.5";
	public static final String buildTime = "2023-11-29 16:05:51.631";
	public static final String branch = "master";
	public static final String commitHash = "f71bae2ee76418e6f2c27e10a7c0e64eaa19d911";

	public static final String devEnv = "dev";
	public static final String rlChannel = "rl";
	public static final String rlStage = "rl";
	public static final String patchTag = "patch";
	public static final String uatTag = "uat";

	public static final String internalTag = "internal";
	public static final String zalphaTag = "zalpha";

	public static final String buildFlavor = "pods";
	public static final String bundleId = "com.dalveren.bke.lib";
}
