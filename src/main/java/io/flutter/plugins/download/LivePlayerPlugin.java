/*
 * Opens a Polyv cloud-class live room when Dart asks, over the single channel
 * com.pelmevio.platform_channel/live_play. registerMethodChannels captures the activity and the
 * app credentials. Each play call writes viewer details into PolyvVClassGlobalConfig's static
 * fields, asks the live-status API for the channel's type, and only then starts the live activity.
 * Each path of a play call with a channelId answers Dart once, and problems come back as a success
 * reply holding an error entry rather than as a channel error. showAlertDialog is shared with
 * DownloadPlugin.
 */
package io.flutter.plugins.download;

import android.app.AlertDialog;
import android.content.Context;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvVClassGlobalConfig;
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 直播插件
 */
public class LivePlayerPlugin {

    public FlutterActivity mainFlutterActivity;
    final String kBaseMethodChannelName = "com.pelmevio.platform_channel/";
    final String Method_Play = "live_play";

    /**
     * appId, appSecret and userId stay fixed for the life of the handler. The userId passed to the
     * live activity comes from here, not from the call's viewId.
     */
    public void registerMethodChannels(FlutterActivity mainFlutterActivity, final String appId, final String appSecret, final String userId) {
        this.mainFlutterActivity = mainFlutterActivity;
        final MethodChannel methodChannel = new MethodChannel(mainFlutterActivity.getFlutterView(), kBaseMethodChannelName + Method_Play);
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                switch (methodCall.method) {
                    case Method_Play:
                        if (methodCall.hasArgument("channelId")) {
                            final String channelId = methodCall.argument("channelId").toString();
                            String viewerId = methodCall.argument("viewId").toString();
                            // 较长的 id 中间部分用 **** 遮盖
                            if (viewerId.length() > 10) {
                                // Keeps characters 0 to 2 and 7 to 10 and drops the rest, so
                                // 13812345678 becomes 138****5678. An id of ten characters or
                                // fewer is kept whole.
                                viewerId = viewerId.substring(0, 3) + "****" + viewerId.substring(7, 11);
                            }
                            PolyvVClassGlobalConfig.IS_VCLASS = true;
                            PolyvVClassGlobalConfig.viewerId = viewerId;
                            // userId gets the unmasked viewId, while viewerId and the display name
                            // use the masked form.
                            PolyvVClassGlobalConfig.userId = methodCall.argument("viewId").toString();
                            PolyvVClassGlobalConfig.username = "示例手机学员" + PolyvVClassGlobalConfig.viewerId;
                            // The reply waits until the status request finishes, so result is
                            // answered from inside one of the three callbacks.
                            PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(channelId), new PolyvrResponseCallback<PolyvLiveStatusVO>() {

                                @Override
                                public void onSuccess(PolyvLiveStatusVO vo) {
                                    boolean isAlone = false;
                                    String data = vo.getData();
                                    // The second comma-separated field of the status data sets the
                                    // room type. For data like x,alone, isAlone becomes true; any
                                    // other value leaves it false.
                                    String channelType = data.split(",")[1];
                                    if ("alone".equals(channelType)) {
                                        isAlone = true;
                                    }
                                    startLivePlayer(appId, appSecret, channelId, userId, isAlone);
                                    result.success(null);
                                }

                                @Override
                                public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                                    super.onFailure(responseBean);

                                    // After the base callback runs, Dart gets a map whose error
                                    // holds the response message.
                                    Map<String, Object> dict = new HashMap<>();
                                    dict.put("error", responseBean.getMessage());
                                    result.success(dict);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                    Map<String, Object> dict = new HashMap<>();
                                    dict.put("error", e.getMessage());
                                    result.success(dict);
                                }
                            });
                        } else {
                            Map<String, Object> dict = new HashMap<>();
                            dict.put("error", "channelId is missing");
                            result.success(dict);
                        }
                        break;
                    default:
                        result.notImplemented();
                        break;
                }
            }
        });
    }

    private void startLivePlayer(String appId, String appSecret, String channelId, String userId, boolean isAlone) {
        // The same appId and secret go to the link-mic, live and VOD clients before the activity
        // starts, so each one is configured when the room opens.
        PolyvLinkMicClient.getInstance().setAppIdSecret(appId, appSecret);
        PolyvLiveSDKClient.getInstance().setAppIdSecret(appId, appSecret);
        PolyvVodSDKClient.getInstance().initConfig(appId, appSecret);
        PolyvCloudClassHomeActivity.startActivityForLive(mainFlutterActivity, channelId, userId, isAlone);
    }

    /**
     * The title is the fixed prefix followed by message, and the single positive button only
     * dismisses the dialog.
     */
    static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("确定", null);
        builder.setTitle("Flutter调用Android " + message);
        builder.show();
    }
}
