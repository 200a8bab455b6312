// Stand-in for the Polyv VOD SDK's listener (the SDK is not served).
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStopListener {
    void onStop();
}
