// Stand-in for the Polyv VOD SDK's download manager (the SDK is not served): one downloader per vid
// and bit rate; at most the queue count run at once, the others wait in order of start.
package com.easefun.polyvsdk;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new LinkedHashMap<>();
    private static final List<PolyvDownloader> running = new ArrayList<>();
    private static final Deque<PolyvDownloader> waiting = new ArrayDeque<>();
    private static int queueCount = 1;

    public static void setDownloadQueueCount(int count) {
        queueCount = count;
    }

    public static PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        return downloaders.computeIfAbsent(vid + "_" + bitrate, key -> new PolyvDownloader(vid, bitrate));
    }

    public static boolean isWaitingDownload(String vid, int bitrate) {
        return waiting.contains(downloaders.get(vid + "_" + bitrate));
    }

    public static void startAll(Context context) {
        for (PolyvDownloader downloader : new ArrayList<>(downloaders.values())) {
            downloader.start(context);
        }
    }

    public static void stopAll() {
        for (PolyvDownloader downloader : new ArrayList<>(downloaders.values())) {
            downloader.stop();
        }
    }

    static void enqueue(PolyvDownloader downloader) {
        if (running.contains(downloader) || waiting.contains(downloader)) {
            return;
        }
        waiting.add(downloader);
        promote();
    }

    /** Takes the downloader out of the queue; says whether it was running or waiting. */
    static boolean dequeue(PolyvDownloader downloader) {
        boolean queued = running.remove(downloader) | waiting.remove(downloader);
        promote();
        return queued;
    }

    static boolean isRunning(PolyvDownloader downloader) {
        return running.contains(downloader);
    }

    static void remove(PolyvDownloader downloader) {
        downloaders.values().remove(downloader);
    }

    private static void promote() {
        while (running.size() < queueCount && !waiting.isEmpty()) {
            PolyvDownloader next = waiting.poll();
            running.add(next);
            next.begin();
        }
    }
}
