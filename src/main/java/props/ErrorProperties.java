package props;

import analytics2.AnalyticsEvent;

import java.util.function.Consumer;

/**
 * Adds an error to an analytics event; kind selects which event it describes (8: a failed
 * profile update on the user info screen, with its ProfileError).
 */
public final class ErrorProperties implements Consumer<AnalyticsEvent> {
    public final Object error;
    public final int kind;

    public ErrorProperties(Object error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void accept(AnalyticsEvent event) {
        switch (kind) {
            case 8:
                // The error goes in by its name, like the other string properties.
                event.putObject(error, "error");
                return;
            default:
                return;
        }
    }
}
