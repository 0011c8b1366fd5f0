/*
 * Maps icon name strings to IntKey-wrapped ids that getString passes to Android as resource ids,
 * and to those resources' entry names. Every public lookup goes through resolveIcon, a single
 * exact-match switch; the other methods are pass-through aliases, and getString adds a name lookup
 * through the application context held in ImageCache. The class keeps no state, so calls need no
 * order, except that getString needs that context to be set first. A name with no case, including
 * null or a name in different letter case, comes back as null from every method.
 */
package app.icons;

import app.support.IntKey;

public final class IconResolver {
    /** resolveIcon under the names the screens call it by. */
    public final IntKey get(String icon) {
        // Gives the same result as resolveIcon, including null for an unknown name and a new
        // IntKey on each hit.
        return resolveIcon(icon);
    }

    /** The resource name of the named icon's drawable, or null for an unknown name. */
    public final String getString(String icon) {
        // The null check has to come before key.value is read, because unknown names reach this
        // line as a null key.
        IntKey key = resolveIcon(icon);
        // getResourceEntryName returns only the entry part of the name, without package or type; a
        // drawable named foo under res/drawable gives foo. Android throws
        // Resources.NotFoundException instead of returning null for an id the app's resources
        // lack.
        return key == null ? null : app.map.ImageCache.appContext.getResources().getResourceEntryName(key.value);
    }

    /** resolveIcon under the name the drop-off edit and places screens call it by. */
    public final IntKey find(String icon) {
        // Delegates unchanged, so a caller here and a caller of get see identical results for the
        // same name.
        return resolveIcon(icon);
    }

    /**
     * Another plain alias of resolveIcon; adding a new icon name means editing only the switch
     * there, not any alias.
     */
    public final IntKey resolve(String icon) {
        return resolveIcon(icon);
    }

    /**
     * Alias of resolveIcon; like the others it adds no caching, so each call runs the switch again
     * and allocates a new IntKey.
     */
    public final IntKey byName(String icon) {
        return resolveIcon(icon);
    }

    /**
     * Alias of resolveIcon that returns the IntKey, not a drawable; use getString to get the
     * resource entry name.
     */
    public final IntKey getIcon(String icon) {
        return resolveIcon(icon);
    }

    /** resolveIcon under the name the order details screen calls it by. */
    public final IntKey create(String icon) {
        // Builds only the IntKey wrapper that resolveIcon returns; no drawable or view is created
        // here.
        return resolveIcon(icon);
    }

    /**
     * Matching is exact and case sensitive, because a Java switch on strings compares with
     * hashCode and then equals. IC_INFO finds its case, while ic_info or a name with a trailing
     * space falls through and returns null. Each case stores an id and breaks, and there is no
     * default branch, so an unmatched name leaves the id unset.
     */
    public final IntKey resolveIcon(String icon){
        // Boxed Integer, so null can mark that nothing matched; the final return turns that into a
        // null result.
        Integer imageResId = null;
        // Required because a switch on a null String throws NullPointerException; with this guard
        // a null name just returns null.
        if (icon != null) {
            switch(icon){
                // Case order does not affect the result, since every case ends in break and Java
                // rejects duplicate labels; a new name can go anywhere in the switch.
                case "IC_PHONE_VERIFICATION":
                imageResId = 2131231301;
                break;

                case "IC_TICK_SMALL":
                imageResId = 2131231380;
                break;

                case "AVATAR_PLACEHOLDER":
                imageResId = 2131231196;
                break;

                case "IC_MESSAGE":
                imageResId = 2131231276;
                break;

                case "IC_SUCCESS":
                imageResId = 2131231371;
                break;

                case "IC_SHARE":
                imageResId = 2131231355;
                break;

                case "MAP_CARD_THIRD_PARTY":
                imageResId = 2131231378;
                break;

                case "IC_INFO":
                imageResId = 2131231255;
                break;

                case "CREDIT_CARD_UATP":
                imageResId = 2131231382;
                break;

                case "PAYMENT_CASH_BIG":
                imageResId = 2131231219;
                break;

                case "ADDRESS_DROPOFF":
                imageResId = 2131231243;
                break;

                case "IC_CHEVRON_RIGHT":
                imageResId = 2131231222;
                break;

                case "IC_ORDERS_HISTORY":
                imageResId = 2131231296;
                break;

                case "ARROW_LEFT":
                imageResId = 2131231192;
                break;

                case "MAP_CARD_NO_SERVICE":
                imageResId = 2131231291;
                break;

                case "CREDIT_CARD_MASTERCARD":
                imageResId = 2131231274;
                break;

                // Rating icons come in pairs, a selected and an unselected id for each level from
                // 1 to 5, so a star row needs both names per level, e.g. RATING_2_SELECTED and
                // RATING_2_UNSELECTED.
                case "RATING_2_UNSELECTED":
                imageResId = 2131231333;
                break;

                case "IC_WALLET_SMALL":
                imageResId = 2131231390;
                break;

                case "RATING_3_SELECTED":
                imageResId = 2131231330;
                break;

                case "IC_ARROW_RIGHT_SMALL":
                imageResId = 2131231194;
                break;

                case "VEHICLE_PLACEHOLDER":
                imageResId = 2131231386;
                break;

                case "APPLE_PAY":
                imageResId = 2131231188;
                break;

                case "IC_USER":
                imageResId = 2131231385;
                break;

                case "IC_MY_ORDERS":
                imageResId = 2131231289;
                break;

                case "PAYMENT_FAILED":
                imageResId = 2131231298;
                break;

                case "TWITTER":
                imageResId = 2131231360;
                break;

                case "PAY_PAL":
                imageResId = 2131231299;
                break;

                case "IC_LAUNCHER":
                imageResId = 2131231261;
                break;

                case "MAP_CARD_ADD_CARD":
                imageResId = 2131231216;
                break;

                case "PAYMENT_GOPAY":
                imageResId = 2131231251;
                break;

                case "LIKE":
                imageResId = 2131231265;
                break;

                case "SERVICE_TYPE_PLACEHOLDER":
                imageResId = 2131231351;
                break;

                case "CREDIT_CARD_DINERS_CLUB_INTERNATIONAL":
                imageResId = 2131231240;
                break;

                case "LOCATION_INFO":
                imageResId = 2131231266;
                break;

                case "IC_ROUND_ARROW":
                imageResId = 2131231342;
                break;

                case "RATING_2_SELECTED":
                imageResId = 2131231332;
                break;

                case "IC_MESSAGE_UNREAD":
                imageResId = 2131231277;
                break;

                // HIGH_DEMAND_BIG and HIGH_DEMAND are separate cases with separate ids. The _BIG
                // suffix is never stripped or derived, so each size has to be listed on its own.
                case "HIGH_DEMAND_BIG":
                imageResId = 2131231179;
                break;

                case "CREDIT_CARD_SWITCH":
                imageResId = 2131231375;
                break;

                case "CREDIT_CARD_JCB":
                imageResId = 2131231258;
                break;

                case "IC_APPEARANCE":
                imageResId = 2131231187;
                break;

                case "RATING_5_SELECTED":
                imageResId = 2131231336;
                break;

                case "HIGH_DEMAND":
                imageResId = 2131231253;
                break;

                case "IC_COPY":
                imageResId = 2131231229;
                break;

                case "RATING_4_SELECTED":
                imageResId = 2131231334;
                break;

                case "PAYMENT_WALLET_BIG":
                imageResId = 2131231297;
                break;

                case "PAYMENT_FAWRY":
                imageResId = 2131231246;
                break;

                case "CREDIT_CARD_SOLO":
                imageResId = 2131231362;
                break;

                case "PAYMENT_CORPORATE":
                imageResId = 2131231230;
                break;

                case "CREDIT_CARD_LASER":
                imageResId = 2131231260;
                break;

                case "RATING_5_UNSELECTED":
                imageResId = 2131231337;
                break;

                case "RATING_3_UNSELECTED":
                imageResId = 2131231331;
                break;

                case "WALLET_STATUS_TOP_UP_BY_CARD":
                imageResId = 2131231391;
                break;

                case "IC_ALERT_SMALL":
                imageResId = 2131231184;
                break;

                case "IC_ARROW_RIGHT":
                imageResId = 2131231193;
                break;

                case "PAYMENT_DANA":
                imageResId = 2131231236;
                break;

                case "PAYMENT_PIX":
                imageResId = 2131231318;
                break;

                case "CREDIT_CARD_BELKART":
                imageResId = 2131231199;
                break;

                case "IC_PROMO":
                imageResId = 2131231327;
                break;

                case "CREDIT_CARD_MAESTRO":
                imageResId = 2131231273;
                break;

                case "PAYMENT_CARD_BIG":
                imageResId = 2131231214;
                break;

                case "PAYMENT_TERMINAL_BIG":
                imageResId = 2131231377;
                break;

                case "WALLET_TRANSFER":
                imageResId = 2131231393;
                break;

                case "PAYMENT_NOT_PAID_BIG":
                imageResId = 2131231292;
                break;

                case "INSTAGRAM":
                imageResId = 2131231359;
                break;

                case "IC_SETTINGS":
                imageResId = 2131231354;
                break;

                case "PAYMENT_ZAIN_CASH":
                imageResId = 2131231394;
                break;

                case "PAYMENT_FREE_BIG":
                imageResId = 2131231250;
                break;

                case "PAYMENT_COUPON":
                imageResId = 2131231231;
                break;

                case "PAYMENT_MPESA":
                imageResId = 2131231281;
                break;

                case "IC_INVITE_USER":
                imageResId = 2131231257;
                break;

                case "TRACKING_TRANSPARENCY_INFO":
                imageResId = 2131231381;
                break;

                case "IC_MY_DOCUMENTS":
                imageResId = 2131231287;
                break;

                case "IC_PERSONAL_INFORMATION":
                imageResId = 2131231300;
                break;

                case "IC_COUPONS":
                imageResId = 2131231233;
                break;

                case "RATING_4_UNSELECTED":
                imageResId = 2131231335;
                break;

                case "DIALOG_ATTENTION":
                imageResId = 2131231195;
                break;

                case "RATING_1_UNSELECTED":
                imageResId = 2131231339;
                break;

                case "WALLET_STATUS_TOP_UP_BY_COUPON":
                imageResId = 2131231392;
                break;

                case "IC_COUPON_SMALL":
                imageResId = 2131231232;
                break;

                case "IC_DRIVER":
                imageResId = 2131231242;
                break;

                case "IC_COINS":
                imageResId = 2131231228;
                break;

                case "ONBOARDING_WALLET_SAFETY":
                imageResId = 2131231483;
                break;

                case "ADDRESS_FAVORITE":
                imageResId = 2131231363;
                break;

                case "IC_CARD_SMALL":
                imageResId = 2131231215;
                break;

                case "FACEBOOK":
                imageResId = 2131231358;
                break;

                // Plain CREDIT_CARD is a case of its own. A brand missing from the CREDIT_CARD_
                // cases does not fall back to it but yields null, so a caller that wants the
                // generic card must ask for CREDIT_CARD itself.
                case "CREDIT_CARD":
                imageResId = 2131231213;
                break;

                case "IC_SECURE":
                imageResId = 2131231349;
                break;

                case "IC_PLUS_SMALL":
                imageResId = 2131231320;
                break;

                case "CREDIT_CARD_RUPAY":
                imageResId = 2131231344;
                break;

                case "CREDIT_CARD_CARTE_BLANCHE":
                imageResId = 2131231217;
                break;

                case "PUSH_NOTIFICATIONS_INFO":
                imageResId = 2131231328;
                break;

                case "PAYMENT_TERMINAL":
                imageResId = 2131231376;
                break;

                case "SERVICE_TYPE_PLACEHOLDER_SMALL":
                imageResId = 2131231352;
                break;

                case "IC_HISTORY":
                imageResId = 2131231254;
                break;

                // Like PAYMENT_WALLET and PAYMENT_TERMINAL, PAYMENT_CASH also has a _BIG
                // counterpart elsewhere in the switch with a different id.
                case "PAYMENT_CASH":
                imageResId = 2131231218;
                break;

                case "IC_APP_FEEDBACK":
                imageResId = 2131231186;
                break;

                case "CROSS":
                imageResId = 2131231234;
                break;

                case "WALLET_SEND_INVITE":
                imageResId = 2131231389;
                break;

                case "CREDIT_CARD_UNIONPAY":
                imageResId = 2131231383;
                break;

                case "VK":
                imageResId = 2131231361;
                break;

                case "CREDIT_CARD_DISCOVER":
                imageResId = 2131231241;
                break;

                case "CREDIT_CARD_VISA":
                imageResId = 2131231387;
                break;

                case "CREDIT_CARD_AMERICAN_EXPRESS":
                imageResId = 2131231185;
                break;

                case "RATING_1_SELECTED":
                imageResId = 2131231338;
                break;

                case "IC_PLUS":
                imageResId = 2131231319;
                break;

                case "PAYMENT_MTN":
                imageResId = 2131231282;
                break;

                case "IC_COMPLETING_PREVIOUS_ORDER":
                imageResId = 2131231304;
                break;

                case "IC_ROUTE":
                imageResId = 2131231343;
                break;

                case "IC_SAVED_PLACES":
                imageResId = 2131231345;
                break;

                case "IC_UPDATE":
                imageResId = 2131231384;
                break;

                case "PAYMENT_WALLET":
                imageResId = 2131231388;
                break;

            }
        }
        // A new IntKey is created on each successful lookup, so two calls with the same name
        // return distinct objects; whether they compare equal depends on IntKey's own equals.
        return imageResId != null ? new IntKey(imageResId) : null;
    }
}
