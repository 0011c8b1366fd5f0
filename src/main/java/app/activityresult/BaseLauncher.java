package app.activityresult;

/**
 * Starts a registered request with its input.
 */
public abstract class BaseLauncher {
    public abstract void launch(Object input);
}
