package app.observers;

/**
 * A host that a DialogController reconnects to its session controller.
 */
public interface DialogHost {
}
