package app.accountlist;

import android.app.Activity;

import java.util.function.Function;

import com.lanviren.taxi.passenger.R;

/**
 * The account screen's header view (kind 29), found in the attach source.
 */
public final class RowFactories implements Function {
    public final int kind;

    public RowFactories(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        return ((Activity) source).findViewById(R.id.account_header);
    }
}
