// Stand-in for com.stripe.android.camera.scanui.CameraView (Stripe camera-core), which no
// registry the build uses serves: a plain container where the card scanner shows its preview.
package com.stripe.android.camera.scanui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
