package app.listing;

import java.util.ArrayList;

/**
 * An item listed under each of its tags (the payment methods it can be paid by), as the tariff
 * list groups trip estimates by key and payment method.
 */
public abstract class TaggedItem {
    /** The item's tags (app.payment3.PaymentMethod); null when it has none. */
    public ArrayList tags;
}
