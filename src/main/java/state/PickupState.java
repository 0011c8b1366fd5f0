package state;

/**
 * Pickup commands of the booking screen. Its constants come with the screens that send it; the callers here only pass it on.
 */
public enum PickupState {
}
