/*
 * A shared zero-argument function (INSTANCE) whose invoke returns a new, empty
 * android.graphics.Path on each call, so no two results are the same object.
 */
package app.platform.compat;

import android.graphics.Path;

import app.lambda.LambdaBase;

import kotlin.jvm.functions.Function0;

public final class PathFactory extends LambdaBase implements Function0<Object> {
    public static final PathFactory INSTANCE = new PathFactory(0);

    public PathFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new Path();
    }
}
