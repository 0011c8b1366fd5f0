package app.coupons;

/**
 * The texts of the passenger screens in one language and for one role (ride, courier, expert,
 * technician); the icons are named by key. Texts that take a value get it already formatted.
 */
public interface CouponDetails {
    String getTitle();

    String firstFieldHint();

    String secondFieldHint();

    String footerText();

    String fixedPriceText();

    String flagDownText();

    String minFareText();

    String stopsLimitTitle();

    String stopsLimitMessage();

    String timeErrorTitle();

    String timeErrorMessage();

    String changeTimeLabel();

    String highDemandTitle();

    String highDemandMessage();

    String tripCompleteTitle();

    String paymentCaption();

    String ratingCaption();

    String commentCaption();

    String detailsCaption();

    String supportCaption();

    String commentHint();

    String title();

    String sosSubtitle();

    String sosIcon();

    String getActivateLabel();

    String getEmptyText();

    String topUpTitle();

    /** The promotions screen's title. */
    String promoTitle();

    String topUpSubtitle();

    String topUpDetails();

    String topUpFooter();

    String addressHint();

    String addressDescription();

    String preorderTitle();

    String preorderActionText();

    String localTimeHintText();

    String coinsTitle();

    String cardTitle();

    String zeroAmountText();

    String applyCouponTitle();

    String changeCouponTitle();

    String tripInfoTitle();

    String routeTitle();

    String cancelTripTitle();

    String discountedPriceText(String price, String discount);

    String cancelWithTime(String time);

    String shareWithTime(String time);

    String reportWithTime(String time);

    String cancelLabel();

    String shareLabel();

    String reportLabel();

    String getActiveLabel();

    /** The order details screen's note while the passenger's location is being followed. */
    String getLocationLabel();

    /** The order details screen's share button. */
    String getShareText();

    /** The order details screen's receipt row. */
    String getReceiptText();

    /** The log line of an order that was cancelled (the order details screen). */
    String getCancelLabel();

    /** The log line of an order whose payment was refunded (the order details screen). */
    String getRefundLabel();

    String getIdleLabel();

    String getStartFeeLabel();

    String getWaitingFeeLabel();

    String getBookingFeeLabel();

    String getDiscountLabel();

    String getFinalStopLabel();

    String getMidStopLabel();

    String getCustomStopLabel();

    String getFirstStopLabel();

    String getSubtitle();

    /** The trips history's current-trips section title (getSubtitle: the past trips'). */
    String activeTripsTitle();

    String shareText(String code, String amount);

    String pickupTitle();

    String pickupIcon();

    String pickupLabel();

    String confirmIcon();

    String problemMessage();

    String callDriverText();

    String cancelWithFeeTitle();

    String cancelTitle();

    String otherReasonConfirm();

    String otherReasonTitle();

    String otherReasonHint();

    String formatPrice(String price);

    String formatCount(String count);

    String formatTimestamp(String timestamp);

    String savedPlacesTitle();

    String messageTitle();

    String updateTitle();

    String codeNotFoundMessage();

    String codeExpiredMessage();

    String codeAlreadyUsedMessage();

    String codeUnavailableMessage();

    String successTitle();

    String paymentCodeTitle();

    String fawryHint();

    String pixHint();

    String copyCodeLabel();

    String regenerateCodeLabel();

    String codeExpiredText();

    String expiresIn(String time);

    String themeSettingsTitle();

    // The trip screen's texts (app.passenger.ui2.TripPresenter).
    String titleText();

    String sosText();

    String subtitleText();

    String callText();

    String cardText();

    String cashText();

    String checkoutText();

    String payText();

    String searchingText();

    String cancelTripText();

    String tipsHintText();

    String addCardText();

    String changeTipsText();

    String completingPreviousOrderHint();

    String startedText();

    String arrivedText();

    String arrivedHint();

    String transferringText();

    String noWaypointText();

    String nextWaypointText();

    String arrivalTimeText(String time);

    String recreateFailedTitle();

    String orderErrorText();

    String orderErrorDetailsText();

    String orderErrorHintText();

    String shareTripText(String url);

    String tipsAmountText(String amount);

    String noTipsText();

    String unreadMessagesText();

    String messagesText();

    String tripLoadingText();

    String orderCancelledTitle();

    String recreateOrderText();

    String systemAppearanceTitle();

    String lightAppearanceTitle();

    String darkAppearanceTitle();

    String addStopLabel();

    String selectPaymentLabel();

    String confirmationTitle();

    String confirmationMessage();

    String alternativeTitle();

    String alternativeMessage();

    String paymentErrorTitle();

    String paymentErrorMessage();

    String paymentMethodErrorMessage(String method);

    String orderErrorMessage();

    String pickupNowLabel();

    String noServiceTitle();

    String noServiceMessage();

    String thirdPartyTitle();

    String thirdPartyMessage();

    String savePlaceLabel();

    String setStopLabel();

    String setDestinationLabel();

    String setPickupLabel();

    String cashLabel();

    String serviceHintText();

    String commentLabel(String comment);

    String cancellationFeeTitle();

    String orderCancelledMessage();

    String rating1Text();

    String rating2Text();

    String rating3Text();

    String rating4Text();

    String rating5Text();

    String ratingPromptText();

    String referralCodeInvalidText();

    /** The error shown for a referral code that was not taken: the invalid-code text and the code. */
    default String formatMessage(String code) {
        return referralCodeInvalidText() + ": " + code;
    }

    String referralCodeUsedText();

    String referralCodeExpiredText();

    String referralJoinedTitle();

    String referralJoinedMessage();

    /** A count with its unit word in the plural form [unit] names ("one": a passenger, else passengers). */
    default String valueWithUnit(String value, String unit) {
        return value + ("one".equals(unit) ? " passenger" : " passengers");
    }

    /** The wallet onboarding's step title for a section (the onboarding screen). */
    String onboardingTitle(app.presenter.state.SettingsSection section);

    /** The wallet onboarding's step text for a section, under its title. */
    String onboardingText(app.presenter.state.SettingsSection section);

    /** Which step of how many the onboarding shows. */
    String onboardingStep(int step, int count);

    /** The onboarding's action: to the next step, or on the last step to leave. */
    String onboardingAction(boolean last);
}
