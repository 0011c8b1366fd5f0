/*
 * Function that turns the integer 10 into 0 and returns every other value unchanged, so 10 gives 0
 * and 7 gives 7; INSTANCE is the shared instance.
 */
package app.anchors;

import app.lambda.LambdaBase;

import kotlin.jvm.functions.Function1;

public final class TenToZeroMapper extends LambdaBase implements Function1<Object, Object> {
    public static final TenToZeroMapper INSTANCE = new TenToZeroMapper(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException, and intValue truncates, so 10.7 also
        // gives 0.
        int intValue = ((Number) obj).intValue();
        return Integer.valueOf(intValue == 10 ? 0 : intValue);
    }

    public TenToZeroMapper(int i) {
        super(i);
    }
}
