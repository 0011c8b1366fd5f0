package app.counter;

/**
 * A running count; SwitchFunction kind 1 hands out the current value and moves it on by one.
 */
public final class Counter {
    public int count;
}
