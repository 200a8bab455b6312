// Stand-in for the Polyv foundation SDK's request runner (the SDK is not served): it runs a request
// on a background thread and answers the callback on the main looper.
package com.easefun.polyv.foundationsdk.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class PolyvResponseExcutor {
    public static <T> void excuteUndefinData(Callable<PolyvResponseBean<T>> request, PolyvrResponseCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                PolyvResponseBean<T> response = request.call();
                main.post(() -> {
                    if (response.getCode() == 200) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onFailure(response);
                    }
                });
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }).start();
    }
}
