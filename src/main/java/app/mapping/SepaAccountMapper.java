package app.mapping;

import app.core.io.Entity;
import app.payment.sepa.SepaAccountItem;
import app.payment3.PixAccountResponseData;
import app.payment2.PaymentAccount;

/**
 * Maps a stored PIX account (BY_PIX) to its item: the holder's full name and document number from
 * the response data.
 */
public final class SepaAccountMapper extends Entity {
    public SepaAccountMapper(final Object registry) {
        super(registry);
    }

    public final SepaAccountItem map(final PaymentAccount account) {
        final PixAccountResponseData data = account.responseData == null ? null
                : (PixAccountResponseData) decode(account.responseData);
        return new SepaAccountItem(AccountCards.cardData(account), data == null ? null : data.fullName,
                data == null ? null : data.dni, data == null ? null : data.dniType, data == null ? null : data.email,
                data == null ? null : data.phoneNumber);
    }
}
