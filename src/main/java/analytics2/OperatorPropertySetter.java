/*
 * Consumer that adds the operator name and the internet flag to an event; the flag is stored as
 * the string "true" or "false".
 */
package analytics2;

import java.util.function.Consumer;

public final class OperatorPropertySetter implements Consumer<AnalyticsEvent> {

    public final String operator;
    public final boolean internet;

    public OperatorPropertySetter(String operator, boolean internet) {
        this.operator = operator;
        this.internet = internet;
    }

    @Override
    public void accept(AnalyticsEvent event) {
        event.putString("operator", operator);
        event.putObject(internet, "internet");
    }
}
