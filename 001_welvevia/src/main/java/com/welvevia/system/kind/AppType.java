/*
 * Holds a fixed set of application kinds as shared instances, plus one static slot for the kind of
 * the running program. setAppType fills the slot. getCurrentAppType and the is* checks read it by
 * identity, so every check returns false until setAppType has been called, because the slot starts
 * out null.
 */
package com.welvevia.system.kind;

public final class AppType {

    public static final AppType SETUP = new AppType("setup");
    public static final AppType FRONT_END = new AppType("front end");
    public static final AppType NETWORK_EDITOR = new AppType("network editor");
    public static final AppType OFFLINE_EDITOR = new AppType("offline editor");

    private String desc;
    private static AppType currentAppType;

    private AppType(String desc) {
        this.desc = desc;
    }


    public String toString() {
        return desc;
    }

    public static void setAppType(AppType type) {
        currentAppType = type;
    }

    public static AppType getCurrentAppType() {
        return currentAppType;
    }

    public static boolean isSetup() {
        return currentAppType == SETUP;
    }

    public static boolean isFrontEnd() {
        return currentAppType == FRONT_END;
    }

    public static boolean isNetworkEditor() {
        return currentAppType == NETWORK_EDITOR;
    }

    public static boolean isOfflineEditor() {
        return currentAppType == OFFLINE_EDITOR;
    }
}
