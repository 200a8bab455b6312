// Stand-in for the Polyv VOD SDK's download utilities (the SDK is not served).
package com.easefun.polyvsdk.download.util;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

public class PolyvDownloaderUtils {
    /** Removes the vid's video from the download dir; says whether there was one. */
    public static boolean deleteVideo(String vid) {
        return new File(PolyvSDKClient.getInstance().getDownloadDir(), vid + ".mp4").delete();
    }
}
