// Stand-in for the Polyv link-mic client (the SDK and its servers are not served): plain.
package com.easefun.polyv.linkmic;

public class PolyvLinkMicClient {
    private static final PolyvLinkMicClient instance = new PolyvLinkMicClient();

    public static PolyvLinkMicClient getInstance() {
        return instance;
    }

    public void setAppIdSecret(String appId, String appSecret) {
    }
}
