// Stand-in for the Polyv cloud class SDK's global config (the SDK is not served).
package com.easefun.polyv.cloudclass.config;

public class PolyvVClassGlobalConfig {
    public static boolean IS_VCLASS;
    public static String viewerId;
    public static String userId;
    public static String username;
}
