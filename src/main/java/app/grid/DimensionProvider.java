/*
 * Zero-argument function that reads one fixed dimension resource from the given Resources on every
 * call and returns it as a boxed int.
 */
package app.grid;

import app.lambda.LambdaBase;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;

public final class DimensionProvider extends LambdaBase implements Function0<Object> {
    public final int dimenRes;
    public final Resources resources;

    public DimensionProvider(Resources resources) {
        super(0);
        this.resources = resources;
        this.dimenRes = 2131166051;
    }

    @Override
    public final Object invoke() {
        // getDimension returns a float in pixels, and the cast drops the fraction, so 12.7 becomes
        // 12.
        return Integer.valueOf((int) this.resources.getDimension(this.dimenRes));
    }
}
