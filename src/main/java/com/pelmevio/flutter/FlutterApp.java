package com.pelmevio.flutter;

import android.app.Application;

import com.easefun.polyv.cloudclassdemo.PolyvCloudClassApp;

import io.flutter.view.FlutterMain;

public class FlutterApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //要让 Flutter 使用到 so 包下的库,需要执行
        FlutterMain.startInitialization(this);
        //保利威视初始化
        PolyvCloudClassApp.init(this);
    }
}
