package app.bottombar2;

import app.lambda.LambdaBase;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Shared factory that returns a Handler bound to the main looper.
 */
public final class MainHandlerProvider extends LambdaBase implements Function0<Object> {
    public static final MainHandlerProvider instance = new MainHandlerProvider(0);

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Creates a new Handler on every call.
        return new Handler(Looper.getMainLooper());
    }

    public MainHandlerProvider(int arity) {
        super(arity);
    }
}
