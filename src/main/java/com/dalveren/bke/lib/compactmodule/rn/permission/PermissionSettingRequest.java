package com.dalveren.bke.lib.compactmodule.rn.permission;

/**
 * The permission settings sheet JS asks for: title, subtitle and, per permission, its name and the
 * texts shown while it is off and once it is on.
 */
public class PermissionSettingRequest {
    private String title;
    private String subTitle;
    private String[] permissions;
    private String[] permissionEnableTexts;
    private String[] permissionEnabledTexts;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String[] getPermissionEnableTexts() {
        return permissionEnableTexts;
    }

    public String[] getPermissionEnabledTexts() {
        return permissionEnabledTexts;
    }
}
