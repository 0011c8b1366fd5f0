/*
 * Builds a list row from a KeyValueEntry whose key is a NotificationType. The type's ordinal picks
 * both an icon name and a title, taken from CouponDetails or StopLabels. A Boolean true value adds
 * highlight text from ContactSource. For diffing, compareItem returns false for every pair, while
 * compareContent matches rows by type alone.
 */
package notifications;

import app.presenter.state.NotificationType;

import app.util4.KeyValueEntry;
import app.coupons.CouponDetails;
import app.stops.StopLabels;
import app.contacts.ContactSource;
import sectionlist.DiffableItem;

public final class NotificationItem extends DiffableItem {
    public final NotificationType type;
    public final String iconName;
    public final String label;
    public final String extra;

    public NotificationItem(KeyValueEntry entry, CouponDetails couponDetails, StopLabels otherSettingsFacade, ContactSource popupHelperProxy) {
        String str;
        Object obj = entry.value;
        // A key that is not a NotificationType throws ClassCastException here, before any field is
        // set.
        NotificationType notificationType = (NotificationType) entry.key;
        this.type = notificationType;
        // Ordinals 0 to 3 map to the four icon names in order. Any further ordinal leaves iconName
        // null.
        int ordinal = notificationType.ordinal();
        if (ordinal == 0) {
            str = "IC_SAVED_PLACES";
        } else if (ordinal == 1) {
            str = "IC_APPEARANCE";
        } else if (ordinal == 2) {
            str = "IC_MESSAGE";
        } else if (ordinal != 3) {
            str = null;
        } else {
            str = "IC_UPDATE";
        }
        this.iconName = str;
        String w;
        // Titles follow the same ordinal order. Ordinal 1 comes from StopLabels and 0, 2 and 3
        // from CouponDetails. An unknown ordinal gives a null label.
        switch (notificationType.ordinal()) {
            case 0:
                w = couponDetails.savedPlacesTitle();
                break;
            case 1:
                w = otherSettingsFacade.appearanceTitle();
                break;
            case 2:
                w = couponDetails.messageTitle();
                break;
            case 3:
                w = couponDetails.updateTitle();
                break;
            default:
                w = null;
                break;
        }
        this.label = w;
        // Highlight text is fetched only when the value is a Boolean equal to true. A null, a
        // false or a non-Boolean value leaves extra null.
        this.extra = (!(obj instanceof Boolean) || !((Boolean) obj).booleanValue()) ? null : popupHelperProxy.highlightText();
    }

    @Override
    public final boolean compareItem(DiffableItem otherItem) {
        return false;
    }

    @Override
    public final boolean compareContent(DiffableItem otherItem) {
        // Comparing against an item that is not a NotificationItem throws ClassCastException.
        return this.type == ((NotificationItem) otherItem).type;
    }
}
