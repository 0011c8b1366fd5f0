/*
 * Serves the app's user-facing texts and a few colors to screens through the ContactSource and
 * ErrorFallbacks interfaces. Most methods read one Android string or color resource through the
 * stored Context and return it unchanged. Methods with parameters pass their arguments into the
 * format specifiers of the resource's text. capitalizeWord instead upper-cases a word's first
 * letter by the context's primary locale, and the ErrorFallbacks retry and cancel methods partly
 * delegate to other methods here. Construction fixes the context. After that no call order is
 * needed, and no method changes any state of the object.
 */
package app.contacts;

import android.content.Context;

import java.util.Locale;

import app.map.ImageCache;
import app.texts.ErrorFallbacks;

import com.lanviren.taxi.passenger.R;

/**
 * The texts of the app's string resources, in the locale of the context they are read through
 * (the application's, unless a lookup gives a context of another locale). The variant is the
 * caller's tag for the source.
 */
public class DefaultContactSource implements ContactSource, ErrorFallbacks {

    /**
     * Tag set once by the constructor. It is public and final, so callers can read it but never
     * reassign it.
     */
    public final int variant;

    /**
     * Every lookup goes through this context, so its resources decide the language of each text
     * and the locale used to format arguments, and its theme decides the colors. It is final and
     * set once. If it is null, a method that touches it throws NullPointerException on its first
     * call, not at construction.
     */
    public final Context context;

    /**
     * Uses whatever ImageCache.appContext holds at this moment. The reference is copied into the
     * final field, so setting ImageCache.appContext later doesn't change this instance. If
     * ImageCache.appContext is still null at this point, the context stays null for the object's
     * whole life.
     */
    public DefaultContactSource(int variant) {
        this(variant, ImageCache.appContext);
    }

    /**
     * Lets a caller pick the context, for example one with another locale, resource configuration
     * or theme, so that getString and getColor resolve against it instead of the application's.
     * The context is stored as given, without any check.
     */
    public DefaultContactSource(int variant, Context context) {
        this.variant = variant;
        this.context = context;
    }

    /**
     * Each plain text method calls Context.getString with one resource id and returns the result
     * as is. Nothing is cached, so every call reads the resources again and reflects what the
     * context holds at that moment. If the resource for an id can't be found, Android throws
     * Resources.NotFoundException.
     */
    @Override
    public String accessDeniedDetail() {
        return context.getString(R.string.contact_access_denied_detail);
    }

    /**
     * addPhoto, changePhoto, chooseFromGallery and the other photo actions each read a resource of
     * their own. The texts of one photo menu can therefore be reworded one by one without touching
     * the others.
     */
    @Override
    public String addPhoto() {
        return context.getString(R.string.contact_add_photo);
    }

    /**
     * address, city, country, company, zip, firstName and lastName read their own resources. The
     * getAddress, getCity, getCountry and similar getters further down read separate contact_get_
     * resources, so the two sets can differ per language.
     */
    @Override
    public String address() {
        return context.getString(R.string.contact_address);
    }

    /**
     * Formatted texts hand their arguments to Context.getString(id, args), which fills the
     * specifiers of the resource text with String.format in the resources' locale. Arguments bind
     * in order, or by index with %1$s-style specifiers. Extra arguments are ignored, while a
     * specifier with no matching argument throws MissingFormatArgumentException. Example: a
     * template "X %1$s" with arg 250 gives "X 250".
     */
    @Override
    public String amountHint(Object arg) {
        return context.getString(R.string.contact_amount_hint, arg);
    }

    @Override
    public String attemptsExceededMessage() {
        return context.getString(R.string.contact_attempts_exceeded_message);
    }

    @Override
    public String backDescription() {
        return context.getString(R.string.contact_back_description);
    }

    @Override
    public String backLabel() {
        return context.getString(R.string.contact_back_label);
    }

    @Override
    public String personalInformationTitle() {
        return context.getString(R.string.contact_personal_information_title);
    }

    @Override
    public String myDocumentsTitle() {
        return context.getString(R.string.contact_my_documents_title);
    }

    @Override
    public String backText() {
        return context.getString(R.string.contact_back_text);
    }

    /**
     * The blocked-account texts split into default reason, primary reason, title and an until
     * message. Only blockedUntilMessage takes an argument, which fills its template's specifier.
     */
    @Override
    public String blockedReasonDefault() {
        return context.getString(R.string.contact_blocked_reason_default);
    }

    @Override
    public String blockedReasonPrimary() {
        return context.getString(R.string.contact_blocked_reason_primary);
    }

    @Override
    public String blockedTitle() {
        return context.getString(R.string.contact_blocked_title);
    }

    /**
     * The parameter is an Object, so its type must suit the template's specifier. %s accepts
     * anything and prints "null" for a null argument, while %d given a String throws
     * IllegalFormatConversionException.
     */
    @Override
    public String blockedUntilMessage(Object arg) {
        return context.getString(R.string.contact_blocked_until_message, arg);
    }

    /**
     * The time arrives already in whatever form the caller chose, and it fills the template's one
     * specifier. No date formatting happens here.
     */
    @Override
    public String callAtMessage(Object arg) {
        return context.getString(R.string.contact_call_at_message, arg);
    }

    /**
     * Two arguments. With indexed specifiers a translation may place them in any order, but arg1
     * always fills %1$ and arg2 always fills %2$.
     */
    @Override
    public String callCodeHint(Object arg1, Object arg2) {
        return context.getString(R.string.contact_call_code_hint, arg1, arg2);
    }

    @Override
    public String callCodeTitle() {
        return context.getString(R.string.contact_call_code_title);
    }

    @Override
    public String cameraPermissionMessage() {
        return context.getString(R.string.contact_camera_permission_message);
    }

    /**
     * cancel, cancelText, cardDialogCancel, logoutCancel and cancelButtonText each read a
     * different resource. Each spot can then be translated on its own, even where the words are
     * the same.
     */
    @Override
    public String cancel() {
        return context.getString(R.string.contact_cancel);
    }

    @Override
    public String cancelText() {
        return context.getString(R.string.contact_cancel_text);
    }

    /**
     * One argument, such as an amount the caller has already formatted. If it is a plain number
     * and the template uses %s, it prints as its toString, without grouping separators.
     */
    @Override
    public String cancellationFeeMessage(Object arg) {
        return context.getString(R.string.contact_cancellation_fee_message, arg);
    }

    @Override
    public String cardDialogCancel() {
        return context.getString(R.string.contact_card_dialog_cancel);
    }

    @Override
    public String cardDialogMessage() {
        return context.getString(R.string.contact_card_dialog_message);
    }

    @Override
    public String cardDialogTitle() {
        return context.getString(R.string.contact_card_dialog_title);
    }

    @Override
    public String changePhoto() {
        return context.getString(R.string.contact_change_photo);
    }

    @Override
    public String chooseFromGallery() {
        return context.getString(R.string.contact_choose_from_gallery);
    }

    @Override
    public String city() {
        return context.getString(R.string.contact_city);
    }

    @Override
    public String closeDescription() {
        return context.getString(R.string.contact_close_description);
    }

    @Override
    public String closeLabel() {
        return context.getString(R.string.contact_close_label);
    }

    @Override
    public String changeButton() {
        return context.getString(R.string.contact_change_button);
    }

    /**
     * Both parts arrive as ready-made strings. count is not formatted as a number here, so its
     * digits and grouping are whatever the caller built. stopsWord is inserted as given, which
     * leaves the choice of singular or plural form to the caller.
     */
    @Override
    public String stopsCountLabel(String count, String stopsWord) {
        return context.getString(R.string.contact_stops_count_label, count, stopsWord);
    }

    @Override
    public String closeText() {
        return context.getString(R.string.contact_close_text);
    }

    /**
     * The code entry dialog texts (hint, title, resend hint, expired error, sent title) are
     * separate resources. Only resendAtMessage and callAtMessage, elsewhere in the class, carry a
     * value through an argument.
     */
    @Override
    public String codeDialogHint() {
        return context.getString(R.string.contact_code_dialog_hint);
    }

    @Override
    public String codeDialogTitle() {
        return context.getString(R.string.contact_code_dialog_title);
    }

    @Override
    public String codeResendHint() {
        return context.getString(R.string.contact_code_resend_hint);
    }

    @Override
    public String codeExpiredError() {
        return context.getString(R.string.contact_code_expired_error);
    }

    @Override
    public String codeSentTitle() {
        return context.getString(R.string.contact_code_sent_title);
    }

    @Override
    public String company() {
        return context.getString(R.string.contact_company);
    }

    @Override
    public String confirmAction() {
        return context.getString(R.string.contact_confirm_action);
    }

    @Override
    public String confirmText() {
        return context.getString(R.string.contact_confirm_text);
    }

    @Override
    public String confirmationMessage() {
        return context.getString(R.string.contact_confirmation_message);
    }

    @Override
    public String confirmationTitle() {
        return context.getString(R.string.contact_confirmation_title);
    }

    /**
     * arg1 fills %1$ and arg2 fills %2$ of the conflict template. The types must match the
     * specifiers, as with every Object argument.
     */
    @Override
    public String conflictMessage(Object arg1, Object arg2) {
        return context.getString(R.string.contact_conflict_message, arg1, arg2);
    }

    @Override
    public String connectingTitle() {
        return context.getString(R.string.contact_connecting_title);
    }

    @Override
    public String continueOption() {
        return context.getString(R.string.contact_continue_option);
    }

    @Override
    public String continueText() {
        return context.getString(R.string.contact_continue_text);
    }

    @Override
    public String country() {
        return context.getString(R.string.contact_country);
    }

    @Override
    public String currentPasswordTitle() {
        return context.getString(R.string.contact_current_password_title);
    }

    /**
     * The day, hour, minute and second suffixes and labels take no argument. Any number shown next
     * to them is therefore joined outside this class.
     */
    @Override
    public String daySuffix() {
        return context.getString(R.string.contact_day_suffix);
    }

    /**
     * Defaults such as the country, support email and email subject come from string resources. A
     * resource qualifier can give each language or region its own default without any code change.
     */
    @Override
    public String defaultCountry() {
        return context.getString(R.string.contact_default_country);
    }

    @Override
    public String defaultEmailSubject() {
        return context.getString(R.string.contact_default_email_subject);
    }

    /**
     * defaultErrorMessage, errorDetail, genericErrorMessage, getGenericError, getDefaultError and
     * getFallbackErrorMessage each read their own resource. Which one a screen shows is decided by
     * the method it calls, not here.
     */
    @Override
    public String defaultErrorMessage() {
        return context.getString(R.string.contact_default_error_message);
    }

    @Override
    public String defaultErrorTitle() {
        return context.getString(R.string.contact_default_error_title);
    }

    @Override
    public String defaultSupportEmail() {
        return context.getString(R.string.contact_default_support_email);
    }

    @Override
    public String defaultTitle() {
        return context.getString(R.string.contact_default_title);
    }

    @Override
    public String dialogConfirm() {
        return context.getString(R.string.contact_dialog_confirm);
    }

    @Override
    public String disabledText() {
        return context.getString(R.string.contact_disabled_text);
    }

    @Override
    public String dismissOption() {
        return context.getString(R.string.contact_dismiss_option);
    }

    @Override
    public String dismissText() {
        return context.getString(R.string.contact_dismiss_text);
    }

    @Override
    public String downloadDetail() {
        return context.getString(R.string.contact_download_detail);
    }

    @Override
    public String downloadTitle() {
        return context.getString(R.string.contact_download_title);
    }

    @Override
    public String email() {
        return context.getString(R.string.contact_email);
    }

    @Override
    public String emailConflictTitle() {
        return context.getString(R.string.contact_email_conflict_title);
    }

    @Override
    public String emailError() {
        return context.getString(R.string.contact_email_error);
    }

    @Override
    public String emailInvalidMessage() {
        return context.getString(R.string.contact_email_invalid_message);
    }

    @Override
    public String emailLabel() {
        return context.getString(R.string.contact_email_label);
    }

    @Override
    public String emailRequiredError() {
        return context.getString(R.string.contact_email_required_error);
    }

    @Override
    public String invalidValueError() {
        return context.getString(R.string.contact_invalid_value_error);
    }

    @Override
    public String emailRetryTitle() {
        return context.getString(R.string.contact_email_retry_title);
    }

    /**
     * Two arguments fill the subject template in order, arg1 to %1$ and arg2 to %2$.
     */
    @Override
    public String emailSubject(Object arg1, Object arg2) {
        return context.getString(R.string.contact_email_subject, arg1, arg2);
    }

    @Override
    public String emailTakenMessage() {
        return context.getString(R.string.contact_email_taken_message);
    }

    @Override
    public String emptyDetail() {
        return context.getString(R.string.contact_empty_detail);
    }

    @Override
    public String enabledText() {
        return context.getString(R.string.contact_enabled_text);
    }

    @Override
    public String errorDetail() {
        return context.getString(R.string.contact_error_detail);
    }

    @Override
    public String errorTitle() {
        return context.getString(R.string.contact_error_title);
    }

    @Override
    public String firstName() {
        return context.getString(R.string.contact_first_name);
    }

    @Override
    public String galleryPermissionMessage() {
        return context.getString(R.string.contact_gallery_permission_message);
    }

    @Override
    public String genericErrorMessage() {
        return context.getString(R.string.contact_generic_error_message);
    }

    @Override
    public String genericTitle() {
        return context.getString(R.string.contact_generic_title);
    }

    /**
     * The get-prefixed texts here read resources like every other method. The prefix says nothing
     * about how a value is obtained.
     */
    @Override
    public String getArrowLeftText() {
        return context.getString(R.string.contact_arrow_left_text);
    }

    @Override
    public String getCancellationsRestrictionText() {
        return context.getString(R.string.contact_cancellations_restriction_text);
    }

    @Override
    public String getCityHint() {
        return context.getString(R.string.contact_city_hint);
    }

    @Override
    public String getPickupHint() {
        return context.getString(R.string.contact_pickup_hint);
    }

    @Override
    public String getAlternativePickupHint() {
        return context.getString(R.string.contact_alternative_pickup_hint);
    }

    @Override
    public String getConfirmText() {
        return context.getString(R.string.contact_get_confirm_text);
    }

    @Override
    public String getCrossText() {
        return context.getString(R.string.contact_cross_text);
    }

    @Override
    public String getDeclinedError() {
        return context.getString(R.string.contact_declined_error);
    }

    @Override
    public String getDefaultError() {
        return context.getString(R.string.contact_default_error);
    }

    @Override
    public String getDescription() {
        return context.getString(R.string.contact_description);
    }

    @Override
    public String getDialogTitle() {
        return context.getString(R.string.contact_dialog_title);
    }

    @Override
    public String getDropoffAddress() {
        return context.getString(R.string.contact_dropoff_address);
    }

    @Override
    public String getGatewayError() {
        return context.getString(R.string.contact_gateway_error);
    }

    @Override
    public String getGenericError() {
        return context.getString(R.string.contact_generic_error);
    }

    @Override
    public String getNoGatewayMessage() {
        return context.getString(R.string.contact_no_gateway_message);
    }

    @Override
    public String getSupportMessage() {
        return context.getString(R.string.contact_support_message);
    }

    @Override
    public String getHeaderValue() {
        return context.getString(R.string.contact_header_value);
    }

    @Override
    public String getHint() {
        return context.getString(R.string.contact_hint);
    }

    @Override
    public String getIcon() {
        return context.getString(R.string.contact_icon);
    }

    @Override
    public String feedbackSendButton() {
        return context.getString(R.string.contact_feedback_send_button);
    }

    @Override
    public String emergencyPhoneLabel() {
        return context.getString(R.string.contact_emergency_phone_label);
    }

    @Override
    public String documentsActionButton() {
        return context.getString(R.string.contact_documents_action_button);
    }

    @Override
    public String getOptionalText() {
        return context.getString(R.string.contact_optional_text);
    }

    @Override
    public String getPayerNameHint() {
        return context.getString(R.string.contact_payer_name_hint);
    }

    @Override
    public String getPhoneNumberHint() {
        return context.getString(R.string.contact_phone_number_hint);
    }

    @Override
    public String getPickupAddress() {
        return context.getString(R.string.contact_pickup_address);
    }

    @Override
    public String getPostalCodeHint() {
        return context.getString(R.string.contact_postal_code_hint);
    }

    @Override
    public String getPostalLabel() {
        return context.getString(R.string.contact_postal_label);
    }

    @Override
    public String getPostalLabelUs() {
        return context.getString(R.string.contact_postal_label_us);
    }

    @Override
    public String getRating() {
        return context.getString(R.string.contact_rating);
    }

    @Override
    public String getRequestKind() {
        return context.getString(R.string.contact_request_kind);
    }

    @Override
    public String getRestrictionText() {
        return context.getString(R.string.contact_restriction_text);
    }

    @Override
    public String getRestrictionTitle(Object arg) {
        return context.getString(R.string.contact_restriction_title, arg);
    }

    @Override
    public String getServiceFeeLabel() {
        return context.getString(R.string.contact_service_fee_label);
    }

    @Override
    public String getStreetAddressHint() {
        return context.getString(R.string.contact_street_address_hint);
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.contact_title);
    }

    @Override
    public String getTrackingId() {
        return context.getString(R.string.contact_tracking_id);
    }

    @Override
    public String getTransactionTitle() {
        return context.getString(R.string.contact_transaction_title);
    }

    /**
     * Two arguments. For example, with a template "X %1$s (%2$s)", the call with "A" and 42 gives
     * "X A (42)".
     */
    @Override
    public String getUnknownErrorMessage(Object arg1, Object arg2) {
        return context.getString(R.string.contact_unknown_error_message, arg1, arg2);
    }

    @Override
    public String gotIt() {
        return context.getString(R.string.contact_got_it);
    }

    @Override
    public String gotItText() {
        return context.getString(R.string.contact_got_it_text);
    }

    @Override
    public String helpMessage() {
        return context.getString(R.string.contact_help_message);
    }

    @Override
    public String helpTitle() {
        return context.getString(R.string.contact_help_title);
    }

    @Override
    public String highlightText() {
        return context.getString(R.string.contact_highlight_text);
    }

    /**
     * Resolves the color through the context's theme with Resources.getColor(id, theme), which
     * needs API level 23 or later. It returns a packed ARGB int, for example 0xFF000000 for opaque
     * black. For a color state list resource it returns the list's default color.
     */
    @Override
    public int hintColor() {
        return context.getResources().getColor(R.color.contact_hint_color, context.getTheme());
    }

    @Override
    public String homeOption() {
        return context.getString(R.string.contact_home_option);
    }

    @Override
    public String homeFavouriteName() {
        return context.getString(R.string.contact_home_favourite_name);
    }

    @Override
    public String workFavouriteName() {
        return context.getString(R.string.contact_work_favourite_name);
    }

    @Override
    public String hourSuffix() {
        return context.getString(R.string.contact_hour_suffix);
    }

    @Override
    public String hoursLabel() {
        return context.getString(R.string.contact_hours_label);
    }

    /**
     * Distance and height units come in imperial and metric pairs. Both units of a pair are always
     * available from any instance, and nothing here picks between them.
     */
    @Override
    public String imperialDistanceUnit() {
        return context.getString(R.string.contact_imperial_distance_unit);
    }

    @Override
    public String imperialHeightUnit() {
        return context.getString(R.string.contact_imperial_height_unit);
    }

    @Override
    public String infoMessage() {
        return context.getString(R.string.contact_info_message);
    }

    @Override
    public String infoTitle() {
        return context.getString(R.string.contact_info_title);
    }

    @Override
    public String lastName() {
        return context.getString(R.string.contact_last_name);
    }

    @Override
    public String loadingTitle() {
        return context.getString(R.string.contact_loading_title);
    }

    @Override
    public String lockedDetail() {
        return context.getString(R.string.contact_locked_detail);
    }

    @Override
    public String loginDetail() {
        return context.getString(R.string.contact_login_detail);
    }

    @Override
    public String loginOption() {
        return context.getString(R.string.contact_login_option);
    }

    @Override
    public String loginTitle() {
        return context.getString(R.string.contact_login_title);
    }

    /**
     * The logout dialog's cancel, confirm, detail, message and title texts each come from their
     * own resource.
     */
    @Override
    public String logoutCancel() {
        return context.getString(R.string.contact_logout_cancel);
    }

    @Override
    public String logoutConfirm() {
        return context.getString(R.string.contact_logout_confirm);
    }

    @Override
    public String logoutDetail() {
        return context.getString(R.string.contact_logout_detail);
    }

    @Override
    public String logoutMessage() {
        return context.getString(R.string.contact_logout_message);
    }

    @Override
    public String logoutTitle() {
        return context.getString(R.string.contact_logout_title);
    }

    @Override
    public String merge() {
        return context.getString(R.string.contact_merge);
    }

    @Override
    public String mergeMessage() {
        return context.getString(R.string.contact_merge_message);
    }

    @Override
    public String mergePasswordTitle() {
        return context.getString(R.string.contact_merge_password_title);
    }

    @Override
    public String messageCodeTitle() {
        return context.getString(R.string.contact_message_code_title);
    }

    @Override
    public String metricDistanceUnit() {
        return context.getString(R.string.contact_metric_distance_unit);
    }

    @Override
    public String metricHeightUnit() {
        return context.getString(R.string.contact_metric_height_unit);
    }

    @Override
    public String minuteSuffix() {
        return context.getString(R.string.contact_minute_suffix);
    }

    @Override
    public String minutesLabel() {
        return context.getString(R.string.contact_minutes_label);
    }

    @Override
    public String nameRequiredError() {
        return context.getString(R.string.contact_name_required_error);
    }

    @Override
    public String note() {
        return context.getString(R.string.contact_note);
    }

    /**
     * Two states of the same button, waiting and ready, read from separate resources so the caller
     * can swap the label without formatting.
     */
    @Override
    public String noCodeButtonWaiting() {
        return context.getString(R.string.contact_no_code_button_waiting);
    }

    @Override
    public String noCodeButton() {
        return context.getString(R.string.contact_no_code_button);
    }

    @Override
    public String noticeMessage() {
        return context.getString(R.string.contact_notice_message);
    }

    @Override
    public String noticeTitle() {
        return context.getString(R.string.contact_notice_title);
    }

    /**
     * ok, okButton, okLabel, okText, dialogOk and dialogOkText each read a distinct resource, so
     * one dialog's confirm wording can change without affecting the others.
     */
    @Override
    public String ok() {
        return context.getString(R.string.contact_ok);
    }

    @Override
    public String okButton() {
        return context.getString(R.string.contact_ok_button);
    }

    @Override
    public String okLabel() {
        return context.getString(R.string.contact_ok_label);
    }

    @Override
    public String okText() {
        return context.getString(R.string.contact_ok_text);
    }

    @Override
    public String permissionTitle() {
        return context.getString(R.string.contact_permission_title);
    }

    /**
     * The phone texts (field name, conflict title, invalid and taken messages, required and number
     * errors, retry title and verification texts) are separate resources. Each validation outcome
     * can have its own wording.
     */
    @Override
    public String phone() {
        return context.getString(R.string.contact_phone);
    }

    @Override
    public String phoneConflictTitle() {
        return context.getString(R.string.contact_phone_conflict_title);
    }

    @Override
    public String phoneInvalidMessage() {
        return context.getString(R.string.contact_phone_invalid_message);
    }

    @Override
    public String pinDialogMessage() {
        return context.getString(R.string.contact_pin_dialog_message);
    }

    @Override
    public String phoneLabel() {
        return context.getString(R.string.contact_phone_label);
    }

    @Override
    public String phoneNumberError() {
        return context.getString(R.string.contact_phone_number_error);
    }

    @Override
    public String phoneRequiredError() {
        return context.getString(R.string.contact_phone_required_error);
    }

    @Override
    public String phoneRetryTitle() {
        return context.getString(R.string.contact_phone_retry_title);
    }

    @Override
    public String phoneTakenMessage() {
        return context.getString(R.string.contact_phone_taken_message);
    }

    @Override
    public String phoneVerificationButton() {
        return context.getString(R.string.contact_phone_verification_button);
    }

    @Override
    public String phoneVerificationMessage() {
        return context.getString(R.string.contact_phone_verification_message);
    }

    @Override
    public String phoneVerificationTitle() {
        return context.getString(R.string.contact_phone_verification_title);
    }

    /**
     * Same theme-based lookup as hintColor. A theme-dependent color gives different ints for
     * different contexts passed to the second constructor.
     */
    @Override
    public int primaryColor() {
        return context.getResources().getColor(R.color.contact_primary_color, context.getTheme());
    }

    @Override
    public String problemTitle() {
        return context.getString(R.string.contact_problem_title);
    }

    @Override
    public String reconnectTitle() {
        return context.getString(R.string.contact_reconnect_title);
    }

    @Override
    public String reloadOption() {
        return context.getString(R.string.contact_reload_option);
    }

    @Override
    public String reloginDetail() {
        return context.getString(R.string.contact_relogin_detail);
    }

    @Override
    public String removePhoto() {
        return context.getString(R.string.contact_remove_photo);
    }

    /**
     * The time at which a resend is allowed arrives as an argument already formatted by the caller
     * and fills the template's one specifier.
     */
    @Override
    public String resendAtMessage(Object arg) {
        return context.getString(R.string.contact_resend_at_message, arg);
    }

    @Override
    public String retryDetail() {
        return context.getString(R.string.contact_retry_detail);
    }

    @Override
    public String retryOption() {
        return context.getString(R.string.contact_retry_option);
    }

    @Override
    public String retryTitle() {
        return context.getString(R.string.contact_retry_title);
    }

    @Override
    public String saveButton() {
        return context.getString(R.string.contact_save_button);
    }

    @Override
    public String searchHint() {
        return context.getString(R.string.contact_search_hint);
    }

    @Override
    public String secondSuffix() {
        return context.getString(R.string.contact_second_suffix);
    }

    @Override
    public String secondaryDialogAction() {
        return context.getString(R.string.contact_secondary_dialog_action);
    }

    @Override
    public String secondsLabel() {
        return context.getString(R.string.contact_seconds_label);
    }

    @Override
    public String serviceNoticeText() {
        return context.getString(R.string.contact_service_notice_text);
    }

    @Override
    public String settingsOption() {
        return context.getString(R.string.contact_settings_option);
    }

    @Override
    public String shortDetail() {
        return context.getString(R.string.contact_short_detail);
    }

    @Override
    public String skipDetail() {
        return context.getString(R.string.contact_skip_detail);
    }

    @Override
    public String skipTitle() {
        return context.getString(R.string.contact_skip_title);
    }

    /**
     * Two arguments fill the support email template, arg1 at %1$ and arg2 at %2$.
     */
    @Override
    public String supportEmail(Object arg1, Object arg2) {
        return context.getString(R.string.contact_support_email, arg1, arg2);
    }

    @Override
    public String supportOption() {
        return context.getString(R.string.contact_support_option);
    }

    @Override
    public String supportText() {
        return context.getString(R.string.contact_support_text);
    }

    @Override
    public String suspendedDetail() {
        return context.getString(R.string.contact_suspended_detail);
    }

    @Override
    public String takeNewPhoto() {
        return context.getString(R.string.contact_take_new_photo);
    }

    @Override
    public String takePhoto() {
        return context.getString(R.string.contact_take_photo);
    }

    @Override
    public String updateDetail() {
        return context.getString(R.string.contact_update_detail);
    }

    @Override
    public String updateOption() {
        return context.getString(R.string.contact_update_option);
    }

    @Override
    public String updateTitle() {
        return context.getString(R.string.contact_update_title);
    }

    @Override
    public String viewPhoto() {
        return context.getString(R.string.contact_view_photo);
    }

    @Override
    public String wrongCodeError() {
        return context.getString(R.string.contact_wrong_code_error);
    }

    @Override
    public String wrongPasswordMessage() {
        return context.getString(R.string.contact_wrong_password_message);
    }

    @Override
    public String zip() {
        return context.getString(R.string.contact_zip);
    }

    @Override
    public String getAddress() {
        return context.getString(R.string.contact_get_address);
    }

    /**
     * The network, server, timeout, rate-limit, not-found, I/O and auth texts each read their own
     * resource. A caller that maps failures to texts picks the method, and this class only returns
     * the words.
     */
    @Override
    public String getAuthErrorMessage() {
        return context.getString(R.string.contact_auth_error_message);
    }

    @Override
    public String getCancelledMessage() {
        return context.getString(R.string.contact_cancelled_message);
    }

    @Override
    public String getCity() {
        return context.getString(R.string.contact_get_city);
    }

    @Override
    public String getCompany() {
        return context.getString(R.string.contact_get_company);
    }

    @Override
    public String getCountry() {
        return context.getString(R.string.contact_get_country);
    }

    @Override
    public String getDefaultTitle() {
        return context.getString(R.string.contact_get_default_title);
    }

    @Override
    public String getDefaultValue() {
        return context.getString(R.string.contact_default_value);
    }

    @Override
    public String getEmail() {
        return context.getString(R.string.contact_email_error);
    }

    @Override
    public String getFallbackErrorMessage() {
        return context.getString(R.string.contact_fallback_error_message);
    }

    @Override
    public String getFax() {
        return context.getString(R.string.contact_fax);
    }

    @Override
    public String getFirstName() {
        return context.getString(R.string.contact_get_first_name);
    }

    @Override
    public String getGenericErrorMessage() {
        return context.getString(R.string.contact_get_generic_error_message);
    }

    @Override
    public String getGenericTitle() {
        return context.getString(R.string.contact_get_generic_title);
    }

    @Override
    public String getIoErrorMessage() {
        return context.getString(R.string.contact_io_error_message);
    }

    @Override
    public String getLastName() {
        return context.getString(R.string.contact_get_last_name);
    }

    @Override
    public String getMobile() {
        return context.getString(R.string.contact_mobile);
    }

    @Override
    public String getNetworkErrorMessage() {
        return context.getString(R.string.contact_network_error_message);
    }

    @Override
    public String getNetworkErrorTitle() {
        return context.getString(R.string.contact_network_error_title);
    }

    @Override
    public String getNotFoundMessage() {
        return context.getString(R.string.contact_not_found_message);
    }

    @Override
    public String getNote() {
        return context.getString(R.string.contact_get_note);
    }

    @Override
    public String getPhone() {
        return context.getString(R.string.contact_get_phone);
    }

    @Override
    public String getPostalCode() {
        return context.getString(R.string.contact_postal_code);
    }

    @Override
    public String getRateLimitMessage() {
        return context.getString(R.string.contact_rate_limit_message);
    }

    @Override
    public String getRegion() {
        return context.getString(R.string.contact_region);
    }

    @Override
    public String getServerErrorMessage() {
        return context.getString(R.string.contact_server_error_message);
    }

    @Override
    public String getServerErrorTitle() {
        return context.getString(R.string.contact_server_error_title);
    }

    @Override
    public String getTimeoutMessage() {
        return context.getString(R.string.contact_timeout_message);
    }

    @Override
    public String getUnknownMessage() {
        return context.getString(R.string.contact_unknown_message);
    }

    @Override
    public String getWebsite() {
        return context.getString(R.string.contact_website);
    }

    @Override
    public String alertMessage() {
        return context.getString(R.string.contact_alert_message);
    }

    @Override
    public String confirmLabel() {
        return context.getString(R.string.contact_confirm_label);
    }

    @Override
    public String durationLabel() {
        return context.getString(R.string.contact_duration_label);
    }

    @Override
    public String getBackText() {
        return context.getString(R.string.contact_get_back_text);
    }

    @Override
    public String getButtonLabel() {
        return context.getString(R.string.contact_button_label);
    }

    @Override
    public String getCloseText() {
        return context.getString(R.string.contact_get_close_text);
    }

    @Override
    public String getDefaultLabel() {
        return context.getString(R.string.contact_default_label);
    }

    @Override
    public String getFooterText() {
        return context.getString(R.string.contact_continue_text);
    }

    @Override
    public String descriptionLabel() {
        return context.getString(R.string.contact_description_label);
    }

    @Override
    public String accountTitle() {
        return context.getString(R.string.contact_account_title);
    }

    @Override
    public String getBannerUrl() {
        return context.getString(R.string.contact_phone_label);
    }

    @Override
    public String getDialogImageUrl() {
        return context.getString(R.string.contact_email_label);
    }

    @Override
    public String getFullName() {
        return context.getString(R.string.stop_labels_required_field);
    }

    @Override
    public String getNationalNumber() {
        return context.getString(R.string.contact_phone_number_error);
    }

    @Override
    public String getNickname() {
        return context.getString(R.string.contact_invalid_value_error);
    }

    @Override
    public String getPrimaryActionText() {
        return context.getString(R.string.contact_primary_action_text);
    }

    @Override
    public String getSaveLabel() {
        return context.getString(R.string.contact_save_label);
    }

    @Override
    public String getSecondaryActionText() {
        return context.getString(R.string.contact_secondary_action_text);
    }

    @Override
    public String screenTitle() {
        return context.getString(R.string.contact_screen_title);
    }

    @Override
    public String toolbarTitle() {
        return context.getString(R.string.contact_toolbar_title);
    }

    /**
     * The value comes from a string resource, so like any other text it can differ per locale or
     * by another resource qualifier.
     */
    @Override
    public String formatMode() {
        return context.getString(R.string.contact_address_format_mode);
    }

    /**
     * Upper-cases only the word's first UTF-16 char, using the context's primary locale, and keeps
     * the rest of the word unchanged.
     */
    @Override
    public String capitalizeWord(String word) {
        // Null and empty words come back as they are before the context is read, so these inputs
        // never reach the resources.
        if (word == null || word.isEmpty()) {
            return word;
        }
        // getLocales().get(0) is the first locale of the configuration's list and needs API level
        // 24 or later. The locale matters because some languages upper-case differently: under
        // Turkish, "istanbul" becomes "İstanbul", while English gives "Istanbul".
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // The upper-cased part can be longer than one char, so German "ßx" gives "SSx". A word
        // that starts with a character outside the Basic Multilingual Plane is cut between its
        // surrogates. A lone high surrogate upper-cases to itself, so such a word comes back
        // unchanged.
        return word.substring(0, 1).toUpperCase(locale) + word.substring(1);
    }

    /**
     * The location labels (searching, current, mine, point on map) come from separate resources,
     * so the label shown for each kind of location point is a matter of which method the caller
     * uses.
     */
    @Override
    public String labelForPrimary() {
        return context.getString(R.string.contact_location_searching);
    }

    @Override
    public String labelForAlt() {
        return context.getString(R.string.contact_location_current);
    }

    @Override
    public String labelForDefault() {
        return context.getString(R.string.contact_location_mine);
    }

    @Override
    public String secondaryLabel() {
        return context.getString(R.string.contact_location_point_on_map);
    }

    /**
     * The compose texts for the recipient title, own title, validation error and empty hint are
     * separate resources.
     */
    @Override
    public String recipientTitle() {
        return context.getString(R.string.contact_compose_recipient_title);
    }

    @Override
    public String ownTitle() {
        return context.getString(R.string.contact_compose_own_title);
    }

    @Override
    public String validationErrorText() {
        return context.getString(R.string.contact_compose_validation_error);
    }

    @Override
    public String emptyMessageHint() {
        return context.getString(R.string.contact_compose_empty_hint);
    }

    /**
     * The address string fills the template's one argument. A null address prints as "null" if the
     * specifier is %s.
     */
    @Override
    public String getAddressMessage(String address) {
        return context.getString(R.string.contact_address_message, address);
    }

    @Override
    public String getWalletText() {
        return context.getString(R.string.contact_wallet_text);
    }

    /**
     * amount is inserted as a string, so its currency symbol and decimal separator come from the
     * caller's formatting, not from the locale used here.
     */
    @Override
    public String getTopUpText(String amount) {
        return context.getString(R.string.contact_top_up_text, amount);
    }

    @Override
    public String getOrderText() {
        return context.getString(R.string.contact_order_text);
    }

    @Override
    public String getScheduledOrderText() {
        return context.getString(R.string.contact_scheduled_order_text);
    }

    /**
     * The card form errors for number, expiry date, CVV and postal code each have a resource, so
     * the form can mark each field with its own message.
     */
    @Override
    public String cardNumberError() {
        return context.getString(R.string.contact_card_number_error);
    }

    @Override
    public String expireDateError() {
        return context.getString(R.string.contact_expire_date_error);
    }

    @Override
    public String cvvError() {
        return context.getString(R.string.contact_cvv_error);
    }

    @Override
    public String postalCodeError() {
        return context.getString(R.string.contact_postal_code_error);
    }

    @Override
    public String dialogOk() {
        return context.getString(R.string.contact_dialog_ok);
    }

    @Override
    public String likeDialogTitle() {
        return context.getString(R.string.contact_like_dialog_title);
    }

    @Override
    public String likeDialogMessage() {
        return context.getString(R.string.contact_like_dialog_message);
    }

    @Override
    public String likeDialogButton() {
        return context.getString(R.string.contact_like_dialog_button);
    }

    /**
     * The transaction type titles that follow give one method per type number, each reading the
     * resource whose suffix carries the same number. The numbers covered are 0 to 5, 9 to 16, 21
     * to 26, 28 and 30 to 42.
     */
    @Override
    public String transactionTypeNotSetTitle() {
        return context.getString(R.string.contact_transaction_type_not_set_title);
    }

    @Override
    public String transactionTypeTitle0() {
        return context.getString(R.string.contact_transaction_type_title_0);
    }

    @Override
    public String transactionTypeTitle1() {
        return context.getString(R.string.contact_transaction_type_title_1);
    }

    @Override
    public String transactionTypeTitle2() {
        return context.getString(R.string.contact_transaction_type_title_2);
    }

    @Override
    public String transactionTypeTitle3() {
        return context.getString(R.string.contact_transaction_type_title_3);
    }

    @Override
    public String transactionTypeTitle4() {
        return context.getString(R.string.contact_transaction_type_title_4);
    }

    @Override
    public String transactionTypeTitle5() {
        return context.getString(R.string.contact_transaction_type_title_5);
    }

    @Override
    public String transactionTypeTitle9() {
        return context.getString(R.string.contact_transaction_type_title_9);
    }

    @Override
    public String transactionTypeTitle10() {
        return context.getString(R.string.contact_transaction_type_title_10);
    }

    @Override
    public String transactionTypeTitle11() {
        return context.getString(R.string.contact_transaction_type_title_11);
    }

    @Override
    public String transactionTypeTitle12() {
        return context.getString(R.string.contact_transaction_type_title_12);
    }

    @Override
    public String transactionTypeTitle13() {
        return context.getString(R.string.contact_transaction_type_title_13);
    }

    @Override
    public String transactionTypeTitle14() {
        return context.getString(R.string.contact_transaction_type_title_14);
    }

    @Override
    public String transactionTypeTitle15() {
        return context.getString(R.string.contact_transaction_type_title_15);
    }

    @Override
    public String transactionTypeTitle16() {
        return context.getString(R.string.contact_transaction_type_title_16);
    }

    @Override
    public String transactionTypeTitle21() {
        return context.getString(R.string.contact_transaction_type_title_21);
    }

    @Override
    public String transactionTypeTitle22() {
        return context.getString(R.string.contact_transaction_type_title_22);
    }

    @Override
    public String transactionTypeTitle23() {
        return context.getString(R.string.contact_transaction_type_title_23);
    }

    @Override
    public String transactionTypeTitle24() {
        return context.getString(R.string.contact_transaction_type_title_24);
    }

    @Override
    public String transactionTypeTitle25() {
        return context.getString(R.string.contact_transaction_type_title_25);
    }

    @Override
    public String transactionTypeTitle26() {
        return context.getString(R.string.contact_transaction_type_title_26);
    }

    @Override
    public String transactionTypeTitle28() {
        return context.getString(R.string.contact_transaction_type_title_28);
    }

    @Override
    public String transactionTypeTitle30() {
        return context.getString(R.string.contact_transaction_type_title_30);
    }

    @Override
    public String transactionTypeTitle31() {
        return context.getString(R.string.contact_transaction_type_title_31);
    }

    @Override
    public String transactionTypeTitle32() {
        return context.getString(R.string.contact_transaction_type_title_32);
    }

    @Override
    public String transactionTypeTitle33() {
        return context.getString(R.string.contact_transaction_type_title_33);
    }

    @Override
    public String transactionTypeTitle34() {
        return context.getString(R.string.contact_transaction_type_title_34);
    }

    @Override
    public String transactionTypeTitle35() {
        return context.getString(R.string.contact_transaction_type_title_35);
    }

    @Override
    public String transactionTypeTitle36() {
        return context.getString(R.string.contact_transaction_type_title_36);
    }

    @Override
    public String transactionTypeTitle37() {
        return context.getString(R.string.contact_transaction_type_title_37);
    }

    @Override
    public String transactionTypeTitle38() {
        return context.getString(R.string.contact_transaction_type_title_38);
    }

    @Override
    public String transactionTypeTitle39() {
        return context.getString(R.string.contact_transaction_type_title_39);
    }

    @Override
    public String transactionTypeTitle40() {
        return context.getString(R.string.contact_transaction_type_title_40);
    }

    @Override
    public String transactionTypeTitle41() {
        return context.getString(R.string.contact_transaction_type_title_41);
    }

    @Override
    public String transactionTypeTitle42() {
        return context.getString(R.string.contact_transaction_type_title_42);
    }

    @Override
    public String commentTitle() {
        return context.getString(R.string.contact_comment_title);
    }

    @Override
    public String errorDialogButton() {
        return context.getString(R.string.contact_error_dialog_button);
    }

    @Override
    public String feedbackSentMessage() {
        return context.getString(R.string.contact_feedback_sent_message);
    }

    // The error dialogs' fallbacks (ErrorFallbacks): retry takes the retry texts, a cancelled
    // operation the cancelled message under its own title.

    @Override
    public String getRetryTitle() {
        // Delegates rather than reading the resource itself, so the fallback title and
        // retryTitle() always return the same text. Because the class is not final, a subclass
        // that overrides retryTitle changes this result as well.
        return retryTitle();
    }

    @Override
    public String getRetryMessage() {
        // The fallback message is retryDetail's text. retryOption and retryDialogMessage read
        // other resources and are not involved.
        return retryDetail();
    }

    @Override
    public String getCancelTitle() {
        // The only one of the four fallbacks with a resource of its own. The other three go
        // through methods of this class.
        return context.getString(R.string.contact_cancelled_title);
    }

    @Override
    public String getCancelMessage() {
        // getCancelledMessage reads contact_cancelled_message, so the cancelled fallback pairs
        // that message with the title above.
        return getCancelledMessage();
    }

    /**
     * hourlyPriceLabel and waitingPriceLabel are plain labels with no argument. Any price shown
     * beside them is formatted outside this class.
     */
    @Override
    public String hourlyPriceLabel() {
        return context.getString(R.string.contact_hourly_price_label);
    }

    @Override
    public String waitingPriceLabel() {
        return context.getString(R.string.contact_waiting_price_label);
    }

    /**
     * The name lists distance first, but timeRate is passed first. In the template %1$ is
     * therefore the time rate and %2$ the distance rate, and swapping the arguments at a call site
     * swaps them in the text.
     */
    @Override
    public String distanceAndTimeRate(Object timeRate, Object distanceRate) {
        return context.getString(R.string.contact_distance_and_time_rate, timeRate, distanceRate);
    }

    /**
     * Same argument order as distanceAndTimeRate, with timeRate at %1$ and distanceRate at %2$,
     * but its own template.
     */
    @Override
    public String distanceOrTimeRate(Object timeRate, Object distanceRate) {
        return context.getString(R.string.contact_distance_or_time_rate, timeRate, distanceRate);
    }

    @Override
    public String includedLabel() {
        return context.getString(R.string.contact_included_label);
    }

    @Override
    public String transactionalFeeNote() {
        return context.getString(R.string.contact_transactional_fee_note);
    }

    /**
     * The fee type labels (transactional, additional on top, cancellation) read fee_type
     * resources. The transactional fee note is a separate text.
     */
    @Override
    public String transactionalFeeLabel() {
        return context.getString(R.string.contact_fee_type_transactional);
    }

    @Override
    public String additionalFeeLabel() {
        return context.getString(R.string.contact_fee_type_additional_on_top);
    }

    @Override
    public String cancellationFeeLabel() {
        return context.getString(R.string.contact_fee_type_cancellation);
    }

    /**
     * beginTime fills %1$ and endTime fills %2$. Both are Objects, so a date or number must suit
     * the template's specifier, and under %s each prints its toString.
     */
    @Override
    public String periodLabel(Object beginTime, Object endTime) {
        return context.getString(R.string.contact_period_label, beginTime, endTime);
    }

    @Override
    public String title() {
        return context.getString(R.string.menu_my_orders_title);
    }

    @Override
    public String subtitle() {
        return context.getString(R.string.contact_booking_subtitle);
    }

    @Override
    public String primaryLabel() {
        return context.getString(R.string.contact_booking_primary_label);
    }

    @Override
    public String footerLabel() {
        return context.getString(R.string.contact_booking_footer_label);
    }

    @Override
    public String headerTitle() {
        return context.getString(R.string.contact_header_title);
    }

    @Override
    public String hintText() {
        return context.getString(R.string.contact_header_hint);
    }

    @Override
    public String headerSubtitle() {
        return context.getString(R.string.contact_header_subtitle);
    }

    @Override
    public String shareScreenTitle() {
        return context.getString(R.string.share_screen_title);
    }

    /**
     * The result and delete texts below read resources outside the contact_ prefix, but the lookup
     * is the same Context.getString call.
     */
    @Override
    public String positiveResultText() {
        return context.getString(R.string.cards_positive_result_text);
    }

    @Override
    public String negativeResultText() {
        return context.getString(R.string.cards_negative_result_text);
    }

    @Override
    public String dialogOkText() {
        return context.getString(R.string.dialog_ok_text);
    }

    @Override
    public String deleteErrorTitle() {
        return context.getString(R.string.delete_error_title);
    }

    @Override
    public String cardHasActivePaymentsText() {
        return context.getString(R.string.card_has_active_payments_text);
    }

    @Override
    public String deleteCardErrorText() {
        return context.getString(R.string.delete_card_error_text);
    }

    @Override
    public String confirmDialogTitle() {
        return context.getString(R.string.confirm_dialog_title);
    }

    /**
     * One argument fills the confirmation template. Its type must suit the specifier the template
     * uses.
     */
    @Override
    public String confirmDialogMessage(Object arg) {
        return context.getString(R.string.confirm_dialog_message, arg);
    }

    @Override
    public String confirmButtonText() {
        return context.getString(R.string.confirm_button_text);
    }

    @Override
    public String cancelButtonText() {
        return context.getString(R.string.cancel_button_text);
    }

    @Override
    public String unavailableValueText() {
        return context.getString(R.string.unavailable_value_text);
    }

    @Override
    public String invalidValueText() {
        return context.getString(R.string.invalid_value_text);
    }

    @Override
    public String infoText() {
        return context.getString(R.string.share_info_text);
    }

    @Override
    public String aboutWalletText() {
        return context.getString(R.string.wallet_strings_about_text);
    }

    @Override
    public String paymentDoneText() {
        return context.getString(R.string.stop_labels_done);
    }

    @Override
    public String cardsSwipeHintText() {
        return context.getString(R.string.cards_swipe_hint_text);
    }

    // The pickup (order) screen's texts (OrderScreenPresenter).

    @Override
    public String noServiceMessage() {
        return context.getString(R.string.order_no_service_message);
    }

    @Override
    public String noServiceButton() {
        return context.getString(R.string.order_no_service_button);
    }

    @Override
    public String thirdPartyMessage() {
        return context.getString(R.string.order_third_party_message);
    }

    @Override
    public String thirdPartyButton() {
        return context.getString(R.string.order_third_party_button);
    }

    /**
     * The price arrives as an Object. If it is a number and the template uses %s, its toString is
     * printed without locale grouping.
     */
    @Override
    public String fromPrice(Object arg) {
        return context.getString(R.string.order_from_price, arg);
    }

    @Override
    public String orderDialogTitle() {
        return context.getString(R.string.order_cancel_dialog_title);
    }

    @Override
    public String orderDialogMessage() {
        return context.getString(R.string.order_cancel_dialog_message);
    }

    @Override
    public String pickupInfoTitle() {
        return context.getString(R.string.order_no_drivers_title);
    }

    @Override
    public String pickupInfoMessage() {
        return context.getString(R.string.order_no_drivers_message);
    }

    @Override
    public String unavailableMessage() {
        return context.getString(R.string.order_no_tariffs_message);
    }

    @Override
    public String changeDialogTitle() {
        return context.getString(R.string.order_missing_time_title);
    }

    @Override
    public String changeDialogMessage() {
        return context.getString(R.string.order_missing_time_message);
    }

    @Override
    public String changeDialogOption() {
        return context.getString(R.string.order_missing_time_option);
    }

    /**
     * The title, message and two option labels of one dialog each come from a separate resource,
     * so every part can be reworded per language.
     */
    @Override
    public String selectDialogTitle() {
        return context.getString(R.string.order_double_time_title);
    }

    @Override
    public String selectDialogMessage() {
        return context.getString(R.string.order_double_time_message);
    }

    @Override
    public String selectFirstOption() {
        return context.getString(R.string.order_double_time_first);
    }

    @Override
    public String selectSecondOption() {
        return context.getString(R.string.order_double_time_second);
    }

    @Override
    public String limitMessage() {
        return context.getString(R.string.order_status_update_failed);
    }

    @Override
    public String orderConflictMessage() {
        return context.getString(R.string.order_wallet_debt_message);
    }

    @Override
    public String retryDialogTitle() {
        return context.getString(R.string.order_retry_title);
    }

    @Override
    public String retryDialogMessage() {
        return context.getString(R.string.order_retry_message);
    }

    @Override
    public String orderErrorMessage() {
        return context.getString(R.string.order_corporate_unavailable_message);
    }

    @Override
    public String searchingStatus() {
        return context.getString(R.string.order_tolls_not_included);
    }

    @Override
    public String stopsDialogTitle() {
        return context.getString(R.string.order_stops_dialog_title);
    }

    @Override
    public String stopsDialogMessage() {
        return context.getString(R.string.order_stops_dialog_message);
    }

    @Override
    public String optionsRowLabel() {
        return context.getString(R.string.order_options_row);
    }

    @Override
    public String optionsClearButton() {
        return context.getString(R.string.order_options_clear);
    }

    @Override
    public String optionsDoneButton() {
        return context.getString(R.string.order_options_done);
    }

    /**
     * Menu entry titles. getMyOrdersTitle and title() read the same menu_my_orders_title resource,
     * so their texts always match.
     */
    @Override
    public String getProfileTitle() {
        return context.getString(R.string.menu_profile_title);
    }

    @Override
    public String getWalletTitle() {
        return context.getString(R.string.menu_wallet_title);
    }

    @Override
    public String getWalletBadge() {
        return context.getString(R.string.menu_wallet_badge);
    }

    @Override
    public String getMyOrdersTitle() {
        return context.getString(R.string.menu_my_orders_title);
    }

    @Override
    public String getPromoTitle() {
        return context.getString(R.string.menu_promo_title);
    }

    @Override
    public String getSettingsTitle() {
        return context.getString(R.string.menu_settings_title);
    }

    @Override
    public String getFeedbackTitle() {
        return context.getString(R.string.menu_feedback_title);
    }

    @Override
    public String getBecomeDriverTitle() {
        return context.getString(R.string.menu_become_driver_title);
    }

    @Override
    public String instructionHeader() {
        return context.getString(R.string.contact_instruction_header);
    }

    @Override
    public String transactionsTitle() {
        return context.getString(R.string.contact_transactions_title);
    }

    @Override
    public String filterLabel() {
        return context.getString(R.string.contact_transactions_filter_label);
    }

    @Override
    public String emptyText() {
        return context.getString(R.string.contact_transactions_empty);
    }

    @Override
    public String shareTitle() {
        return context.getString(R.string.contact_share_title);
    }

    @Override
    public String incomeTitle() {
        return context.getString(R.string.contact_income_title);
    }

    @Override
    public String pickupDetailsTitle() {
        return context.getString(R.string.contact_pickup_details_title);
    }

    @Override
    public String referralCodeTitle() {
        return context.getString(R.string.referral_code_title);
    }

    @Override
    public String referralCodeHint() {
        return context.getString(R.string.referral_code_hint);
    }

    @Override
    public String demoText() {
        return context.getString(R.string.app_update_demo_text);
    }

    @Override
    public String progressText() {
        return context.getString(R.string.app_update_progress_text);
    }

    @Override
    public String paymentText() {
        return context.getString(R.string.top_up_payment_rejected_text);
    }

    @Override
    public String verificationTitle() {
        return context.getString(R.string.contact_verification_title);
    }

    @Override
    public String verificationHint() {
        return context.getString(R.string.contact_verification_hint);
    }

    @Override
    public String topUpMethodsTitle() {
        return context.getString(R.string.contact_top_up_methods_title);
    }

    @Override
    public String cancelOrderTitle() {
        return context.getString(R.string.contact_cancel_order_title);
    }

    /**
     * The three cancel-confirmation texts, the message and the confirm and dismiss labels, read
     * threeds_cancel resources. They are returned plain, with no argument.
     */
    @Override
    public String pendingMessage() {
        return context.getString(R.string.contact_threeds_cancel_message);
    }

    @Override
    public String primaryActionLabel() {
        return context.getString(R.string.contact_threeds_cancel_confirm);
    }

    @Override
    public String secondaryActionLabel() {
        return context.getString(R.string.contact_threeds_cancel_dismiss);
    }

    @Override
    public String codeDialogMessage() {
        return context.getString(R.string.contact_code_dialog_message);
    }

    @Override
    public String confirmButtonTitle() {
        return context.getString(R.string.contact_code_dialog_confirm);
    }

    /**
     * Reads colorAccent, not a contact_ color. Like the other colors it is resolved through the
     * context's theme, so a context with another theme can give another int.
     */
    @Override
    public int accentColor() {
        return context.getResources().getColor(R.color.colorAccent, context.getTheme());
    }

    @Override
    public String preorderToolbarTitle() {
        return context.getString(R.string.preorder_toolbar_title);
    }

    @Override
    public String submitText() {
        return context.getString(R.string.trip_complete_submit);
    }

    @Override
    public String cardsTitle() {
        return context.getString(R.string.texts_cards_title);
    }

    @Override
    public String cardsSubtitle() {
        return context.getString(R.string.texts_cards_subtitle);
    }

    @Override
    public String cardsDescription() {
        return context.getString(R.string.contact_cards_description);
    }

    @Override
    public String emptyTitle() {
        return context.getString(R.string.contact_cards_empty_title);
    }

    @Override
    public String emptyMessage() {
        return context.getString(R.string.contact_cards_empty_message);
    }

    @Override
    public String getId() {
        return context.getString(R.string.companies_none_message);
    }

    /**
     * Four strings fill %1$ to %4$ in the order link, reward, appName, appLink. Swapping two of
     * them at a call site swaps them in the shared text.
     */
    @Override
    public String shareCashCouponText(String link, String reward, String appName, String appLink) {
        return context.getString(R.string.referral_share_cash_text, link, reward, appName, appLink);
    }

    /**
     * Same argument order as shareCashCouponText (link, reward, appName, appLink), read from its
     * own discount template.
     */
    @Override
    public String shareDiscountCouponText(String link, String reward, String appName, String appLink) {
        return context.getString(R.string.referral_share_discount_text, link, reward, appName, appLink);
    }

    /**
     * Three arguments and no reward, in the order appName, appLink, link. link fills %3$ here,
     * while the coupon texts put it at %1$.
     */
    @Override
    public String shareReferralText(String appName, String appLink, String link) {
        return context.getString(R.string.referral_share_text, appName, appLink, link);
    }

    /**
     * The drop-off, places and stops texts read order_ resources. Add, delete and save labels are
     * separate, so each button can be worded on its own.
     */
    @Override
    public String dropoffTitle() {
        return context.getString(R.string.order_dropoff_title);
    }

    @Override
    public String dropoffHeader() {
        return context.getString(R.string.order_dropoff_header);
    }

    @Override
    public String saveButtonLabel() {
        return context.getString(R.string.order_save_button_label);
    }

    @Override
    public String placesTitle() {
        return context.getString(R.string.order_places_title);
    }

    @Override
    public String placesAddButton() {
        return context.getString(R.string.order_places_add_button);
    }

    @Override
    public String placeDeleteButton() {
        return context.getString(R.string.order_place_delete_button);
    }

    @Override
    public String stopsSubtitle() {
        return context.getString(R.string.order_stops_subtitle);
    }

    /**
     * The profile screen's button labels for terms, code request, company info, profile deletion
     * and logout each come from a resource of their own.
     */
    @Override
    public String termsLabel() {
        return context.getString(R.string.contact_terms_label);
    }

    @Override
    public String termsButton() {
        return context.getString(R.string.contact_terms_button);
    }

    @Override
    public String requestCodeButton() {
        return context.getString(R.string.contact_request_code_button);
    }

    @Override
    public String companyInfoButton() {
        return context.getString(R.string.contact_company_info_button);
    }

    @Override
    public String deleteProfileButton() {
        return context.getString(R.string.contact_delete_profile_button);
    }

    @Override
    public String logoutButton() {
        return context.getString(R.string.contact_logout_button);
    }

    @Override
    public String summaryOrderButton() {
        return context.getString(R.string.order_summary_order_button);
    }

    @Override
    public String preorderBookButton() {
        return context.getString(R.string.order_preorder_book_button);
    }

    /**
     * The coupon list texts (title, header, empty message, add button) and the promo code title
     * are plain lookups with no argument.
     */
    @Override
    public String couponsTitle() {
        return context.getString(R.string.order_coupons_title);
    }

    @Override
    public String couponsHeader() {
        return context.getString(R.string.order_coupons_header);
    }

    @Override
    public String couponsEmptyMessage() {
        return context.getString(R.string.order_coupons_empty_message);
    }

    @Override
    public String couponsAddButton() {
        return context.getString(R.string.order_coupons_add_button);
    }

    @Override
    public String promoCodeTitle() {
        return context.getString(R.string.order_promo_code_title);
    }
}
