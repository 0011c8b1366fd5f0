package app.callables;

import app.payment3.PaymentStatus;

import io.reactivex.rxjava3.functions.Supplier;

/**
 * Values a finished step turns into; kind 1: a reset payment is being processed again.
 */
public final class SupplierLambdas implements Supplier<Object> {
    public final int kind;

    public SupplierLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return PaymentStatus.PROCESSING;
            default:
                throw new IllegalStateException("SupplierLambdas kind " + kind);
        }
    }
}
