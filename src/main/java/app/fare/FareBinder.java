/*
 * Binds fare rows entirely through BaseViewBinder; the constructor only hands it the icons and
 * formatters.
 */
package app.fare;

import app.binders.BaseViewBinder;
import app.binders.ViewFormatters;
import app.icons.IconResolver;

/**
 * Binds the fare rows.
 */
public final class FareBinder extends BaseViewBinder {
    public FareBinder(IconResolver icons, ViewFormatters formatters) {
        super(icons, formatters);
    }
}
