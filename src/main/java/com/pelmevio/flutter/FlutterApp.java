package com.pelmevio.flutter;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.easefun.polyv.cloudclassdemo.PolyvCloudClassApp;

import io.flutter.view.FlutterMain;

public class FlutterApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in the application's attachBaseContext, after super, so
        // classes in secondary dex files can load before onCreate, the SDK init and the plugins.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //要让 Flutter 使用到 so 包下的库,需要执行
        FlutterMain.startInitialization(this);
        //保利威视初始化
        PolyvCloudClassApp.init(this);
    }
}
