// Stand-in for the Polyv VOD SDK's listener (the SDK is not served): false keeps the download from starting.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderBeforeStartListener {
    boolean onBeforeStart();
}
