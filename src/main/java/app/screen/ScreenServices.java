package app.screen;

import app.contacts.ContactSource;

import java.util.function.Supplier;

/**
 * What a screen reads its texts from: the ride session's texts, of which ScreenSupplier kind 0
 * gives the service notice.
 */
public final class ScreenServices {
    public final Supplier<ContactSource> store;

    public ScreenServices(Supplier<ContactSource> store) {
        this.store = store;
    }
}
