package app.mapping;

import app.core.io.Entity;
import app.payment3.MtnAccountResponseData;
import app.taxi.order.OrderDetails;
import app.payment2.PaymentAccount;

/**
 * Maps a stored MTN account (BY_MTN) to its details: the account's name, the holder's full name,
 * phone number and e-mail from the response data.
 */
public final class TransferAccountMapper extends Entity implements app.accounts.mapping.AccountAnswerMapper {
    public TransferAccountMapper(final Object registry) {
        super(registry);
    }

    @Override
    public final OrderDetails map(final PaymentAccount account) {
        final MtnAccountResponseData data = account.responseData == null ? null
                : (MtnAccountResponseData) decode(account.responseData);
        if (data == null) {
            return new OrderDetails(AccountCards.cardData(account), account.displayName, null, null, null);
        }
        return new OrderDetails(AccountCards.cardData(account), account.displayName,
                AccountCards.fullName(data.firstName, data.lastName), data.phoneNumber, data.email);
    }
}
