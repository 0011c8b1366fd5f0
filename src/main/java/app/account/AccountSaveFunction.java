package app.account;

import app.helper.AppServices;
import app.payment2.PaymentAccountDataType;
import app.payment2.PaymentChannel;
import app.payment3.EntityId;
import io.reactivex.rxjava3.functions.Function;

/**
 * The personal data save (kind 1), once the stored account was found: name, surname, email and
 * phone sent again for the gateway the screen was opened with; the saved account comes back.
 */
public final class AccountSaveFunction implements Function {
    public final AppServices services;
    public final EntityId gatewayId;
    public final PaymentChannel channel;
    public final String name;
    public final String surname;
    public final String email;
    public final String phone;
    public final int kind;

    public AccountSaveFunction(AppServices services, EntityId gatewayId, PaymentChannel channel, String name, String surname, String email, String phone, int kind) {
        this.services = services;
        this.gatewayId = gatewayId;
        this.channel = channel;
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object accountId) {
        return this.services.saveAccount(this.gatewayId,
                PaymentAccountDataType.FIRST_NAME, this.name,
                PaymentAccountDataType.LAST_NAME, this.surname,
                PaymentAccountDataType.EMAIL, this.email,
                PaymentAccountDataType.PHONE_NUMBER, this.phone);
    }
}
