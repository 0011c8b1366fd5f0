package app.common;

import app.helper.AppServices;
import app.payment2.PaymentAccountDataType;
import app.payment3.DocumentType;
import app.payment3.EntityId;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Pix account save (kind 2), once the stored account was found: the holder's document, its
 * type, name, email and phone sent again for the Pix gateway the screen was opened with; the saved
 * account comes back.
 */
public final class IndexedFunction implements Function {
    public final AppServices services;
    public final EntityId gatewayId;
    public final String dni;
    public final DocumentType dniType;
    public final String fullName;
    public final String email;
    public final String phone;
    public final int kind;

    public IndexedFunction(AppServices services, EntityId gatewayId, String dni, DocumentType dniType, String fullName, String email, String phone, int kind) {
        this.services = services;
        this.gatewayId = gatewayId;
        this.dni = dni;
        this.dniType = dniType;
        this.fullName = fullName;
        this.email = email;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object accountId) {
        return this.services.saveAccount(this.gatewayId,
                PaymentAccountDataType.DNI, this.dni,
                PaymentAccountDataType.DNI_TYPE, this.dniType,
                PaymentAccountDataType.PAYER_NAME, this.fullName,
                PaymentAccountDataType.EMAIL, this.email,
                PaymentAccountDataType.PHONE_NUMBER, this.phone);
    }
}
