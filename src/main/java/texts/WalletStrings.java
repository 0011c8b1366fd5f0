package texts;

import app.map.ImageCache;

import com.lanviren.taxi.passenger.R;

/**
 * Texts of the wallet selection screen, read from the app's string resources: the header, the
 * about button, the currency and actions dialogs, and the dialog shown when no currency is
 * offered.
 */
public final class WalletStrings {

    public String walletsHeader() {
        return ImageCache.appContext.getString(R.string.wallet_strings_wallets_header);
    }

    public String aboutLabel() {
        return ImageCache.appContext.getString(R.string.wallet_strings_about);
    }

    public String currencyTitle() {
        return ImageCache.appContext.getString(R.string.wallet_strings_currency_title);
    }

    public String emptyTitle() {
        return ImageCache.appContext.getString(R.string.wallet_strings_empty_title);
    }

    public String emptyMessage() {
        return ImageCache.appContext.getString(R.string.wallet_strings_empty_message);
    }

    public String actionsTitle() {
        return ImageCache.appContext.getString(R.string.wallet_strings_actions_title);
    }

    public String extraActionLabel() {
        return ImageCache.appContext.getString(R.string.wallet_strings_extra_action);
    }
}
