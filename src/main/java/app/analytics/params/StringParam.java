package app.analytics.params;

import analytics2.AnalyticsEvent;


import java.util.function.Consumer;

/**
 * Writes one string property chosen by kind. Note the constructor takes the value first and the
 * kind second.
 */
public final class StringParam implements Consumer {
    public final int kind;
    public final String value;

    public StringParam(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    public final Consumer andThen(Consumer consumer) {
        int i = this.kind;
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.value;
        AnalyticsEvent event = (AnalyticsEvent) obj;
        switch (i) {
            case 0:
                event.putString("menu_item_name", str);
                return;
            case 1:
                // The trailing space is part of the property name, so it must match exactly
                // wherever this key is read.
                event.putString("SOS_click_order_state ", str);
                return;
            case 2:
                event.putString("host", str);
                return;
            case 3:
                event.putString("verification_error_server", str);
                return;
            case 4:
                event.putString("authorization", str);
                return;
            case 5:
                event.putString("phone_countrycode", str);
                return;
            case 6:
                event.putString("trigger_id", str);
                return;
            // Any kind outside 0 to 6, including 7, writes the same key as kind 5.
            default:
                event.putString("phone_countrycode", str);
                return;
        }
    }
}
