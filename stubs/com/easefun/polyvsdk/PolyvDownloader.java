// Stand-in for the Polyv VOD SDK's downloader (the SDK is not served): it copies the video from the
// URL template polyv.video.url (%s = vid) into the download dir, reporting on the main looper.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderBeforeStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.util.PolyvDownloaderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.Consumer;

public class PolyvDownloader {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final String vid;
    private final int bitrate;
    /** The thread copying the video; another value (or none) tells it that it was stopped. */
    private volatile Thread worker;
    private IPolyvDownloaderBeforeStartListener beforeStartListener;
    private IPolyvDownloaderStopListener stopListener;
    private IPolyvDownloaderProgressListener2 progressListener;

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void start(Context context) {
        PolyvDownloaderManager.enqueue(this);
    }

    /** Called by the manager when this downloader gets a place among the running ones. */
    void begin() {
        main.post(() -> {
            if (worker != null || !PolyvDownloaderManager.isRunning(this)) {
                return;
            }
            if (beforeStartListener != null && !beforeStartListener.onBeforeStart()) {
                PolyvDownloaderManager.dequeue(this);
                return;
            }
            worker = new Thread(this::transfer);
            worker.start();
        });
    }

    public void stop() {
        worker = null;
        if (PolyvDownloaderManager.dequeue(this)) {
            main.post(() -> {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            });
        }
    }

    public void delete() {
        stop();
        PolyvDownloaderManager.remove(this);
        PolyvDownloaderUtils.deleteVideo(vid);
    }

    public void setPolyvDownloadBeforeStartListener(IPolyvDownloaderBeforeStartListener listener) {
        beforeStartListener = listener;
    }

    public void setPolyvDownloadStopListener(IPolyvDownloaderStopListener listener) {
        stopListener = listener;
    }

    public void setPolyvDownloadProressListener2(IPolyvDownloaderProgressListener2 listener) {
        progressListener = listener;
    }

    private void transfer() {
        Thread me = Thread.currentThread();
        try {
            URLConnection connection = new URL(String.format(System.getProperty("polyv.video.url", "file:example/video/%s.mp4"), vid)).openConnection();
            long total = connection.getContentLengthLong();
            File file = new File(PolyvSDKClient.getInstance().getDownloadDir(), vid + ".mp4");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                long length = 0;
                for (int n = in.read(buffer); n != -1 && worker == me; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    length += n;
                    long done = length;
                    report(me, false, listener -> listener.onDownload(done, total));
                }
            }
            report(me, true, listener -> listener.onDownloadSuccess(bitrate));
        } catch (IOException e) {
            report(me, true, listener -> listener.onDownloadFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.IO_ERROR, e)));
        }
    }

    /** Hands a report to the main looper, unless the transfer was stopped by then; a last one ends it. */
    private void report(Thread me, boolean last, Consumer<IPolyvDownloaderProgressListener2> call) {
        main.post(() -> {
            if (worker != me) {
                return;
            }
            if (last) {
                worker = null;
                PolyvDownloaderManager.dequeue(this);
            }
            if (progressListener != null) {
                call.accept(progressListener);
            }
        });
    }
}
