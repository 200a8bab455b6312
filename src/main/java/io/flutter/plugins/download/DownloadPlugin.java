/*
 * Bridges Flutter and the Polyv offline download SDK, using one method channel per operation.
 * registerMethodChannels stores the activity and opens each channel. Every channel gets the same
 * handler, which switches on the call's method name to start, stop, query, delete or play a video
 * by vid, or to start and stop all downloads. startDownload attaches listeners that send progress,
 * completion and failure maps back to Dart on the download_progress channel and also show a
 * dialog. mainFlutterActivity, set only by registerMethodChannels, is the shared state that
 * downloads, the player and the dialogs rely on.
 */
package io.flutter.plugins.download;

import android.content.Intent;
import android.util.Log;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderBeforeStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.util.PolyvDownloaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.video_player.PolyvPlayerActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 下载插件内
 */
public final class DownloadPlugin {

    /**
     * Bitrate passed to every PolyvDownloaderManager lookup, so start, stop, waiting and delete
     * all reach the same per-vid downloader. Changing it changes which downloader those calls
     * reach.
     */
    static int defaultBitRate = 3;
    public FlutterActivity mainFlutterActivity;
    /**
     * Each method gets its own channel, named this prefix plus the method name, for example
     * com.pelmevio.platform_channel/download_start.
     */
    final String kBaseMethodChannelName = "com.pelmevio.platform_channel/";
    final String Method_Start = "download_start";
    final String Method_Stop = "download_stop";
    final String Method_StartAll = "download_startAll";
    final String Method_StopAll = "download_stopAll";
    final String Method_Waiting = "download_waiting";
    final String Method_Delete = "download_delete";
    final String Method_Progress = "download_progress";
    final String Method_Play = "video_play";
    /**
     * Filled by registerMethod and read by invokeMethod, which quietly skips any name that has no
     * entry.
     */
    private Map<String, MethodChannel> methodChannelMap = new HashMap<String, MethodChannel>();

    /**
     * Must run before any progress can reach Dart, because invokeMethod only sends on channels
     * stored here. Calling it again replaces the activity and overwrites each map entry with a new
     * channel.
     */
    public void registerMethodChannels(FlutterActivity mainFlutterActivity) {
        this.mainFlutterActivity = mainFlutterActivity;
        for (String methodName : Arrays.asList(
                Method_Start,
                Method_Stop,
                Method_StartAll,
                Method_StopAll,
                Method_Waiting,
                Method_Delete,
                Method_Progress,
                Method_Play
        )) {
            registerMethod(mainFlutterActivity, methodName);
        }
    }

    private void registerMethod(FlutterActivity mainFlutterActivity, String methodName) {
        final MethodChannel methodChannel = new MethodChannel(mainFlutterActivity.getFlutterView(), kBaseMethodChannelName + methodName);
        // Every channel gets an identical handler, so routing depends on methodCall.method, not on
        // which channel carried the call.
        setMethodCallHandler(mainFlutterActivity, methodChannel);
        methodChannelMap.put(methodName, methodChannel);
    }

    /**
     * Sends a Dart call on the channel registered for methodName and reuses that name as the call
     * name. Replies and errors are only logged, and nothing is sent if the name was never
     * registered.
     */
    private void invokeMethod(String methodName, Map<String, Object> fields) {
        if (methodChannelMap.containsKey(methodName)) {
            final MethodChannel methodChannel = methodChannelMap.get(methodName);
            methodChannel.invokeMethod(methodName, fields, new MethodChannel.Result() {
                @Override
                public void success(Object o) {
                    // The reply is cast to String, so Dart has to answer with a string or null.
                    String reply = (String) o;
                    Log.d("MainActivity", methodName + "：" + reply);
                }

                @Override
                public void error(String s, String s1, Object o) {
                    Log.d("MainActivity", methodName + "：" + "errorCode:" + s + " errorMsg:" + s1 + " errorDetail:" + (String) o);
                }

                @Override
                public void notImplemented() {
                    Log.d("MainActivity", methodName + "：" + "notImplemented");
                }
            });
        }
    }

    private void setMethodCallHandler(FlutterActivity mainFlutterActivity, MethodChannel methodChannel) {
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                // Calls that carry no vid argument do nothing for start, stop, waiting, delete and
                // play, but still get a null reply.
                switch (methodCall.method) {
                    case Method_Start:
                        if (methodCall.hasArgument("vid")) {
                            // vid may arrive as any type. toString turns a number into its decimal
                            // text.
                            String vid = methodCall.argument("vid").toString();
                            startDownload(vid);
                        }
                        result.success(null);
                        break;
                    case Method_Stop:
                        if (methodCall.hasArgument("vid")) {
                            String vid = methodCall.argument("vid").toString();
                            stopDownload(vid);
                        }
                        result.success(null);
                        break;
                    case Method_StartAll:
                        startAll();
                        result.success(null);
                        break;
                    case Method_StopAll:
                        stopAll();
                        result.success(null);
                        break;
                    case Method_Waiting:
                        if (methodCall.hasArgument("vid")) {
                            String vid = methodCall.argument("vid").toString();
                            Map<String, Boolean> dict = new HashMap<String, Boolean>();
                            // The reply is a map with the single key isWating, holding the SDK's
                            // answer for this vid at the default bitrate.
                            boolean isWaiting = isWaitingDownload(vid);
                            dict.put("isWating", isWaiting);
                            result.success(dict);
                        } else {
                            result.success(null);
                        }
                        break;
                    case Method_Delete:
                        if (methodCall.hasArgument("vid")) {
                            String vid = methodCall.argument("vid").toString();
                            delete(vid);
                        }
                        result.success(null);
                        break;
                    case Method_Play:
                        if (methodCall.hasArgument("vid")) {
                            String vid = methodCall.argument("vid").toString();
                            String isOnline = methodCall.argument("isVlmsOnline");
                            showPlayer(vid, isOnline);
                        }
                        result.success(null);
                        break;
                    default:
                        // Any other method name gets notImplemented. This includes
                        // download_progress sent from Dart, since that channel shares this
                        // handler.
                        result.notImplemented();
                        break;
                }
            }
        });
    }

    private void showPlayer(String vid, String isVlmsOnline) {
        // Opens the portrait player activity for the vid on top of the stored activity.
        Intent intent = PolyvPlayerActivity.newIntent(mainFlutterActivity, PolyvPlayerActivity.PlayMode.portrait, vid);
        mainFlutterActivity.startActivity(intent);
    }

    public void setupPolyvSDKClient(FlutterActivity mainFlutterActivity, String userId, String secretKey, String readToken, String writeToken) {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // Credentials go in before initSetting runs with the application context, and the download
        // directory is set up after both.
        client.settingsWithUserid(userId, secretKey, readToken, writeToken);
        client.initSetting(mainFlutterActivity.getApplicationContext());
        PolyvUserClient polyvUserClient = PolyvUserClient.getInstance();
        polyvUserClient.initDownloadDir(mainFlutterActivity);
        //设置缓存队列一次最多包含文件数
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }

    public void setupImageLoader(FlutterActivity mainFlutterActivity) {
        // 创建默认的ImageLoader配置参数
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration
                .createDefault(mainFlutterActivity);
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(configuration);
    }

    private void startDownload(String vid) {
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, defaultBitRate);
        // A null downloader ends the call without starting anything or attaching listeners.
        if (downloader == null) {
            return;
        }
        downloader.start(mainFlutterActivity.getApplicationContext());
        setDownloadListener(downloader);
    }

    private void stopDownload(String vid) {
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, defaultBitRate);
        if (downloader == null) {
            return;
        }
        downloader.stop();
    }

    private void delete(String vid) {
        // The downloader is deleted only if one exists, but PolyvDownloaderUtils.deleteVideo is
        // called for the vid either way.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, defaultBitRate);
        if (downloader != null) {
            downloader.delete();
        }
        PolyvDownloaderUtils.deleteVideo(vid);
    }

    private boolean isWaitingDownload(String vid) {
        return PolyvDownloaderManager.isWaitingDownload(vid, defaultBitRate);
    }

    private void stopAll() {
        //停止所有下载
        PolyvDownloaderManager.stopAll();
    }

    private void startAll() {
        //开始所有下载
        PolyvDownloaderManager.startAll(mainFlutterActivity);
    }

    private void setDownloadListener(PolyvDownloader downloader) {
        downloader.setPolyvDownloadBeforeStartListener(new IPolyvDownloaderBeforeStartListener() {
            @Override
            public boolean onBeforeStart() {
                // Returning true lets each start go ahead with no pre-start check.
                return true;
            }
        });

        downloader.setPolyvDownloadStopListener(new IPolyvDownloaderStopListener() {
            @Override
            public void onStop() {
                showAlertDialog("停止了");
            }
        });

        downloader.setPolyvDownloadProressListener2(new IPolyvDownloaderProgressListener2() {

            @Override
            public void onDownload(long length, long total) {
                Map<String, Object> progressInfo = new HashMap<String, Object>();
                // progress is the downloaded fraction: 512 of 2048 gives 0.25. total is sent with
                // it so Dart can also show the size.
                progressInfo.put("progress", length / (double) total);
                progressInfo.put("total", total);
                invokeMethod(Method_Progress, progressInfo);
            }

            @Override
            public void onDownloadSuccess(int bitrate) {
                Map<String, Object> progressInfo = new HashMap<String, Object>();
                // The completion event carries progress 1.0 and no total key, so Dart should not
                // expect total on the final event.
                progressInfo.put("progress", 1.0);
                invokeMethod(Method_Progress, progressInfo);
                showAlertDialog("成功");
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason reason) {
                // Failures use the same download_progress call and are marked by an error key
                // holding the SDK error type as code and the cause's text as message. No progress
                // key is sent.
                Map<String, Object> errorReason = new HashMap<String, Object>();
                errorReason.put("code", reason.getType());
                errorReason.put("message", reason.getCause().toString());
                Map<String, Object> progressInfo = new HashMap<String, Object>();
                progressInfo.put("error", errorReason);
                invokeMethod(Method_Progress, progressInfo);
                showAlertDialog("失败");
            }
        });
    }

    private void showAlertDialog(String text) {
        // Reuses LivePlayerPlugin's helper, which puts a fixed prefix in the title before the
        // given text.
        LivePlayerPlugin.showAlertDialog(mainFlutterActivity, text);
    }


}
