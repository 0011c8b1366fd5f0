package app.settings;

import android.app.Activity;

import java.util.function.Function;

import com.lanviren.taxi.passenger.R;

/**
 * The share screen's functions, by kind: 23 to 27 find its views in the attach source (the
 * toolbar, the error and info labels, the primary and secondary lists); 28 and 29 give the value
 * a tap on a row of the primary or secondary list carries (the row's item).
 */
public final class SettingsFunctions implements Function {
    public final int kind;

    public SettingsFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        switch (this.kind) {
            case 23:
                return ((Activity) source).findViewById(R.id.share_toolbar);
            case 24:
                return ((Activity) source).findViewById(R.id.share_error_label);
            case 25:
                return ((Activity) source).findViewById(R.id.share_info_label);
            case 26:
                return ((Activity) source).findViewById(R.id.share_primary_list);
            case 27:
                return ((Activity) source).findViewById(R.id.share_secondary_list);
            default:
                // 28 and 29: the tapped row's item.
                return source;
        }
    }
}
