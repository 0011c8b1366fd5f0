/*
 * Fills an analytics event from a referral join response, with a kind code fixed at construction
 * choosing the fields: kind 0 records the top-up amount and its currency code, and every other
 * kind records the response status as a validation error.
 */
package app.analytics.params;

import analytics2.AnalyticsEvent;

import app.util4.MoneyUtils;


import java.util.function.Consumer;

import app.messages.JoinReferralResponse;

public final class AmountParam implements Consumer {
    public final int kind;
    public final JoinReferralResponse payment;

    public AmountParam(JoinReferralResponse joinReferralResponse, int i) {
        this.kind = i;
        this.payment = joinReferralResponse;
    }

    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        AnalyticsEvent event = (AnalyticsEvent) obj;
        // Any kind other than 0 takes the status branch, so kind 1 and kind 7 write the same
        // ValidationError property.
        switch (i) {
            case 0:
                JoinReferralResponse joinReferralResponse = this.payment;
                event.putNumber("Amount", MoneyUtils.amountAsDouble(joinReferralResponse.topupAmount));
                event.putString("Wallet_Currency", MoneyUtils.currencyCode(joinReferralResponse.topupAmount));
                return;
            default:
                event.putString("ValidationError", this.payment.status.toString());
                return;
        }
    }
}
