/*
 * Quintic easing curve chosen by kind. Kind 0 eases in as input to the fifth power, and every
 * other kind eases out as (input − 1)^5 + 1. So 0.5 gives 0.03125 for kind 0 and 0.96875
 * otherwise.
 */
package itemtouch;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final int kind;

    public EasingInterpolator(int i) {
        this.kind = i;
    }

    @Override
    public final float getInterpolation(float input) {
        switch (kind) {
            case 0:
                return input * input * input * input * input;
            case 1:
                return ((input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f)) + 1.0f;
            case 2:
                return ((input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f)) + 1.0f;
            default:
                return ((input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f) * (input - 1.0f)) + 1.0f;
        }
    }
}
