package app.composeevent;

/**
 * A compose event carrying one flag; DeferredValueSupplier kind 6 makes one with the flag set.
 */
public final class ComposeEvent {
    public boolean value;
}
