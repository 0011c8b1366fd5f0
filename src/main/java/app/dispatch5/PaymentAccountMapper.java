package app.dispatch5;

import io.reactivex.rxjava3.functions.Function;

import app.payment2.ApiAddPaymentAccountResponse;

/**
 * Maps the account carried in an add-payment-account response with a mapper picked by the fixed
 * index.
 */
public final class PaymentAccountMapper implements Function<ApiAddPaymentAccountResponse, Object> {

    private final PaymentAccountManager manager;
    private final int index;

    public PaymentAccountMapper(final PaymentAccountManager manager, final int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public Object apply(final ApiAddPaymentAccountResponse response) {
        switch (index) {
            case 0: return manager.bankMapper.map(response.paymentAccount);
            case 1: return manager.cardMapper.map(response.paymentAccount);
            // A Fawry account, as the stored Fawry accounts are mapped (its email and phone entry).
            case 3: return manager.validator.map(response.paymentAccount);
            // Every other index uses the manager's loan mapper.
            default: return manager.loanMapper.map(response.paymentAccount);
        }
    }
}
