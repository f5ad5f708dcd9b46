package com.dalveren.sdk.modules.ui.navigator;

/**
 * Where a navigation goes: an app screen (an Activity class name), a web page, or a React Native
 * module.
 */
public final class NavigationPath {

    private static final int TYPE_APP = 0;
    private static final int TYPE_WEB = 1;
    private static final int TYPE_REACT_NATIVE = 2;

    /**
     * The Activity class name, web URL or React Native module name.
     */
    public final String path;

    /**
     * The web URL of a web path, else null.
     */
    public final String url;

    private final int type;

    private NavigationPath(int type, String path) {
        this.type = type;
        this.path = path;
        this.url = type == TYPE_WEB ? path : null;
    }

    public static NavigationPath forActivity(Class<?> activityClass) {
        return new NavigationPath(TYPE_APP, activityClass.getName());
    }

    public static NavigationPath ofRnModule(String moduleName) {
        return new NavigationPath(TYPE_REACT_NATIVE, moduleName);
    }

    /**
     * An http(s) URL is a web path; anything else names an app screen.
     */
    public static NavigationPath ofPath(String path) {
        boolean web = path != null && (path.startsWith("http://") || path.startsWith("https://"));
        return new NavigationPath(web ? TYPE_WEB : TYPE_APP, path);
    }

    public boolean isAppPath() {
        return type == TYPE_APP;
    }

    public boolean isWebPath() {
        return type == TYPE_WEB;
    }

    public boolean isReactNativePath() {
        return type == TYPE_REACT_NATIVE;
    }
}
