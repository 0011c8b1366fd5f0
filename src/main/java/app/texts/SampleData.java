package app.texts;

import android.content.Context;

import com.lanviren.taxi.passenger.R;

/**
 * The add-card form's own texts: its title, the card section's label and the hints of the card
 * number, cardholder name, expiry, CVV and document number fields, from the string resources of
 * the context they are read through.
 */
public final class SampleData {
    public final Context context;

    public SampleData(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return context.getString(R.string.card_form_title);
    }

    public String getCardSectionLabel() {
        return context.getString(R.string.card_form_card_section);
    }

    public String getCardNumberHint() {
        return context.getString(R.string.card_form_card_number_hint);
    }

    public String getCardholderNameHint() {
        return context.getString(R.string.card_form_cardholder_name_hint);
    }

    public String getExpiryHint() {
        return context.getString(R.string.card_form_expiry_hint);
    }

    public String getCvvHint() {
        return context.getString(R.string.card_form_cvv_hint);
    }

    public String getDocumentNumberHint() {
        return context.getString(R.string.card_form_document_number_hint);
    }
}
