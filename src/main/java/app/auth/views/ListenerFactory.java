/*
 * A no-argument function that returns a new ConsumerHolder on each invoke, so callers never share
 * a holder.
 */
package app.auth.views;

import app.lambda.LambdaBase;

import kotlin.jvm.functions.Function0;

public final class ListenerFactory extends LambdaBase implements Function0<Object> {
    public static final ListenerFactory instance = new ListenerFactory(0);

    public ListenerFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new ConsumerHolder();
    }

}
