package io.flutter.plugins.download;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * @description: 保利威视用户端，准备下载目录
 */
public class PolyvUserClient {
    private static final PolyvUserClient instance = new PolyvUserClient();

    public static PolyvUserClient getInstance() {
        return instance;
    }

    /**
     * Makes the download dir on the first storage that PolyvStorageUtils returns, for the SDK.
     */
    public void initDownloadDir(Context context) {
        File downloadDir = new File(PolyvStorageUtils.getExternalFilesDirs(context).get(0), "polyvdownload");
        downloadDir.mkdirs();
        PolyvSDKClient.getInstance().setDownloadDir(downloadDir);
    }
}
