package app.header.binding;

import android.app.Activity;
import android.view.View;

import java.util.function.Function;

/**
 * Finds one of a header's views by its id in what the header is attached to (the screen's
 * activity or its root view).
 */
public final class HeaderViews implements Function {
    public final int id;

    public HeaderViews(int id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object source) {
        if (source instanceof Activity) {
            return ((Activity) source).findViewById(this.id);
        }
        return ((View) source).findViewById(this.id);
    }
}
