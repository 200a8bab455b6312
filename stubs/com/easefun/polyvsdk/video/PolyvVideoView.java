// Stand-in for the Polyv VOD SDK's video view (the SDK is not served): a plain view that keeps what
// it is given; no video is decoded.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.widget.FrameLayout;

public class PolyvVideoView extends FrameLayout {
    private PolyvBaseMediaController mediaController;
    private String vid;
    private boolean needGestureDetector;
    private int loadTimeoutSecond;

    public PolyvVideoView(Context context) {
        super(context);
    }

    public void setMediaController(PolyvBaseMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public PolyvBaseMediaController getMediaController() {
        return mediaController;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCurrentVid() {
        return vid;
    }

    /** Stops playback and releases the video. */
    public void destroy() {
        vid = null;
    }

    public void setNeedGestureDetector(boolean needGestureDetector) {
        this.needGestureDetector = needGestureDetector;
    }

    public boolean isNeedGestureDetector() {
        return needGestureDetector;
    }

    public void setLoadTimeoutSecond(boolean enabled, int seconds) {
        loadTimeoutSecond = enabled ? seconds : 0;
    }

    public int getLoadTimeoutSecond() {
        return loadTimeoutSecond;
    }
}
