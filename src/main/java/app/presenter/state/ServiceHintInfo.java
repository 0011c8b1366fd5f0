/*
 * Immutable holder of a PaymentMethod, a text and a CardBrand. Note that the constructor takes the
 * text before the image, unlike the field order.
 */
package app.presenter.state;

import app.payment3.PaymentMethod;
import app.payment3.CardBrand;

public final class ServiceHintInfo {
    public final PaymentMethod service;
    public final CardBrand image;
    public final String text;

    public ServiceHintInfo(PaymentMethod service, String text, CardBrand image) {
        this.service = service;
        this.text = text;
        this.image = image;
    }
}
