/*
 * Holds one user's profile and session token as a value built by UserInfoBuilder. Callers chain
 * with* setters and call build(); the private constructor then reads every value back through the
 * builder's static getters. UserInfo offers getters only, so a built instance cannot be changed
 * through this class. Unset strings stay null, and the numeric and boolean fields default to 0 and
 * false.
 */
package com.dalveren.sdk.modules.app.userinfo;

/**
 * 用户信息对象定义
 */
public class UserInfo {
    private String userId;
    /**
     * Stored as any int with no range check; a builder that never calls withAccountType yields 0.
     */
    private int accountType;
    private int followerCount;
    private String nickname;
    private String avatarUrl;
    private String phone;
    private String country;
    private boolean verified;
    private String sessionToken;

    public int getAccountType() {
        return accountType;
    }

    public String getCountry() {
        return country;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getPhone() {
        return phone;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Builder setters overwrite earlier values and return this for chaining. For example, new
     * UserInfoBuilder().withUserId(id).withVerified(true).build() gives verified true,
     * followerCount 0 and a null nickname. A builder can be changed and built again, each time
     * giving a new UserInfo.
     */
    public static final class UserInfoBuilder {
        private String userId;
        private int accountType;
        private int followerCount;
        private String nickname;
        private String avatarUrl;
        private String phone;
        private String country;
        private boolean verified;
        private String sessionToken;

        /**
         * Public static readers that the private UserInfo constructor uses. They also let other
         * code inspect a builder's pending values before build(). A null builder throws
         * NullPointerException.
         */
        public static String getUserId(UserInfoBuilder builder) {
            return builder.userId;
        }

        public static int getAccountType(UserInfoBuilder builder) {
            return builder.accountType;
        }

        public static int getFollowerCount(UserInfoBuilder builder) {
            return builder.followerCount;
        }

        public static String getNickname(UserInfoBuilder builder) {
            return builder.nickname;
        }

        public static String getAvatarUrl(UserInfoBuilder builder) {
            return builder.avatarUrl;
        }

        public static String getPhone(UserInfoBuilder builder) {
            return builder.phone;
        }

        public static String getCountry(UserInfoBuilder builder) {
            return builder.country;
        }

        public static boolean isVerified(UserInfoBuilder builder) {
            return builder.verified;
        }

        public static String getSessionToken(UserInfoBuilder builder) {
            return builder.sessionToken;
        }

        public UserInfoBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public UserInfoBuilder withAccountType(int accountType) {
            this.accountType = accountType;
            return this;
        }

        public UserInfoBuilder withFollowerCount(int followerCount) {
            this.followerCount = followerCount;
            return this;
        }

        public UserInfoBuilder withNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public UserInfoBuilder withAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public UserInfoBuilder withPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public UserInfoBuilder withCountry(String country) {
            this.country = country;
            return this;
        }

        public UserInfoBuilder withVerified(boolean verified) {
            this.verified = verified;
            return this;
        }

        public UserInfoBuilder withSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        /**
         * Every call makes a new UserInfo from the builder's current values.
         */
        public UserInfo build() {
            return new UserInfo(this);
        }
    }

    /**
     * Copies all nine values at build time with no validation. The copy order has no effect
     * because each field is read independently, so verified being copied last changes nothing.
     */
    private UserInfo(UserInfoBuilder builder) {
        this.userId = UserInfoBuilder.getUserId(builder);
        this.accountType = UserInfoBuilder.getAccountType(builder);
        this.followerCount = UserInfoBuilder.getFollowerCount(builder);
        this.nickname = UserInfoBuilder.getNickname(builder);
        this.avatarUrl = UserInfoBuilder.getAvatarUrl(builder);
        this.phone = UserInfoBuilder.getPhone(builder);
        this.country = UserInfoBuilder.getCountry(builder);
        this.sessionToken = UserInfoBuilder.getSessionToken(builder);
        this.verified = UserInfoBuilder.isVerified(builder);
    }
}
