package app.contacts;

/**
 * The texts a screen shows in the user's language: titles, messages, labels, hints and units,
 * each under the name its screen reads it by. Texts with a value in them take it as arguments
 * (a time, a name, a count). The source for a locale comes from its lookup by language tag, else
 * the default source.
 */
public interface ContactSource extends app.texts.TransactionsStrings, strings.OrderStrings, texts.CommonStrings, app.profile.ProfileStrings {
    String accessDeniedDetail();
    String addPhoto();
    String address();
    String amountHint(Object arg);
    String attemptsExceededMessage();
    String backDescription();
    String backLabel();
    String backText();
    String blockedReasonDefault();
    String blockedReasonPrimary();
    String blockedTitle();
    String blockedUntilMessage(Object arg);
    String callAtMessage(Object arg);
    String callCodeHint(Object arg1, Object arg2);
    String callCodeTitle();
    String cameraPermissionMessage();
    String cancel();
    String cancelText();
    String cancellationFeeMessage(Object arg);
    String cardDialogCancel();
    String cardDialogMessage();
    String cardDialogTitle();
    /** The button that goes back to change a choice (the pickup screen's dialogs). */
    String changeButton();
    String changePhoto();
    String chooseFromGallery();
    String city();
    String closeDescription();
    String closeLabel();
    /** The pickup screen's stops row for several stops: the formatted count and the plural word. */
    String stopsCountLabel(String count, String stopsWord);
    String closeText();
    String codeDialogHint();
    String codeDialogTitle();
    /** The hint under a payment code input after a wrong code: a new code can be sent. */
    String codeResendHint();
    String codeExpiredError();
    String codeSentTitle();
    String company();
    String confirmAction();
    String confirmText();
    String confirmationMessage();
    String confirmationTitle();
    String conflictMessage(Object arg1, Object arg2);
    String connectingTitle();
    String continueOption();
    String continueText();
    String country();
    String currentPasswordTitle();
    String daySuffix();
    String defaultCountry();
    String defaultEmailSubject();
    String defaultErrorMessage();
    String defaultErrorTitle();
    String defaultSupportEmail();
    String defaultTitle();
    String dialogConfirm();
    String disabledText();
    String dismissOption();
    String dismissText();
    String downloadDetail();
    String downloadTitle();
    String email();
    String emailConflictTitle();
    String emailError();
    String emailInvalidMessage();
    String emailLabel();
    String emailRequiredError();
    String emailRetryTitle();
    String emailSubject(Object arg1, Object arg2);
    String emailTakenMessage();
    String emptyDetail();
    String enabledText();
    String errorDetail();
    String errorTitle();
    String firstName();
    String galleryPermissionMessage();
    String genericErrorMessage();
    String genericTitle();
    String getArrowLeftText();
    String getCancellationsRestrictionText();
    String getCityHint();
    /** The pickup field's hint where the pickup spot is served (route input). */
    String getPickupHint();
    /** The pickup field's hint where only partner services take the pickup (route input). */
    String getAlternativePickupHint();
    String getConfirmText();
    String getCrossText();
    String getDeclinedError();
    String getDefaultError();
    String getDescription();
    String getDialogTitle();
    String getDropoffAddress();
    String getGatewayError();
    String getGenericError();
    /** The add-card screen's message when it was opened without any payment gateway to add to. */
    String getNoGatewayMessage();
    String getHeaderValue();
    String getHint();
    String getIcon();
    /** The feedback form's send button (SendController). */
    String feedbackSendButton();
    /** The user info form's emergency number field's label (SettingsPresenter). */
    String emergencyPhoneLabel();
    /** The documents screen's action button (DocumentsScreen). */
    String documentsActionButton();
    String getOptionalText();
    String getPayerNameHint();
    String getPhoneNumberHint();
    String getPickupAddress();
    String getPostalCodeHint();
    String getPostalLabel();
    String getPostalLabelUs();
    /** The line put before a card error that asks the passenger to contact support. */
    String getSupportMessage();
    String getRating();
    String getRequestKind();
    String getRestrictionText();
    String getRestrictionTitle(Object arg);
    String getServiceFeeLabel();
    String getStreetAddressHint();
    String getTitle();
    String getTrackingId();
    String getTransactionTitle();
    String getUnknownErrorMessage(Object arg1, Object arg2);
    String gotIt();
    String gotItText();
    String helpMessage();
    String helpTitle();
    String highlightText();
    int hintColor();
    String homeOption();
    /** The names a saved place of the home and work kinds goes by in the passenger's lists. */
    String homeFavouriteName();
    String workFavouriteName();
    String hourSuffix();
    String hoursLabel();
    String imperialDistanceUnit();
    String imperialHeightUnit();
    String infoMessage();
    String infoTitle();
    String lastName();
    String loadingTitle();
    String lockedDetail();
    String loginDetail();
    String loginOption();
    String loginTitle();
    String logoutCancel();
    String logoutConfirm();
    String logoutDetail();
    String logoutMessage();
    String logoutTitle();
    String merge();
    String mergeMessage();
    String mergePasswordTitle();
    String messageCodeTitle();
    String metricDistanceUnit();
    String metricHeightUnit();
    String minuteSuffix();
    String minutesLabel();
    String nameRequiredError();
    String note();
    /** The label of the account screen's no-code button while it is hidden, waiting to be offered. */
    String noCodeButtonWaiting();
    /** The label of the account screen's no-code button. */
    String noCodeButton();
    String noticeMessage();
    String noticeTitle();
    /** A form field's error when its value is not valid. */
    String invalidValueError();
    String ok();
    String okButton();
    String okLabel();
    String okText();
    String permissionTitle();
    String phone();
    String phoneConflictTitle();
    String phoneInvalidMessage();
    /** The message of the dialog that asks for a payment PIN. */
    String pinDialogMessage();
    String phoneLabel();
    String phoneNumberError();
    String phoneRequiredError();
    String phoneRetryTitle();
    String phoneTakenMessage();
    String phoneVerificationButton();
    String phoneVerificationMessage();
    String phoneVerificationTitle();
    int primaryColor();
    String problemTitle();
    String reconnectTitle();
    String reloadOption();
    String reloginDetail();
    String removePhoto();
    String resendAtMessage(Object arg);
    String retryDetail();
    String retryOption();
    String retryTitle();
    String saveButton();
    String searchHint();
    String secondSuffix();
    String secondaryDialogAction();
    String secondsLabel();
    /** A count of seconds given as text, with the seconds label after it, as DurationFormatter writes durations under a minute. */
    default String formatDuration(String seconds) {
        return seconds + " " + secondsLabel();
    }
    String serviceNoticeText();
    String settingsOption();
    String shortDetail();
    String skipDetail();
    String skipTitle();
    String supportEmail(Object arg1, Object arg2);
    String supportOption();
    String supportText();
    String suspendedDetail();
    String takeNewPhoto();
    String takePhoto();
    String updateDetail();
    String updateOption();
    String updateTitle();
    String viewPhoto();
    String wrongCodeError();
    String wrongPasswordMessage();
    String zip();
    String getAddress();
    String getAuthErrorMessage();
    String getCancelledMessage();
    String getCity();
    String getCompany();
    String getCountry();
    String getDefaultTitle();
    String getDefaultValue();
    /** The Pix details and registration forms' error under an email that is not valid (PhoneValidationError.INVALID_EMAIL). */
    String getEmail();
    String getFallbackErrorMessage();
    String getFax();
    String getFirstName();
    String getGenericErrorMessage();
    String getGenericTitle();
    String getIoErrorMessage();
    String getLastName();
    String getMobile();
    String getNetworkErrorMessage();
    String getNetworkErrorTitle();
    String getNotFoundMessage();
    String getNote();
    String getPhone();
    String getPostalCode();
    String getRateLimitMessage();
    String getRegion();
    String getServerErrorMessage();
    String getServerErrorTitle();
    String getTimeoutMessage();
    String getUnknownMessage();
    String getWebsite();
    String alertMessage();
    String confirmLabel();
    String durationLabel();
    String getBackText();
    String getButtonLabel();
    String getCloseText();
    String getDefaultLabel();
    /** The Fawry account form's Continue (ProfilePresenter's footer). */
    String getFooterText();
    /** The personal data screen's title. */
    String accountTitle();
    /** The account edit screen's description text. */
    String descriptionLabel();
    /** The Fawry account form's phone label (ProfilePresenter's banner, a field of input type 4 as the personal data form's phone). */
    String getBannerUrl();
    /** The Fawry account form's email label (ProfilePresenter's dialog, a field of input type 16 as the personal data form's email). */
    String getDialogImageUrl();
    /** A document's error while its required value is missing (the documents screen's rows, ItemBinder). */
    String getFullName();
    /** The Pix details and registration forms' error under a phone number that is not valid (INVALID_PHONE_NUMBER). */
    String getNationalNumber();
    /** A document's error while its text does not match its pattern (the documents screen's rows, ItemBinder). */
    String getNickname();
    String getPrimaryActionText();
    String getSaveLabel();
    String getSecondaryActionText();
    String screenTitle();
    String toolbarTitle();

    /** The address formatter's texts: "2" puts the street before the house number and premise. */
    String formatMode();
    /** The word with its first letter in upper case, by the rules of the source's locale. */
    String capitalizeWord(String word);
    /** A current-location waypoint that is still being located. */
    String labelForPrimary();
    /** A located current-location waypoint that is ready. */
    String labelForAlt();
    /** A current-location waypoint that is not ready yet. */
    String labelForDefault();
    /** The line under a current-location waypoint, and the label of a map point without a name. */
    String secondaryLabel();
    /** The compose screen's title when a customer writes (ComposePresenter). */
    String recipientTitle();
    /** The compose screen's title when a driver writes (ComposePresenter). */
    String ownTitle();
    /** The compose screen's hint while the message fails validation (ComposeHandler). */
    String validationErrorText();
    /** The compose screen's label while the message is empty and no recipient list shows (ComposeHandler). */
    String emptyMessageHint();
    /** The fare screen's address dialog, for the address it asks about (ScreenPresenter). */
    String getAddressMessage(String address);
    /** The fare screen's wallet row while the wallet can pay (ScreenPresenter). */
    String getWalletText();
    /** The fare screen's top-up row, for the amount the wallet lacks (ScreenPresenter). */
    String getTopUpText(String amount);
    /** The fare screen's order button (ScreenPresenter). */
    String getOrderText();
    /** The fare screen's order button for a scheduled ride (ScreenPresenter). */
    String getScheduledOrderText();
    /** The card form's card number error (CardPaymentPresenter). */
    String cardNumberError();
    /** The card form's expiry date error (CardPaymentPresenter). */
    String expireDateError();
    /** The card form's CVV error (CardPaymentPresenter). */
    String cvvError();
    /** The card form's postal code error (CardPaymentPresenter). */
    String postalCodeError();
    /** The card form's dialog confirm button (CardPaymentPresenter). */
    String dialogOk();
    /** The feedback screen's like dialog title (ScreenFeature). */
    String likeDialogTitle();
    /** The feedback screen's like dialog message (ScreenFeature). */
    String likeDialogMessage();
    /** The feedback screen's like dialog button (ScreenFeature). */
    String likeDialogButton();
    /** The transaction details title when the transaction has no type (ScreenFeature). */
    String transactionTypeNotSetTitle();
    /** The transaction details title for each transaction type, by its ordinal (ScreenFeature). */
    String transactionTypeTitle0();
    String transactionTypeTitle1();
    String transactionTypeTitle2();
    String transactionTypeTitle3();
    String transactionTypeTitle4();
    String transactionTypeTitle5();
    String transactionTypeTitle9();
    String transactionTypeTitle10();
    String transactionTypeTitle11();
    String transactionTypeTitle12();
    String transactionTypeTitle13();
    String transactionTypeTitle14();
    String transactionTypeTitle15();
    String transactionTypeTitle16();
    String transactionTypeTitle21();
    String transactionTypeTitle22();
    String transactionTypeTitle23();
    String transactionTypeTitle24();
    String transactionTypeTitle25();
    String transactionTypeTitle26();
    String transactionTypeTitle28();
    String transactionTypeTitle30();
    String transactionTypeTitle31();
    String transactionTypeTitle32();
    String transactionTypeTitle33();
    String transactionTypeTitle34();
    String transactionTypeTitle35();
    String transactionTypeTitle36();
    String transactionTypeTitle37();
    String transactionTypeTitle38();
    String transactionTypeTitle39();
    String transactionTypeTitle40();
    String transactionTypeTitle41();
    String transactionTypeTitle42();
    /** The transaction details comment label (ScreenFeature). */
    String commentTitle();
    /** The sign-in screen's error dialog button (ScreenFeature). */
    String errorDialogButton();
    /** The feedback form's notice once the feedback is sent (ScreenFeature). */
    String feedbackSentMessage();
    /** The fare list's hourly price row label (SwitchCallback's fare rows). */
    String hourlyPriceLabel();
    /** The fare list's waiting price row label. */
    String waitingPriceLabel();
    /** A taximeter rate that charges time and distance together: the time rate, then the distance rate. */
    String distanceAndTimeRate(Object timeRate, Object distanceRate);
    /** A taximeter rate that charges time or distance: the time rate, then the distance rate. */
    String distanceOrTimeRate(Object timeRate, Object distanceRate);
    /** The fare list's label of what the fare includes. */
    String includedLabel();
    /** The note under a transactional fee row. */
    String transactionalFeeNote();
    /** The name of a transactional fee (FeeType.TRANSACTIONAL) in the fare and trip fee rows. */
    String transactionalFeeLabel();
    /** The name of a fee added on top of the fare (FeeType.ADDITIONAL_ON_TOP). */
    String additionalFeeLabel();
    /** The name of a cancellation fee (FeeType.CANCELLATION). */
    String cancellationFeeLabel();
    /** A period fare's time span: its begin and end time. */
    String periodLabel(Object beginTime, Object endTime);
    /** The title of the account switch and company picker headers. */
    String headerTitle();
    /** The hint under the account switch header's title. */
    String hintText();
    /** The subtitle under the company picker header's title. */
    String headerSubtitle();
    /** The contact (share) screen's title. */
    String shareScreenTitle();
    /** The toast after the saved cards changed as asked. */
    String positiveResultText();
    /** The toast after the saved cards did not change. */
    String negativeResultText();
    /** An error dialog's button. */
    String dialogOkText();
    /** The title of the dialog when a card can't be deleted. */
    String deleteErrorTitle();
    /** Why a card with payments under way can't be deleted. */
    String cardHasActivePaymentsText();
    /** Why a card can't be deleted, any other reason. */
    String deleteCardErrorText();
    /** The contact screen's title of the question before a call. */
    String confirmDialogTitle();
    /** The contact screen's question before a call: the number or contact to call. */
    String confirmDialogMessage(Object arg);
    /** A confirmation's yes button. */
    String confirmButtonText();
    /** A confirmation's no button. */
    String cancelButtonText();
    /** The contact screen's header when it shows the legal contacts (ScreenMode LEGAL). */
    String unavailableValueText();
    /** The contact screen's header when it is opened to get in touch (ScreenMode GET_IN_TOUCH). */
    String invalidValueText();
    /** The contact screen's note when the app is disabled (ScreenMode APP_DISABLED). */
    String infoText();
    /** The wallet's About page text (ScreenVariant 0, CustomerAboutWalletActivity). */
    String aboutWalletText();
    /** The order's payment list's Done button (SelectPaymentMethodPresenter). */
    String paymentDoneText();
    /** The saved cards list's hint that a card is deleted by swiping it. */
    String cardsSwipeHintText();
    // The pickup (order) screen's texts (OrderScreenPresenter).
    /** The service card's message where no taxis serve the pickup point (the order screen). */
    String noServiceMessage();
    /** The service card's button where no taxis serve the pickup point. */
    String noServiceButton();
    /** The service card's message where a partner service serves the pickup point. */
    String thirdPartyMessage();
    /** The service card's button where a partner service serves the pickup point. */
    String thirdPartyButton();
    /** The order button's price line for a minimum fare: the formatted price. */
    String fromPrice(Object arg);
    /** The title of the question before an order is cancelled. */
    String orderDialogTitle();
    /** The question before an order is cancelled. */
    String orderDialogMessage();
    /** The title of the notice that no driver is free near the pickup point. */
    String pickupInfoTitle();
    /** The notice that no driver is free near the pickup point. */
    String pickupInfoMessage();
    /** The notice that no tariff suits the order. */
    String unavailableMessage();
    /** The title of the notice that the pickup time falls in a clock change gap. */
    String changeDialogTitle();
    /** The notice that the pickup time falls in a clock change gap. */
    String changeDialogMessage();
    /** The button that goes back to choose another pickup time. */
    String changeDialogOption();
    /** The title of the question which of a doubled pickup time is meant. */
    String selectDialogTitle();
    /** The question which of a doubled pickup time (a clock change) is meant. */
    String selectDialogMessage();
    /** The doubled pickup time's first occurrence. */
    String selectFirstOption();
    /** The doubled pickup time's second occurrence. */
    String selectSecondOption();
    /** The notice that the order's status could not be updated. */
    String limitMessage();
    /** The order error for a wallet with a debt. */
    String orderConflictMessage();
    /** The title of the order error that asks to order again. */
    String retryDialogTitle();
    /** The order error that asks to order again (no valid prepared order data). */
    String retryDialogMessage();
    /** The order error for a corporate account that is not available. */
    String orderErrorMessage();
    /** The order screen's status line while the price leaves tolls out. */
    String searchingStatus();
    /** The title of the question which stop near the pickup point the driver goes to. */
    String stopsDialogTitle();
    /** The question which stop near the pickup point the driver goes to. */
    String stopsDialogMessage();
    /** The order summary's taxi options row; the options screen's clear (DESELECT_ALL) and done buttons. */
    String optionsRowLabel();
    String optionsClearButton();
    String optionsDoneButton();
    /** The side menu's profile row (ItemConsumer). */
    String getProfileTitle();
    /** The side menu's wallet row (ItemConsumer). */
    String getWalletTitle();
    /** The side menu's wallet badge while the wallet needs attention (ItemConsumer). */
    String getWalletBadge();
    /** The side menu's orders row (ItemConsumer). */
    String getMyOrdersTitle();
    /** The side menu's promo codes row (ItemConsumer). */
    String getPromoTitle();
    /** The side menu's settings row (ItemConsumer). */
    String getSettingsTitle();
    /** The settings screen's current text, as the settings binding (ServiceFactory id 13) fills it in: its title. */
    default String getText() {
        return getSettingsTitle();
    }
    /** The side menu's app feedback row (ItemConsumer). */
    String getFeedbackTitle();
    /** The side menu's row inviting the passenger to drive (ItemConsumer). */
    String getBecomeDriverTitle();
    /** The header of a payment method's instruction screen (InstructionViewModel). */
    String instructionHeader();

    /** The referral share, default tip and pickup details screens' titles (ShareSettingsPresenter). */
    String shareTitle();

    String incomeTitle();

    String pickupDetailsTitle();
    /** The referral code screen's description and its field's label (ReferralPresenter). */
    String referralCodeTitle();
    String referralCodeHint();
    /** The app update screen's text while the app runs as a demo (shown with the demo image). */
    String demoText();
    /** The app update screen's text while the first sign-in runs. */
    String progressText();
    /** The notice that the payment of a top-up was rejected. */
    String paymentText();
    /** The wallet top-up verification screen's title (VerificationPresenter). */
    String verificationTitle();
    /** The wallet top-up verification screen's hint under the code (VerificationPresenter). */
    String verificationHint();
    /** The wallet top-up methods list's title (TopUpMethodsPresenter). */
    String topUpMethodsTitle();
    /** The cancel-order screen's toolbar title (app.booking2.CancelOrderPresenter). */
    String cancelOrderTitle();
    /** The question whether to cancel the card check (3-D Secure) under way (ThreeDsPresenter). */
    String pendingMessage();
    /** That dialog's button that cancels the card check. */
    String primaryActionLabel();
    /** That dialog's button that goes on with the card check. */
    String secondaryActionLabel();
    /** The payment code dialog's text (PaymentPresenter), under its title. */
    String codeDialogMessage();
    /** The payment code dialog's confirm button. */
    String confirmButtonTitle();
    /** The theme's accent colour (the chat screen's title). */
    int accentColor();
    /** The preorder screen's toolbar title (PreorderScreen). */
    String preorderToolbarTitle();
    /** The trip-complete screen's submit button (TripCompleteScreen). */
    String submitText();
    /** The saved cards screen's title, subtitle and the line over its list (app.cards2.CardsPresenter). */
    String cardsTitle();
    String cardsSubtitle();
    String cardsDescription();
    /** The saved cards screen's empty state: its title and message (app.cards2.CardsPresenter). */
    String emptyTitle();
    String emptyMessage();
    /** The company picker's notice that the account has no companies (LogicComponent). */
    String getId();
    /**
     * The referral share texts (ReferralShareConsumer): with a cash or a discount reward (the
     * referral link, the formatted reward, the app's name and link), and without one.
     */
    String shareCashCouponText(String link, String reward, String appName, String appLink);
    String shareDiscountCouponText(String link, String reward, String appName, String appLink);
    String shareReferralText(String appName, String appLink, String link);
    /** The phone screen's terms: the label before the terms' button, and that button (ScreenFeature's sign-in mode). */
    String termsLabel();
    String termsButton();
    /** The phone screen's button that asks for the code, and its link to the company's information. */
    String requestCodeButton();
    String companyInfoButton();
    /** The user info screen's buttons that delete the profile and sign out (SettingsPresenter). */
    String deleteProfileButton();
    String logoutButton();
    /** The order summary's button on to the confirm page (OrderPresenter), and the pickup time screen's book button (PreorderScreen). */
    String summaryOrderButton();
    String preorderBookButton();
    /** The coupons screen's title, header and empty list's message (AppComponent.checkoutView). */
    String couponsTitle();
    String couponsHeader();
    String couponsEmptyMessage();
    /** The coupons screen's add button (AppComponent.checkoutView) and the promo code screen's title it opens (ReferralPresenter). */
    String couponsAddButton();
    String promoCodeTitle();
}
