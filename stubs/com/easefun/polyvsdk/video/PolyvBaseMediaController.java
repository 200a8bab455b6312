// Stand-in for the Polyv VOD SDK's media controller (the SDK is not served): the controls that a
// player subclasses.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {
    public PolyvBaseMediaController(Context context) {
        super(context);
    }

    public abstract void show();

    public abstract void show(int timeout);

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract void setAnchorView(View view);
}
