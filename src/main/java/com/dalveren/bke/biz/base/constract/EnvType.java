package com.dalveren.bke.biz.base.constract;

/**
 *
 * 环境类型
 * ENV_LIVE 正式环境
 * ENV_UAT  UAT环境
 * ENV_SIT1 SIT环境
 * ENV_SIT2 SIT环境
 * ENV_STAGING STAGING环境
 * ENV_DEV1 DEV环境
 * ENV_DEV2 DEV环境
 */
public class EnvType {
    /**
     * Numbers are not grouped by kind. SIT and DEV entries interleave, and STAGING comes last at
     * 7.
     */
    public final static int ENV_LIVE = 0;
    public final static int ENV_UAT = 1;
    public final static int ENV_SIT1 = 2;
    public final static int ENV_DEV1 = 3;
    public final static int ENV_SIT2 = 4;
    public final static int ENV_DEV2 = 5;
    public final static int ENV_UAT2 = 6;
    public final static int ENV_STAGING = 7;

}
