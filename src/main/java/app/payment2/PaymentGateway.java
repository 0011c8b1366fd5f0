/*
 * Payment gateways, each with the numeric value that goes on the wire. This value differs from the
 * ordinal; for example, BEPAID has ordinal 9 but value 11. No constant has the value 3 or 10.
 */
package app.payment2;

public enum PaymentGateway {
    PAY_GATE(0),
    BRAINTREE(1),
    STRIPE(2),
    PAYU(4),
    PAYURU(5),
    HYPERPAY(6),
    MERCADO_PAGO(7),
    OBSOLETE_PAYFORT_START(8),

    CHECKOUT_COM(9),

    BEPAID(11),
    WHOOSH(13),
    FLOCASH(12),
    MOCK(14),
    CREDIMAX(15),
    SMPAY(16),
    FIRST_ATLANTIC_COMMERCE(17),
    OMANNET(18),
    ZOOZ(19),
    SMART_PAY(20),
    ;

    public final int value;

    PaymentGateway(int value) {
        this.value = value;
    }
}
