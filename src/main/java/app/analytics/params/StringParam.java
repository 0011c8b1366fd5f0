/*
 * Writes one string value to an analytics event under a key chosen by the kind code. Kinds 0 to 6
 * each map to their own key, and every other kind reuses the country code key of kind 5.
 */
package app.analytics.params;

import analytics2.AnalyticsEvent;


import java.util.function.Consumer;

public final class StringParam implements Consumer {
    public final int kind;
    public final String value;

    public StringParam(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        String value = this.value;
        AnalyticsEvent event = (AnalyticsEvent) obj;
        switch (kind) {
            case 0:
                event.putString("menu_item_name", value);
                return;
            case 1:
                // The key string ends with a space, so anything reading this property must match
                // it exactly, including that space.
                event.putString("SOS_click_order_state ", value);
                return;
            case 2:
                event.putString("host", value);
                return;
            case 3:
                event.putString("verification_error_server", value);
                return;
            case 4:
                event.putString("authorization", value);
                return;
            case 5:
                event.putString("phone_countrycode", value);
                return;
            case 6:
                event.putString("trigger_id", value);
                return;
            // Kind 7, or any larger or negative kind, lands here and writes the same key as kind
            // 5.
            default:
                event.putString("phone_countrycode", value);
                return;
        }
    }
}
