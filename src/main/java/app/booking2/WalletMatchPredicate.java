/*
 * Tests merchant data against PaymentPresenter's current choice, with kind picking the test: kind
 * 0 accepts a MerchantRef whose owner equals presenter.merchant, and any other kind passes a list
 * to presenter.merchantSource.matches. and, or and negate keep the standard Predicate behaviour
 * for every kind.
 */
package app.booking2;

import app.payment.MerchantRef;


import java.util.List;
import java.util.function.Predicate;

public final class WalletMatchPredicate implements Predicate {
    public final int kind;
    public final PaymentPresenter presenter;

    public WalletMatchPredicate(PaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            default -> {
                return Predicate.super.and(predicate);
            }
        }
    }

    public final Predicate negate() {
        switch (this.kind) {
            default -> {
                return Predicate.super.negate();
            }
        }
    }

    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            default -> {
                return Predicate.super.or(predicate);
            }
        }
    }


    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            case 0 -> {
                MerchantRef merchantRef = (MerchantRef) object;
                PaymentPresenter presenter = this.presenter;
                // equals is called on the owner, so a MerchantRef with a null owner throws
                // NullPointerException, while a null presenter.merchant simply does not match.
                return merchantRef.owner.equals(presenter.merchant);
            }
            default -> {
                List merchantSources = (List) object;
                return this.presenter.merchantSource.matches(merchantSources);
            }
        }
    }
}
