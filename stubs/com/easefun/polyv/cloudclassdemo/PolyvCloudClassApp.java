// Stand-in for the Polyv cloud class demo module's start-up (the module is not served): plain.
package com.easefun.polyv.cloudclassdemo;

import android.app.Application;

public class PolyvCloudClassApp {
    public static void init(Application app) {
    }
}
