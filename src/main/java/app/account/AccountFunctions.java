package app.account;

import android.app.Activity;

import java.util.function.Function;

import com.lanviren.taxi.passenger.R;

/**
 * The account screen's views, by kind, found in the attach source: 0 its list of rows, 1 its
 * toolbar, 2 its log-out button.
 */
public final class AccountFunctions implements Function {
    public final int kind;

    public AccountFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        switch (this.kind) {
            case 0:
                return ((Activity) source).findViewById(R.id.account_items);
            case 1:
                return ((Activity) source).findViewById(R.id.account_toolbar);
            default:
                return ((Activity) source).findViewById(R.id.account_action_button);
        }
    }
}
