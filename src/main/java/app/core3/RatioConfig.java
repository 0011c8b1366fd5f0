/*
 * Plain mutable holder for a mode, an aspect ratio, a rotation and a direction.
 */
package app.core3;

import android.util.Rational;

public final class RatioConfig {
    public int mode;
    public Rational ratio;
    public int rotation;
    public int direction;
}
