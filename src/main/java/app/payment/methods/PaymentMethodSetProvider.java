/*
 * Supplies, through the raw javax.inject Provider interface, a fresh HashSet of payment options
 * chosen by kind. Because get() returns Object, callers must cast to the set type that matches the
 * kind they built it with. The LocalizedStrings3 field is stored but not read by get().
 */
package app.payment.methods;

import app.strings.LocalizedStrings3;

import app.payment2.PaymentChannel;

import app.payment2.PaymentMethod;

import java.util.Arrays;
import java.util.HashSet;

public final class PaymentMethodSetProvider implements javax.inject.Provider {

    public final int kind;
    public final LocalizedStrings3 provider;

    public PaymentMethodSetProvider(LocalizedStrings3 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Kind 0 yields the ten PaymentChannel values; any other kind, for example 1 or 7, falls
        // to default and yields eleven PaymentMethod values.
        switch (kind) {
            case 0: {
                // A new set is built on every call, so a caller that changes its set does not
                // affect later results.
                return new HashSet<>(Arrays.asList(new PaymentChannel[]{PaymentChannel.BY_CARD, PaymentChannel.BY_NATIVE_APPLE_PAY,
                        PaymentChannel.BY_STRIPE_APPLE_PAY, PaymentChannel.BY_PIX, PaymentChannel.BY_GOPAY, PaymentChannel.BY_DANA_E_WALLET, PaymentChannel.BY_MTN,
                        PaymentChannel.BY_MPESA, PaymentChannel.BY_ZAIN_CASH, PaymentChannel.BY_FAWRY}));
            }
            default: {
                // BY_COUPON is the one entry here with no PaymentChannel counterpart in the other
                // branch.
                return new HashSet<>(Arrays.asList(new PaymentMethod[]{PaymentMethod.BY_COUPON, PaymentMethod.BY_CARD,
                        PaymentMethod.BY_NATIVE_APPLE_PAY, PaymentMethod.BY_STRIPE_APPLE_PAY, PaymentMethod.BY_PIX, PaymentMethod.BY_GOPAY,
                        PaymentMethod.BY_DANA_E_WALLET, PaymentMethod.BY_MTN, PaymentMethod.BY_MPESA, PaymentMethod.BY_ZAIN_CASH, PaymentMethod.BY_FAWRY}));
            } }
    }

}
