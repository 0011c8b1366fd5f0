package app.mapping;

import app.core.io.Entity;
import app.payment3.FawryAccountResponseData;
import session.TaggedEntry;
import app.payment2.PaymentAccount;

/**
 * Maps a stored Fawry account (BY_FAWRY) to an entry keyed by the customer's e-mail, holding the
 * customer's mobile number, as the Fawry form reads it (AccountUpdateConsumer 0).
 */
public final class DepositAccountMapper extends Entity {
    public DepositAccountMapper(final Object registry) {
        super(registry);
    }

    public final TaggedEntry map(final PaymentAccount account) {
        final FawryAccountResponseData data = account.responseData == null ? null
                : (FawryAccountResponseData) decode(account.responseData);
        return new TaggedEntry(AccountCards.cardData(account), data == null ? null : data.customerEmail,
                data == null ? null : data.customerMobile);
    }
}
