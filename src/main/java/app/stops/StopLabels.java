package app.stops;

import app.map.ImageCache;

import com.lanviren.taxi.passenger.R;

/**
 * Localized labels of the wallet screens: the history screen's title and subtitle and the
 * operation filters, and the texts of the top-up and payment screens. The top-up and payment texts
 * default to the app's string resources, read through the application context; a locale's labels
 * may give their own.
 */
public interface StopLabels {

    String title();

    String subtitle();

    String historyTitle();

    String allLabel();

    String topUpLabel();

    String transferLabel();

    String alertLabel();

    String appearanceTitle();

    default String contactFormTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_contact_form_title);
    }

    default String requestFailedMessage() {
        return ImageCache.appContext.getString(R.string.stop_labels_request_failed);
    }

    default String updateProfileTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_update_profile_title);
    }

    default String completeProfileTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_complete_profile_title);
    }

    default String amountLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_amount);
    }

    default String paymentMethodLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_payment_method);
    }

    default String paymentErrorTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_payment_error_title);
    }

    default String paymentErrorMessage() {
        return ImageCache.appContext.getString(R.string.stop_labels_payment_error_message);
    }

    /**
     * The message of a top-up by the given method: the coupon's message, the card's with the card
     * named by text, or the method's with the method named by text.
     */
    default String describe(app.payment2.PaymentMethod method, String text) {
        if (method == app.payment2.PaymentMethod.BY_COUPON) {
            return couponTopUpMessage();
        }
        if (method == app.payment2.PaymentMethod.BY_CARD) {
            return cardTopUpMessage(text);
        }
        return methodTopUpMessage(text);
    }

    default String topUpStatusTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_top_up_status_title);
    }

    default String couponTopUpMessage() {
        return ImageCache.appContext.getString(R.string.stop_labels_coupon_top_up);
    }

    default String cardTopUpMessage(String card) {
        return ImageCache.appContext.getString(R.string.stop_labels_card_top_up, card);
    }

    default String methodTopUpMessage(String method) {
        return ImageCache.appContext.getString(R.string.stop_labels_method_top_up, method);
    }

    default String danaHeader() {
        return ImageCache.appContext.getString(R.string.stop_labels_dana_header);
    }

    default String danaMessage() {
        return ImageCache.appContext.getString(R.string.stop_labels_dana_message);
    }

    default String danaButton() {
        return ImageCache.appContext.getString(R.string.stop_labels_dana_button);
    }

    default String goPayHeader() {
        return ImageCache.appContext.getString(R.string.stop_labels_gopay_header);
    }

    default String goPayMessage() {
        return ImageCache.appContext.getString(R.string.stop_labels_gopay_message);
    }

    default String goPayButton() {
        return ImageCache.appContext.getString(R.string.stop_labels_gopay_button);
    }

    default String attentionTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_attention_title);
    }

    /** The text of the profile deletion's confirmation (SettingsPresenter, under attentionTitle). */
    default String attentionMessage() {
        return ImageCache.appContext.getString(R.string.stop_labels_attention_message);
    }

    /** Why a profile can't be deleted while its wallet has a debt (AccountBlocker.HAS_WALLET_DEBT). */
    default String blockedReasonSecondary() {
        return ImageCache.appContext.getString(R.string.stop_labels_blocked_reason_secondary);
    }

    /** The account edit screen's title. */
    default String titleLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_account_title);
    }

    /** The account edit screen's document type caption. */
    default String documentTypeLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_document_type);
    }

    /** The registration form's message for a document number that isn't valid. */
    default String getDniValue() {
        return ImageCache.appContext.getString(R.string.stop_labels_invalid_document);
    }

    /** The registration form's message for a required field left empty. */
    default String requiredFieldMessage() {
        return ImageCache.appContext.getString(R.string.stop_labels_required_field);
    }

    /** The registration form's message when its details could not be saved (SHOW_ACCOUNT_EDIT_ERROR). */
    default String getDispatcher() {
        return requestFailedMessage();
    }

    /** The account edit screen's document field label. */
    default String documentLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_document);
    }

    /** The personal data screens' name field label. */
    default String nameLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_name);
    }

    /** The personal data screen's surname field label. */
    default String surnameLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_surname);
    }

    /** The label of the button that opens the app's system settings (a declined permission). */
    default String openSettingsLabel() {
        return ImageCache.appContext.getString(R.string.stop_labels_open_settings);
    }

    default String emptyAccountText() {
        return ImageCache.appContext.getString(R.string.stop_labels_empty_account);
    }

    default String cardMethodTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_card_method);
    }

    default String methodTitle(String method) {
        return ImageCache.appContext.getString(R.string.stop_labels_method, method);
    }

    default String amountLabel(String currency) {
        return ImageCache.appContext.getString(R.string.stop_labels_amount_in, currency);
    }

    default String amountHint(String amount) {
        return ImageCache.appContext.getString(R.string.stop_labels_amount_hint, amount);
    }

    default String amountErrorText(String amount) {
        return ImageCache.appContext.getString(R.string.stop_labels_amount_error, amount);
    }

    default String amountLimitText(String amount) {
        return ImageCache.appContext.getString(R.string.stop_labels_amount_limit, amount);
    }

    default String amountNote(String amount) {
        return ImageCache.appContext.getString(R.string.stop_labels_amount_note, amount);
    }

    default String primaryButtonTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_primary_button);
    }

    default String secondaryButtonTitle() {
        return ImageCache.appContext.getString(R.string.stop_labels_secondary_button);
    }
}
