/*
 * Adapts one Consumer to three unrelated jobs: building side-menu rows from card entries, storing
 * an Integer/String pair in an EntryMapProvider's entries map under the first field's key, and
 * writing three properties onto an analytics event. The receiver, first and second fields are read
 * with different casts per kind, so each caller must pass the types its kind expects or accept
 * fails with ClassCastException.
 */
package app.menu;


import java.io.Serializable;
import java.util.LinkedList;
import java.util.Locale;
import java.util.function.Consumer;

import analytics2.AlertType;
import analytics2.AnalyticsEvent;
import app.cards.CardsPresenter;
import app.payment3.Money;
import app.provider.EntryMapProvider;
import app.sidemenu.CardType;
import app.util4.KeyValueEntry;

// One consumer class shared by three call sites; kind selects the behaviour.
public final class ItemConsumer implements Consumer {
    /**
     * 0 builds menu rows, 1 writes the map entry, and every other value tags an analytics event.
     */
    public final int kind;
    public final Object receiver;
    public final Serializable first;
    public final Serializable second;

    public ItemConsumer(Object receiver, Serializable first, Serializable second, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            CardsPresenter cardsPresenter = (CardsPresenter) this.receiver;
            LinkedList mainItems = (LinkedList) this.first;
            LinkedList driverItems = (LinkedList) this.second;
            // The entry's value type depends on the card ordinal (a Float or null, a String or
            // nested entry, or a Boolean), so branches go by ordinal().
            KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
            CardType cardType = (CardType) keyValueEntry.key;
            Object value = keyValueEntry.value;
            SideMenuRow menuItem = null;
            String str = null;
            int ordinal = cardType.ordinal();
            if (ordinal == 0) {
                if (value != null) {
                    // Locale.US fixes the decimal point, e.g. 4.5f becomes "4.50"; a null value
                    // leaves the string null.
                    str = String.format(Locale.US, "%.2f", Double.valueOf(((Float) value).floatValue()));
                }
                menuItem = new ProfileItem(cardType, cardsPresenter.session.getProfile().getProfileTitle(), str);
            } else if (ordinal == 1) {
                if (value instanceof String) {
                    menuItem = new StyledItem(cardType, "IC_WALLET_SMALL", cardsPresenter.createNavigator().getWalletTitle(), (String) value);
                } else {
                    // Here the value is either null or an entry pairing an optional Money with a
                    // Boolean badge flag.
                    KeyValueEntry innerEntry = (KeyValueEntry) value;
                    Boolean showBadge = Boolean.FALSE;
                    if (innerEntry != null) {
                        Money money = (Money) innerEntry.key;
                        if (money != null) {
                            menuItem = new StyledItem(cardType, "IC_WALLET_SMALL", cardsPresenter.createNavigator().getWalletTitle(), cardsPresenter.session.getSession().format(money));
                        } else {
                            // The Boolean decides the badge only when no Money is present.
                            showBadge = (Boolean) innerEntry.value;
                        }
                    }
                    // Falls back to a badge row when no amount was shown; a null inner entry keeps
                    // showBadge FALSE, so the badge is null.
                    if (menuItem == null) {
                        menuItem = new BadgeItem(cardType, "IC_WALLET_SMALL", cardsPresenter.createNavigator().getWalletTitle(), showBadge.booleanValue() ? cardsPresenter.createNavigator().getWalletBadge() : null);
                    }
                }
            } else if (ordinal == 2) {
                menuItem = new StyledItem(cardType, "IC_MY_ORDERS", cardsPresenter.createNavigator().getMyOrdersTitle(), null);
            } else if (ordinal == 3) {
                menuItem = new StyledItem(cardType, "IC_PROMO", cardsPresenter.createNavigator().getPromoTitle(), null);
            } else if (ordinal == 4) {
                menuItem = new StyledItem(cardType, "IC_SETTINGS", cardsPresenter.session.getProfile().getSettingsTitle(), null);
            } else if (ordinal == 5) {
                menuItem = new StyledItem(cardType, "IC_APP_FEEDBACK", cardsPresenter.session.getProfile().getFeedbackTitle(), null);
            } else if (ordinal == 6) {
                // Needs a non-null Boolean; true attaches the "Ad" badge string.
                boolean booleanValue = ((Boolean) value).booleanValue();
                if (booleanValue) {
                    str = "Ad";
                }
                menuItem = new BadgeItem(cardType, "IC_DRIVER", cardsPresenter.createNavigator().getBecomeDriverTitle(), str);
            } else {
                // Only ordinals 0 to 6 are handled; any other card type fails here.
                throw new IllegalStateException("Unexpected value: ".concat(String.valueOf(cardType)));
            }
            // Routing compares against the enum constant rather than an ordinal: a row styled
            // BECOME_A_DRIVER goes to the second list and all others to the first, in arrival
            // order.
            if (menuItem.style != CardType.BECOME_A_DRIVER) {
                mainItems.add(menuItem);
            } else {
                driverItems.add(menuItem);
            }
        } else if (i == 1) {
            ((EntryMapProvider) this.receiver).entries.put((Integer) this.first, new KeyValueEntry((Integer) obj, (String) this.second));
        } else {
            // Receiver and second are strings here, written as the country code and the source
            // screen.
            AnalyticsEvent event = (AnalyticsEvent) obj;
            event.putString("phone_countrycode", (String) this.receiver);
            event.putObject((AlertType) this.first, "phone_type");
            event.putString("source_screen", (String) this.second);
        }
    }

    /**
     * Delegates to the Consumer default: runs this consumer, then the given one.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
