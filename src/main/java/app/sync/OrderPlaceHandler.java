package app.sync;

import app.navigation.NavigationInfo;

/**
 * Holds the navigation info of an order-to-saved-place request until the order flow reads it.
 */
public final class OrderPlaceHandler {
    public NavigationInfo navigationInfo;
}
