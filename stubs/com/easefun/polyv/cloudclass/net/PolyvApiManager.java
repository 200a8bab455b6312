// Stand-in for the Polyv cloud class SDK's API (the SDK is not served): the live-status request
// reads JSON {code, message, data} from the URL that the setting polyv.live.url gives (a template,
// %s = channel id).
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

public class PolyvApiManager {
    public static PolyvApiManager getPolyvLiveStatusApi() {
        return new PolyvApiManager();
    }

    public Callable<PolyvResponseBean<PolyvLiveStatusVO>> geLiveStatusJson(String channelId) {
        return () -> {
            try (InputStream in = new URL(String.format(System.getProperty("polyv.live.url", "file:example/live/%s.json"), channelId)).openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return new PolyvResponseBean<>(json.getInt("code"), json.optString("message"),
                        new PolyvLiveStatusVO(json.optString("data")));
            }
        };
    }
}
