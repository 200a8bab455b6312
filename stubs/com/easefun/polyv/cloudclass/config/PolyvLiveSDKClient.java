// Stand-in for the Polyv live client (the SDK and its servers are not served): plain.
package com.easefun.polyv.cloudclass.config;

public class PolyvLiveSDKClient {
    private static final PolyvLiveSDKClient instance = new PolyvLiveSDKClient();

    public static PolyvLiveSDKClient getInstance() {
        return instance;
    }

    public void setAppIdSecret(String appId, String appSecret) {
    }
}
