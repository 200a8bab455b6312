// Stand-in for the Polyv VOD player client (the SDK and its servers are not served): plain.
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient instance = new PolyvVodSDKClient();

    public static PolyvVodSDKClient getInstance() {
        return instance;
    }

    public void initConfig(String appId, String appSecret) {
    }
}
