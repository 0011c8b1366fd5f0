package app.menu;

import app.binders.BaseViewBinder;
import app.binders.ViewFormatters;
import app.icons.IconResolver;

/**
 * Binds the profile menu rows.
 */
public final class ProfileMenuBinder extends BaseViewBinder {
    public ProfileMenuBinder(IconResolver icons, ViewFormatters formatters) {
        super(icons, formatters);
    }
}
