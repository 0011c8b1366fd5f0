package app.threeds;

import app.wiring.EnumValuePair;

/**
 * A PageAction for the 3-D Secure page with its value (for LOAD_PAGE_BODY, the rewritten request:
 * an email.ItemGroup of the url and its headers).
 */
public final class PageEvent extends EnumValuePair {
    public PageEvent(Enum action, Object value) {
        super(action, value);
    }
}
