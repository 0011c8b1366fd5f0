package app.settings;

import android.app.Activity;

import java.util.function.Function;

import app.util4.KeyValueEntry;
import app.widget.TextViewWidget;

import com.lanviren.taxi.android.presentation.view.GetInTouchActivity;

import com.lanviren.taxi.passenger.R;

/**
 * The get-in-touch screen's functions, by kind: 23 to 27 give its parts from the attach source (the
 * navigation bar's back button, the header as the title, the note as the address, the rows as the
 * links and the social networks as the infos); 28 and 29 give the value
 * a tap on a row of the primary or secondary list carries (the contact row's position, the social network row's item).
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
                return new TextViewWidget((Activity) source, R.id.navigation_back);
            case 24:
                return ((GetInTouchActivity) source).getContactPart3();
            case 25:
                return ((GetInTouchActivity) source).getContactPart1();
            case 26:
                return ((GetInTouchActivity) source).getContactPart0();
            case 27:
                return ((GetInTouchActivity) source).getContactPart2();
            case 28:
                return ((KeyValueEntry) source).key;
            default:
                return ((KeyValueEntry) source).value;
        }
    }
}
