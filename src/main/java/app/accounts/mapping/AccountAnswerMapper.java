package app.accounts.mapping;

import app.payment2.PaymentAccount;
import app.taxi.order.OrderDetails;

/**
 * Maps the account a mobile-money gateway (MTN, M-Pesa) answered with after it was added to its
 * details.
 */
public interface AccountAnswerMapper {
    OrderDetails map(PaymentAccount account);
}
