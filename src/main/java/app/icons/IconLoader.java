package app.icons;

import app.support.IntKey;
import app.views.RowField;

/**
 * Puts a named icon into a row's image view; an unknown name clears the image.
 */
public final class IconLoader {
    private IconLoader() {
    }

    public static void load(IconResolver icons, String name, RowField view) {
        IntKey key = icons.resolveIcon(name);
        view.setImage(key != null ? Integer.valueOf(key.value) : null);
    }
}
