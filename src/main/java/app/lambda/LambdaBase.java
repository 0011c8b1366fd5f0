package app.lambda;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the program's function objects that Kotlin code calls as functions of the given
 * arity.
 */
public abstract class LambdaBase extends Lambda<Object> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
