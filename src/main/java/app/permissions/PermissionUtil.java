package app.permissions;

import app.action.RequestAction;
import app.contacts.ContactSource;
import app.coupons.CouponDetails;
import app.delivery.DeliveryRecord;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.icons.IconResolver;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.plural.PluralRules;
import app.request.ActionFactory;
import app.request.ResolvedRequest;
import app.request.TitledItem;
import app.sdk.util.TaskConverter;

import java.util.Collections;

/**
 * The dialogs of the profile screen built from what its events carry.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /**
     * The referral success dialog (SHOW_REFERRAL_CODE_SUCCESS): the joined title and message, then
     * the coupon the referral gave (its amount, or its percentage) and the days it stays valid,
     * counted from now; one OK button that also dismisses.
     */
    public static TitledItem buildDialog(DeliveryRecord record, CouponDetails coupons, ContactSource strings,
                                         MeasureFormatter money, NumberFormatter numbers, PluralRules plurals,
                                         IconResolver icons, ActionFactory okFactory, long now) {
        StringBuilder message = new StringBuilder(coupons.referralJoinedMessage());
        String value = null;
        if (record.amount != null) {
            value = money.formatWithUnit(record.amount);
        } else if (record.quantity > 0) {
            value = numbers.formatPercent(record.quantity);
        }
        if (value != null) {
            message.append('\n').append(value);
        }
        Long days = TaskConverter.INSTANCE.remainingDays(record, now);
        if (days != null) {
            message.append('\n').append(coupons.expiresIn(numbers.formatLong(days) + strings.daySuffix()));
        }
        RequestAction ok = new RequestAction(okFactory, new ButtonModel(strings.okButton(), ButtonStyle.PRIMARY));
        return new ResolvedRequest(icons.resolveIcon("IC_SUCCESS"), coupons.referralJoinedTitle(), message.toString(), null,
                Collections.singletonList(ok), ok);
    }
}
