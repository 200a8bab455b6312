// Stand-in for the Polyv cloud class SDK's live status (the SDK is not served): the status
// response's data, such as "live,alone".
package com.easefun.polyv.cloudclass.model;

public class PolyvLiveStatusVO {
    private final String data;

    public PolyvLiveStatusVO(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
