/*
 * A shared zero-argument factory. Each invoke returns a new DeferredValueBinding.
 */
package app.view.binding;

import app.widget.DeferredValueBinding;

import kotlin.jvm.functions.Function0;

public final class ObjectFactory extends app.lambda.LambdaBase implements Function0<Object> {
    /**
     * The single instance callers reuse; its arity is 0.
     */
    public static final ObjectFactory instance = new ObjectFactory(0);

    public /* synthetic */ ObjectFactory(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new DeferredValueBinding();
    }
}
