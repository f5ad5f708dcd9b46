package com.dalveren.bke.biz.base.service.notice;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;

public class NoticeConfig {

    /**
     * Each host is paired with an array position in hosts below.
     */
    private static final String PROD_HOST = "https://notice.app.example";
    private static final String UAT1_HOST = "https://notice-uat1.uat.app.example";
    private static final String SIT1_HOST = "https://notice-sit1.test-stable.app.example";
    private static final String DEV1_HOST = "https://notice-dev1.test.app.example";
    private static final String SIT2_HOST = "https://notice-sit2.test-stable.app.example";
    private static final String DEV2_HOST = "https://notice-dev2.test.app.example";
    private static final String UAT2_HOST = "https://notice-uat2.uat.app.example";
    private static final String STAGING_HOST = "https://notice.staging.app.example";

    /**
     * The array position is the environment index from AdapterCore's env handler, so reordering
     * entries changes which host every environment resolves to.
     */
    private static String[] hosts = {PROD_HOST, UAT1_HOST, SIT1_HOST, DEV1_HOST,
            SIT2_HOST, DEV2_HOST, UAT2_HOST, STAGING_HOST};


    /**
     * 根据当前环境索引获取对应的通知服务地址
     *
     * @return 对应环境的服务地址，如果索引超出范围则返回null
     */
    public static String getHost() {
        // A negative index, an index at or past the array length, or a null hosts array all give
        // null.
        // The backend setting, when given, names the notice service's host.
        if (RegionConfig.backendUrl() != null) {
            return RegionConfig.backendUrl();
        }
        int envIndex = AdapterCore.getAppEnvHandler().getEnvIndex();
        return hosts != null && envIndex >= 0 && envIndex < hosts.length
                ? hosts[envIndex]
                : null;
    }

    /**
     * 设置环境服务Url
     *
     * @param hosts 按环境索引排列的服务地址
     */
    public static void setHosts(String[] hosts) {
        // Stores the caller's array itself, not a copy, so later edits to it change getHost
        // results. Passing null makes getHost return null.
        NoticeConfig.hosts = hosts;
    }

    /**
     * 地区类型
     */
    public static class RegionType {
        /**
         * NoticeHelper compares its regionType against these two values. Any other value matches
         * neither branch in fetchNotice.
         */
        public static int ONE = 0x01;//表示id地区
        public static int TWO = 0x02;//表示MM地区
    }

    /**
     * 平台类型
     */
    public static class PlatformType {
        /**
         * Sent as NoticeRequest.platform.
         */
        public static int ONE = 0x01;//非会员
        public static int TWO = 0x02;//申付会员
        public static int THREE = 0x03;//企业优惠会员
    }

}
