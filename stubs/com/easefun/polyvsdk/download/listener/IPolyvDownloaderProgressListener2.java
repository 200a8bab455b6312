// Stand-in for the Polyv VOD SDK's listener (the SDK is not served).
package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public interface IPolyvDownloaderProgressListener2 {
    void onDownload(long length, long total);

    void onDownloadSuccess(int bitrate);

    void onDownloadFail(PolyvDownloaderErrorReason reason);
}
