package adapters;

import app.widget.ButtonWidget;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;

import java.util.function.Function;

/**
 * The wallet selection's lookups, by kind: 18 to 20 find its views in the CustomerWalletActivity
 * (the modal title above the lists, the wallet cards, the list of actions in the bottom sheet);
 * 21 to 23 give the payload of a picked row as PaymentPresenter reads it (the action's menu item,
 * the wallet id as an Optional, and nothing for the row that creates a wallet); 24 finds the
 * about button.
 */
public final class WalletMapper implements Function {
    public final int kind;

    public WalletMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 18:
                return ((CustomerWalletActivity) input).getLazyFirst();
            case 19:
                return ((CustomerWalletActivity) input).getLazySecond();
            case 20:
                return ((CustomerWalletActivity) input).getLazyThird();
            case 21:
            case 22:
                // The action's menu item and the Optional wallet id already are the payloads.
                return input;
            case 23:
                // Creating a wallet carries no payload.
                return null;
            case 24:
                return new ButtonWidget((CustomerWalletActivity) input, R.id.wallet_about_button);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
