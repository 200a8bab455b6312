// Stand-in for the Polyv cloud class demo module's live activity (the module is not served): a
// plain activity, opened with the channel, the viewer and whether the channel is alone as extras.
package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;

public class PolyvCloudClassHomeActivity extends Activity {
    public static void startActivityForLive(Activity activity, String channelId, String userId, boolean isAlone) {
        activity.startActivity(new Intent(activity, PolyvCloudClassHomeActivity.class)
                .putExtra("channelId", channelId)
                .putExtra("userId", userId)
                .putExtra("isAlone", isAlone));
    }
}
