package app.ui.icons;

import app.icons.IconResolver;
import app.widget.ImageDataWidget;

/**
 * Shows an icon, resolved by name, in an image widget.
 */
public final class IconBinder {

    private IconBinder() {
    }

    /** Resolves the named icon and shows it in the view (a placeholder image). */
    public static void bind(IconResolver icons, String name, ImageDataWidget view) {
        view.bindModel(icons.resolveIcon(name));
    }
}
