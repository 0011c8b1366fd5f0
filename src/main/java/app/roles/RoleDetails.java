/*
 * Supplies fixed English texts for the passenger screens through CouponDetails. The only part that
 * varies is the name of who comes, which the constructor picks once from the kind. Texts that name
 * the role build it in from who by string concatenation, and the other texts are constants. The
 * few methods that take arguments insert them into a fixed pattern without changing them. who is
 * the only state an instance holds.
 */
package app.roles;

import app.coupons.CouponDetails;

/**
 * The passenger screens' English texts for one role: kind 0 courier, 1 expert, 2 ride (driver),
 * 3 technician; any other kind gives role-neutral texts. The per-locale sets in package coupons
 * and the role-unknown fallbacks show these texts until their own are in the tree.
 */
public class RoleDetails implements CouponDetails {
    // Who comes to the passenger, as the texts name them.
    public final String who;

    /**
     * Each case assigns who exactly once and then breaks, which Java's definite-assignment rule
     * needs for a final field. An unknown kind, such as 7 or -1, falls to default.
     */
    public RoleDetails(int kind) {
        switch (kind) {
            case 0:
                who = "courier";
                break;
            case 1:
                who = "expert";
                break;
            case 2:
                who = "driver";
                break;
            case 3:
                who = "technician";
                break;
            default:
                who = "service provider";
                break;
        }
    }

    /**
     * Constant texts like this one ignore the kind, so instances built with kind 0 and with kind 3
     * return the same string.
     */
    @Override public String getTitle() { return "Coupon code"; }
    // The route input's texts: its pickup and destination fields' hints and its title.
    @Override public String firstFieldHint() { return "Pickup address"; }
    @Override public String secondFieldHint() { return "Where to?"; }
    @Override public String footerText() { return "Your route"; }
    @Override public String fixedPriceText() { return "Fixed price"; }
    @Override public String flagDownText() { return "Flag-down fare"; }
    @Override public String minFareText() { return "Minimum fare"; }
    /**
     * The stop-limit pair and the time-error pair each give a title and its message, and both
     * halves are constants.
     */
    @Override public String stopsLimitTitle() { return "Too many stops"; }
    @Override public String stopsLimitMessage() { return "You have reached the maximum number of stops for this order"; }
    @Override public String timeErrorTitle() { return "Wrong time"; }
    @Override public String timeErrorMessage() { return "The chosen time can't be used. Please choose another time"; }
    @Override public String changeTimeLabel() { return "Change time"; }
    @Override public String highDemandTitle() { return "High demand"; }
    /**
     * The role name sits mid-sentence: with kind 2 this reads "Many passengers are looking for a
     * driver right now, so the price is higher".
     */
    @Override public String highDemandMessage() { return "Many passengers are looking for a " + who + " right now, so the price is higher"; }
    @Override public String tripCompleteTitle() { return "Trip complete"; }
    @Override public String paymentCaption() { return "Payment"; }
    /**
     * With kind 3 this gives "Rate your technician", and with an unknown kind it gives "Rate your
     * service provider".
     */
    @Override public String ratingCaption() { return "Rate your " + who; }
    @Override public String commentCaption() { return "Comment"; }
    @Override public String detailsCaption() { return "Details"; }
    @Override public String supportCaption() { return "Support"; }
    /**
     * With kind 0 this gives "Leave a comment for the courier".
     */
    @Override public String commentHint() { return "Leave a comment for the " + who; }
    @Override public String title() { return "Your order"; }
    @Override public String sosSubtitle() { return "Call for help in an emergency"; }
    @Override public String sosIcon() { return "sos"; }
    @Override public String getActivateLabel() { return "Activate"; }
    @Override public String getEmptyText() { return "You have no coupons yet"; }
    @Override public String topUpTitle() { return "Top up"; }
    @Override public String promoTitle() { return "Promotions"; }
    @Override public String topUpSubtitle() { return "Add money to your balance"; }
    @Override public String topUpDetails() { return "The amount is added to your balance after payment"; }
    @Override public String topUpFooter() { return "The balance pays for your next trips"; }
    @Override public String addressHint() { return "Enter an address"; }
    /**
     * With kind 2 this gives "Where the driver should come".
     */
    @Override public String addressDescription() { return "Where the " + who + " should come"; }
    @Override public String preorderTitle() { return "Order in advance"; }
    @Override public String preorderActionText() { return "Choose time"; }
    @Override public String localTimeHintText() { return "Local time at the pickup point"; }
    @Override public String coinsTitle() { return "Coins"; }
    @Override public String cardTitle() { return "Card"; }
    @Override public String zeroAmountText() { return "Free"; }
    @Override public String applyCouponTitle() { return "Apply coupon"; }
    @Override public String changeCouponTitle() { return "Change coupon"; }
    @Override public String tripInfoTitle() { return "Trip information"; }
    @Override public String routeTitle() { return "Route"; }
    @Override public String cancelTripTitle() { return "Cancel order"; }
    /**
     * The arguments are inserted as given, with no formatting: ("12.50", "10%") gives "12.50
     * (discount 10%)". A null argument shows as the word null through concatenation.
     */
    @Override public String discountedPriceText(String price, String discount) { return price + " (discount " + discount + ")"; }
    // The trip information's route rows (TripActionsBinder, by the stop's kind): the pickup, a stop, the destination.
    @Override public String cancelWithTime(String time) { return "Pickup (" + time + ")"; }
    /**
     * The time is wrapped in parentheses after the label, so shareWithTime("14:05") gives
     * "Destination (14:05)". The three plain labels below give the same words without a time.
     */
    @Override public String shareWithTime(String time) { return "Destination (" + time + ")"; }
    @Override public String reportWithTime(String time) { return "Stop (" + time + ")"; }
    @Override public String cancelLabel() { return "Pickup"; }
    @Override public String shareLabel() { return "Destination"; }
    @Override public String reportLabel() { return "Stop"; }
    @Override public String getActiveLabel() { return "Pre-order"; }
    @Override public String getLocationLabel() { return "Finding your location"; }
    @Override public String getShareText() { return "Share"; }
    @Override public String getReceiptText() { return "Receipt"; }
    @Override public String getCancelLabel() { return "Cancel order"; }
    @Override public String getRefundLabel() { return "Report a problem"; }
    @Override public String getIdleLabel() { return "Order"; }
    @Override public String getStartFeeLabel() { return "Start fee"; }
    @Override public String getWaitingFeeLabel() { return "Waiting fee"; }
    @Override public String getBookingFeeLabel() { return "Booking fee"; }
    @Override public String getDiscountLabel() { return "Discount"; }
    @Override public String getFinalStopLabel() { return "Final stop"; }
    @Override public String getMidStopLabel() { return "Stop"; }
    @Override public String getCustomStopLabel() { return "Other stop"; }
    @Override public String getFirstStopLabel() { return "Pickup"; }
    @Override public String getSubtitle() { return "Past trips"; }
    @Override public String activeTripsTitle() { return "Current trips"; }
    /**
     * The code comes first and the amount second: ("ABC", "5") gives "Use my code ABC and get 5
     * off your first trip".
     */
    @Override public String shareText(String code, String amount) { return "Use my code " + code + " and get " + amount + " off your first trip"; }
    /**
     * With kind 0 this gives "Where should the courier come?".
     */
    @Override public String pickupTitle() { return "Where should the " + who + " come?"; }
    @Override public String pickupIcon() { return "pickup"; }
    @Override public String pickupLabel() { return "Pickup point"; }
    @Override public String confirmIcon() { return "confirm"; }
    @Override public String problemMessage() { return "Something went wrong with your order. Please contact support"; }
    /**
     * With kind 3 this gives "Call the technician".
     */
    @Override public String callDriverText() { return "Call the " + who; }
    @Override public String cancelWithFeeTitle() { return "Cancel with a fee?"; }
    @Override public String cancelTitle() { return "Cancel the order?"; }
    @Override public String otherReasonConfirm() { return "Send"; }
    @Override public String otherReasonTitle() { return "Other reason"; }
    @Override public String otherReasonHint() { return "Tell us the reason"; }
    /**
     * These three return their argument unchanged, so the caller's own formatting is what shows; a
     * null argument comes back as null.
     */
    @Override public String formatPrice(String price) { return price; }
    @Override public String formatCount(String count) { return count; }
    @Override public String formatTimestamp(String timestamp) { return timestamp; }
    @Override public String savedPlacesTitle() { return "Saved places"; }
    @Override public String messageTitle() { return "Message"; }
    @Override public String updateTitle() { return "Update available"; }
    /**
     * The four code-error texts are constants and never include the code itself.
     */
    @Override public String codeNotFoundMessage() { return "This code doesn't exist"; }
    @Override public String codeExpiredMessage() { return "This code has expired"; }
    @Override public String codeAlreadyUsedMessage() { return "This code has already been used"; }
    @Override public String codeUnavailableMessage() { return "This code can't be used now"; }
    @Override public String successTitle() { return "Done"; }
    @Override public String paymentCodeTitle() { return "Payment code"; }
    /**
     * The two payment-code hints each name the payment network they are for, and they are the same
     * for every kind.
     */
    @Override public String fawryHint() { return "Pay with this reference number at any Fawry point"; }
    @Override public String pixHint() { return "Copy the code and pay with Pix in your bank's app"; }
    @Override public String copyCodeLabel() { return "Copy code"; }
    @Override public String regenerateCodeLabel() { return "Get a new code"; }
    @Override public String codeExpiredText() { return "The code has expired"; }
    /**
     * expiresIn("3 min") gives "Expires in 3 min".
     */
    @Override public String expiresIn(String time) { return "Expires in " + time; }
    @Override public String themeSettingsTitle() { return "Appearance"; }

    // The trip screen's texts.
    @Override public String titleText() { return "Your trip"; }
    @Override public String sosText() { return "SOS"; }
    @Override public String subtitleText() { return "Have a good trip"; }
    @Override public String callText() { return "Call"; }
    @Override public String cardText() { return "Pay by card"; }
    @Override public String cashText() { return "Pay in cash"; }
    @Override public String checkoutText() { return "Other payment method"; }
    @Override public String payText() { return "Pay"; }
    /**
     * With kind 2 this gives "Looking for a driver".
     */
    @Override public String searchingText() { return "Looking for a " + who; }
    @Override public String cancelTripText() { return "Cancel trip"; }
    /**
     * With kind 2 this gives "Tips go to the driver in full".
     */
    @Override public String tipsHintText() { return "Tips go to the " + who + " in full"; }
    @Override public String addCardText() { return "Add a card"; }
    @Override public String changeTipsText() { return "Change tips"; }
    /**
     * With kind 0 this gives "The courier is finishing a previous order and will come to you
     * next". The capital T comes from the fixed prefix, not from who.
     */
    @Override public String completingPreviousOrderHint() { return "The " + who + " is finishing a previous order and will come to you next"; }
    @Override public String startedText() { return "The " + who + " is on the way"; }
    /**
     * Kind 3 gives "The technician has arrived", and the hint below gives "Please come out, the
     * technician is waiting".
     */
    @Override public String arrivedText() { return "The " + who + " has arrived"; }
    @Override public String arrivedHint() { return "Please come out, the " + who + " is waiting"; }
    @Override public String transferringText() { return "On the way"; }
    @Override public String noWaypointText() { return "No more stops"; }
    @Override public String nextWaypointText() { return "Next stop"; }
    /**
     * arrivalTimeText("18:30") gives "Arrival at 18:30".
     */
    @Override public String arrivalTimeText(String time) { return "Arrival at " + time; }
    @Override public String recreateFailedTitle() { return "Could not order again"; }
    @Override public String orderErrorText() { return "The order could not be placed again"; }
    /**
     * With kind 3 this gives "No technician is available for this trip right now".
     */
    @Override public String orderErrorDetailsText() { return "No " + who + " is available for this trip right now"; }
    @Override public String orderErrorHintText() { return "Please try again in a few minutes"; }
    /**
     * The URL is appended as given: "Follow my trip: " followed by the argument.
     */
    @Override public String shareTripText(String url) { return "Follow my trip: " + url; }
    /**
     * tipsAmountText("2.00") gives "Tips: 2.00". noTipsText below covers the case with no amount.
     */
    @Override public String tipsAmountText(String amount) { return "Tips: " + amount; }
    @Override public String noTipsText() { return "No tips"; }
    @Override public String unreadMessagesText() { return "New messages"; }
    @Override public String messagesText() { return "Messages"; }
    @Override public String tripLoadingText() { return "Finishing the trip"; }
    @Override public String orderCancelledTitle() { return "The order was cancelled"; }
    @Override public String recreateOrderText() { return "Order again"; }
    @Override public String systemAppearanceTitle() { return "Use device settings"; }
    @Override public String lightAppearanceTitle() { return "Light"; }
    @Override public String darkAppearanceTitle() { return "Dark"; }
    @Override public String addStopLabel() { return "Add stop"; }
    @Override public String selectPaymentLabel() { return "Select payment method"; }
    @Override public String confirmationTitle() { return "Confirm the order"; }
    /**
     * With kind 0 this gives "Do you want to order a courier to this address?".
     */
    @Override public String confirmationMessage() { return "Do you want to order a " + who + " to this address?"; }
    @Override public String alternativeTitle() { return "Another service class"; }
    @Override public String alternativeMessage() { return "The chosen service class is not available right now. Order another one?"; }
    @Override public String paymentErrorTitle() { return "Payment error"; }
    @Override public String paymentErrorMessage() { return "The payment method can't be used. Please choose another one"; }
    /**
     * The method name is inserted twice into nothing but this one slot: ("card") gives "Payment by
     * card is not available. Please choose another payment method".
     */
    @Override public String paymentMethodErrorMessage(String method) { return "Payment by " + method + " is not available. Please choose another payment method"; }
    @Override public String orderErrorMessage() { return "The order could not be created. Please try again"; }
    @Override public String pickupNowLabel() { return "Now"; }
    @Override public String noServiceTitle() { return "No service here"; }
    @Override public String noServiceMessage() { return "We don't work in this area yet"; }
    @Override public String thirdPartyTitle() { return "Partner service"; }
    @Override public String thirdPartyMessage() { return "Trips in this area are made by our partner service"; }
    @Override public String savePlaceLabel() { return "Save place"; }
    @Override public String setStopLabel() { return "Set stop"; }
    @Override public String setDestinationLabel() { return "Set destination"; }
    @Override public String setPickupLabel() { return "Set pickup"; }
    @Override public String cashLabel() { return "Cash"; }
    @Override public String serviceHintText() { return "This payment method can't be used for this trip"; }
    /**
     * commentLabel("Gate 2") gives "Comment: Gate 2".
     */
    @Override public String commentLabel(String comment) { return "Comment: " + comment; }
    @Override public String cancellationFeeTitle() { return "Cancellation fee"; }
    @Override public String orderCancelledMessage() { return "Your order has been cancelled"; }
    /**
     * There is one method per star value, from 1 ("Terrible") to 5 ("Excellent"), and none of them
     * depends on the kind.
     */
    @Override public String rating1Text() { return "Terrible"; }
    @Override public String rating2Text() { return "Bad"; }
    @Override public String rating3Text() { return "OK"; }
    @Override public String rating4Text() { return "Good"; }
    @Override public String rating5Text() { return "Excellent"; }
    @Override public String ratingPromptText() { return "How was your trip?"; }
    // The coupon form's errors (ScreenDelegate 12: the wallet's top-up by coupon); a referral code not taken has its own text.
    @Override public String referralCodeInvalidText() { return "The coupon code is not valid"; }
    @Override public String referralCodeUsedText() { return "The coupon code has already been used"; }
    @Override public String referralCodeExpiredText() { return "The coupon code has expired"; }
    /**
     * Unlike the three coupon errors above, this text ends with the rejected code:
     * formatMessage("X7") gives "The referral code is not valid: X7".
     */
    @Override public String formatMessage(String code) { return "The referral code is not valid: " + code; }
    @Override public String referralJoinedTitle() { return "Welcome!"; }
    @Override public String referralJoinedMessage() { return "You have joined with a referral code"; }
    /**
     * The section must not be null, because a switch on a null enum throws NullPointerException.
     * BONUSES and AUTO_TOP_UP have their own titles, and every other section shares the default
     * one.
     */
    @Override public String onboardingTitle(app.presenter.state.SettingsSection section) {
        switch (section) {
            case BONUSES: return "Bonuses go to your wallet";
            case AUTO_TOP_UP: return "Top up automatically";
            default: return "Your wallet is safe";
        }
    }
    /**
     * Uses the same split of sections as onboardingTitle, so a title and its text always come from
     * the same case.
     */
    @Override public String onboardingText(app.presenter.state.SettingsSection section) {
        switch (section) {
            case BONUSES: return "Coupons and bonuses add to your wallet's balance";
            case AUTO_TOP_UP: return "Your wallet is topped up when its balance runs low";
            default: return "Pay for your trips from your wallet's balance, without cash";
        }
    }
    /**
     * Both numbers are printed as given: (2, 3) gives "Step 2 of 3".
     */
    @Override public String onboardingStep(int step, int count) { return "Step " + step + " of " + count; }
    /**
     * true gives "Got it" and false gives "Next".
     */
    @Override public String onboardingAction(boolean last) { return last ? "Got it" : "Next"; }
}
