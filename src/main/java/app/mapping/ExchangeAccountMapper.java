package app.mapping;

import app.core.io.Entity;
import app.payment3.MpesaAccountResponse;
import app.taxi.order.OrderDetails;
import app.payment2.PaymentAccount;

/**
 * Maps a stored M-Pesa account (BY_MPESA) to its details: the account's name, the holder's full
 * name, phone number and e-mail from the response data.
 */
public final class ExchangeAccountMapper extends Entity implements app.accounts.mapping.AccountAnswerMapper {
    public ExchangeAccountMapper(final Object registry) {
        super(registry);
    }

    @Override
    public final OrderDetails map(final PaymentAccount account) {
        final MpesaAccountResponse data = account.responseData == null ? null
                : (MpesaAccountResponse) decode(account.responseData);
        if (data == null) {
            return new OrderDetails(AccountCards.cardData(account), account.displayName, null, null, null);
        }
        return new OrderDetails(AccountCards.cardData(account), account.displayName,
                AccountCards.fullName(data.firstName, data.lastName), data.phoneNumber, data.email);
    }
}
