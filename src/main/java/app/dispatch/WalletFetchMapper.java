package app.dispatch;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

/**
 * One step of a payment or address pipeline, chosen by {@link #kind}; the four values it was made
 * with are what that step reads.
 */
public final class WalletFetchMapper implements Function {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public WalletFetchMapper(int kind) {
        this(null, null, null, null, kind);
    }

    public WalletFetchMapper(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 1:
                // The profile's account save: the screen's email and phone sent again for the
                // account the screen was opened with, once the stored account was found.
                return ((app.helper.AppServices) first).saveAccount((app.payment3.EntityId) second,
                        app.payment2.PaymentAccountDataType.EMAIL, third,
                        app.payment2.PaymentAccountDataType.PHONE_NUMBER, fourth);
            case 15:
                // The resolved address of the order's point; with no point the caller passes an
                // empty Optional instead.
                return Optional.of(obj);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
