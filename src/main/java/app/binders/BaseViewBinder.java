package app.binders;

import app.icons.IconResolver;

/**
 * What every row binder holds: the icon resolver and the formatters.
 */
public abstract class BaseViewBinder {
    public final IconResolver icons;
    public final ViewFormatters formatters;

    public BaseViewBinder(IconResolver icons, ViewFormatters formatters) {
        this.icons = icons;
        this.formatters = formatters;
    }
}
