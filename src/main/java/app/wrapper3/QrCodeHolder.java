package app.wrapper3;

import app.payment.card.PaymentDetails;

/**
 * A copy of payment details plus the QR code data of a Pix payment; it stays null until it is set.
 */
public final class QrCodeHolder extends PaymentDetails {
    public String qrCodeData;

    public QrCodeHolder(PaymentDetails object) {
        super(object);
    }
}
